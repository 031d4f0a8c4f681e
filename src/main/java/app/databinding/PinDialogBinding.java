package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/**
 * View binding for res/layout/pin_dialog.xml, holding the views its users touch.
 */
public final class PinDialogBinding {
    private final LinearLayout rootView;

    public final TextView tvMessage;
    /**
     * etPin and etPinConfirm are separate fields; bind only checks that both exist, not what they
     * hold.
     */
    public final EditText etPin;
    public final EditText etPinConfirm;
    public final TextView tvError;

    private PinDialogBinding(LinearLayout rootView, TextView tvMessage, EditText etPin, EditText etPinConfirm, TextView tvError) {
        this.rootView = rootView;
        this.tvMessage = tvMessage;
        this.etPin = etPin;
        this.etPinConfirm = etPinConfirm;
        this.tvError = tvError;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static PinDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached so the dialog root is returned for bind, then attaches by hand. With
     * attachToParent true and a null parent, addView throws.
     */
    public static PinDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pin_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PinDialogBinding bind(View rootView) {
        int id;
        // A break leaves id on the first absent view in the order tv_message, et_pin,
        // et_pin_confirm, tv_error, and the exception names that one.
        missingId: {
            id = R.id.tv_message;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }
            id = R.id.et_pin;
            EditText etPin = ViewBindings.findChildViewById(rootView, id);
            if (etPin == null) {
                break missingId;
            }
            id = R.id.et_pin_confirm;
            EditText etPinConfirm = ViewBindings.findChildViewById(rootView, id);
            if (etPinConfirm == null) {
                break missingId;
            }
            id = R.id.tv_error;
            TextView tvError = ViewBindings.findChildViewById(rootView, id);
            if (tvError == null) {
                break missingId;
            }
            // The root must be a LinearLayout; this cast runs only after all four lookups pass.
            return new PinDialogBinding((LinearLayout) rootView, tvMessage, etPin, etPinConfirm, tvError);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
