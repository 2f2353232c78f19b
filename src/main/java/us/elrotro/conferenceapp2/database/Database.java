/*
 * Opens one SQLite file through a lazily made singleton bound to the application context. The
 * first open runs the asset script to build the tables and rows, and clearing empties the config
 * and modules tables.
 */
package us.elrotro.conferenceapp2.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

import us.elrotro.conferenceapp2.MainFragmentActivity;

/**
 * The event's local database, made from assets/database.sql (schema and the event's rows).
 */
public class Database extends SQLiteOpenHelper {

	private static Database sInstance;
	private final Context mContext;

	private Database(Context context) {
		super(context, "conference.db", null, 1);
		mContext = context;
	}

	public static synchronized Database getInstance() {
		if (sInstance == null) {
			// Needs MainFragmentActivity.onCreate to have run, since the context comes from that
			// activity.
			sInstance = new Database(MainFragmentActivity.getActivity().getApplicationContext());
		}
		return sInstance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try (InputStream in = mContext.getAssets().open("database.sql")) {
			// The \A delimiter makes next() read the whole asset, which is then split on ';' with
			// blank pieces skipped. No statement may hold a semicolon of its own.
			for (String statement : new Scanner(in, "UTF-8").useDelimiter("\\A").next().split(";")) {
				if (!statement.trim().isEmpty()) {
					db.execSQL(statement);
				}
			}
		} catch (IOException e) {
			// A read failure makes the open fail instead of giving a database without the script.
			throw new IllegalStateException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** Deletes the event's rows; the schema stays. */
	public void clearDatabase() {
		SQLiteDatabase db = getWritableDatabase();
		db.delete("config", null, null);
		db.delete("modules", null, null);
	}
}
