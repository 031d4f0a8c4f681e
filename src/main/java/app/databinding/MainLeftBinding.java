package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.CustomNavigationView;

/**
 * View binding for layout/main_left.xml.
 */
public final class MainLeftBinding {
    /**
     * The root is the DrawerLayout itself. bind casts the view it is given, so a layout whose root
     * is another type throws ClassCastException there.
     */
    private final DrawerLayout rootView;

    public final AppBarMainBinding appBar;
    public final FrameLayout decorationContainer;
    public final CustomNavigationView navView;

    private MainLeftBinding(DrawerLayout rootView, AppBarMainBinding appBar, FrameLayout decorationContainer, CustomNavigationView navView) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.decorationContainer = decorationContainer;
        this.navView = navView;
    }

    public DrawerLayout getRoot() {
        return rootView;
    }

    public static MainLeftBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated with attach false so that the root itself is returned. parent still
     * supplies its layout params. When attachToParent is true, parent must be non-null, or addView
     * throws.
     */
    public static MainLeftBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.main_left, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MainLeftBinding bind(View view) {
        // Views are checked in field order and binding stops at the first absent id, so the
        // exception names only that one.
        View appBarView = ViewBindings.findChildViewById(view, R.id.app_bar);
        if (appBarView == null) {
            return missing(view, R.id.app_bar);
        }
        // The included app bar is bound by its own binding, which throws for any of its own
        // missing children.
        AppBarMainBinding appBar = AppBarMainBinding.bind(appBarView);
        FrameLayout decorationContainer = ViewBindings.findChildViewById(view, R.id.decoration_container);
        if (decorationContainer == null) {
            return missing(view, R.id.decoration_container);
        }
        CustomNavigationView navView = ViewBindings.findChildViewById(view, R.id.nav_view);
        if (navView == null) {
            return missing(view, R.id.nav_view);
        }
        return new MainLeftBinding((DrawerLayout) view, appBar, decorationContainer, navView);
    }

    /**
     * This never returns. The return type only lets bind write "return missing(...)". The message
     * reads like "Missing required view with ID: <package>:id/nav_view".
     */
    private static MainLeftBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
