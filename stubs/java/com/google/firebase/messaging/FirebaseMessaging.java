// Stand-in for Firebase Cloud Messaging (a push service, not rebuilt): topic changes go to the log.
package com.google.firebase.messaging;

import android.util.Log;

public class FirebaseMessaging {
	private static final FirebaseMessaging sInstance = new FirebaseMessaging();

	public static FirebaseMessaging getInstance() {
		return sInstance;
	}

	public void unsubscribeFromTopic(String topic) {
		Log.i("FirebaseMessaging", "unsubscribeFromTopic " + topic);
	}
}
