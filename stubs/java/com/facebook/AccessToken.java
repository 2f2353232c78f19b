// Stand-in for the Facebook SDK (a sign-in service, not rebuilt): the signed-in account's token.
package com.facebook;

import org.json.JSONObject;

public class AccessToken {
	private static AccessToken sCurrent;
	private final String mToken;
	/** The account's fields, as the login result gave them. */
	final JSONObject mAccount;

	AccessToken(String token, JSONObject account) {
		mToken = token;
		mAccount = account;
	}

	public static AccessToken getCurrentAccessToken() {
		return sCurrent;
	}

	public static void setCurrentAccessToken(AccessToken accessToken) {
		sCurrent = accessToken;
	}

	public String getToken() {
		return mToken;
	}
}
