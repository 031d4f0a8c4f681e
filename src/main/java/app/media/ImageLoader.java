package app.media;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * The app's image loader, on top of Glide.
 *
 * <p>{@link #with(Context)} hands out Glide's request manager for a one-off request chain. An
 * instance is made for a screen or an adapter, pointed at one view at a time with
 * {@link #forView(ImageView)}, and then loads a URL, a drawable or a resource into that view.
 * {@link #getInstance(Context)} gives an instance for clearing Glide's caches.
 */
public class ImageLoader {
    /** Shown while a URL loads and when it fails, when a placeholder is asked for. */
    private static final int PLACEHOLDER_COLOR = Color.LTGRAY;

    private final Context context;
    /**
     * Each load fills whichever view was bound last, so forView must come before every load.
     */
    private ImageView view;

    public ImageLoader(Context context) {
        // The application context outlives any screen, so a loader that is held on to never keeps
        // an activity alive. The given context is used only when it has no application context.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }

    public static ImageLoader getInstance(Context context) {
        return new ImageLoader(context);
    }

    /** Points the loader at the view that the next load fills. */
    public ImageLoader forView(ImageView view) {
        this.view = view;
        return this;
    }

    /** Loads the URL with a placeholder, through the caches. */
    public void load(String url) {
        load(url, true, true);
    }

    /**
     * Loads the URL into the bound view. With withPlaceholder a neutral placeholder shows while it
     * loads and when it fails; without useCache the request skips the memory and disk caches.
     */
    public void load(String url, boolean withPlaceholder, boolean useCache) {
        // Requests made through the application context follow the app's lifecycle, not a
        // screen's.
        RequestBuilder<Drawable> request = Glide.with(context).load(url);
        if (withPlaceholder) {
            request = request.placeholder(new ColorDrawable(PLACEHOLDER_COLOR))
                    .error(new ColorDrawable(PLACEHOLDER_COLOR));
        }
        if (!useCache) {
            // Both caches are skipped, so a changed image at the same URL is fetched afresh.
            request = request.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        request.into(view);
    }

    /** Shows the drawable in the bound view, replacing any load still running for it. */
    public void setDrawable(Drawable drawable) {
        Glide.with(context).load(drawable).into(view);
    }

    /** Shows the drawable resource in the bound view. */
    public void loadResource(int resourceId) {
        Glide.with(context).load(resourceId).into(view);
    }

    public void clearMemory() {
        // Glide requires this call on the main thread.
        Glide.get(context).clearMemory();
    }

    /** Glide clears its disk cache only off the main thread. */
    public void clearDisk() {
        // Glide is fetched on the caller's thread; only the clearing runs on the pool.
        final Glide glide = Glide.get(context);
        // Returns before the cache is cleared.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(glide::clearDiskCache);
    }
}
