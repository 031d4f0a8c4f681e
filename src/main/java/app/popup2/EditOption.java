/*
 * Provides the OPTION_EDIT popup entry, built afresh on every create call.
 */
package app.popup2;

import app.util.LanguageManager;

import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.utils.AppUtils;
import strings.StringDecoder;

public class EditOption implements PopupOptionProvider {
    @Override
    public PopupOption create() {
        // Translated decoded label, then two untranslated decoded strings, then the shared primary
        // color.
        return new PopupOption(
                PopupOptionType.OPTION_EDIT,
                LanguageManager.translate(StringDecoder.decode(-9120096038995767952L)),
                StringDecoder.decode(-9120096060470604432L),
                StringDecoder.decode(-9120096064765571728L),
                AppUtils.primaryColor

        );
    }
}
