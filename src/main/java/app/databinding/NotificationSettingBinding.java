package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.SwitchCF;
import com.valtevel.woworker.customviews.TextViewCF;

/**
 * View binding for layout/notification_setting.xml.
 */
public final class NotificationSettingBinding {
    private final LinearLayout rootView;

    public final TextViewCF nameText;
    public final ImageView muteIcon;
    public final SwitchCF enabledSwitch;

    private NotificationSettingBinding(LinearLayout rootView, TextViewCF nameText, ImageView muteIcon, SwitchCF enabledSwitch) {
        this.rootView = rootView;
        this.nameText = nameText;
        this.muteIcon = muteIcon;
        this.enabledSwitch = enabledSwitch;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static NotificationSettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null. With false, parent only supplies layout
     * params.
     */
    public static NotificationSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.notification_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * name_text, mute_icon and enabled_switch are checked in that order, and only the first
     * missing one is named.
     */
    public static NotificationSettingBinding bind(View view) {
        TextViewCF nameText = ViewBindings.findChildViewById(view, R.id.name_text);
        if (nameText == null) {
            return missing(view, R.id.name_text);
        }
        ImageView muteIcon = ViewBindings.findChildViewById(view, R.id.mute_icon);
        if (muteIcon == null) {
            return missing(view, R.id.mute_icon);
        }
        // The switch must be a SwitchCF. A stock switch under enabled_switch throws
        // ClassCastException here.
        SwitchCF enabledSwitch = ViewBindings.findChildViewById(view, R.id.enabled_switch);
        if (enabledSwitch == null) {
            return missing(view, R.id.enabled_switch);
        }
        // The root must be a LinearLayout, or this cast throws.
        return new NotificationSettingBinding((LinearLayout) view, nameText, muteIcon, enabledSwitch);
    }

    /**
     * This never returns. The return type only lets bind write "return missing(...)". The message
     * includes the full resource name.
     */
    private static NotificationSettingBinding missing(View view, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
