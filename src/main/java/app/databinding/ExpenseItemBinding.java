package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

/**
 * View binding for res/layout/expense_item.xml, holding the views its users touch.
 */
public final class ExpenseItemBinding {
    private final LinearLayout rootView;

    public final ImageView checkIcon;
    /**
     * This is a nested binding built from the view with id content. Its fields are reached through
     * it, not through this class.
     */
    public final ExpenseContentBinding content;
    public final TextView footerText;
    public final LinearLayout buttonContainer;
    public final ButtonView toggleStartButton;
    public final ButtonView toggleEndButton;

    private ExpenseItemBinding(LinearLayout rootView, ImageView checkIcon, ExpenseContentBinding content, TextView footerText, LinearLayout buttonContainer, ButtonView toggleStartButton, ButtonView toggleEndButton) {
        this.rootView = rootView;
        this.checkIcon = checkIcon;
        this.content = content;
        this.footerText = footerText;
        this.buttonContainer = buttonContainer;
        this.toggleStartButton = toggleStartButton;
        this.toggleEndButton = toggleEndButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ExpenseItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ExpenseItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.expense_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ExpenseItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.check_icon;
            ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
            if (checkIcon == null) {
                break missingId;
            }
            id = R.id.content;
            // This is found as a plain View because only its children are bound, by
            // ExpenseContentBinding.
            View contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }
            // This throws its own NullPointerException for a missing header, container or
            // total_view before footer_text and later ids are checked. contentView must also be a
            // LinearLayout, or it throws ClassCastException.
            ExpenseContentBinding content = ExpenseContentBinding.bind(contentView);
            id = R.id.footer_text;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }
            id = R.id.button_container;
            LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
            if (buttonContainer == null) {
                break missingId;
            }
            // Both toggle buttons must be ButtonView instances, or the assignments throw
            // ClassCastException.
            id = R.id.toggle_start_button;
            ButtonView toggleStartButton = ViewBindings.findChildViewById(rootView, id);
            if (toggleStartButton == null) {
                break missingId;
            }
            id = R.id.toggle_end_button;
            ButtonView toggleEndButton = ViewBindings.findChildViewById(rootView, id);
            if (toggleEndButton == null) {
                break missingId;
            }
            // The root cast runs last, after the nested binding and all five other lookups
            // succeed.
            return new ExpenseItemBinding((LinearLayout) rootView, checkIcon, content, footerText, buttonContainer, toggleStartButton, toggleEndButton);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
