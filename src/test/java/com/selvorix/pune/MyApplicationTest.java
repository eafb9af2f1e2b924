/*
 * Checks MyApplication's startup and helpers under Robolectric, which creates the application and
 * runs its onCreate before each test. It covers the empty MustVisit table and the Analytics
 * tracker and crash handler set at start, the tracking preference driving the Analytics opt-out,
 * finishing every registered activity, the MD5 request signature, weather icon lookup, the network
 * check, and the connection and timeout dialogs.
 */
package com.selvorix.pune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.google.analytics.tracking.android.ExceptionReporter;
import com.google.analytics.tracking.android.GoogleAnalytics;

import java.security.MessageDigest;
import java.util.HexFormat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

	private MyApplication app;

	@Before
	public void setUp() {
		app = (MyApplication) RuntimeEnvironment.getApplication();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startSetsUpDatabaseAndAnalytics() {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(MyApplication.database_path, null,
				SQLiteDatabase.OPEN_READONLY);
		// A count of zero shows the table exists with both columns but holds no rows at start.
		assertEquals(0, db.rawQuery("SELECT place_name, image_base FROM MustVisit", null).getCount());
		db.close();
		// assertSame requires the very tracker instance the Analytics singleton keeps for this
		// property id, not just an equal one.
		assertSame(GoogleAnalytics.getInstance(app).getTracker(MyApplication.GA_PROPERTY_ID),
				MyApplication.getGaTracker());
		// The default handler must be the Analytics ExceptionReporter installed at start.
		assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionReporter);
	}

	@Test
	public void trackingPreferenceSetsAppOptOut() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
		// SharedPreferences keeps its change listeners only weakly, so a listener held nowhere
		// else would be collected here and miss the commits below.
		System.gc(); // the listener must outlive a collection
		prefs.edit().putBoolean(MyApplication.TRACKING_PREF_KEY, true).commit();
		assertTrue(MyApplication.getGaInstance().getAppOptOut());
		prefs.edit().putBoolean(MyApplication.TRACKING_PREF_KEY, false).commit();
		assertFalse(MyApplication.getGaInstance().getAppOptOut());
	}

	@Test
	public void clearStackFinishesEveryActivity() {
		Activity first = Robolectric.buildActivity(Activity.class).setup().get();
		Activity second = Robolectric.buildActivity(Activity.class).setup().get();
		app.addActivity(first);
		app.addActivity(second);
		app.clearStack();
		assertTrue(first.isFinishing());
		assertTrue(second.isFinishing());
		// The static activityList must be emptied too, so it keeps no finished activities.
		assertTrue(MyApplication.activityList.isEmpty());
	}

	@Test
	public void md5SignatureOfKeySecretAndSeconds() throws Exception {
		// The signature hashes the current time in whole seconds, so the clock is read before and
		// after; the call may cross a second boundary, and either value is accepted.
		long before = System.currentTimeMillis() / 1000;
		String sig = app.getMD5Signature();
		long after = System.currentTimeMillis() / 1000;
		// The expected input is key, then secret, then seconds, with no separators: key "k",
		// secret "s" and 100 seconds give md5("ks100").
		String keyAndSecret = app.getString(R.string.ean_api_key) + app.getString(R.string.ean_api_secret);
		// Thirty-two lowercase hex digits are the 16-byte MD5 digest.
		assertTrue(sig.matches("[0-9a-f]{32}"));
		assertTrue(sig.equals(md5(keyAndSecret + before)) || sig.equals(md5(keyAndSecret + after)));
	}

	private static String md5(String input) throws Exception {
		return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(input.getBytes()));
	}

	@Test
	public void weatherIconResolvesToItsDrawable() {
		assertEquals(R.drawable.sunny, app.getWeatherImageResorceID("Sunny", false));
		assertEquals(R.drawable.sunny_d, app.getWeatherImageResorceID("Sunny", true));
		assertEquals(R.drawable.fog, app.getWeatherImageResorceID("Fog", false));
		// "Haze" shares the fog icon, an unknown condition falls back to not_available, and
		// passing true picks the _d variant of each.
		assertEquals(R.drawable.fog, app.getWeatherImageResorceID("Haze", false));
		assertEquals(R.drawable.not_available, app.getWeatherImageResorceID("Volcanic ash", false));
		assertEquals(R.drawable.not_available_d, app.getWeatherImageResorceID("Volcanic ash", true));
	}

	@Test
	public void networkCheckNeedsWifiOrKnownMobileConnected() {
		ShadowConnectivityManager connectivity = shadowOf(app.getSystemService(ConnectivityManager.class));
		// Removing every network first leaves only the two states set below for the check to see.
		connectivity.clearAllNetworks();
		connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
				NetworkInfo.State.DISCONNECTED));
		connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE,
				TelephonyManager.NETWORK_TYPE_UNKNOWN, true, NetworkInfo.State.CONNECTED));
		// A connected mobile link of unknown network type, with wifi down, must not count as
		// reachable.
		assertFalse(app.checkNetworkRechability());

		connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
				NetworkInfo.State.CONNECTED));
		// Once wifi is connected the check must pass.
		assertTrue(app.checkNetworkRechability());
	}

	@Test
	public void connectionDialogOpensWirelessSettingsOrCancels() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		app.showConnectionMessage(activity);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.msg_header), shadowOf(dialog).getTitle());
		assertEquals(app.getString(R.string.msg_connection), shadowOf(dialog).getMessage());
		// The positive button must start the system's wireless settings screen.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

		app.showConnectionMessage(activity);
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The negative button must close the dialog and start no activity.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void timeoutAlertTellsTimeoutFromNoRecords() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The text "Timeout" gives the server-not-responding message, while "Hotels" below gives
		// "No Records Found!".
		MyApplication.EnableTimeoutAlert("Timeout", activity);
		assertEquals("The web server is not responding. Try after some time.",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		MyApplication.EnableTimeoutAlert("Hotels", activity);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("No Records Found!", shadowOf(dialog).getMessage());
		// The neutral button alone must close the dialog.
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		idle();
		assertFalse(dialog.isShowing());
	}
}
