/*
 * Provides the OPTION_EVENT_READ_USER_CARD popup entry, built afresh on every create call.
 */
package app.popup2;

import app.util.LanguageManager;

import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.utils.AppUtils;
import strings.StringDecoder;

public class ReadUserCardOption implements PopupOptionProvider {

    @Override
    public PopupOption create() {
        // Translated decoded label, two untranslated decoded strings, then the primary color, in
        // the five-argument form.
        return new PopupOption(
                PopupOptionType.OPTION_EVENT_READ_USER_CARD,
                LanguageManager.translate(StringDecoder.decode(-9120096069060539024L)),
                StringDecoder.decode(-9120096159254852240L),
                StringDecoder.decode(-9120096163549819536L),
                AppUtils.primaryColor
        );
    }
}
