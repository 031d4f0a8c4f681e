package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.empty_view.EmptyView;

/**
 * View binding for layout/valvo_vel_fragment.xml.
 */
public final class ValvoVelFragmentBinding {
    private final LinearLayout rootView;

    public final LinearLayout tabContainer;
    public final TextView firstTab;
    public final TextView secondTab;
    public final TextView thirdTab;
    public final RecyclerView processList;
    public final EmptyView emptyView;

    private ValvoVelFragmentBinding(LinearLayout rootView, LinearLayout tabContainer, TextView firstTab, TextView secondTab, TextView thirdTab, RecyclerView processList, EmptyView emptyView) {
        this.rootView = rootView;
        this.tabContainer = tabContainer;
        this.firstTab = firstTab;
        this.secondTab = secondTab;
        this.thirdTab = thirdTab;
        this.processList = processList;
        this.emptyView = emptyView;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ValvoVelFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent; otherwise parent only provides layout params.
     */
    public static ValvoVelFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.valvo_vel_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups take the uncast view; the LinearLayout cast comes only after every child is found,
     * so missing IDs are reported first.
     */
    public static ValvoVelFragmentBinding bind(View view) {
        // Six required views, checked as tab_container, the three tabs in order, process_list,
        // then empty_view.
        LinearLayout tabContainer = ViewBindings.findChildViewById(view, R.id.tab_container);
        if (tabContainer == null) {
            return missing(view, R.id.tab_container);
        }
        TextView firstTab = ViewBindings.findChildViewById(view, R.id.first_tab);
        if (firstTab == null) {
            return missing(view, R.id.first_tab);
        }
        TextView secondTab = ViewBindings.findChildViewById(view, R.id.second_tab);
        if (secondTab == null) {
            return missing(view, R.id.second_tab);
        }
        TextView thirdTab = ViewBindings.findChildViewById(view, R.id.third_tab);
        if (thirdTab == null) {
            return missing(view, R.id.third_tab);
        }
        RecyclerView processList = ViewBindings.findChildViewById(view, R.id.process_list);
        if (processList == null) {
            return missing(view, R.id.process_list);
        }
        // The lookup result is cast to EmptyView on assignment; any other view class under
        // empty_view throws ClassCastException.
        EmptyView emptyView = ViewBindings.findChildViewById(view, R.id.empty_view);
        if (emptyView == null) {
            return missing(view, R.id.empty_view);
        }
        // A root that is not a LinearLayout fails here with ClassCastException.
        return new ValvoVelFragmentBinding((LinearLayout) view, tabContainer, firstTab, secondTab, thirdTab, processList, emptyView);
    }

    /**
     * Never returns; the return type only allows "return missing(...)" in bind.
     */
    private static ValvoVelFragmentBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
