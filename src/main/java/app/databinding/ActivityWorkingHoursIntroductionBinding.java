package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.valtevel.woworker.customviews.button_happy.ButtonView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.ComponentViewPagerPoints;

/**
 * View binding for the activity_working_hours_introduction layout (res/layout/activity_working_hours_introduction.xml), holding the views its users touch.
 */
public final class ActivityWorkingHoursIntroductionBinding {
    /**
     * LinearLayout root. Unlike the labelled-block bindings, bind casts it before any lookup.
     */
    private final LinearLayout rootView;

    public final Toolbar toolbar;
    public final ViewPager viewPager;
    public final ComponentViewPagerPoints pageIndicator;
    public final ButtonView nextButton;
    public final TextView nextLabel;

    private ActivityWorkingHoursIntroductionBinding(LinearLayout rootView, Toolbar toolbar, ViewPager viewPager, ComponentViewPagerPoints pageIndicator, ButtonView nextButton, TextView nextLabel) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
        this.pageIndicator = pageIndicator;
        this.nextButton = nextButton;
        this.nextLabel = nextLabel;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityWorkingHoursIntroductionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityWorkingHoursIntroductionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind receives the layout root. A true attachToParent with a null
        // parent throws NullPointerException.
        View view = inflater.inflate(R.layout.activity_working_hours_introduction, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ActivityWorkingHoursIntroductionBinding bind(View view) {
        // The cast comes first, so a root of another type fails with ClassCastException before any
        // child is checked.
        LinearLayout rootView = (LinearLayout) view;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
        if (toolbar == null) return missing(rootView, R.id.toolbar);
        ViewPager viewPager = ViewBindings.findChildViewById(rootView, R.id.view_pager);
        if (viewPager == null) return missing(rootView, R.id.view_pager);
        ComponentViewPagerPoints pageIndicator = ViewBindings.findChildViewById(rootView, R.id.page_indicator);
        if (pageIndicator == null) return missing(rootView, R.id.page_indicator);
        // nextButton is typed ButtonView. The element under next_button must be that class or a
        // subclass.
        ButtonView nextButton = ViewBindings.findChildViewById(rootView, R.id.next_button);
        if (nextButton == null) return missing(rootView, R.id.next_button);
        // nextLabel is required alongside nextButton. A layout without next_label fails here.
        TextView nextLabel = ViewBindings.findChildViewById(rootView, R.id.next_label);
        if (nextLabel == null) return missing(rootView, R.id.next_label);
        return new ActivityWorkingHoursIntroductionBinding(rootView, toolbar, viewPager, pageIndicator, nextButton, nextLabel);
    }

    /**
     * Always throws. Declared with the binding type so each check can read return missing(...).
     */
    private static ActivityWorkingHoursIntroductionBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
