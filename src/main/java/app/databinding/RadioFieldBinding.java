package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/**
 * View binding for the radio_field layout (res/layout/radio_field.xml), holding the views its users touch.
 */
public final class RadioFieldBinding {
    private final LinearLayout rootView;

    public final RadioGroup radioGroup;

    private RadioFieldBinding(LinearLayout rootView, RadioGroup radioGroup) {
        this.rootView = rootView;
        this.radioGroup = radioGroup;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static RadioFieldBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating unattached keeps the parent's layout params; addView then attaches only on
     * request, so a null parent works only with attachToParent false.
     */
    public static RadioFieldBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.radio_field, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static RadioFieldBinding bind(View view) {
        // The cast runs before any lookup, so a root that is not a LinearLayout fails with
        // ClassCastException before the missing-view check.
        LinearLayout rootView = (LinearLayout) view;
        RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, R.id.radio_group);
        if (radioGroup == null) return missing(rootView, R.id.radio_group);
        return new RadioFieldBinding(rootView, radioGroup);
    }

    /**
     * Never returns normally; the binding return type exists only for "return missing(...)".
     */
    private static RadioFieldBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
