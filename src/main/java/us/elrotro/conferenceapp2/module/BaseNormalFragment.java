package us.elrotro.conferenceapp2.module;

import android.app.Fragment;
import android.os.Bundle;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * A module's fragment: the image loader with its options, and the module id from the arguments.
 */
public class BaseNormalFragment extends Fragment {

	protected ImageLoader imageLoader = ImageLoader.getInstance();
	protected DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
	protected String mModuleId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			mModuleId = getArguments().getString("moduleId");
		}
	}
}
