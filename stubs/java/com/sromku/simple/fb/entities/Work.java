// Stand-in for the SimpleFacebook library (not served by any registry): a work entry, from JSON
// with "employer" (a profile with a name) and "position".
package com.sromku.simple.fb.entities;

import org.json.JSONObject;

public class Work {
	private final JSONObject mJson;

	public Work(JSONObject json) {
		mJson = json;
	}

	public Profile getEmployer() {
		JSONObject employer = mJson.optJSONObject("employer");
		return employer == null ? null : new Profile(employer);
	}

	public String getPosition() {
		return mJson.optString("position", null);
	}
}
