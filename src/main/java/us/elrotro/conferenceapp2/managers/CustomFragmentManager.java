/*
 * Runs fragment transactions on the current activity's fragment manager. Every replace targets
 * content_frame, with or without a back stack entry, and the class holds no state of its own.
 */
package us.elrotro.conferenceapp2.managers;

import android.app.Fragment;
import android.app.FragmentManager;

import com.meetingapplication.care.R;

import us.elrotro.conferenceapp2.MainFragmentActivity;

/**
 * Shows fragments in the running activity's content frame.
 */
public class CustomFragmentManager {

	private static final CustomFragmentManager sInstance = new CustomFragmentManager();

	public static CustomFragmentManager getInstance() {
		return sInstance;
	}

	private FragmentManager getFragmentManager() {
		return MainFragmentActivity.getActivity().getFragmentManager();
	}

	/** Pops every back stack entry. */
	public void clearStack() {
		// A null name with POP_BACK_STACK_INCLUSIVE pops all entries, leaving only what was shown
		// without the back stack.
		getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
	}

	public void replaceAndAddToBackStack(Fragment fragment, String tag, String backStackName) {
		getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment, tag).addToBackStack(backStackName).commit();
	}

	public void replace(Fragment fragment, String tag) {
		getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment, tag).commit();
	}
}
