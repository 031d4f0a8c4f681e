package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/**
 * View binding for layout/splash.xml.
 */
public final class SplashBinding {
    /**
     * Must match the layout root, which bind casts to LinearLayout.
     */
    private final LinearLayout rootView;

    public final TextView messageText;
    public final ProgressBar progressBar;

    private SplashBinding(LinearLayout rootView, TextView messageText, ProgressBar progressBar) {
        this.rootView = rootView;
        this.messageText = messageText;
        this.progressBar = progressBar;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static SplashBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent supplies layout params, and the root is added to it only on request. A null parent
     * with attachToParent throws.
     */
    public static SplashBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The message text and progress bar are both required. The first one missing ends binding with
     * its resource name.
     */
    public static SplashBinding bind(View view) {
        TextView messageText = ViewBindings.findChildViewById(view, R.id.message_text);
        if (messageText == null) {
            return missing(view, R.id.message_text);
        }
        ProgressBar progressBar = ViewBindings.findChildViewById(view, R.id.progress_bar);
        if (progressBar == null) {
            return missing(view, R.id.progress_bar);
        }
        return new SplashBinding((LinearLayout) view, messageText, progressBar);
    }

    /**
     * Always throws. It is typed to return the binding so bind can return its result.
     */
    private static SplashBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
