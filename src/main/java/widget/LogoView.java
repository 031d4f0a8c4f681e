package widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.media.ImageLoader;

/**
 * The company logo on the login screen: a bundled logo resource, or the logo loaded from its URL.
 */
public class LogoView extends AppCompatImageView {

    /**
     * Only the attribute constructor exists, so the view can only be built the way layout
     * inflation builds it.
     */
    public LogoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLogoResource(int resourceId) {
        setImageResource(resourceId);
    }

    /**
     * Loads the logo from its URL; withPlaceholder and useCache work as in ImageLoader.load.
     */
    public void loadLogo(String url, boolean withPlaceholder, boolean useCache) {
        // A load replaces whatever the view showed before, including a bundled resource.
        ImageLoader.getInstance(getContext()).forView(this).load(url, withPlaceholder, useCache);
    }
}
