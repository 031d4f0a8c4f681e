package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBindings;
import com.melnenix.core.media.exoplayer.views.recyclerview.VideoPlayerRecyclerView;
import com.valtevel.woworker.R;

/**
 * View binding for the fragment_survey layout (res/layout/fragment_survey.xml), holding the views its users touch.
 */
public final class FragmentSurveyBinding {
    /**
     * The layout root must be a LinearLayout. In this class the cast happens before the child
     * lookup.
     */
    private final LinearLayout rootView;

    public final VideoPlayerRecyclerView recyclerView;

    private FragmentSurveyBinding(LinearLayout rootView, VideoPlayerRecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragmentSurveyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated unattached and then added on request. A null parent with attachToParent
     * true throws at addView.
     */
    public static FragmentSurveyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_survey, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Casting first means a wrong root type fails with ClassCastException before recycler_view is
     * searched. The other bindings cast only after every lookup succeeds.
     */
    public static FragmentSurveyBinding bind(View view) {
        LinearLayout rootView = (LinearLayout) view;
        VideoPlayerRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
        if (recyclerView == null) return missing(rootView, R.id.recycler_view);
        return new FragmentSurveyBinding(rootView, recyclerView);
    }

    /**
     * This always throws. The return type lets bind end with return missing(...).
     */
    private static FragmentSurveyBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
