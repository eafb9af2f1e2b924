/*
 * Opens or creates the SQLite file pune.db at schema version 1 through SQLiteOpenHelper, whose
 * onCreate builds one table, MustVisit, keyed by place_name with a text column image_base.
 */
package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

	public static final String DB_NAME = "pune.db";
	private static final int DB_VERSION = 1;

	public DBHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE MustVisit (place_name TEXT PRIMARY KEY, image_base TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	// Creates the database file, with its tables, if it is not there yet
	public void createDatabaseFile() {
		// Asking for a writable handle is what makes SQLiteOpenHelper run onCreate on first open,
		// and closing it at once leaves no connection held.
		getWritableDatabase().close();
	}
}
