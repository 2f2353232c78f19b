// Stand-in for the SimpleFacebook library (not served by any registry): a profile, read from
// Graph-style JSON (id, name, first_name, last_name, link, email, work).
package com.sromku.simple.fb.entities;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Profile {
	private final JSONObject mJson;

	public Profile(JSONObject json) {
		mJson = json;
	}

	public String getId() {
		return mJson.optString("id", null);
	}

	public String getName() {
		return mJson.optString("name", null);
	}

	public String getFirstName() {
		return mJson.optString("first_name", null);
	}

	public String getLastName() {
		return mJson.optString("last_name", null);
	}

	public String getLink() {
		return mJson.optString("link", null);
	}

	public String getEmail() {
		return mJson.optString("email", null);
	}

	public List<Work> getWork() {
		JSONArray array = mJson.optJSONArray("work");
		if (array == null) {
			return null;
		}
		List<Work> work = new ArrayList<Work>();
		for (int i = 0; i < array.length(); i++) {
			work.add(new Work(array.optJSONObject(i)));
		}
		return work;
	}
}
