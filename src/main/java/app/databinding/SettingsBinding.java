package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.valtevel.woworker.R;

/**
 * View binding for layout/settings.xml.
 */
public final class SettingsBinding {
    /**
     * bind casts the root to LinearLayout, so the layout's root element must stay one.
     */
    private final LinearLayout rootView;

    public final ImageView header;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final Toolbar toolbar;

    private SettingsBinding(LinearLayout rootView, ImageView header, CollapsingToolbarLayout collapsingToolbar, Toolbar toolbar) {
        this.rootView = rootView;
        this.header = header;
        this.collapsingToolbar = collapsingToolbar;
        this.toolbar = toolbar;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static SettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching is manual so that layout params still come from parent. A true flag with a null
     * parent fails at addView.
     */
    public static SettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The header, collapsing toolbar and toolbar must all exist. Checks run in that order and stop
     * at the first absent view.
     */
    public static SettingsBinding bind(View view) {
        ImageView header = ViewBindings.findChildViewById(view, R.id.header);
        if (header == null) {
            return missing(view, R.id.header);
        }
        CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(view, R.id.collapsing_toolbar);
        if (collapsingToolbar == null) {
            return missing(view, R.id.collapsing_toolbar);
        }
        Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
        if (toolbar == null) {
            return missing(view, R.id.toolbar);
        }
        return new SettingsBinding((LinearLayout) view, header, collapsingToolbar, toolbar);
    }

    /**
     * Declared to return the binding type only so callers can write return missing(...). It never
     * returns; it always throws with the resource name of id.
     */
    private static SettingsBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
