/*
 * Wraps the private conference_prefs file behind a lazily made singleton. Reads give null for a
 * missing key. Writes use apply, so memory changes at once and the disk write comes later.
 */
package us.elrotro.conferenceapp2.managers;

import android.content.Context;
import android.content.SharedPreferences;

import us.elrotro.conferenceapp2.MainFragmentActivity;

/**
 * The app's saved preferences, one SharedPreferences file.
 */
public class SharedPrefManager {

	private static SharedPrefManager sInstance;
	private final SharedPreferences mPreferences;

	private SharedPrefManager() {
		// Needs MainFragmentActivity.onCreate to have run.
		mPreferences = MainFragmentActivity.getActivity().getApplicationContext().getSharedPreferences("conference_prefs", Context.MODE_PRIVATE);
	}

	public static synchronized SharedPrefManager getInstance() {
		if (sInstance == null) {
			sInstance = new SharedPrefManager();
		}
		return sInstance;
	}

	public String getString(String key) {
		return mPreferences.getString(key, null);
	}

	public void putString(String key, String value) {
		mPreferences.edit().putString(key, value).apply();
	}

	public void clear() {
		mPreferences.edit().clear().apply();
	}
}
