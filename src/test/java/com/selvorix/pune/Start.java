package com.selvorix.pune;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Starts the app in its host: Robolectric reads AndroidManifest.xml, creates MyApplication and runs
// onCreate; this prints what onCreate set up. Run it with: mvn -B test -Dtest=Start
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() {
		MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
		System.out.println("application: " + app.getClass().getName());
		System.out.println("database_path: " + MyApplication.database_path);
		SQLiteDatabase db = SQLiteDatabase.openDatabase(MyApplication.database_path, null,
				SQLiteDatabase.OPEN_READONLY);
		Cursor tables = db.rawQuery("SELECT name FROM sqlite_master WHERE type = ?", new String[] { "table" });
		while (tables.moveToNext())
			System.out.println("table: " + tables.getString(0));
		tables.close();
		db.close();
		System.out.println("tracker for " + MyApplication.GA_PROPERTY_ID + ": " + MyApplication.getGaTracker());
		System.out.println("default uncaught-exception handler: " + Thread.getDefaultUncaughtExceptionHandler());
	}
}
