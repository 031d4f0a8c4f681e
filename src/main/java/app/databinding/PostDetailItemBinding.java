package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.TextViewCF;

/** View binding for layout post_detail_item.xml. */
public final class PostDetailItemBinding {
    private final LinearLayout rootView;

    /**
     * content is a nested binding for the included layout, not a View.
     */
    public final StoryContentBinding content;
    public final TextViewCF importantButton;
    public final LinearLayout additionalInfoView;

    private PostDetailItemBinding(LinearLayout rootView, StoryContentBinding content, TextViewCF importantButton, LinearLayout additionalInfoView) {
        this.rootView = rootView;
        this.content = content;
        this.importantButton = importantButton;
        this.additionalInfoView = additionalInfoView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static PostDetailItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached so the item root is returned for bind, then attaches by hand. With
     * attachToParent true and a null parent, addView throws.
     */
    public static PostDetailItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.post_detail_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PostDetailItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.content;
            // Looked up as a plain View because it is handed whole to StoryContentBinding.bind.
            View contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }
            // The nested bind runs before important_button is checked, so any exception it throws
            // surfaces ahead of a missing important_button or additional_info_view.
            StoryContentBinding content = StoryContentBinding.bind(contentView);
            id = R.id.important_button;
            TextViewCF importantButton = ViewBindings.findChildViewById(rootView, id);
            if (importantButton == null) {
                break missingId;
            }
            id = R.id.additional_info_view;
            LinearLayout additionalInfoView = ViewBindings.findChildViewById(rootView, id);
            if (additionalInfoView == null) {
                break missingId;
            }
            return new PostDetailItemBinding((LinearLayout) rootView, content, importantButton, additionalInfoView);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
