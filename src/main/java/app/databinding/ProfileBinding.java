package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import app.profile.widget.SilentSwitch;
import app.profile.widget.StateImageView;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.button_happy.ButtonView;
import userinfo.UserInfoListView;

/** View binding for layout profile.xml. */
public final class ProfileBinding {
    /**
     * Returned by getRoot(). bind() casts to LinearLayout only after all 44 children are found, so
     * a root of another class fails last.
     */
    private final LinearLayout rootView;

    /**
     * Fields follow the order of the lookups in bind() and of the constructor parameters. Keep all
     * three in step when adding or removing a view.
     */
    public final FrameLayout headerLayout;
    public final ImageView headerImage;
    public final ImageView headerEditButton;
    public final ImageView coverImage;
    public final ImageView editCoverButton;
    public final ImageView avatarImage;
    public final ImageView editAvatarButton;
    public final ImageView photoImage;
    public final ImageView availabilityImage;
    public final ImageView notificationsButton;
    public final ImageView contentHomeButton;
    public final ImageView multimediaButton;
    public final ImageView multimediaTabButton;
    public final ImageView shareButton;
    /**
     * Lookups cast to these declared types. post_button must therefore be a StateImageView, while
     * actions_badge may be any View.
     */
    public final StateImageView postButton;
    public final View actionsBadge;
    public final LinearLayout nameLayout;
    public final TextView nameText;
    public final ImageView editNameIcon;
    public final TextView subtitleText;
    public final TextView roleText;
    public final LinearLayout descriptionLayout;
    public final ImageView descriptionIcon;
    public final TextView descriptionText;
    public final ImageView editDescriptionIcon;
    public final LinearLayout descriptionEditArea;
    public final ImageView descriptionEditIcon;
    public final LinearLayout welcomeLayout;
    public final TextView welcomeText;
    public final UserInfoListView userInfoList;
    public final LinearLayout optionsContainer;
    public final LinearLayout privacyLayout;
    public final LinearLayout chatLayout;
    /**
     * chatSwitch is a SilentSwitch, while historySwitch and createSwitch are
     * android.widget.Switch. Changing an element's class in the layout means changing the type
     * here and in bind().
     */
    public final SilentSwitch chatSwitch;
    public final LinearLayout chatOptionsLayout;
    public final Spinner optionsSpinner;
    public final ImageView spinnerArrow;
    public final ImageView optionsButton;
    public final LinearLayout historyLayout;
    public final Switch historySwitch;
    public final Switch createSwitch;
    public final LinearLayout leaveLayout;
    public final TextView leaveText;
    public final ButtonView leaveButton;

    /**
     * Positional constructor taking 44 views, many of the same type (ImageView, LinearLayout,
     * TextView). A misordered argument of matching type compiles and silently binds the wrong
     * view.
     */
    private ProfileBinding(LinearLayout rootView, FrameLayout headerLayout, ImageView headerImage, ImageView headerEditButton, ImageView coverImage, ImageView editCoverButton, ImageView avatarImage, ImageView editAvatarButton, ImageView photoImage, ImageView availabilityImage, ImageView notificationsButton, ImageView contentHomeButton, ImageView multimediaButton, ImageView multimediaTabButton, ImageView shareButton, StateImageView postButton, View actionsBadge, LinearLayout nameLayout, TextView nameText, ImageView editNameIcon, TextView subtitleText, TextView roleText, LinearLayout descriptionLayout, ImageView descriptionIcon, TextView descriptionText, ImageView editDescriptionIcon, LinearLayout descriptionEditArea, ImageView descriptionEditIcon, LinearLayout welcomeLayout, TextView welcomeText, UserInfoListView userInfoList, LinearLayout optionsContainer, LinearLayout privacyLayout, LinearLayout chatLayout, SilentSwitch chatSwitch, LinearLayout chatOptionsLayout, Spinner optionsSpinner, ImageView spinnerArrow, ImageView optionsButton, LinearLayout historyLayout, Switch historySwitch, Switch createSwitch, LinearLayout leaveLayout, TextView leaveText, ButtonView leaveButton) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.headerImage = headerImage;
        this.headerEditButton = headerEditButton;
        this.coverImage = coverImage;
        this.editCoverButton = editCoverButton;
        this.avatarImage = avatarImage;
        this.editAvatarButton = editAvatarButton;
        this.photoImage = photoImage;
        this.availabilityImage = availabilityImage;
        this.notificationsButton = notificationsButton;
        this.contentHomeButton = contentHomeButton;
        this.multimediaButton = multimediaButton;
        this.multimediaTabButton = multimediaTabButton;
        this.shareButton = shareButton;
        this.postButton = postButton;
        this.actionsBadge = actionsBadge;
        this.nameLayout = nameLayout;
        this.nameText = nameText;
        this.editNameIcon = editNameIcon;
        this.subtitleText = subtitleText;
        this.roleText = roleText;
        this.descriptionLayout = descriptionLayout;
        this.descriptionIcon = descriptionIcon;
        this.descriptionText = descriptionText;
        this.editDescriptionIcon = editDescriptionIcon;
        this.descriptionEditArea = descriptionEditArea;
        this.descriptionEditIcon = descriptionEditIcon;
        this.welcomeLayout = welcomeLayout;
        this.welcomeText = welcomeText;
        this.userInfoList = userInfoList;
        this.optionsContainer = optionsContainer;
        this.privacyLayout = privacyLayout;
        this.chatLayout = chatLayout;
        this.chatSwitch = chatSwitch;
        this.chatOptionsLayout = chatOptionsLayout;
        this.optionsSpinner = optionsSpinner;
        this.spinnerArrow = spinnerArrow;
        this.optionsButton = optionsButton;
        this.historyLayout = historyLayout;
        this.historySwitch = historySwitch;
        this.createSwitch = createSwitch;
        this.leaveLayout = leaveLayout;
        this.leaveText = leaveText;
        this.leaveButton = leaveButton;
    }

    /**
     * Returns the view inflate() created or bind() received. When attachToParent was true, it is
     * already a child of that parent.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout_* attributes are dropped because there is nothing to build
     * LayoutParams from.
     */
    public static ProfileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, so it returns the inflated view rather than the
     * parent. Attaching happens below and needs a non-null parent when attachToParent is true.
     */
    public static ProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * All 44 ids are required; one absent id fails the whole bind, so every layout variant must
     * contain them all. Lookups run top to bottom, id is set before each one, and only the first
     * absent id is reported.
     */
    public static ProfileBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.header_layout;
            // Each lookup casts to its local variable's type. A view of another class under this
            // id throws ClassCastException here, not the missing-view error below.
            FrameLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }
            id = R.id.header_image;
            ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
            if (headerImage == null) {
                break missingId;
            }
            id = R.id.header_edit_button;
            ImageView headerEditButton = ViewBindings.findChildViewById(rootView, id);
            if (headerEditButton == null) {
                break missingId;
            }
            id = R.id.cover_image;
            ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }
            id = R.id.edit_cover_button;
            ImageView editCoverButton = ViewBindings.findChildViewById(rootView, id);
            if (editCoverButton == null) {
                break missingId;
            }
            id = R.id.avatar_image;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }
            id = R.id.edit_avatar_button;
            ImageView editAvatarButton = ViewBindings.findChildViewById(rootView, id);
            if (editAvatarButton == null) {
                break missingId;
            }
            id = R.id.photo_image;
            ImageView photoImage = ViewBindings.findChildViewById(rootView, id);
            if (photoImage == null) {
                break missingId;
            }
            id = R.id.availability_image;
            ImageView availabilityImage = ViewBindings.findChildViewById(rootView, id);
            if (availabilityImage == null) {
                break missingId;
            }
            id = R.id.notifications_button;
            ImageView notificationsButton = ViewBindings.findChildViewById(rootView, id);
            if (notificationsButton == null) {
                break missingId;
            }
            id = R.id.content_home_button;
            ImageView contentHomeButton = ViewBindings.findChildViewById(rootView, id);
            if (contentHomeButton == null) {
                break missingId;
            }
            id = R.id.multimedia_button;
            ImageView multimediaButton = ViewBindings.findChildViewById(rootView, id);
            if (multimediaButton == null) {
                break missingId;
            }
            id = R.id.multimedia_tab_button;
            ImageView multimediaTabButton = ViewBindings.findChildViewById(rootView, id);
            if (multimediaTabButton == null) {
                break missingId;
            }
            id = R.id.share_button;
            ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }
            id = R.id.post_button;
            // Requires the post_button element to be a StateImageView or subclass. A plain
            // ImageView there fails at this assignment.
            StateImageView postButton = ViewBindings.findChildViewById(rootView, id);
            if (postButton == null) {
                break missingId;
            }
            id = R.id.actions_badge;
            // Typed as View, so any view class satisfies this lookup and only its absence fails.
            View actionsBadge = ViewBindings.findChildViewById(rootView, id);
            if (actionsBadge == null) {
                break missingId;
            }
            id = R.id.name_layout;
            LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
            if (nameLayout == null) {
                break missingId;
            }
            id = R.id.name_text;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }
            id = R.id.edit_name_icon;
            ImageView editNameIcon = ViewBindings.findChildViewById(rootView, id);
            if (editNameIcon == null) {
                break missingId;
            }
            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.role_text;
            TextView roleText = ViewBindings.findChildViewById(rootView, id);
            if (roleText == null) {
                break missingId;
            }
            id = R.id.description_layout;
            LinearLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
            if (descriptionLayout == null) {
                break missingId;
            }
            id = R.id.description_icon;
            ImageView descriptionIcon = ViewBindings.findChildViewById(rootView, id);
            if (descriptionIcon == null) {
                break missingId;
            }
            id = R.id.description_text;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }
            id = R.id.edit_description_icon;
            ImageView editDescriptionIcon = ViewBindings.findChildViewById(rootView, id);
            if (editDescriptionIcon == null) {
                break missingId;
            }
            id = R.id.description_edit_area;
            LinearLayout descriptionEditArea = ViewBindings.findChildViewById(rootView, id);
            if (descriptionEditArea == null) {
                break missingId;
            }
            id = R.id.description_edit_icon;
            ImageView descriptionEditIcon = ViewBindings.findChildViewById(rootView, id);
            if (descriptionEditIcon == null) {
                break missingId;
            }
            id = R.id.welcome_layout;
            LinearLayout welcomeLayout = ViewBindings.findChildViewById(rootView, id);
            if (welcomeLayout == null) {
                break missingId;
            }
            id = R.id.welcome_text;
            TextView welcomeText = ViewBindings.findChildViewById(rootView, id);
            if (welcomeText == null) {
                break missingId;
            }
            id = R.id.user_info_list;
            // Requires the user_info_list element to be a UserInfoListView or subclass.
            UserInfoListView userInfoList = ViewBindings.findChildViewById(rootView, id);
            if (userInfoList == null) {
                break missingId;
            }
            id = R.id.options_container;
            LinearLayout optionsContainer = ViewBindings.findChildViewById(rootView, id);
            if (optionsContainer == null) {
                break missingId;
            }
            id = R.id.privacy_layout;
            LinearLayout privacyLayout = ViewBindings.findChildViewById(rootView, id);
            if (privacyLayout == null) {
                break missingId;
            }
            id = R.id.chat_layout;
            LinearLayout chatLayout = ViewBindings.findChildViewById(rootView, id);
            if (chatLayout == null) {
                break missingId;
            }
            id = R.id.chat_switch;
            // Requires chat_switch to be a SilentSwitch. The other two switches below are looked
            // up as android.widget.Switch.
            SilentSwitch chatSwitch = ViewBindings.findChildViewById(rootView, id);
            if (chatSwitch == null) {
                break missingId;
            }
            id = R.id.chat_options_layout;
            LinearLayout chatOptionsLayout = ViewBindings.findChildViewById(rootView, id);
            if (chatOptionsLayout == null) {
                break missingId;
            }
            id = R.id.options_spinner;
            Spinner optionsSpinner = ViewBindings.findChildViewById(rootView, id);
            if (optionsSpinner == null) {
                break missingId;
            }
            id = R.id.spinner_arrow;
            ImageView spinnerArrow = ViewBindings.findChildViewById(rootView, id);
            if (spinnerArrow == null) {
                break missingId;
            }
            id = R.id.options_button;
            ImageView optionsButton = ViewBindings.findChildViewById(rootView, id);
            if (optionsButton == null) {
                break missingId;
            }
            id = R.id.history_layout;
            LinearLayout historyLayout = ViewBindings.findChildViewById(rootView, id);
            if (historyLayout == null) {
                break missingId;
            }
            id = R.id.history_switch;
            // history_switch and create_switch must be android.widget.Switch or a subclass, such
            // as a SilentSwitch.
            Switch historySwitch = ViewBindings.findChildViewById(rootView, id);
            if (historySwitch == null) {
                break missingId;
            }
            id = R.id.create_switch;
            Switch createSwitch = ViewBindings.findChildViewById(rootView, id);
            if (createSwitch == null) {
                break missingId;
            }
            id = R.id.leave_layout;
            LinearLayout leaveLayout = ViewBindings.findChildViewById(rootView, id);
            if (leaveLayout == null) {
                break missingId;
            }
            id = R.id.leave_text;
            TextView leaveText = ViewBindings.findChildViewById(rootView, id);
            if (leaveText == null) {
                break missingId;
            }
            id = R.id.leave_button;
            ButtonView leaveButton = ViewBindings.findChildViewById(rootView, id);
            if (leaveButton == null) {
                break missingId;
            }
            // Reached only when every lookup above succeeded. The LinearLayout cast here is the
            // only check on the root's type.
            return new ProfileBinding((LinearLayout) rootView, headerLayout, headerImage, headerEditButton, coverImage, editCoverButton, avatarImage, editAvatarButton, photoImage, availabilityImage, notificationsButton, contentHomeButton, multimediaButton, multimediaTabButton, shareButton, postButton, actionsBadge, nameLayout, nameText, editNameIcon, subtitleText, roleText, descriptionLayout, descriptionIcon, descriptionText, editDescriptionIcon, descriptionEditArea, descriptionEditIcon, welcomeLayout, welcomeText, userInfoList, optionsContainer, privacyLayout, chatLayout, chatSwitch, chatOptionsLayout, optionsSpinner, spinnerArrow, optionsButton, historyLayout, historySwitch, createSwitch, leaveLayout, leaveText, leaveButton);
        }
        // id still holds the id whose lookup returned null, because each assignment precedes its
        // check and the break skips the rest.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
