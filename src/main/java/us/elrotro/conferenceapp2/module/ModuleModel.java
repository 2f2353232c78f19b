/*
 * Reads modules from the local database. Both lookups share one query that appends a WHERE clause,
 * orders by position and maps each row to a model.
 */
package us.elrotro.conferenceapp2.module;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import us.elrotro.conferenceapp2.database.Database;

/**
 * One module of the event, as a row of the modules table.
 */
public class ModuleModel {

	private String mId;
	private String mType;
	private String mName;

	/** The first module of that type, or null. */
	public static ModuleModel getByType(String type) {
		// With several modules of one type, the one with the lowest position is returned; none
		// gives null.
		List<ModuleModel> modules = query("WHERE type = ?", new String[] { type });
		return modules.isEmpty() ? null : modules.get(0);
	}

	/** All modules, by position. */
	public static List<ModuleModel> getAll() {
		return query("", null);
	}

	private static List<ModuleModel> query(String where, String[] args) {
		List<ModuleModel> modules = new ArrayList<ModuleModel>();
		// The where text is pasted into the SQL, so it holds placeholders only, with the values in
		// args; null args fits an empty clause. Example: "SELECT id, type, name FROM modules WHERE
		// type = ? ORDER BY position".
		Cursor cursor = Database.getInstance().getReadableDatabase().rawQuery("SELECT id, type, name FROM modules " + where + " ORDER BY position", args);
		try {
			// An empty table gives an empty list, never null.
			while (cursor.moveToNext()) {
				ModuleModel module = new ModuleModel();
				module.mId = cursor.getString(0);
				module.mType = cursor.getString(1);
				module.mName = cursor.getString(2);
				modules.add(module);
			}
		} finally {
			cursor.close();
		}
		return modules;
	}

	public String getId() {
		return mId;
	}

	public String getType() {
		return mType;
	}

	public String getName() {
		return mName;
	}
}
