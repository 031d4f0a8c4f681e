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

/**
 * View binding for layout/area_item.xml.
 */
public final class AreaItemBinding {
    private final LinearLayout rootView;

    public final CircleImageView icon;
    public final TextViewCF nameText;
    public final ImageView avatar;
    public final ImageView recommendedIcon;
    public final LinearLayout textContainer;
    public final TextViewCF title;
    public final TextViewCF description;
    public final TextViewCF commentCount;
    public final TextViewCF lastMessage;
    public final ImageView availabilityIcon;
    public final TextView meetingButton;

    private AreaItemBinding(LinearLayout rootView, CircleImageView icon, TextViewCF nameText, ImageView avatar, ImageView recommendedIcon, LinearLayout textContainer, TextViewCF title, TextViewCF description, TextViewCF commentCount, TextViewCF lastMessage, ImageView availabilityIcon, TextView meetingButton) {
        this.rootView = rootView;
        this.icon = icon;
        this.nameText = nameText;
        this.avatar = avatar;
        this.recommendedIcon = recommendedIcon;
        this.textContainer = textContainer;
        this.title = title;
        this.description = description;
        this.commentCount = commentCount;
        this.lastMessage = lastMessage;
        this.availabilityIcon = availabilityIcon;
        this.meetingButton = meetingButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static AreaItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is added to parent only when attachToParent is true; a null parent with true throws
     * at addView.
     */
    public static AreaItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.area_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Eleven views are required and checked in layout order; the first absent one stops the bind
     * and is named in the exception.
     */
    public static AreaItemBinding bind(View view) {
        // The lookup result takes the variable's type, so icon must be a CircleImageView in the
        // layout or assignment throws ClassCastException.
        CircleImageView icon = ViewBindings.findChildViewById(view, R.id.icon);
        if (icon == null) {
            return missing(view, R.id.icon);
        }
        TextViewCF nameText = ViewBindings.findChildViewById(view, R.id.name_text);
        if (nameText == null) {
            return missing(view, R.id.name_text);
        }
        ImageView avatar = ViewBindings.findChildViewById(view, R.id.avatar);
        if (avatar == null) {
            return missing(view, R.id.avatar);
        }
        ImageView recommendedIcon = ViewBindings.findChildViewById(view, R.id.recommended_icon);
        if (recommendedIcon == null) {
            return missing(view, R.id.recommended_icon);
        }
        LinearLayout textContainer = ViewBindings.findChildViewById(view, R.id.text_container);
        if (textContainer == null) {
            return missing(view, R.id.text_container);
        }
        // title and description are shared id names; here they must be TextViewCF, and a plain
        // TextView under them fails at assignment.
        TextViewCF title = ViewBindings.findChildViewById(view, R.id.title);
        if (title == null) {
            return missing(view, R.id.title);
        }
        TextViewCF description = ViewBindings.findChildViewById(view, R.id.description);
        if (description == null) {
            return missing(view, R.id.description);
        }
        TextViewCF commentCount = ViewBindings.findChildViewById(view, R.id.comment_count);
        if (commentCount == null) {
            return missing(view, R.id.comment_count);
        }
        TextViewCF lastMessage = ViewBindings.findChildViewById(view, R.id.last_message);
        if (lastMessage == null) {
            return missing(view, R.id.last_message);
        }
        ImageView availabilityIcon = ViewBindings.findChildViewById(view, R.id.availability_icon);
        if (availabilityIcon == null) {
            return missing(view, R.id.availability_icon);
        }
        // meetingButton is typed TextView, so any TextView subclass in the layout is accepted
        // under meeting_button.
        TextView meetingButton = ViewBindings.findChildViewById(view, R.id.meeting_button);
        if (meetingButton == null) {
            return missing(view, R.id.meeting_button);
        }
        // Built only after every lookup succeeded; a root that is not a LinearLayout throws
        // ClassCastException at this cast.
        return new AreaItemBinding((LinearLayout) view, icon, nameText, avatar, recommendedIcon, textContainer, title, description, commentCount, lastMessage, availabilityIcon, meetingButton);
    }

    /**
     * Always throws; its binding return type only lets bind write "return missing(...)".
     */
    private static AreaItemBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
