package lazyloading;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public class ImageLoader {

	private final Context context;

	public ImageLoader(Context context) {
		this.context = context;
	}

	// Shows the drawable named loader at once, then the image at url once it is downloaded
	public void DisplayImage(String url, final ImageView imageView, String loader) {
		imageView.setImageResource(context.getResources().getIdentifier(loader, "drawable",
				context.getPackageName()));

		new AsyncTask<String, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(String... params) {
				try {
					InputStream input = new URL(params[0]).openStream();
					try {
						return BitmapFactory.decodeStream(input);
					} finally {
						input.close();
					}
				} catch (Exception e) {
					Log.e("ImageLoader", e.toString());
					return null;
				}
			}

			@Override
			protected void onPostExecute(Bitmap bitmap) {
				if (bitmap != null)
					imageView.setImageBitmap(bitmap);
			}
		}.execute(url);
	}
}
