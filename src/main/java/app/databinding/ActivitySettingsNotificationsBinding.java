package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.TextViewCF;

/**
 * View binding for layout/activity_settings_notifications.xml.
 */
public final class ActivitySettingsNotificationsBinding {
    /**
     * Binds 22 required children under a LinearLayout root. bind fails on the first one not found,
     * in the order the fields are declared.
     */
    private final LinearLayout rootView;

    /**
     * Every field here is required. A view removed from the XML, rather than hidden, makes bind
     * throw.
     */
    public final Toolbar toolbar;
    public final LinearLayout notificationsDisabledLayout;
    public final Button openSettingsButton;
    public final LinearLayout contentLayout;
    public final TextView areaNameText;
    public final LinearLayout organizationLayout;
    public final TextView organizationMessageText;
    public final LinearLayout typesLayout;
    public final LinearLayout typesContainer;
    public final TextView dateRangeTitle;
    public final TextView dateRangeSubtitle;
    /**
     * Typed as android.widget.Switch. A SwitchCompat or one of its subclasses under
     * date_range_switch fails the cast at lookup.
     */
    public final Switch dateRangeSwitch;
    public final TextView dateFromLabel;
    /**
     * dateFromText and dateToText are typed TextViewCF, while their labels are plain TextView.
     * Each XML element must match its field's class.
     */
    public final TextViewCF dateFromText;
    public final TextView dateToLabel;
    public final TextViewCF dateToText;
    public final LinearLayout appSettingsLayout;
    public final TextView appSettingsText;
    public final LinearLayout shareBannerLayout;
    public final TextView shareBannerText;
    public final Button shareBannerButton;
    public final TextView versionText;

    private ActivitySettingsNotificationsBinding(LinearLayout rootView, Toolbar toolbar, LinearLayout notificationsDisabledLayout, Button openSettingsButton, LinearLayout contentLayout, TextView areaNameText, LinearLayout organizationLayout, TextView organizationMessageText, LinearLayout typesLayout, LinearLayout typesContainer, TextView dateRangeTitle, TextView dateRangeSubtitle, Switch dateRangeSwitch, TextView dateFromLabel, TextViewCF dateFromText, TextView dateToLabel, TextViewCF dateToText, LinearLayout appSettingsLayout, TextView appSettingsText, LinearLayout shareBannerLayout, TextView shareBannerText, Button shareBannerButton, TextView versionText) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.notificationsDisabledLayout = notificationsDisabledLayout;
        this.openSettingsButton = openSettingsButton;
        this.contentLayout = contentLayout;
        this.areaNameText = areaNameText;
        this.organizationLayout = organizationLayout;
        this.organizationMessageText = organizationMessageText;
        this.typesLayout = typesLayout;
        this.typesContainer = typesContainer;
        this.dateRangeTitle = dateRangeTitle;
        this.dateRangeSubtitle = dateRangeSubtitle;
        this.dateRangeSwitch = dateRangeSwitch;
        this.dateFromLabel = dateFromLabel;
        this.dateFromText = dateFromText;
        this.dateToLabel = dateToLabel;
        this.dateToText = dateToText;
        this.appSettingsLayout = appSettingsLayout;
        this.appSettingsText = appSettingsText;
        this.shareBannerLayout = shareBannerLayout;
        this.shareBannerText = shareBannerText;
        this.shareBannerButton = shareBannerButton;
        this.versionText = versionText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivitySettingsNotificationsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySettingsNotificationsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind receives the layout root. The parent, when given, still
        // supplies layout parameters to it.
        View root = inflater.inflate(R.layout.activity_settings_notifications, parent, false);
        // A true attachToParent with a null parent throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks run top to bottom and end at the first absent view, so only one missing ID is
     * reported per call even if several are absent.
     */
    public static ActivitySettingsNotificationsBinding bind(View view) {
        Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
        // missing always throws. Returning its result only lets each branch end the method.
        if (toolbar == null) {
            return missing(view, R.id.toolbar);
        }
        LinearLayout notificationsDisabledLayout = ViewBindings.findChildViewById(view, R.id.notifications_disabled_layout);
        if (notificationsDisabledLayout == null) {
            return missing(view, R.id.notifications_disabled_layout);
        }
        Button openSettingsButton = ViewBindings.findChildViewById(view, R.id.open_settings_button);
        if (openSettingsButton == null) {
            return missing(view, R.id.open_settings_button);
        }
        LinearLayout contentLayout = ViewBindings.findChildViewById(view, R.id.content_layout);
        if (contentLayout == null) {
            return missing(view, R.id.content_layout);
        }
        TextView areaNameText = ViewBindings.findChildViewById(view, R.id.area_name_text);
        if (areaNameText == null) {
            return missing(view, R.id.area_name_text);
        }
        LinearLayout organizationLayout = ViewBindings.findChildViewById(view, R.id.organization_layout);
        if (organizationLayout == null) {
            return missing(view, R.id.organization_layout);
        }
        TextView organizationMessageText = ViewBindings.findChildViewById(view, R.id.organization_message_text);
        if (organizationMessageText == null) {
            return missing(view, R.id.organization_message_text);
        }
        LinearLayout typesLayout = ViewBindings.findChildViewById(view, R.id.types_layout);
        if (typesLayout == null) {
            return missing(view, R.id.types_layout);
        }
        LinearLayout typesContainer = ViewBindings.findChildViewById(view, R.id.types_container);
        if (typesContainer == null) {
            return missing(view, R.id.types_container);
        }
        TextView dateRangeTitle = ViewBindings.findChildViewById(view, R.id.date_range_title);
        if (dateRangeTitle == null) {
            return missing(view, R.id.date_range_title);
        }
        TextView dateRangeSubtitle = ViewBindings.findChildViewById(view, R.id.date_range_subtitle);
        if (dateRangeSubtitle == null) {
            return missing(view, R.id.date_range_subtitle);
        }
        // A view with this ID but another class throws ClassCastException at this assignment, not
        // the missing-view error.
        Switch dateRangeSwitch = ViewBindings.findChildViewById(view, R.id.date_range_switch);
        if (dateRangeSwitch == null) {
            return missing(view, R.id.date_range_switch);
        }
        TextView dateFromLabel = ViewBindings.findChildViewById(view, R.id.date_from_label);
        if (dateFromLabel == null) {
            return missing(view, R.id.date_from_label);
        }
        TextViewCF dateFromText = ViewBindings.findChildViewById(view, R.id.date_from_text);
        if (dateFromText == null) {
            return missing(view, R.id.date_from_text);
        }
        TextView dateToLabel = ViewBindings.findChildViewById(view, R.id.date_to_label);
        if (dateToLabel == null) {
            return missing(view, R.id.date_to_label);
        }
        TextViewCF dateToText = ViewBindings.findChildViewById(view, R.id.date_to_text);
        if (dateToText == null) {
            return missing(view, R.id.date_to_text);
        }
        LinearLayout appSettingsLayout = ViewBindings.findChildViewById(view, R.id.app_settings_layout);
        if (appSettingsLayout == null) {
            return missing(view, R.id.app_settings_layout);
        }
        TextView appSettingsText = ViewBindings.findChildViewById(view, R.id.app_settings_text);
        if (appSettingsText == null) {
            return missing(view, R.id.app_settings_text);
        }
        LinearLayout shareBannerLayout = ViewBindings.findChildViewById(view, R.id.share_banner_layout);
        if (shareBannerLayout == null) {
            return missing(view, R.id.share_banner_layout);
        }
        TextView shareBannerText = ViewBindings.findChildViewById(view, R.id.share_banner_text);
        if (shareBannerText == null) {
            return missing(view, R.id.share_banner_text);
        }
        Button shareBannerButton = ViewBindings.findChildViewById(view, R.id.share_banner_button);
        if (shareBannerButton == null) {
            return missing(view, R.id.share_banner_button);
        }
        TextView versionText = ViewBindings.findChildViewById(view, R.id.version_text);
        if (versionText == null) {
            return missing(view, R.id.version_text);
        }
        // The root cast comes last, so a non-LinearLayout root is only detected after all 22
        // children are found.
        return new ActivitySettingsNotificationsBinding((LinearLayout) view, toolbar, notificationsDisabledLayout, openSettingsButton, contentLayout, areaNameText, organizationLayout, organizationMessageText, typesLayout, typesContainer, dateRangeTitle, dateRangeSubtitle, dateRangeSwitch, dateFromLabel, dateFromText, dateToLabel, dateToText, appSettingsLayout, appSettingsText, shareBannerLayout, shareBannerText, shareBannerButton, versionText);
    }

    /**
     * Never returns normally. The message names the resource in package:type/entry form, e.g.
     * com.valtevel.woworker:id/version_text.
     */
    private static ActivitySettingsNotificationsBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
