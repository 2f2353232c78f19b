// Stand-in for the Facebook SDK (a sign-in service, not rebuilt): a "me" request answers, on the
// main thread, the fields of the token's account that the "fields" parameter names.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
	private final AccessToken mAccessToken;
	private final GraphJSONObjectCallback mCallback;
	private Bundle mParameters = new Bundle();

	public interface GraphJSONObjectCallback {
		void onCompleted(JSONObject object, GraphResponse response);
	}

	private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
		mAccessToken = accessToken;
		mCallback = callback;
	}

	public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
		return new GraphRequest(accessToken, callback);
	}

	public void setParameters(Bundle parameters) {
		mParameters = parameters;
	}

	public void executeAsync() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				JSONObject answer = new JSONObject();
				try {
					for (String field : mParameters.getString("fields", "id").split(",")) {
						answer.putOpt(field, mAccessToken.mAccount.opt(field));
					}
				} catch (JSONException e) {
					throw new IllegalStateException(e);
				}
				mCallback.onCompleted(answer, new GraphResponse());
			}
		});
	}
}
