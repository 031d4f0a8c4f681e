package app.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;

import app.media.ImageLoader;

/**
 * Where the screens start an image load: Glide's request manager for a context, or the app's
 * image loader pointed at a view.
 */
public final class ImageRequests {

    /**
     * Only static entry points; never instantiated.
     */
    private ImageRequests() {
    }

    public static RequestManager with(Context context) {
        return ImageLoader.with(context);
    }

    /**
     * The loader is picked through the view's own context, then aimed at this view.
     */
    public static ImageLoader of(ImageView view) {
        return ImageLoader.getInstance(view.getContext()).forView(view);
    }
}
