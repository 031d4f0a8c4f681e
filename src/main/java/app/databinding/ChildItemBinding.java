package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.TextViewCF;
import de.hdodenhof.circleimageview.CircleImageView;

/** View binding for layout child_item.xml. */
public final class ChildItemBinding {
    private final LinearLayout rootView;

    public final TextViewCF textTitle;
    public final TextView textUnfinished;
    public final TextView textObjectives;
    public final TextView textResults;
    public final TextView textState;
    public final ImageView imageState;
    public final CircleImageView evaluatedImage;
    public final TextView evaluatorName;
    public final TextView periodTitle;
    public final TextView periodState;
    public final ImageView stateIcon;

    private ChildItemBinding(LinearLayout rootView, TextViewCF textTitle, TextView textUnfinished, TextView textObjectives, TextView textResults, TextView textState, ImageView imageState, CircleImageView evaluatedImage, TextView evaluatorName, TextView periodTitle, TextView periodState, ImageView stateIcon) {
        this.rootView = rootView;
        this.textTitle = textTitle;
        this.textUnfinished = textUnfinished;
        this.textObjectives = textObjectives;
        this.textResults = textResults;
        this.textState = textState;
        this.imageState = imageState;
        this.evaluatedImage = evaluatedImage;
        this.evaluatorName = evaluatorName;
        this.periodTitle = periodTitle;
        this.periodState = periodState;
        this.stateIcon = stateIcon;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ChildItemBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root is detached and gets no container layout params.
        return inflate(inflater, null, false);
    }

    public static ChildItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached; the separate add below avoids double attachment while parent still
        // supplies layout params.
        View root = inflater.inflate(R.layout.child_item, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * All eleven children are required, so a row layout without, for example, the evaluator or
     * period views fails here instead of leaving a null field.
     */
    public static ChildItemBinding bind(View rootView) {
        int id;
        // id is stored before each lookup, so a break reports the first child missing in this
        // order.
        missingId: {
            id = R.id.text_title;
            // findChildViewById searches below rootView, not rootView itself, and finds nothing if
            // rootView is not a ViewGroup. A title of a class other than TextViewCF throws
            // ClassCastException.
            TextViewCF textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }
            id = R.id.text_unfinished;
            TextView textUnfinished = ViewBindings.findChildViewById(rootView, id);
            if (textUnfinished == null) {
                break missingId;
            }
            id = R.id.text_objectives;
            TextView textObjectives = ViewBindings.findChildViewById(rootView, id);
            if (textObjectives == null) {
                break missingId;
            }
            id = R.id.text_results;
            TextView textResults = ViewBindings.findChildViewById(rootView, id);
            if (textResults == null) {
                break missingId;
            }
            id = R.id.text_state;
            TextView textState = ViewBindings.findChildViewById(rootView, id);
            if (textState == null) {
                break missingId;
            }
            id = R.id.image_state;
            ImageView imageState = ViewBindings.findChildViewById(rootView, id);
            if (imageState == null) {
                break missingId;
            }
            id = R.id.evaluated_image;
            // The layout must use CircleImageView or a subclass here; a plain ImageView throws
            // ClassCastException.
            CircleImageView evaluatedImage = ViewBindings.findChildViewById(rootView, id);
            if (evaluatedImage == null) {
                break missingId;
            }
            id = R.id.evaluator_name;
            TextView evaluatorName = ViewBindings.findChildViewById(rootView, id);
            if (evaluatorName == null) {
                break missingId;
            }
            id = R.id.period_title;
            TextView periodTitle = ViewBindings.findChildViewById(rootView, id);
            if (periodTitle == null) {
                break missingId;
            }
            id = R.id.period_state;
            TextView periodState = ViewBindings.findChildViewById(rootView, id);
            if (periodState == null) {
                break missingId;
            }
            id = R.id.state_icon;
            ImageView stateIcon = ViewBindings.findChildViewById(rootView, id);
            if (stateIcon == null) {
                break missingId;
            }
            // Throws ClassCastException if rootView is not a LinearLayout, after every child is
            // found.
            return new ChildItemBinding((LinearLayout) rootView, textTitle, textUnfinished, textObjectives, textResults, textState, imageState, evaluatedImage, evaluatorName, periodTitle, periodState, stateIcon);
        }
        String missingName = rootView.getResources().getResourceName(id);
        // Only reached by a break; the message carries the missing id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
