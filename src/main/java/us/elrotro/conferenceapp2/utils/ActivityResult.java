package us.elrotro.conferenceapp2.utils;

import android.content.Intent;

/**
 * One activity result, as OnActivityResultObserver hands it on.
 */
public class ActivityResult {
	public final int requestCode;
	public final int resultCode;
	public final Intent intent;

	public ActivityResult(int requestCode, int resultCode, Intent intent) {
		this.requestCode = requestCode;
		this.resultCode = resultCode;
		this.intent = intent;
	}
}
