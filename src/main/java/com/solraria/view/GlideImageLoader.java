/*
 * Implements the ImageLoader interface with Glide. Each call builds centre-crop options, resized
 * only when both sizes are positive, then loads either the path as given or a file Uri built from
 * it.
 */
package com.solraria.view;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.solraria.ImagePreview.loader.ImageLoader;

import java.io.File;

/**
 * Draws the image picker's pictures (local files or URLs) with Glide.
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        RequestOptions options = new RequestOptions().centerCrop();
        if (width > 0 && height > 0) {
            options = options.override(width, height);
        }
        Object model = path;
        // A path starting with http, content: or file: goes to Glide as text. Any other path, such
        // as /sdcard/a.jpg, is treated as a local file and wrapped as a file Uri.
        if (path != null && !path.startsWith("http") && !path.startsWith("content:") && !path.startsWith("file:")) {
            model = Uri.fromFile(new File(path));
        }
        Glide.with(activity).load(model).apply(options).into(imageView);
    }

    /**
     * Left empty, so this call clears no cache.
     */
    @Override
    public void clearMemoryCache() {
    }
}
