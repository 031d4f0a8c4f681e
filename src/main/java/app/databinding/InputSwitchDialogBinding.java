package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

/**
 * View binding for res/layout/input_switch_dialog.xml, holding the views its users touch.
 */
public final class InputSwitchDialogBinding {
    private final LinearLayout rootView;

    public final TextView tvTitle;
    public final EditText etInput;
    public final SwitchCompat switchOption;
    public final ButtonView btnAccept;

    private InputSwitchDialogBinding(LinearLayout rootView, TextView tvTitle, EditText etInput, SwitchCompat switchOption, ButtonView btnAccept) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.etInput = etInput;
        this.switchOption = switchOption;
        this.btnAccept = btnAccept;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static InputSwitchDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static InputSwitchDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the parent only supplies layout params, then attaches by hand;
        // attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.input_switch_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static InputSwitchDialogBinding bind(View rootView) {
        // Tracks the id being looked up, so the error below names the view that broke the block.
        int id;
        missingId: {
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.et_input;
            EditText etInput = ViewBindings.findChildViewById(rootView, id);
            if (etInput == null) {
                break missingId;
            }
            id = R.id.switch_option;
            // A view under switch_option that is not a SwitchCompat fails this typed assignment
            // with ClassCastException, not the missing-view error.
            SwitchCompat switchOption = ViewBindings.findChildViewById(rootView, id);
            if (switchOption == null) {
                break missingId;
            }
            id = R.id.btn_accept;
            ButtonView btnAccept = ViewBindings.findChildViewById(rootView, id);
            if (btnAccept == null) {
                break missingId;
            }
            return new InputSwitchDialogBinding((LinearLayout) rootView, tvTitle, etInput, switchOption, btnAccept);
        }
        // Lookups run in field order, so when several views are absent only the first one is
        // reported, by its full resource name.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
