package com.solraria.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

/**
 * Downloads one banner image off the main thread, shows it in the ImageView and hides the
 * loading bar (which may be null) when done, whether the download worked or not.
 */
public class LoadIconTask extends AsyncTask<String, Void, Bitmap> {

    private Activity context;
    private String url;
    private ImageView imageView;
    private ProgressBar loading;

    public LoadIconTask(Activity context, String url, ImageView imageView, ProgressBar loading) {
        this.context = context;
        this.url = url;
        this.imageView = imageView;
        this.loading = loading;
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        String path = params != null && params.length > 0 && params[0] != null ? params[0] : url;
        byte[] data = Image2BytesUtils.getImageFromURL(path);
        if (data == null) {
            return null;
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }
        if (context.isFinishing()) {
            return;
        }
        if (bitmap != null && imageView != null) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
