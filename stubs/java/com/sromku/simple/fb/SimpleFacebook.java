// Stand-in for the SimpleFacebook library (not served by any registry): friends of the account
// signed in through the Facebook SDK stand-in, read from its "friends" field.
package com.sromku.simple.fb;

import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.sromku.simple.fb.entities.Profile;
import com.sromku.simple.fb.listeners.OnFriendsListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SimpleFacebook {
	private static final SimpleFacebook sInstance = new SimpleFacebook();

	public static SimpleFacebook getInstance() {
		return sInstance;
	}

	public void getFriends(final OnFriendsListener listener) {
		AccessToken token = AccessToken.getCurrentAccessToken();
		if (token == null) {
			listener.onFail("Nobody is signed in");
			return;
		}
		GraphRequest request = GraphRequest.newMeRequest(token, new GraphRequest.GraphJSONObjectCallback() {
			@Override
			public void onCompleted(JSONObject object, GraphResponse response) {
				List<Profile> friends = new ArrayList<Profile>();
				JSONArray array = object.optJSONArray("friends");
				for (int i = 0; array != null && i < array.length(); i++) {
					friends.add(new Profile(array.optJSONObject(i)));
				}
				listener.onComplete(friends);
			}
		});
		Bundle parameters = new Bundle();
		parameters.putString("fields", "friends");
		request.setParameters(parameters);
		request.executeAsync();
	}
}
