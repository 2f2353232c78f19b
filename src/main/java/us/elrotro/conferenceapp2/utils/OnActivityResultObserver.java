/*
 * Lazily created singleton that passes each onActivityResult call on to its Observers, bundled as
 * one ActivityResult.
 */
package us.elrotro.conferenceapp2.utils;

import android.content.Intent;

import java.util.Observable;

/**
 * Hands the activity's results to its observers as ActivityResult.
 */
public class OnActivityResultObserver extends Observable {
	private static OnActivityResultObserver sInstance;

	public static synchronized OnActivityResultObserver getInstance() {
		if (sInstance == null) {
			sInstance = new OnActivityResultObserver();
		}
		return sInstance;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Observable.notifyObservers does nothing unless setChanged was called first.
		setChanged();
		notifyObservers(new ActivityResult(requestCode, resultCode, intent));
	}
}
