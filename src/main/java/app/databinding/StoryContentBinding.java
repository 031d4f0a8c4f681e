package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.GroupStory;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.TextViewEllipsable;
import com.valtevel.woworker.customviews.event_view.DateEventSmallView;
import com.valtevel.woworker.customviews.story.actions.ActionsView;

/**
 * View binding for the story_content layout (res/layout/story_content.xml), holding the views its users touch.
 */
public final class StoryContentBinding {
    /**
     * Every field below is required. bind fails if any of the 38 views is absent, so removing one
     * from the layout also means removing it here.
     */
    private final LinearLayout rootView;

    public final RelativeLayout headerLayout;
    public final LinearLayout headerContainer;
    public final ImageView avatarImage;
    public final ImageView avatar;
    public final ImageView badgeImage;
    public final TextViewCF nameView;
    public final TextViewCF dateView;
    public final TextViewCF tagView;
    public final TextViewCF titleText;
    public final TextViewCF subtitleText;
    public final TextViewCF dateText;
    public final TextViewEllipsable titleView;
    public final TextViewEllipsable bodyText;
    public final TextViewEllipsable bodyView;
    public final TextViewEllipsable summaryText;
    public final TextViewCF subtitleView;
    public final LinearLayout contentContainer;
    public final RelativeLayout mediaLayout;
    public final RelativeLayout mediaContainer;
    public final ImageView thumbnail;
    /**
     * Typed as plain View, so any view class under overlay_view is accepted.
     */
    public final View overlayView;
    public final ImageView iconView;
    public final ImageView lockIcon;
    public final GroupStory groupStory;
    public final DateEventSmallView eventView;
    public final LinearLayout linksContainer;
    public final LinearLayout videoLinkContainer;
    public final ImageView videoLinkIcon;
    public final LinearLayout urlLinkContainer;
    public final ImageView urlLinkIcon;
    public final LinearLayout footerLayout;
    public final RelativeLayout footerContainer;
    public final TextViewCF counterText;
    public final LinearLayout reactionsLayout;
    public final LinearLayout commentsLayout;
    public final LinearLayout likesLayout;
    public final LinearLayout bottomLayout;
    public final ActionsView actionsView;

    /**
     * Many neighbouring parameters share a type (ImageView, TextViewCF, LinearLayout). Swapping
     * two in the call from bind still compiles, but it binds fields to the wrong views, so
     * argument order must track this list exactly.
     */
    private StoryContentBinding(LinearLayout rootView, RelativeLayout headerLayout, LinearLayout headerContainer, ImageView avatarImage, ImageView avatar, ImageView badgeImage, TextViewCF nameView, TextViewCF dateView, TextViewCF tagView, TextViewCF titleText, TextViewCF subtitleText, TextViewCF dateText, TextViewEllipsable titleView, TextViewEllipsable bodyText, TextViewEllipsable bodyView, TextViewEllipsable summaryText, TextViewCF subtitleView, LinearLayout contentContainer, RelativeLayout mediaLayout, RelativeLayout mediaContainer, ImageView thumbnail, View overlayView, ImageView iconView, ImageView lockIcon, GroupStory groupStory, DateEventSmallView eventView, LinearLayout linksContainer, LinearLayout videoLinkContainer, ImageView videoLinkIcon, LinearLayout urlLinkContainer, ImageView urlLinkIcon, LinearLayout footerLayout, RelativeLayout footerContainer, TextViewCF counterText, LinearLayout reactionsLayout, LinearLayout commentsLayout, LinearLayout likesLayout, LinearLayout bottomLayout, ActionsView actionsView) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.headerContainer = headerContainer;
        this.avatarImage = avatarImage;
        this.avatar = avatar;
        this.badgeImage = badgeImage;
        this.nameView = nameView;
        this.dateView = dateView;
        this.tagView = tagView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.titleView = titleView;
        this.bodyText = bodyText;
        this.bodyView = bodyView;
        this.summaryText = summaryText;
        this.subtitleView = subtitleView;
        this.contentContainer = contentContainer;
        this.mediaLayout = mediaLayout;
        this.mediaContainer = mediaContainer;
        this.thumbnail = thumbnail;
        this.overlayView = overlayView;
        this.iconView = iconView;
        this.lockIcon = lockIcon;
        this.groupStory = groupStory;
        this.eventView = eventView;
        this.linksContainer = linksContainer;
        this.videoLinkContainer = videoLinkContainer;
        this.videoLinkIcon = videoLinkIcon;
        this.urlLinkContainer = urlLinkContainer;
        this.urlLinkIcon = urlLinkIcon;
        this.footerLayout = footerLayout;
        this.footerContainer = footerContainer;
        this.counterText = counterText;
        this.reactionsLayout = reactionsLayout;
        this.commentsLayout = commentsLayout;
        this.likesLayout = likesLayout;
        this.bottomLayout = bottomLayout;
        this.actionsView = actionsView;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static StoryContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is used only for layout params unless attachToParent is true. A true flag with a null
     * parent throws at addView.
     */
    public static StoryContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.story_content, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The root is cast to LinearLayout before any lookup, so a wrong root type fails with
     * ClassCastException first. After that, each view is looked up in field order. The first one
     * absent ends binding with a NullPointerException naming its resource, and later views are not
     * checked.
     */
    public static StoryContentBinding bind(View view) {
        LinearLayout rootView = (LinearLayout) view;
        // Each lookup's result type is fixed by the declared local. A view of another class under
        // that id throws ClassCastException here, not the missing-view exception.
        RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, R.id.header_layout);
        if (headerLayout == null) return missing(rootView, R.id.header_layout);
        LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, R.id.header_container);
        if (headerContainer == null) return missing(rootView, R.id.header_container);
        ImageView avatarImage = ViewBindings.findChildViewById(rootView, R.id.avatar_image);
        if (avatarImage == null) return missing(rootView, R.id.avatar_image);
        ImageView avatar = ViewBindings.findChildViewById(rootView, R.id.avatar);
        if (avatar == null) return missing(rootView, R.id.avatar);
        ImageView badgeImage = ViewBindings.findChildViewById(rootView, R.id.badge_image);
        if (badgeImage == null) return missing(rootView, R.id.badge_image);
        TextViewCF nameView = ViewBindings.findChildViewById(rootView, R.id.name_view);
        if (nameView == null) return missing(rootView, R.id.name_view);
        TextViewCF dateView = ViewBindings.findChildViewById(rootView, R.id.date_view);
        if (dateView == null) return missing(rootView, R.id.date_view);
        TextViewCF tagView = ViewBindings.findChildViewById(rootView, R.id.tag_view);
        if (tagView == null) return missing(rootView, R.id.tag_view);
        TextViewCF titleText = ViewBindings.findChildViewById(rootView, R.id.title_text);
        if (titleText == null) return missing(rootView, R.id.title_text);
        TextViewCF subtitleText = ViewBindings.findChildViewById(rootView, R.id.subtitle_text);
        if (subtitleText == null) return missing(rootView, R.id.subtitle_text);
        TextViewCF dateText = ViewBindings.findChildViewById(rootView, R.id.date_text);
        if (dateText == null) return missing(rootView, R.id.date_text);
        // From here, four views are TextViewEllipsable rather than TextViewCF. The layout must use
        // that class for these ids.
        TextViewEllipsable titleView = ViewBindings.findChildViewById(rootView, R.id.title_view);
        if (titleView == null) return missing(rootView, R.id.title_view);
        TextViewEllipsable bodyText = ViewBindings.findChildViewById(rootView, R.id.body_text);
        if (bodyText == null) return missing(rootView, R.id.body_text);
        TextViewEllipsable bodyView = ViewBindings.findChildViewById(rootView, R.id.body_view);
        if (bodyView == null) return missing(rootView, R.id.body_view);
        TextViewEllipsable summaryText = ViewBindings.findChildViewById(rootView, R.id.summary_text);
        if (summaryText == null) return missing(rootView, R.id.summary_text);
        TextViewCF subtitleView = ViewBindings.findChildViewById(rootView, R.id.subtitle_view);
        if (subtitleView == null) return missing(rootView, R.id.subtitle_view);
        LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, R.id.content_container);
        if (contentContainer == null) return missing(rootView, R.id.content_container);
        RelativeLayout mediaLayout = ViewBindings.findChildViewById(rootView, R.id.media_layout);
        if (mediaLayout == null) return missing(rootView, R.id.media_layout);
        RelativeLayout mediaContainer = ViewBindings.findChildViewById(rootView, R.id.media_container);
        if (mediaContainer == null) return missing(rootView, R.id.media_container);
        ImageView thumbnail = ViewBindings.findChildViewById(rootView, R.id.thumbnail);
        if (thumbnail == null) return missing(rootView, R.id.thumbnail);
        View overlayView = ViewBindings.findChildViewById(rootView, R.id.overlay_view);
        if (overlayView == null) return missing(rootView, R.id.overlay_view);
        ImageView iconView = ViewBindings.findChildViewById(rootView, R.id.icon_view);
        if (iconView == null) return missing(rootView, R.id.icon_view);
        ImageView lockIcon = ViewBindings.findChildViewById(rootView, R.id.lock_icon);
        if (lockIcon == null) return missing(rootView, R.id.lock_icon);
        GroupStory groupStory = ViewBindings.findChildViewById(rootView, R.id.group_story);
        if (groupStory == null) return missing(rootView, R.id.group_story);
        DateEventSmallView eventView = ViewBindings.findChildViewById(rootView, R.id.event_view);
        if (eventView == null) return missing(rootView, R.id.event_view);
        LinearLayout linksContainer = ViewBindings.findChildViewById(rootView, R.id.links_container);
        if (linksContainer == null) return missing(rootView, R.id.links_container);
        LinearLayout videoLinkContainer = ViewBindings.findChildViewById(rootView, R.id.video_link_container);
        if (videoLinkContainer == null) return missing(rootView, R.id.video_link_container);
        ImageView videoLinkIcon = ViewBindings.findChildViewById(rootView, R.id.video_link_icon);
        if (videoLinkIcon == null) return missing(rootView, R.id.video_link_icon);
        LinearLayout urlLinkContainer = ViewBindings.findChildViewById(rootView, R.id.url_link_container);
        if (urlLinkContainer == null) return missing(rootView, R.id.url_link_container);
        ImageView urlLinkIcon = ViewBindings.findChildViewById(rootView, R.id.url_link_icon);
        if (urlLinkIcon == null) return missing(rootView, R.id.url_link_icon);
        LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, R.id.footer_layout);
        if (footerLayout == null) return missing(rootView, R.id.footer_layout);
        RelativeLayout footerContainer = ViewBindings.findChildViewById(rootView, R.id.footer_container);
        if (footerContainer == null) return missing(rootView, R.id.footer_container);
        TextViewCF counterText = ViewBindings.findChildViewById(rootView, R.id.counter_text);
        if (counterText == null) return missing(rootView, R.id.counter_text);
        LinearLayout reactionsLayout = ViewBindings.findChildViewById(rootView, R.id.reactions_layout);
        if (reactionsLayout == null) return missing(rootView, R.id.reactions_layout);
        LinearLayout commentsLayout = ViewBindings.findChildViewById(rootView, R.id.comments_layout);
        if (commentsLayout == null) return missing(rootView, R.id.comments_layout);
        LinearLayout likesLayout = ViewBindings.findChildViewById(rootView, R.id.likes_layout);
        if (likesLayout == null) return missing(rootView, R.id.likes_layout);
        LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, R.id.bottom_layout);
        if (bottomLayout == null) return missing(rootView, R.id.bottom_layout);
        ActionsView actionsView = ViewBindings.findChildViewById(rootView, R.id.actions_view);
        if (actionsView == null) return missing(rootView, R.id.actions_view);
        // Arguments follow the constructor's parameter order one for one. Adding a view means
        // adding it to the field list, the constructor and this call in the same position.
        return new StoryContentBinding(rootView, headerLayout, headerContainer, avatarImage, avatar, badgeImage, nameView, dateView, tagView, titleText, subtitleText, dateText, titleView, bodyText, bodyView, summaryText, subtitleView, contentContainer, mediaLayout, mediaContainer, thumbnail, overlayView, iconView, lockIcon, groupStory, eventView, linksContainer, videoLinkContainer, videoLinkIcon, urlLinkContainer, urlLinkIcon, footerLayout, footerContainer, counterText, reactionsLayout, commentsLayout, likesLayout, bottomLayout, actionsView);
    }

    /**
     * Never returns. The binding return type only lets bind write return missing(...) after a
     * failed lookup.
     */
    private static StoryContentBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
