/*
 * Adapts a Glide CustomTarget to ImageWatcher's load callback. Glide calls the target when a load
 * starts, succeeds or fails, and each call is passed on unchanged. A null callback is allowed, and
 * the events are then dropped.
 */
package com.solraria.view;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import ch.ielse.view.imagewatcher.ImageWatcher;

/**
 * Glide target that hands the loaded bitmap, the start and the failure of a load to an
 * ImageWatcher.LoadCallback.
 */
public class GlideSimpleTarget extends CustomTarget<Bitmap> {

    /**
     * May be null; each forwarding method checks it before calling.
     */
    private final ImageWatcher.LoadCallback mLoadCallback;

    public GlideSimpleTarget(ImageWatcher.LoadCallback loadCallback) {
        this.mLoadCallback = loadCallback;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        if (mLoadCallback != null) {
            // The bitmap is handed over as Glide delivered it, with no copy or scaling.
            mLoadCallback.onResourceReady(resource);
        }
    }

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
        if (mLoadCallback != null) {
            mLoadCallback.onLoadStarted(placeholder);
        }
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        if (mLoadCallback != null) {
            mLoadCallback.onLoadFailed(errorDrawable);
        }
    }

    /**
     * A clear by Glide is not passed on, so the callback hears only of start, ready and failure.
     */
    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
