// Stand-in for the SimpleFacebook library (not served by any registry).
package com.sromku.simple.fb.listeners;

import com.sromku.simple.fb.entities.Profile;

import java.util.List;

public abstract class OnFriendsListener {
	public abstract void onComplete(List<Profile> friends);

	public abstract void onException(Throwable throwable);

	public abstract void onFail(String reason);
}
