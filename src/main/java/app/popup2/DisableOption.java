/*
 * Provides the OPTION_DISABLE popup entry, building a new PopupOption on each call.
 */
package app.popup2;

import com.valtevel.woworker.R;
import app.util.LanguageManager;

import com.valtevel.woworker.beans.PopupOption;
import strings.StringDecoder;

public class DisableOption implements PopupOptionProvider {
    @Override
    public PopupOption create() {
        // Like DeleteOption, this uses the settings_footer_link color resource id rather than
        // AppUtils.primaryColor.
        return new PopupOption(
                PopupOptionType.OPTION_DISABLE,
                LanguageManager.translate(StringDecoder.decode(-9120095686808449680L)),
                StringDecoder.decode(-9120095725463155344L),
                StringDecoder.decode(-9120095729758122640L),
                R.color.settings_footer_link
        );
    }
}
