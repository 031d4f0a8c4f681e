package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

/**
 * View binding for layout/activity_change_pin.xml.
 */
public final class ActivityChangePinBinding {
    /**
     * Cast from the view given to bind. The layout's root element must stay a LinearLayout.
     */
    private final LinearLayout rootView;

    public final Toolbar toolbar;
    public final EditText currentPinInput;
    public final EditText newPinInput;
    public final EditText confirmPinInput;
    public final TextView hintsText;
    public final TextView forgotPinText;
    public final ButtonView changeButton;

    /**
     * Eight positional arguments with repeated types: three EditText and two TextView. The order
     * must match the call in bind, or views land in the wrong fields without a compile error.
     */
    private ActivityChangePinBinding(LinearLayout rootView, Toolbar toolbar, EditText currentPinInput, EditText newPinInput, EditText confirmPinInput, TextView hintsText, TextView forgotPinText, ButtonView changeButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.currentPinInput = currentPinInput;
        this.newPinInput = newPinInput;
        this.confirmPinInput = confirmPinInput;
        this.hintsText = hintsText;
        this.forgotPinText = forgotPinText;
        this.changeButton = changeButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root's layout_* attributes are not resolved.
     */
    public static ActivityChangePinBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is always false here. The manual addView needs a non-null parent whenever
     * attachToParent is true.
     */
    public static ActivityChangePinBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_change_pin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Seven lookups in field order. The first null exits through missing, and later views are not
     * searched.
     */
    public static ActivityChangePinBinding bind(View view) {
        Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
        if (toolbar == null) {
            return missing(view, R.id.toolbar);
        }
        EditText currentPinInput = ViewBindings.findChildViewById(view, R.id.current_pin_input);
        if (currentPinInput == null) {
            return missing(view, R.id.current_pin_input);
        }
        EditText newPinInput = ViewBindings.findChildViewById(view, R.id.new_pin_input);
        if (newPinInput == null) {
            return missing(view, R.id.new_pin_input);
        }
        EditText confirmPinInput = ViewBindings.findChildViewById(view, R.id.confirm_pin_input);
        if (confirmPinInput == null) {
            return missing(view, R.id.confirm_pin_input);
        }
        TextView hintsText = ViewBindings.findChildViewById(view, R.id.hints_text);
        if (hintsText == null) {
            return missing(view, R.id.hints_text);
        }
        TextView forgotPinText = ViewBindings.findChildViewById(view, R.id.forgot_pin_text);
        if (forgotPinText == null) {
            return missing(view, R.id.forgot_pin_text);
        }
        ButtonView changeButton = ViewBindings.findChildViewById(view, R.id.change_button);
        if (changeButton == null) {
            return missing(view, R.id.change_button);
        }
        // Reached only when every view was found. A root of another type fails this cast with
        // ClassCastException.
        return new ActivityChangePinBinding((LinearLayout) view, toolbar, currentPinInput, newPinInput, confirmPinInput, hintsText, forgotPinText, changeButton);
    }

    /**
     * Never returns. It throws with the resource name of id, which must be a defined resource for
     * getResourceName to resolve.
     */
    private static ActivityChangePinBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
