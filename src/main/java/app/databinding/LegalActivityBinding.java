package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

/**
 * View binding for layout/legal_activity.xml.
 */
public final class LegalActivityBinding {
    private final LinearLayout rootView;

    /**
     * All eight fields are non-null after bind. A view that is hidden in some states must still be
     * present in legal_activity.xml.
     */
    public final Toolbar toolbar;
    public final ScrollView contentLayout;
    public final LinearLayout documentLayout;
    public final LinearLayout questionLayout;
    public final CheckBox acceptCheckBox;
    public final LinearLayout negativeLayout;
    public final CheckBox negativeCheckBox;
    public final ButtonView acceptButton;

    private LegalActivityBinding(LinearLayout rootView, Toolbar toolbar, ScrollView contentLayout, LinearLayout documentLayout, LinearLayout questionLayout, CheckBox acceptCheckBox, LinearLayout negativeLayout, CheckBox negativeCheckBox, ButtonView acceptButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.contentLayout = contentLayout;
        this.documentLayout = documentLayout;
        this.questionLayout = questionLayout;
        this.acceptCheckBox = acceptCheckBox;
        this.negativeLayout = negativeLayout;
        this.negativeCheckBox = negativeCheckBox;
        this.acceptButton = acceptButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static LegalActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching is deferred to addView, so the view is never added twice. A null parent with
     * attachToParent true throws at addView.
     */
    public static LegalActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.legal_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Unlike the single-cast bindings, the root is not cast up front. A missing child is reported
     * even when the root has the wrong type.
     */
    public static LegalActivityBinding bind(View view) {
        Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
        if (toolbar == null) {
            return missing(view, R.id.toolbar);
        }
        ScrollView contentLayout = ViewBindings.findChildViewById(view, R.id.content_layout);
        if (contentLayout == null) {
            return missing(view, R.id.content_layout);
        }
        LinearLayout documentLayout = ViewBindings.findChildViewById(view, R.id.document_layout);
        if (documentLayout == null) {
            return missing(view, R.id.document_layout);
        }
        LinearLayout questionLayout = ViewBindings.findChildViewById(view, R.id.question_layout);
        if (questionLayout == null) {
            return missing(view, R.id.question_layout);
        }
        // The two check boxes are looked up separately. Both must exist even if only one is shown.
        CheckBox acceptCheckBox = ViewBindings.findChildViewById(view, R.id.accept_check_box);
        if (acceptCheckBox == null) {
            return missing(view, R.id.accept_check_box);
        }
        LinearLayout negativeLayout = ViewBindings.findChildViewById(view, R.id.negative_layout);
        if (negativeLayout == null) {
            return missing(view, R.id.negative_layout);
        }
        CheckBox negativeCheckBox = ViewBindings.findChildViewById(view, R.id.negative_check_box);
        if (negativeCheckBox == null) {
            return missing(view, R.id.negative_check_box);
        }
        ButtonView acceptButton = ViewBindings.findChildViewById(view, R.id.accept_button);
        if (acceptButton == null) {
            return missing(view, R.id.accept_button);
        }
        // Throws ClassCastException here, only after every child was found, if the root is not a
        // LinearLayout.
        return new LegalActivityBinding((LinearLayout) view, toolbar, contentLayout, documentLayout, questionLayout, acceptCheckBox, negativeLayout, negativeCheckBox, acceptButton);
    }

    /**
     * Always throws NullPointerException with a name of the form "<package>:id/toolbar".
     */
    private static LegalActivityBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
