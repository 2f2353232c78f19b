/*
 * Reports whether the device has a connected network, asking the ConnectivityManager of the
 * activity that MainFragmentActivity.getActivity returns.
 */
package us.elrotro.conferenceapp2.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import us.elrotro.conferenceapp2.MainFragmentActivity;

public class NetworkUtils {

	public static boolean isNetworkAvailable() {
		ConnectivityManager manager = (ConnectivityManager) MainFragmentActivity.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = manager.getActiveNetworkInfo();
		// No active network gives null here, which counts as unavailable.
		return network != null && network.isConnected();
	}
}
