/*
 * Provides the OPTION_SILENCE popup entry, built afresh on each create call.
 */
package app.popup2;

import app.util.LanguageManager;

import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.utils.AppUtils;
import strings.StringDecoder;

public class SilenceOption implements PopupOptionProvider {
    @Override
    public PopupOption create() {
        // The decoded label key goes through translate; the two other decoded strings and the
        // primary color are used unchanged.
        return new PopupOption(
                PopupOptionType.OPTION_SILENCE,
                LanguageManager.translate(StringDecoder.decode(-9120096249449165456L)),
                StringDecoder.decode(-9120096335348511376L),
                StringDecoder.decode(-9120096339643478672L),
                AppUtils.primaryColor
        );
    }
}
