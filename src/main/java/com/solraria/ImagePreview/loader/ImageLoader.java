package com.solraria.ImagePreview.loader;

import android.app.Activity;
import android.widget.ImageView;

/**
 * How the picker draws a picture from its path. The app supplies the implementation
 * (com.solraria.view.GlideImageLoader) through ImagePicker.setImageLoader.
 */
public interface ImageLoader {

    /**
     * Shows the picture at path in imageView; width and height are the wanted size in pixels, 0
     * meaning the view's own size.
     */
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
