package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/**
 * View binding for the view_ranking_question layout (res/layout/view_ranking_question.xml), holding the views its users touch.
 */
public final class ViewRankingQuestionBinding {
    private final LinearLayout rootView;

    public final TextView titleText;
    public final TextView questionText;
    public final RecyclerView recyclerView;

    private ViewRankingQuestionBinding(LinearLayout rootView, TextView titleText, TextView questionText, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.questionText = questionText;
        this.recyclerView = recyclerView;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ViewRankingQuestionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewRankingQuestionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the parent's layout params apply. attachToParent
        // true with a null parent throws from addView.
        View view = inflater.inflate(R.layout.view_ranking_question, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ViewRankingQuestionBinding bind(View view) {
        // The cast comes first, unlike the labeled-block bindings, so a root of another type fails
        // with ClassCastException before any id is checked.
        LinearLayout rootView = (LinearLayout) view;
        TextView titleText = ViewBindings.findChildViewById(rootView, R.id.title_text);
        if (titleText == null) return missing(rootView, R.id.title_text);
        TextView questionText = ViewBindings.findChildViewById(rootView, R.id.question_text);
        if (questionText == null) return missing(rootView, R.id.question_text);
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
        if (recyclerView == null) return missing(rootView, R.id.recycler_view);
        return new ViewRankingQuestionBinding(rootView, titleText, questionText, recyclerView);
    }

    /**
     * Never returns. The binding return type only lets bind write "return missing(...)" on each
     * failing path.
     */
    private static ViewRankingQuestionBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
