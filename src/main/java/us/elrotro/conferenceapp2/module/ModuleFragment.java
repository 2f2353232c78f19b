package us.elrotro.conferenceapp2.module;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A launched module's content: its title (no module has a screen of its own in this build).
 */
public class ModuleFragment extends BaseNormalFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TextView title = new TextView(getActivity());
		title.setText(getArguments().getString("title"));
		return title;
	}
}
