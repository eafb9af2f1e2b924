/*
 * Exercises MyApplication's image paths against a local server, started fresh for each test, that
 * serves a 4×3 red PNG and a 5×2 blue PNG and answers any other path with 404. saveBitmapToDB is
 * run end to end: rows go into the app's MustVisit table, the task runs, and the stored image_base
 * text is decoded from base64 to check pixel colours. convert64_image, getImageURL and its
 * three-argument form that fills an ImageView are each checked for a found and a missing image.
 */
package com.selvorix.pune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.util.Base64;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import pojo.POJO_MustVisitInfo;
import pojo.POJO_MustVisitInfoData;

@RunWith(RobolectricTestRunner.class)
public class ImagesTest {

	private MyApplication app;
	private HttpServer server;

	@Before
	public void setUp() throws Exception {
		app = (MyApplication) RuntimeEnvironment.getApplication();
		server = TestServer.start(Map.of("/red.png", png(Color.RED, 4, 3), "/blue.png", png(Color.BLUE, 5, 2)));
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	private static byte[] png(int color, int width, int height) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// PNG is lossless, so decoded pixels keep the exact colour; the quality argument has no
		// effect for PNG.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	private static Bitmap fromBase64(String base64) {
		byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}

	// Runs the main looper until done holds, for ten seconds at most
	private static void idleUntil(BooleanSupplier done) throws InterruptedException {
		// Idling the main looper each round runs whatever the background thread has posted back,
		// such as an AsyncTask's onPostExecute, and the sleep gives that thread time to work.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		// Fails the test if the condition is still false after the last round.
		assertTrue(done.getAsBoolean());
	}

	private String[] cacheMustVisitImages(String resultflag) throws InterruptedException {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(MyApplication.database_path, null,
				SQLiteDatabase.OPEN_READWRITE);
		ArrayList<POJO_MustVisitInfoData> places = new ArrayList<POJO_MustVisitInfoData>();
		for (String name : new String[] { "red", "blue" }) {
			// Only place_name is inserted, so image_base starts as NULL; the flag "0" test relies
			// on it staying NULL.
			db.execSQL("INSERT INTO MustVisit (place_name) VALUES (?)", new Object[] { name });
			POJO_MustVisitInfoData place = new POJO_MustVisitInfoData();
			place.setPlace_name(name);
			place.setLarge_imageurl(TestServer.url(server, "/" + name + ".png"));
			places.add(place);
		}
		db.close();
		POJO_MustVisitInfo info = new POJO_MustVisitInfo();
		info.setResultflag(resultflag);
		info.setMustvisitdata(places);

		app.new saveBitmapToDB().execute(info);
		// Waits for a log entry under the tag Stop, which the test takes as the end of the task.
		idleUntil(() -> !ShadowLog.getLogsForTag("Stop").isEmpty());

		db = SQLiteDatabase.openDatabase(MyApplication.database_path, null, SQLiteDatabase.OPEN_READONLY);
		// Descending name order puts "red" before "blue", so images[0] is red's image and
		// images[1] blue's.
		Cursor rows = db.rawQuery("SELECT image_base FROM MustVisit ORDER BY place_name DESC", null);
		String[] images = new String[rows.getCount()];
		for (int i = 0; rows.moveToNext(); i++)
			images[i] = rows.getString(0);
		rows.close();
		db.close();
		return images;
	}

	@Test
	public void saveBitmapToDBStoresEachPlacesImage() throws Exception {
		String[] images = cacheMustVisitImages("1");
		assertEquals(Color.RED, fromBase64(images[0]).getPixel(0, 0));
		assertEquals(Color.BLUE, fromBase64(images[1]).getPixel(0, 0));
	}

	@Test
	public void saveBitmapToDBStoresNothingForResultFlagZero() throws Exception {
		String[] images = cacheMustVisitImages("0");
		// With flag "0" both rows must keep their NULL image_base.
		assertNull(images[0]);
		assertNull(images[1]);
	}

	@Test
	public void convert64ImageGivesBase64PngOrNull() {
		Bitmap image = fromBase64(app.convert64_image(TestServer.url(server, "/red.png")));
		assertEquals(4, image.getWidth());
		// Pixel (3, 2) is the bottom-right corner of the 4×3 image.
		assertEquals(Color.RED, image.getPixel(3, 2));
		// A 404 must give null, not an empty string.
		assertNull(app.convert64_image(TestServer.url(server, "/missing.png")));
	}

	@Test
	public void getImageURLDownloadsBitmapOrNull() {
		Bitmap image = app.getImageURL(TestServer.url(server, "/blue.png"));
		assertEquals(5, image.getWidth());
		assertEquals(2, image.getHeight());
		assertNull(app.getImageURL(TestServer.url(server, "/missing.png")));
	}

	@Test
	public void lazyImageShowsLoaderThenImage() throws Exception {
		ImageView failing = new ImageView(app);
		ImageView loading = new ImageView(app);
		// Both calls show the not_available drawable at once; only the red view is later replaced
		// by its download.
		app.getImageURL(TestServer.url(server, "/missing.png"), failing, "not_available");
		app.getImageURL(TestServer.url(server, "/red.png"), loading, "not_available");
		assertEquals(R.drawable.not_available, shadowOf(loading.getDrawable()).getCreatedFromResId());

		// Width 4 marks the downloaded red image, telling it apart from the placeholder drawable.
		idleUntil(() -> loading.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) loading.getDrawable()).getBitmap().getWidth() == 4);
		assertEquals(Color.RED, ((BitmapDrawable) loading.getDrawable()).getBitmap().getPixel(0, 0));
		// The 404 yields no bitmap, so the failing view keeps its placeholder.
		assertEquals(R.drawable.not_available, shadowOf(failing.getDrawable()).getCreatedFromResId());
	}
}
