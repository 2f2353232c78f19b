/*
 * Reads the event's config row by app id from the local database into a plain object with getters;
 * nothing is written back.
 */
package us.elrotro.conferenceapp2.model;

import android.database.Cursor;

import us.elrotro.conferenceapp2.database.Database;

/**
 * The event's config row: logo, colours (#RRGGBB) and login type.
 */
public class ConfigModel {

	private String mLogoUrl;
	private String mMasterColor;
	private String mTextColor;
	private String mSelectColor;
	private String mSelectTextColor;
	private String mLoginType;

	/** The config row of that app, or null. */
	public static ConfigModel getByAppId(String appId) {
		// The app id goes in as a bound argument. With several matching rows, only the first is
		// read.
		Cursor cursor = Database.getInstance().getReadableDatabase().rawQuery(
				"SELECT logo_url, master_color, text_color, select_color, select_text_color, login_type FROM config WHERE app_id = ?", new String[] { appId });
		try {
			// No row for that id gives null, so callers such as the menu must handle a missing
			// config.
			if (!cursor.moveToFirst()) {
				return null;
			}
			ConfigModel config = new ConfigModel();
			// Column indexes follow the SELECT order, from 0 for logo_url to 5 for login_type.
			config.mLogoUrl = cursor.getString(0);
			config.mMasterColor = cursor.getString(1);
			config.mTextColor = cursor.getString(2);
			config.mSelectColor = cursor.getString(3);
			config.mSelectTextColor = cursor.getString(4);
			config.mLoginType = cursor.getString(5);
			return config;
		} finally {
			// Closed in finally, so the cursor is released on both returns and on an exception.
			cursor.close();
		}
	}

	public String getLogoUrl() {
		return mLogoUrl;
	}

	public String getMasterColor() {
		return mMasterColor;
	}

	public String getTextColor() {
		return mTextColor;
	}

	public String getSelectColor() {
		return mSelectColor;
	}

	public String getSelectTextColor() {
		return mSelectTextColor;
	}

	public String getLoginType() {
		return mLoginType;
	}
}
