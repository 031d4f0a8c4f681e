package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.TextViewCF;

/** View binding for layout message_item.xml. */
public final class MessageItemBinding {
    private final LinearLayout rootView;

    public final LinearLayout content;
    public final TextViewCF textView;
    public final LinearLayout footer;

    private MessageItemBinding(LinearLayout rootView, LinearLayout content, TextViewCF textView, LinearLayout footer) {
        this.rootView = rootView;
        this.content = content;
        this.textView = textView;
        this.footer = footer;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static MessageItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent. With false, parent only supplies the root's
     * layout params.
     */
    public static MessageItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.message_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * content, text_view and footer are all required. Lookup stops at the first missing one, and
     * that one is named in the exception.
     */
    public static MessageItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.content;
            LinearLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }
            id = R.id.text_view;
            // textView is a TextViewCF, so a plain TextView under text_view throws
            // ClassCastException on this assignment.
            TextViewCF textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }
            id = R.id.footer;
            LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }
            // This throws ClassCastException if the root of message_item is not a LinearLayout.
            return new MessageItemBinding((LinearLayout) rootView, content, textView, footer);
        }
        // id still holds the failed lookup because each id is set just before its search.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
