package ch.ielse.view.imagewatcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Stand-in for the unserved library ch.ielse:imagewatcher (ImageWatcher): only the callback types
 * the app implements (CircleFragment is an OnPictureLongPressListener and a Loader; the app's
 * GlideSimpleTarget feeds a LoadCallback). The app never creates the watcher view itself.
 */
public class ImageWatcher {

    /** A picture in the watcher was long-pressed. */
    public interface OnPictureLongPressListener {
        void onPictureLongPress(ImageView v, String url, int pos);
    }

    /** Loads the picture at url and reports progress to the callback. */
    public interface Loader {
        void load(Context context, String url, LoadCallback lc);
    }

    /** Progress of one Loader.load call. */
    public interface LoadCallback {
        void onResourceReady(Bitmap resource);

        void onLoadStarted(Drawable placeholder);

        void onLoadFailed(Drawable errorDrawable);
    }
}
