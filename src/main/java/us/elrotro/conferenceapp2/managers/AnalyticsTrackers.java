package us.elrotro.conferenceapp2.managers;

import android.util.Log;

/**
 * Analytics events go to the log: the analytics service is not part of this build.
 */
public class AnalyticsTrackers {

	private static final AnalyticsTrackers sInstance = new AnalyticsTrackers();

	public static AnalyticsTrackers getInstance() {
		return sInstance;
	}

	public void logEvent(String category, String action) {
		Log.i("AnalyticsTrackers", category + ": " + action);
	}
}
