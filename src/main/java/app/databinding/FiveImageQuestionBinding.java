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
 * View binding for the five_image_question layout (res/layout/five_image_question.xml), holding the views its users touch.
 */
public final class FiveImageQuestionBinding {
    private final LinearLayout rootView;

    /**
     * Holds the same views as FourImageQuestionBinding plus fifthImage. All seven are required and
     * never null after bind.
     */
    public final TextView groupTitle;
    public final TextView questionText;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final ImageView thirdImage;
    public final ImageView fourthImage;
    public final ImageView fifthImage;

    private FiveImageQuestionBinding(LinearLayout rootView, TextView groupTitle, TextView questionText, ImageView firstImage, ImageView secondImage, ImageView thirdImage, ImageView fourthImage, ImageView fifthImage) {
        this.rootView = rootView;
        this.groupTitle = groupTitle;
        this.questionText = questionText;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.fifthImage = fifthImage;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FiveImageQuestionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null. Inflating unattached and then adding
     * keeps the returned view the layout root, while parent still provides layout params.
     */
    public static FiveImageQuestionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.five_image_question, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Looks views up in field order, from groupTitle through fifthImage. The first one missing
     * ends the bind with a NullPointerException naming its ID, and later ones are not checked.
     */
    public static FiveImageQuestionBinding bind(View view) {
        // A root other than a LinearLayout throws ClassCastException here, before any lookup.
        LinearLayout rootView = (LinearLayout) view;
        TextView groupTitle = ViewBindings.findChildViewById(rootView, R.id.group_title);
        if (groupTitle == null) return missing(rootView, R.id.group_title);
        TextView questionText = ViewBindings.findChildViewById(rootView, R.id.question_text);
        if (questionText == null) return missing(rootView, R.id.question_text);
        ImageView firstImage = ViewBindings.findChildViewById(rootView, R.id.first_image);
        if (firstImage == null) return missing(rootView, R.id.first_image);
        ImageView secondImage = ViewBindings.findChildViewById(rootView, R.id.second_image);
        if (secondImage == null) return missing(rootView, R.id.second_image);
        ImageView thirdImage = ViewBindings.findChildViewById(rootView, R.id.third_image);
        if (thirdImage == null) return missing(rootView, R.id.third_image);
        ImageView fourthImage = ViewBindings.findChildViewById(rootView, R.id.fourth_image);
        if (fourthImage == null) return missing(rootView, R.id.fourth_image);
        ImageView fifthImage = ViewBindings.findChildViewById(rootView, R.id.fifth_image);
        if (fifthImage == null) return missing(rootView, R.id.fifth_image);
        return new FiveImageQuestionBinding(rootView, groupTitle, questionText, firstImage, secondImage, thirdImage, fourthImage, fifthImage);
    }

    /**
     * Always throws. It is declared to return the binding so bind can use it in a return
     * statement.
     */
    private static FiveImageQuestionBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
