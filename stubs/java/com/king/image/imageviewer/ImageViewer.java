package com.king.image.imageviewer;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.king.image.imageviewer.loader.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the unserved library com.king.image:imageviewer (ImageViewer): collects the images,
 * the one to open at, whether to show the "n/total" indicator, the ImageLoader, theme and screen
 * orientation, and start() opens ImageViewerActivity, a full-screen pager of the images
 * (ImageViewerActivity must be declared in the app's manifest).
 */
public final class ImageViewer {

    /** The request ImageViewerActivity shows; the images and the loader need not be parcelable. */
    static ImageViewer current;

    final List<Object> images;
    int selection;
    boolean indicator;
    ImageLoader imageLoader;
    int theme;
    int orientation = -1;

    private ImageViewer(List<?> images) {
        this.images = new ArrayList<Object>(images != null ? images : Collections.emptyList());
    }

    /** One image. */
    public static ImageViewer load(Object image) {
        return new ImageViewer(Collections.singletonList(image));
    }

    /** Several images, paged in this order. */
    public static ImageViewer load(List<?> images) {
        return new ImageViewer(images);
    }

    /** Index of the image to open at. */
    public ImageViewer selection(int selection) {
        this.selection = selection;
        return this;
    }

    /** Show the "n/total" indicator. */
    public ImageViewer indicator(boolean indicator) {
        this.indicator = indicator;
        return this;
    }

    public ImageViewer imageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    /** Theme of the viewer screen. */
    public ImageViewer theme(int theme) {
        this.theme = theme;
        return this;
    }

    /** Requested screen orientation of the viewer (ActivityInfo.SCREEN_ORIENTATION_*). */
    public ImageViewer orientation(int orientation) {
        this.orientation = orientation;
        return this;
    }

    /** Opens the viewer, growing it out of sharedElement when given. */
    public void start(Activity activity, View sharedElement) {
        current = this;
        Intent intent = new Intent(activity, ImageViewerActivity.class);
        Bundle options = null;
        if (sharedElement != null) {
            options = ActivityOptions.makeScaleUpAnimation(sharedElement, 0, 0,
                    sharedElement.getWidth(), sharedElement.getHeight()).toBundle();
        }
        activity.startActivity(intent, options);
    }
}
