/*
 * Lets the image viewer library load its pictures through Glide, tying each request to the given
 * context.
 */
package com.solraria.OverseasSpecial.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.king.image.imageviewer.ImageDataSource;
import com.king.image.imageviewer.loader.ImageLoader;

public class GlideImageLoader implements ImageLoader {
    @Override
    public void loadImage(final Context context, final ImageView imageView,
                          final Object uri, final Drawable defaultDrawable, final Drawable errorDrawable) {
        // An ImageDataSource is unwrapped so Glide gets its underlying source rather than the
        // wrapper.
        if (uri instanceof ImageDataSource) {
            Glide.with(context)
                    .load(((ImageDataSource)uri).getDataSource())
                    .into(imageView);
        } else {
            // Any other value goes straight to Glide, which picks a loader by its type.
            Glide.with(context).load(uri).into(imageView);
        }

    }

}
