package com.king.image.imageviewer;

/**
 * Stand-in for the unserved library com.king.image:imageviewer (ImageDataSource): an image item
 * that wraps the object the ImageLoader should load (URL, Uri, File, resource id...).
 */
public interface ImageDataSource {
    Object getDataSource();
}
