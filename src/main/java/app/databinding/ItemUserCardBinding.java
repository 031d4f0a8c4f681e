package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.TextViewCF;
import userinfo.UserInfoView;

/**
 * View binding for layout/item_user_card.xml.
 */
public final class ItemUserCardBinding {
    private final LinearLayout rootView;

    /**
     * All 19 views are required: bind() throws if any is absent, so every variant of
     * item_user_card.xml must carry every ID, including views that stay hidden.
     */
    public final ImageView avatarImage;
    public final TextViewCF nameText;
    public final TextViewCF subtitleText;
    public final TextViewCF detailText;
    /**
     * Typed as plain View, so any view class under this ID satisfies the lookup.
     */
    public final View badgeView;
    public final ImageView endIcon;
    public final ImageView removeButton;
    public final ImageView actionIcon;
    public final ImageView adminIcon;
    public final ImageView availabilityIcon;
    public final TextViewCF delegationsText;
    public final TextViewCF followsMeText;
    /**
     * avatar, name, secondary and extra use their own IDs, separate from avatarImage, nameText,
     * subtitleText and detailText; both sets must exist in the layout.
     */
    public final ImageView avatar;
    public final TextViewCF name;
    public final TextViewCF secondary;
    public final TextViewCF extra;
    public final ImageView blockIcon;
    public final ImageView check;
    /**
     * The view under this ID must be a UserInfoView or the assignment in bind() throws
     * ClassCastException.
     */
    public final UserInfoView userInfoView;

    private ItemUserCardBinding(LinearLayout rootView, ImageView avatarImage, TextViewCF nameText, TextViewCF subtitleText, TextViewCF detailText, View badgeView, ImageView endIcon, ImageView removeButton, ImageView actionIcon, ImageView adminIcon, ImageView availabilityIcon, TextViewCF delegationsText, TextViewCF followsMeText, ImageView avatar, TextViewCF name, TextViewCF secondary, TextViewCF extra, ImageView blockIcon, ImageView check, UserInfoView userInfoView) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.badgeView = badgeView;
        this.endIcon = endIcon;
        this.removeButton = removeButton;
        this.actionIcon = actionIcon;
        this.adminIcon = adminIcon;
        this.availabilityIcon = availabilityIcon;
        this.delegationsText = delegationsText;
        this.followsMeText = followsMeText;
        this.avatar = avatar;
        this.name = name;
        this.secondary = secondary;
        this.extra = extra;
        this.blockIcon = blockIcon;
        this.check = check;
        this.userInfoView = userInfoView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Null parent: the root gets no layout params from a parent and is not attached.
     */
    public static ItemUserCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches; a non-null parent only supplies layout params. addView runs only
     * when attachToParent is true, which then requires a non-null parent.
     */
    public static ItemUserCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_user_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in field order and the first absent ID throws with its resource name. The search
     * covers only views below the root, and a duplicated ID resolves to the first match in child
     * order.
     */
    public static ItemUserCardBinding bind(View view) {
        ImageView avatarImage = ViewBindings.findChildViewById(view, R.id.avatar_image);
        if (avatarImage == null) {
            return missing(view, R.id.avatar_image);
        }
        TextViewCF nameText = ViewBindings.findChildViewById(view, R.id.name_text);
        if (nameText == null) {
            return missing(view, R.id.name_text);
        }
        TextViewCF subtitleText = ViewBindings.findChildViewById(view, R.id.subtitle_text);
        if (subtitleText == null) {
            return missing(view, R.id.subtitle_text);
        }
        TextViewCF detailText = ViewBindings.findChildViewById(view, R.id.detail_text);
        if (detailText == null) {
            return missing(view, R.id.detail_text);
        }
        View badgeView = ViewBindings.findChildViewById(view, R.id.badge_view);
        if (badgeView == null) {
            return missing(view, R.id.badge_view);
        }
        ImageView endIcon = ViewBindings.findChildViewById(view, R.id.end_icon);
        if (endIcon == null) {
            return missing(view, R.id.end_icon);
        }
        ImageView removeButton = ViewBindings.findChildViewById(view, R.id.remove_button);
        if (removeButton == null) {
            return missing(view, R.id.remove_button);
        }
        ImageView actionIcon = ViewBindings.findChildViewById(view, R.id.action_icon);
        if (actionIcon == null) {
            return missing(view, R.id.action_icon);
        }
        ImageView adminIcon = ViewBindings.findChildViewById(view, R.id.admin_icon);
        if (adminIcon == null) {
            return missing(view, R.id.admin_icon);
        }
        ImageView availabilityIcon = ViewBindings.findChildViewById(view, R.id.availability_icon);
        if (availabilityIcon == null) {
            return missing(view, R.id.availability_icon);
        }
        TextViewCF delegationsText = ViewBindings.findChildViewById(view, R.id.delegations_text);
        if (delegationsText == null) {
            return missing(view, R.id.delegations_text);
        }
        TextViewCF followsMeText = ViewBindings.findChildViewById(view, R.id.follows_me_text);
        if (followsMeText == null) {
            return missing(view, R.id.follows_me_text);
        }
        ImageView avatar = ViewBindings.findChildViewById(view, R.id.avatar);
        if (avatar == null) {
            return missing(view, R.id.avatar);
        }
        TextViewCF name = ViewBindings.findChildViewById(view, R.id.name);
        if (name == null) {
            return missing(view, R.id.name);
        }
        TextViewCF secondary = ViewBindings.findChildViewById(view, R.id.secondary);
        if (secondary == null) {
            return missing(view, R.id.secondary);
        }
        TextViewCF extra = ViewBindings.findChildViewById(view, R.id.extra);
        if (extra == null) {
            return missing(view, R.id.extra);
        }
        ImageView blockIcon = ViewBindings.findChildViewById(view, R.id.block_icon);
        if (blockIcon == null) {
            return missing(view, R.id.block_icon);
        }
        ImageView check = ViewBindings.findChildViewById(view, R.id.check);
        if (check == null) {
            return missing(view, R.id.check);
        }
        UserInfoView userInfoView = ViewBindings.findChildViewById(view, R.id.user_info_view);
        if (userInfoView == null) {
            return missing(view, R.id.user_info_view);
        }
        // The root cast comes after all 19 lookups, so a missing child is reported before a wrong
        // root type.
        return new ItemUserCardBinding((LinearLayout) view, avatarImage, nameText, subtitleText, detailText, badgeView, endIcon, removeButton, actionIcon, adminIcon, availabilityIcon, delegationsText, followsMeText, avatar, name, secondary, extra, blockIcon, check, userInfoView);
    }

    /**
     * Always throws; the return type only lets bind() write return missing(...).
     */
    private static ItemUserCardBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
