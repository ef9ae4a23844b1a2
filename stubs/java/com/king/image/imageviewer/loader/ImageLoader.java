package com.king.image.imageviewer.loader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Stand-in for the unserved library com.king.image:imageviewer (ImageLoader): loads one image of
 * the viewer into its ImageView (the app's OverseasSpecial.utils.GlideImageLoader uses Glide).
 */
public interface ImageLoader {
    void loadImage(Context context, ImageView imageView, Object data, Drawable placeholderDrawable,
                   Drawable errorDrawable);
}
