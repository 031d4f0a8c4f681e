package app.wall;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.customviews.button_happy.ButtonView;
import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.utils.StringUtils;

/**
 * The button a profile wall shows for the profile's main user info, with its value. The profile
 * wall asks for it on the user's own profile once that info has a value.
 */
class OptionButtonBuilder {
    private final Activity activity;
    private final boolean fullWidth;

    OptionButtonBuilder(Activity activity, boolean fullWidth) {
        this.activity = activity;
        this.fullWidth = fullWidth;
    }

    /**
     * Null when the option is no profile or its main user info has no value.
     */
    ButtonView build(Object option) {
        // Null or any type other than ResponseProfile gives no button.
        if (!(option instanceof ResponseProfile)) {
            return null;
        }
        UserInfo main = ((ResponseProfile) option).getMainUserInfo();
        // A null main user info, or a value StringUtils.isNotEmpty rejects, gives no button.
        if (main == null || !StringUtils.isNotEmpty(main.getValue())) {
            return null;
        }
        ButtonView button = new ButtonView(activity);
        button.setText(main.getValue());
        // These are LinearLayout params, so they apply when the button is added to a LinearLayout.
        // Full width stretches it across the row; otherwise it wraps its text.
        button.setLayoutParams(new LinearLayout.LayoutParams(
                fullWidth ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return button;
    }
}
