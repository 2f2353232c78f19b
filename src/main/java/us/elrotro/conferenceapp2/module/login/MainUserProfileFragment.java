/*
 * Shows the logged-in user's name in a plain TextView built in code. The name is read from
 * MainUserModel each time the view is made.
 */
package us.elrotro.conferenceapp2.module.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import us.elrotro.conferenceapp2.model.MainUserModel;
import us.elrotro.conferenceapp2.module.BaseNormalFragment;

/**
 * The logged-in user's profile screen: the user's name.
 */
public class MainUserProfileFragment extends BaseNormalFragment {
    /**
     * The class's full name, usable as its fragment tag.
     */
    public static final String TAG = MainUserProfileFragment.class.getName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView name = new TextView(getActivity());
        name.setText(MainUserModel.getInstance().getName());
        return name;
    }
}
