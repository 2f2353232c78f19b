// Stand-in for the Facebook SDK (a sign-in service, not rebuilt): turns the login screen's result
// (as the README says) into onSuccess, onError or onCancel of LoginManager's callback.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import org.json.JSONException;
import org.json.JSONObject;

public class CallbackManager {
	private FacebookCallback<LoginResult> mLoginCallback;

	public static class Factory {
		public static CallbackManager create() {
			return new CallbackManager();
		}
	}

	public void registerLoginCallback(FacebookCallback<LoginResult> callback) {
		mLoginCallback = callback;
	}

	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != LoginManager.REQUEST_CODE || mLoginCallback == null) {
			return false;
		}
		if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("access_token")) {
			try {
				// This stub builds the token from the access_token and user extras; the real SDK
				// reads its own login result instead.
				AccessToken token = new AccessToken(data.getStringExtra("access_token"), new JSONObject(data.getStringExtra("user")));
				AccessToken.setCurrentAccessToken(token);
				mLoginCallback.onSuccess(new LoginResult(token));
			} catch (JSONException e) {
				mLoginCallback.onError(new FacebookException(e.getMessage()));
			}
		} else if (data != null && data.hasExtra("error")) {
			mLoginCallback.onError(new FacebookException(data.getStringExtra("error")));
		} else {
			mLoginCallback.onCancel();
		}
		return true;
	}
}
