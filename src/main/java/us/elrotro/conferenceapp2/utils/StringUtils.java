/*
 * Looks up the localized internet error text through the activity that
 * MainFragmentActivity.getActivity returns.
 */
package us.elrotro.conferenceapp2.utils;

import com.meetingapplication.care.R;

import us.elrotro.conferenceapp2.MainFragmentActivity;

public class StringUtils {

	public static String getInternetError() {
		return MainFragmentActivity.getActivity().getString(R.string.internet_error);
	}
}
