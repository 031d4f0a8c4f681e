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
 * View binding for the settlement_item layout (res/layout/settlement_item.xml), holding the views its users touch.
 */
public final class SettlementItemBinding {
    /**
     * bind casts the inflated root to this type before any lookup.
     */
    private final LinearLayout rootView;

    public final TextView label;
    public final TextView subtitle;
    public final EditText nameInput;

    private SettlementItemBinding(LinearLayout rootView, TextView label, TextView subtitle, EditText nameInput) {
        this.rootView = rootView;
        this.label = label;
        this.subtitle = subtitle;
        this.nameInput = nameInput;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static SettlementItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Layout params come from parent, but attaching is a separate, optional step. attachToParent
     * true with a null parent throws.
     */
    public static SettlementItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.settlement_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The cast comes first here, so a root of the wrong type fails with ClassCastException before
     * any id is checked. After that, label, subtitle and name input must all be present.
     */
    public static SettlementItemBinding bind(View view) {
        LinearLayout rootView = (LinearLayout) view;
        TextView label = ViewBindings.findChildViewById(rootView, R.id.label);
        if (label == null) return missing(rootView, R.id.label);
        TextView subtitle = ViewBindings.findChildViewById(rootView, R.id.subtitle);
        if (subtitle == null) return missing(rootView, R.id.subtitle);
        EditText nameInput = ViewBindings.findChildViewById(rootView, R.id.name_input);
        if (nameInput == null) return missing(rootView, R.id.name_input);
        return new SettlementItemBinding(rootView, label, subtitle, nameInput);
    }

    /**
     * Never returns normally. The return type exists only so bind can return its result.
     */
    private static SettlementItemBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
