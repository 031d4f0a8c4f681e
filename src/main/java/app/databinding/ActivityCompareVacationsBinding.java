package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.empty_view.EmptyView;

/**
 * View binding for the activity_compare_vacations layout (res/layout/activity_compare_vacations.xml), holding the views its users touch.
 */
public final class ActivityCompareVacationsBinding {
    /**
     * Cast at the start of bind. The layout's root element must be a LinearLayout.
     */
    private final LinearLayout rootView;

    public final Toolbar toolbar;
    public final LinearLayout spinnersLayout;
    public final ImageView previousFirstButton;
    public final Spinner firstSpinner;
    public final ImageView nextFirstButton;
    public final ImageView previousSecondButton;
    public final Spinner secondSpinner;
    public final ImageView nextSecondButton;
    public final LinearLayout legendContainer;
    public final LinearLayout optionsContainer;
    public final RecyclerView comparativeList;
    public final EmptyView emptyView;

    /**
     * Thirteen positional arguments with repeated types: four ImageView, two Spinner and three
     * LinearLayout. Order must match the call in bind exactly, since swapping same-typed arguments
     * still compiles.
     */
    private ActivityCompareVacationsBinding(LinearLayout rootView, Toolbar toolbar, LinearLayout spinnersLayout, ImageView previousFirstButton, Spinner firstSpinner, ImageView nextFirstButton, ImageView previousSecondButton, Spinner secondSpinner, ImageView nextSecondButton, LinearLayout legendContainer, LinearLayout optionsContainer, RecyclerView comparativeList, EmptyView emptyView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.spinnersLayout = spinnersLayout;
        this.previousFirstButton = previousFirstButton;
        this.firstSpinner = firstSpinner;
        this.nextFirstButton = nextFirstButton;
        this.previousSecondButton = previousSecondButton;
        this.secondSpinner = secondSpinner;
        this.nextSecondButton = nextSecondButton;
        this.legendContainer = legendContainer;
        this.optionsContainer = optionsContainer;
        this.comparativeList = comparativeList;
        this.emptyView = emptyView;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * No parent is passed, so the root's layout_* attributes are not applied.
     */
    public static ActivityCompareVacationsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent supplies layout params even without attaching. attachToParent true with a null parent
     * throws at addView.
     */
    public static ActivityCompareVacationsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_compare_vacations, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ActivityCompareVacationsBinding bind(View view) {
        // Unlike the other bindings, the cast comes first. A root of another type throws
        // ClassCastException before any lookup, instead of after all views were found.
        LinearLayout rootView = (LinearLayout) view;
        // Twelve lookups in field order. Each miss returns through missing at once, so only the
        // first absent ID is reported.
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
        if (toolbar == null) return missing(rootView, R.id.toolbar);
        LinearLayout spinnersLayout = ViewBindings.findChildViewById(rootView, R.id.spinners_layout);
        if (spinnersLayout == null) return missing(rootView, R.id.spinners_layout);
        ImageView previousFirstButton = ViewBindings.findChildViewById(rootView, R.id.previous_first_button);
        if (previousFirstButton == null) return missing(rootView, R.id.previous_first_button);
        Spinner firstSpinner = ViewBindings.findChildViewById(rootView, R.id.first_spinner);
        if (firstSpinner == null) return missing(rootView, R.id.first_spinner);
        ImageView nextFirstButton = ViewBindings.findChildViewById(rootView, R.id.next_first_button);
        if (nextFirstButton == null) return missing(rootView, R.id.next_first_button);
        ImageView previousSecondButton = ViewBindings.findChildViewById(rootView, R.id.previous_second_button);
        if (previousSecondButton == null) return missing(rootView, R.id.previous_second_button);
        Spinner secondSpinner = ViewBindings.findChildViewById(rootView, R.id.second_spinner);
        if (secondSpinner == null) return missing(rootView, R.id.second_spinner);
        ImageView nextSecondButton = ViewBindings.findChildViewById(rootView, R.id.next_second_button);
        if (nextSecondButton == null) return missing(rootView, R.id.next_second_button);
        LinearLayout legendContainer = ViewBindings.findChildViewById(rootView, R.id.legend_container);
        if (legendContainer == null) return missing(rootView, R.id.legend_container);
        LinearLayout optionsContainer = ViewBindings.findChildViewById(rootView, R.id.options_container);
        if (optionsContainer == null) return missing(rootView, R.id.options_container);
        RecyclerView comparativeList = ViewBindings.findChildViewById(rootView, R.id.comparative_list);
        if (comparativeList == null) return missing(rootView, R.id.comparative_list);
        EmptyView emptyView = ViewBindings.findChildViewById(rootView, R.id.empty_view);
        if (emptyView == null) return missing(rootView, R.id.empty_view);
        // Reached only when all twelve views were found, so every public field is non-null.
        return new ActivityCompareVacationsBinding(rootView, toolbar, spinnersLayout, previousFirstButton, firstSpinner, nextFirstButton, previousSecondButton, secondSpinner, nextSecondButton, legendContainer, optionsContainer, comparativeList, emptyView);
    }

    /**
     * Always throws, naming the missing view by its resource name. The binding return type only
     * lets each check read as return missing(...).
     */
    private static ActivityCompareVacationsBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
