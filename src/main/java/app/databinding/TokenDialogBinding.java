package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.MultiAutoCompleteTextView;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/**
 * View binding for res/layout/token_dialog.xml, holding the views its users touch.
 */
public final class TokenDialogBinding {
    private final LinearLayout rootView;

    public final TextView tvTitle;
    public final MultiAutoCompleteTextView etTokens;

    private TokenDialogBinding(LinearLayout rootView, TextView tvTitle, MultiAutoCompleteTextView etTokens) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.etTokens = etTokens;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static TokenDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is used for layout params even when not attaching; it may be null only when
     * attachToParent is false.
     */
    public static TokenDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.token_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is reassigned before each lookup, so after a break it names the view not found. tv_title
     * is checked before et_tokens.
     */
    public static TokenDialogBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.et_tokens;
            MultiAutoCompleteTextView etTokens = ViewBindings.findChildViewById(rootView, id);
            if (etTokens == null) {
                break missingId;
            }
            // Cast happens only after both views are found; a root other than LinearLayout throws
            // ClassCastException here.
            return new TokenDialogBinding((LinearLayout) rootView, tvTitle, etTokens);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
