/*
 * Provides the OPTION_BLOCK popup entry, returning a newly built PopupOption on every call.
 */
package app.popup2;

import app.util.LanguageManager;

import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.utils.AppUtils;
import strings.StringDecoder;

public class BlockPopupOption implements PopupOptionProvider {

    @Override
    public PopupOption create() {
        // Five-argument form: translated decoded label, two untranslated decoded strings, then the
        // shared primary color.
        return new PopupOption(
                PopupOptionType.OPTION_BLOCK,
                LanguageManager.translate(StringDecoder.decode(-9120096584456614544L)),
                StringDecoder.decode(-9120096661766025872L),
                StringDecoder.decode(-9120096666060993168L),
                AppUtils.primaryColor

        );
    }
}
