package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/**
 * View binding for layout/app_bar_main.xml.
 */
public final class AppBarMainBinding {
    private final LinearLayout rootView;

    public final Toolbar toolbar;
    public final ContentMainBinding content;

    private AppBarMainBinding(LinearLayout rootView, Toolbar toolbar, ContentMainBinding content) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.content = content;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static AppBarMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached, then attaches by hand only when attachToParent is true.
     */
    public static AppBarMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.app_bar_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * toolbar and content are both required; content is checked first as a plain view and only
     * then handed to its own binding.
     */
    public static AppBarMainBinding bind(View view) {
        Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
        if (toolbar == null) {
            return missing(view, R.id.toolbar);
        }
        View contentView = ViewBindings.findChildViewById(view, R.id.content);
        if (contentView == null) {
            return missing(view, R.id.content);
        }
        // The nested binding's own checks run only after toolbar and content were found, so a
        // missing view inside content is reported after those two.
        ContentMainBinding content = ContentMainBinding.bind(contentView);
        return new AppBarMainBinding((LinearLayout) view, toolbar, content);
    }

    private static AppBarMainBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
