/*
 * Fills an ImageView in two stages: the drawable whose name is passed is shown at once, looked up
 * through MyApplication, then an AsyncTask downloads the bitmap off the main thread and shows it.
 */
package lazyloading;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.selvorix.pune.MyApplication;

public class ImageLoader {

	private final MyApplication app;

	public ImageLoader(Context context) {
		app = (MyApplication) context.getApplicationContext();
	}

	// Shows the drawable named loader at once, then the image at url once it is downloaded
	public void DisplayImage(String url, final ImageView imageView, String loader) {
		imageView.setImageResource(app.getImageResorceID(loader));

		new AsyncTask<String, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(String... params) {
				return app.getImageURL(params[0]);
			}

			@Override
			protected void onPostExecute(Bitmap bitmap) {
				// A failed download gives null, so the placeholder stays in place.
				if (bitmap != null)
					imageView.setImageBitmap(bitmap);
			}
		}.execute(url);
	}
}
