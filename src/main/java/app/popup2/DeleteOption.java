/*
 * Provides the delete entry; the registry returns it for OPTION_DELETE_BY_OTHER_USER too, yet the
 * built option's type is always OPTION_DELETE.
 */
package app.popup2;

import com.valtevel.woworker.R;
import app.util.LanguageManager;

import com.valtevel.woworker.beans.PopupOption;
import strings.StringDecoder;

public class DeleteOption implements PopupOptionProvider {

    @Override
    public PopupOption create() {
        // Passes the settings_footer_link color resource id where most providers pass
        // AppUtils.primaryColor.
        return new PopupOption(
                PopupOptionType.OPTION_DELETE,
                LanguageManager.translate(StringDecoder.decode(-9120096167844786832L)),
                StringDecoder.decode(-9120096197909557904L),
                StringDecoder.decode(-9120096202204525200L),
                R.color.settings_footer_link
        );
    }
}
