// Stand-in for the Facebook SDK (a sign-in service, not rebuilt): the signed-in account's profile.
package com.facebook;

import org.json.JSONObject;

public class Profile {
	private final JSONObject mAccount;

	private Profile(JSONObject account) {
		mAccount = account;
	}

	public static Profile getCurrentProfile() {
		AccessToken token = AccessToken.getCurrentAccessToken();
		return token == null ? null : new Profile(token.mAccount);
	}

	public String getId() {
		return mAccount.optString("id", null);
	}

	public String getFirstName() {
		return mAccount.optString("first_name", null);
	}

	public String getLastName() {
		return mAccount.optString("last_name", null);
	}
}
