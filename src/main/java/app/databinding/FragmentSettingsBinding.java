package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.SwitchCF;
import com.valtevel.woworker.customviews.TextViewCF;

/**
 * View binding for layout/fragment_settings.xml.
 */
public final class FragmentSettingsBinding {
    /**
     * The cast in bind requires the layout root to be a LinearLayout. The cast runs only after all
     * 46 lookups succeed.
     */
    private final LinearLayout rootView;

    /**
     * Each of the 46 view fields below is required. Removing any of these ids from the layout
     * makes bind throw instead of leaving the field null.
     */
    public final TextViewCF headerTitle;
    public final TextView lastLoginText;
    public final LinearLayout sessionsSection;
    public final TextViewCF sessionsTitle;
    public final LinearLayout sessionsList;
    public final TextViewCF addSessionButton;
    public final TextViewCF accountTitle;
    public final TextViewCF generalTitle;
    public final TextView languageItem;
    public final LinearLayout notificationsSection;
    public final TextView notificationText;
    public final TextViewCF notificationsOnButton;
    public final TextViewCF notificationsOffButton;
    public final LinearLayout pushSection;
    public final SwitchCF pushSwitch;
    public final SwitchCF chatSwitch;
    public final TextViewCF optionLabel;
    public final Switch optionSwitch;
    public final LinearLayout limitSection;
    public final Spinner limitSpinner;
    public final TextView appSettingsButton;
    public final LinearLayout batteryStatus;
    public final TextView batteryText;
    public final TextView batteryButton;
    public final TextViewCF securityTitle;
    public final TextViewCF changePinButton;
    public final LinearLayout blockUserSection;
    public final TextViewCF blockUserButton;
    public final TextViewCF contentTitle;
    public final TextViewCF contentHomeButton;
    public final TextViewCF favouritesButton;
    public final TextViewCF multimediaButton;
    public final TextViewCF multimediaExtraButton;
    public final TextViewCF companyLinkButton;
    public final LinearLayout messageSection;
    public final TextViewCF messageLabel;
    public final TextViewCF messageButton;
    public final TextViewCF sectionLabel;
    public final TextViewCF infoLabel;
    public final LinearLayout extraSection;
    public final TextView extraButton;
    public final LinearLayout legalSection;
    public final TextViewCF legalButton;
    public final TextViewCF deleteAccountButton;
    public final TextView footerLink;
    public final TextView versionText;

    /**
     * The constructor takes 47 positional parameters: the root plus 46 views. Many neighbours
     * share the type TextViewCF. For example, messageLabel, messageButton, sectionLabel and
     * infoLabel are adjacent, so swapping two of them compiles and silently binds the wrong views.
     */
    private FragmentSettingsBinding(LinearLayout rootView, TextViewCF headerTitle, TextView lastLoginText, LinearLayout sessionsSection, TextViewCF sessionsTitle, LinearLayout sessionsList, TextViewCF addSessionButton, TextViewCF accountTitle, TextViewCF generalTitle, TextView languageItem, LinearLayout notificationsSection, TextView notificationText, TextViewCF notificationsOnButton, TextViewCF notificationsOffButton, LinearLayout pushSection, SwitchCF pushSwitch, SwitchCF chatSwitch, TextViewCF optionLabel, Switch optionSwitch, LinearLayout limitSection, Spinner limitSpinner, TextView appSettingsButton, LinearLayout batteryStatus, TextView batteryText, TextView batteryButton, TextViewCF securityTitle, TextViewCF changePinButton, LinearLayout blockUserSection, TextViewCF blockUserButton, TextViewCF contentTitle, TextViewCF contentHomeButton, TextViewCF favouritesButton, TextViewCF multimediaButton, TextViewCF multimediaExtraButton, TextViewCF companyLinkButton, LinearLayout messageSection, TextViewCF messageLabel, TextViewCF messageButton, TextViewCF sectionLabel, TextViewCF infoLabel, LinearLayout extraSection, TextView extraButton, LinearLayout legalSection, TextViewCF legalButton, TextViewCF deleteAccountButton, TextView footerLink, TextView versionText) {
        this.rootView = rootView;
        this.headerTitle = headerTitle;
        this.lastLoginText = lastLoginText;
        this.sessionsSection = sessionsSection;
        this.sessionsTitle = sessionsTitle;
        this.sessionsList = sessionsList;
        this.addSessionButton = addSessionButton;
        this.accountTitle = accountTitle;
        this.generalTitle = generalTitle;
        this.languageItem = languageItem;
        this.notificationsSection = notificationsSection;
        this.notificationText = notificationText;
        this.notificationsOnButton = notificationsOnButton;
        this.notificationsOffButton = notificationsOffButton;
        this.pushSection = pushSection;
        this.pushSwitch = pushSwitch;
        this.chatSwitch = chatSwitch;
        this.optionLabel = optionLabel;
        this.optionSwitch = optionSwitch;
        this.limitSection = limitSection;
        this.limitSpinner = limitSpinner;
        this.appSettingsButton = appSettingsButton;
        this.batteryStatus = batteryStatus;
        this.batteryText = batteryText;
        this.batteryButton = batteryButton;
        this.securityTitle = securityTitle;
        this.changePinButton = changePinButton;
        this.blockUserSection = blockUserSection;
        this.blockUserButton = blockUserButton;
        this.contentTitle = contentTitle;
        this.contentHomeButton = contentHomeButton;
        this.favouritesButton = favouritesButton;
        this.multimediaButton = multimediaButton;
        this.multimediaExtraButton = multimediaExtraButton;
        this.companyLinkButton = companyLinkButton;
        this.messageSection = messageSection;
        this.messageLabel = messageLabel;
        this.messageButton = messageButton;
        this.sectionLabel = sectionLabel;
        this.infoLabel = infoLabel;
        this.extraSection = extraSection;
        this.extraButton = extraButton;
        this.legalSection = legalSection;
        this.legalButton = legalButton;
        this.deleteAccountButton = deleteAccountButton;
        this.footerLink = footerLink;
        this.versionText = versionText;
    }

    /**
     * This returns the same LinearLayout that was passed to bind.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentSettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent supplies layout params only, and attaching happens through addView when
     * requested. A null parent with attachToParent true throws at addView.
     */
    public static FragmentSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in field order and stop at the first absent id, which is the only one reported.
     * Later ids are not checked, so fixing one missing view can reveal the next on the following
     * run.
     */
    public static FragmentSettingsBinding bind(View view) {
        TextViewCF headerTitle = ViewBindings.findChildViewById(view, R.id.header_title);
        if (headerTitle == null) {
            return missing(view, R.id.header_title);
        }
        TextView lastLoginText = ViewBindings.findChildViewById(view, R.id.last_login_text);
        if (lastLoginText == null) {
            return missing(view, R.id.last_login_text);
        }
        // Section containers and their children are looked up separately from the root. A child is
        // therefore found whether or not it stays inside its section in the layout.
        LinearLayout sessionsSection = ViewBindings.findChildViewById(view, R.id.sessions_section);
        if (sessionsSection == null) {
            return missing(view, R.id.sessions_section);
        }
        TextViewCF sessionsTitle = ViewBindings.findChildViewById(view, R.id.sessions_title);
        if (sessionsTitle == null) {
            return missing(view, R.id.sessions_title);
        }
        // sessionsList is typed LinearLayout, so the layout's sessions_list must be a LinearLayout
        // or a subclass of it.
        LinearLayout sessionsList = ViewBindings.findChildViewById(view, R.id.sessions_list);
        if (sessionsList == null) {
            return missing(view, R.id.sessions_list);
        }
        TextViewCF addSessionButton = ViewBindings.findChildViewById(view, R.id.add_session_button);
        if (addSessionButton == null) {
            return missing(view, R.id.add_session_button);
        }
        TextViewCF accountTitle = ViewBindings.findChildViewById(view, R.id.account_title);
        if (accountTitle == null) {
            return missing(view, R.id.account_title);
        }
        TextViewCF generalTitle = ViewBindings.findChildViewById(view, R.id.general_title);
        if (generalTitle == null) {
            return missing(view, R.id.general_title);
        }
        TextView languageItem = ViewBindings.findChildViewById(view, R.id.language_item);
        if (languageItem == null) {
            return missing(view, R.id.language_item);
        }
        LinearLayout notificationsSection = ViewBindings.findChildViewById(view, R.id.notifications_section);
        if (notificationsSection == null) {
            return missing(view, R.id.notifications_section);
        }
        TextView notificationText = ViewBindings.findChildViewById(view, R.id.notification_text);
        if (notificationText == null) {
            return missing(view, R.id.notification_text);
        }
        TextViewCF notificationsOnButton = ViewBindings.findChildViewById(view, R.id.notifications_on_button);
        if (notificationsOnButton == null) {
            return missing(view, R.id.notifications_on_button);
        }
        TextViewCF notificationsOffButton = ViewBindings.findChildViewById(view, R.id.notifications_off_button);
        if (notificationsOffButton == null) {
            return missing(view, R.id.notifications_off_button);
        }
        LinearLayout pushSection = ViewBindings.findChildViewById(view, R.id.push_section);
        if (pushSection == null) {
            return missing(view, R.id.push_section);
        }
        // pushSwitch and chatSwitch must be SwitchCF, while optionSwitch below is a plain Switch.
        // If the layout declares another class for one of these ids, the assignment throws
        // ClassCastException, not the missing-view NullPointerException.
        SwitchCF pushSwitch = ViewBindings.findChildViewById(view, R.id.push_switch);
        if (pushSwitch == null) {
            return missing(view, R.id.push_switch);
        }
        SwitchCF chatSwitch = ViewBindings.findChildViewById(view, R.id.chat_switch);
        if (chatSwitch == null) {
            return missing(view, R.id.chat_switch);
        }
        TextViewCF optionLabel = ViewBindings.findChildViewById(view, R.id.option_label);
        if (optionLabel == null) {
            return missing(view, R.id.option_label);
        }
        Switch optionSwitch = ViewBindings.findChildViewById(view, R.id.option_switch);
        if (optionSwitch == null) {
            return missing(view, R.id.option_switch);
        }
        LinearLayout limitSection = ViewBindings.findChildViewById(view, R.id.limit_section);
        if (limitSection == null) {
            return missing(view, R.id.limit_section);
        }
        // The Spinner lookup follows the same rule: a view with this id of any other class fails
        // at assignment.
        Spinner limitSpinner = ViewBindings.findChildViewById(view, R.id.limit_spinner);
        if (limitSpinner == null) {
            return missing(view, R.id.limit_spinner);
        }
        TextView appSettingsButton = ViewBindings.findChildViewById(view, R.id.app_settings_button);
        if (appSettingsButton == null) {
            return missing(view, R.id.app_settings_button);
        }
        // batteryStatus is a container, and batteryText and batteryButton are both plain TextView.
        // The binding does not enforce nesting between them.
        LinearLayout batteryStatus = ViewBindings.findChildViewById(view, R.id.battery_status);
        if (batteryStatus == null) {
            return missing(view, R.id.battery_status);
        }
        TextView batteryText = ViewBindings.findChildViewById(view, R.id.battery_text);
        if (batteryText == null) {
            return missing(view, R.id.battery_text);
        }
        TextView batteryButton = ViewBindings.findChildViewById(view, R.id.battery_button);
        if (batteryButton == null) {
            return missing(view, R.id.battery_button);
        }
        TextViewCF securityTitle = ViewBindings.findChildViewById(view, R.id.security_title);
        if (securityTitle == null) {
            return missing(view, R.id.security_title);
        }
        TextViewCF changePinButton = ViewBindings.findChildViewById(view, R.id.change_pin_button);
        if (changePinButton == null) {
            return missing(view, R.id.change_pin_button);
        }
        LinearLayout blockUserSection = ViewBindings.findChildViewById(view, R.id.block_user_section);
        if (blockUserSection == null) {
            return missing(view, R.id.block_user_section);
        }
        TextViewCF blockUserButton = ViewBindings.findChildViewById(view, R.id.block_user_button);
        if (blockUserButton == null) {
            return missing(view, R.id.block_user_button);
        }
        TextViewCF contentTitle = ViewBindings.findChildViewById(view, R.id.content_title);
        if (contentTitle == null) {
            return missing(view, R.id.content_title);
        }
        TextViewCF contentHomeButton = ViewBindings.findChildViewById(view, R.id.content_home_button);
        if (contentHomeButton == null) {
            return missing(view, R.id.content_home_button);
        }
        TextViewCF favouritesButton = ViewBindings.findChildViewById(view, R.id.favourites_button);
        if (favouritesButton == null) {
            return missing(view, R.id.favourites_button);
        }
        TextViewCF multimediaButton = ViewBindings.findChildViewById(view, R.id.multimedia_button);
        if (multimediaButton == null) {
            return missing(view, R.id.multimedia_button);
        }
        TextViewCF multimediaExtraButton = ViewBindings.findChildViewById(view, R.id.multimedia_extra_button);
        if (multimediaExtraButton == null) {
            return missing(view, R.id.multimedia_extra_button);
        }
        TextViewCF companyLinkButton = ViewBindings.findChildViewById(view, R.id.company_link_button);
        if (companyLinkButton == null) {
            return missing(view, R.id.company_link_button);
        }
        LinearLayout messageSection = ViewBindings.findChildViewById(view, R.id.message_section);
        if (messageSection == null) {
            return missing(view, R.id.message_section);
        }
        TextViewCF messageLabel = ViewBindings.findChildViewById(view, R.id.message_label);
        if (messageLabel == null) {
            return missing(view, R.id.message_label);
        }
        TextViewCF messageButton = ViewBindings.findChildViewById(view, R.id.message_button);
        if (messageButton == null) {
            return missing(view, R.id.message_button);
        }
        TextViewCF sectionLabel = ViewBindings.findChildViewById(view, R.id.section_label);
        if (sectionLabel == null) {
            return missing(view, R.id.section_label);
        }
        TextViewCF infoLabel = ViewBindings.findChildViewById(view, R.id.info_label);
        if (infoLabel == null) {
            return missing(view, R.id.info_label);
        }
        LinearLayout extraSection = ViewBindings.findChildViewById(view, R.id.extra_section);
        if (extraSection == null) {
            return missing(view, R.id.extra_section);
        }
        TextView extraButton = ViewBindings.findChildViewById(view, R.id.extra_button);
        if (extraButton == null) {
            return missing(view, R.id.extra_button);
        }
        LinearLayout legalSection = ViewBindings.findChildViewById(view, R.id.legal_section);
        if (legalSection == null) {
            return missing(view, R.id.legal_section);
        }
        TextViewCF legalButton = ViewBindings.findChildViewById(view, R.id.legal_button);
        if (legalButton == null) {
            return missing(view, R.id.legal_button);
        }
        // deleteAccountButton sits between legalButton and footerLink in both the lookup order and
        // the constructor order. Keep the two sequences aligned when adding a view.
        TextViewCF deleteAccountButton = ViewBindings.findChildViewById(view, R.id.delete_account_button);
        if (deleteAccountButton == null) {
            return missing(view, R.id.delete_account_button);
        }
        TextView footerLink = ViewBindings.findChildViewById(view, R.id.footer_link);
        if (footerLink == null) {
            return missing(view, R.id.footer_link);
        }
        TextView versionText = ViewBindings.findChildViewById(view, R.id.version_text);
        if (versionText == null) {
            return missing(view, R.id.version_text);
        }
        // The argument order must match the constructor's parameter order exactly. Only the types
        // guard it, and most neighbours share a type.
        return new FragmentSettingsBinding((LinearLayout) view, headerTitle, lastLoginText, sessionsSection, sessionsTitle, sessionsList, addSessionButton, accountTitle, generalTitle, languageItem, notificationsSection, notificationText, notificationsOnButton, notificationsOffButton, pushSection, pushSwitch, chatSwitch, optionLabel, optionSwitch, limitSection, limitSpinner, appSettingsButton, batteryStatus, batteryText, batteryButton, securityTitle, changePinButton, blockUserSection, blockUserButton, contentTitle, contentHomeButton, favouritesButton, multimediaButton, multimediaExtraButton, companyLinkButton, messageSection, messageLabel, messageButton, sectionLabel, infoLabel, extraSection, extraButton, legalSection, legalButton, deleteAccountButton, footerLink, versionText);
    }

    /**
     * This never returns normally. The return type exists only so the checks in bind can use
     * return missing(...).
     */
    private static FragmentSettingsBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
