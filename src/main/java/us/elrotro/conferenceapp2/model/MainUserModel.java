/*
 * Keeps the logged-in user in memory as a singleton. The first getInstance reads four keys from
 * the preferences. Login replaces both the fields and the saved keys, so the user survives a
 * restart.
 */
package us.elrotro.conferenceapp2.model;

import us.elrotro.conferenceapp2.managers.SharedPrefManager;

/**
 * The logged-in user, loaded from the saved preferences when first made and kept in memory.
 */
public class MainUserModel {

	private static MainUserModel sInstance;
	private String mId;
	private String mName;
	private String mPhotoThumbUrl;
	private String mColor;

	private MainUserModel() {
		SharedPrefManager prefs = SharedPrefManager.getInstance();
		mId = prefs.getString("user_id");
		mName = prefs.getString("user_name");
		mPhotoThumbUrl = prefs.getString("user_photo_thumb_url");
		mColor = prefs.getString("user_color");
	}

	public static synchronized MainUserModel getInstance() {
		if (sInstance == null) {
			sInstance = new MainUserModel();
		}
		return sInstance;
	}

	public boolean isLogged() {
		// A user counts as logged in by id alone; name, photo and colour may still be null.
		return mId != null;
	}

	/** Sets the user and saves it. */
	public void login(String id, String name, String photoThumbUrl, String color) {
		mId = id;
		mName = name;
		mPhotoThumbUrl = photoThumbUrl;
		mColor = color;
		// Fields change before the preferences, so readers in this process see the new user even
		// though apply writes the file later.
		SharedPrefManager prefs = SharedPrefManager.getInstance();
		prefs.putString("user_id", id);
		prefs.putString("user_name", name);
		prefs.putString("user_photo_thumb_url", photoThumbUrl);
		prefs.putString("user_color", color);
	}

	public String getId() {
		return mId;
	}

	public String getName() {
		return mName;
	}

	public String getColor() {
		return mColor;
	}

	public String getPhotoThumbUrl() {
		return mPhotoThumbUrl;
	}
}
