// Stand-in for the SimpleFacebook library (not served by any registry).
package com.sromku.simple.fb.listeners;

import com.sromku.simple.fb.entities.Profile;

public abstract class OnProfileListener {
	public abstract void onComplete(Profile profile);
}
