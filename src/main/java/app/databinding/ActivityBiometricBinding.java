package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/**
 * View binding for layout/activity_biometric.xml.
 */
public final class ActivityBiometricBinding {
    /**
     * Cast from the view given to bind. The layout's root element must be a LinearLayout.
     */
    private final LinearLayout rootView;

    public final TextView titleText;
    public final Button authenticateButton;
    public final Button cancelButton;

    private ActivityBiometricBinding(LinearLayout rootView, TextView titleText, Button authenticateButton, Button cancelButton) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.authenticateButton = authenticateButton;
        this.cancelButton = cancelButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityBiometricBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityBiometricBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_biometric, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in field order. The first null returns through missing, so later views are not
     * searched.
     */
    public static ActivityBiometricBinding bind(View view) {
        TextView titleText = ViewBindings.findChildViewById(view, R.id.title_text);
        if (titleText == null) {
            return missing(view, R.id.title_text);
        }
        Button authenticateButton = ViewBindings.findChildViewById(view, R.id.authenticate_button);
        if (authenticateButton == null) {
            return missing(view, R.id.authenticate_button);
        }
        Button cancelButton = ViewBindings.findChildViewById(view, R.id.cancel_button);
        if (cancelButton == null) {
            return missing(view, R.id.cancel_button);
        }
        // The cast runs only after all three views were found. A wrong root type throws
        // ClassCastException here.
        return new ActivityBiometricBinding((LinearLayout) view, titleText, authenticateButton, cancelButton);
    }

    /**
     * Always throws and never returns. The binding return type only lets callers write return
     * missing(...) to leave bind.
     */
    private static ActivityBiometricBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
