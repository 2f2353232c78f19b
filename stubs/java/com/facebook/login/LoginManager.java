// Stand-in for the Facebook SDK (a sign-in service, not rebuilt): login starts Facebook's login
// screen (action LOGIN_ACTION) for a result, which comes back to the activity's onActivityResult.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {
	public static final String LOGIN_ACTION = "com.facebook.LOGIN";
	public static final int REQUEST_CODE = 64206;
	private static final LoginManager sInstance = new LoginManager();

	public static LoginManager getInstance() {
		return sInstance;
	}

	public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
		callbackManager.registerLoginCallback(callback);
	}

	public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
		Intent intent = new Intent(LOGIN_ACTION).putStringArrayListExtra("permissions", new ArrayList<String>(permissions));
		activity.startActivityForResult(intent, REQUEST_CODE);
	}

	public void logOut() {
		AccessToken.setCurrentAccessToken(null);
	}
}
