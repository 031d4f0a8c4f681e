package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/**
 * View binding for the survey_response_item layout (res/layout/survey_response_item.xml), holding the views its users touch.
 */
public final class SurveyResponseItemBinding {
    private final LinearLayout rootView;

    public final TextView nameText;
    public final TextView dateText;
    public final ImageView statusIcon;
    public final TextView statusText;
    public final TextView scoreText;

    private SurveyResponseItemBinding(LinearLayout rootView, TextView nameText, TextView dateText, ImageView statusIcon, TextView statusText, TextView scoreText) {
        this.rootView = rootView;
        this.nameText = nameText;
        this.dateText = dateText;
        this.statusIcon = statusIcon;
        this.statusText = statusText;
        this.scoreText = scoreText;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static SurveyResponseItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SurveyResponseItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent is passed for layout params only. Attaching happens through addView when
        // attachToParent is true, so a null parent is allowed only with false.
        View view = inflater.inflate(R.layout.survey_response_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static SurveyResponseItemBinding bind(View view) {
        // The cast runs before any lookup, so a root that is not a LinearLayout throws
        // ClassCastException even when views are also missing.
        LinearLayout rootView = (LinearLayout) view;
        // Each required view is checked in turn. The first null throws with that view's resource
        // name, and later views are not looked up.
        TextView nameText = ViewBindings.findChildViewById(rootView, R.id.name_text);
        if (nameText == null) return missing(rootView, R.id.name_text);
        TextView dateText = ViewBindings.findChildViewById(rootView, R.id.date_text);
        if (dateText == null) return missing(rootView, R.id.date_text);
        ImageView statusIcon = ViewBindings.findChildViewById(rootView, R.id.status_icon);
        if (statusIcon == null) return missing(rootView, R.id.status_icon);
        TextView statusText = ViewBindings.findChildViewById(rootView, R.id.status_text);
        if (statusText == null) return missing(rootView, R.id.status_text);
        TextView scoreText = ViewBindings.findChildViewById(rootView, R.id.score_text);
        if (scoreText == null) return missing(rootView, R.id.score_text);
        return new SurveyResponseItemBinding(rootView, nameText, dateText, statusIcon, statusText, scoreText);
    }

    /**
     * Always throws. The return type lets bind use it in a return statement.
     */
    private static SurveyResponseItemBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
