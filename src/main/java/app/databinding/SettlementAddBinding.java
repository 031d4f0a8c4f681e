package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

/** View binding for layout settlement_add.xml. */
public final class SettlementAddBinding {
    /**
     * The root type is fixed by the cast in bind. A root of another type throws ClassCastException
     * there.
     */
    private final LinearLayout rootView;

    public final Toolbar toolbar;
    public final RecyclerView recyclerView;
    public final ButtonView actionButton;

    private SettlementAddBinding(LinearLayout rootView, Toolbar toolbar, RecyclerView recyclerView, ButtonView actionButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.actionButton = actionButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static SettlementAddBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Parent only supplies layout params during inflation. The root is added to it only when
     * attachToParent is true, and a null parent then throws.
     */
    public static SettlementAddBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.settlement_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Three required views, checked as toolbar, recycler view, then action button. A missing one
     * ends in a NullPointerException carrying its resource name. A wrong view class under an id
     * throws ClassCastException instead.
     */
    public static SettlementAddBinding bind(View rootView) {
        int id;
        // Any break lands on the throw below with id naming the lookup that failed.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.action_button;
            ButtonView actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            return new SettlementAddBinding((LinearLayout) rootView, toolbar, recyclerView, actionButton);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
