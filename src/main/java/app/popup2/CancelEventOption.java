/*
 * Provides the OPTION_EVENT_CANCEL popup entry, building a new PopupOption each time.
 */
package app.popup2;

import app.util.LanguageManager;

import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.utils.AppUtils;
import strings.StringDecoder;

public class CancelEventOption implements PopupOptionProvider {

    @Override
    public PopupOption create() {
        // Label comes from a decoded key translated at call time, so it follows the current
        // language; two more decoded strings and primaryColor complete it.
        return new PopupOption(
                PopupOptionType.OPTION_EVENT_CANCEL,
                LanguageManager.translate(StringDecoder.decode(-9120096794910012048L)),
                StringDecoder.decode(-9120096850744586896L),
                StringDecoder.decode(-9120096855039554192L),
                AppUtils.primaryColor
        );
    }
}
