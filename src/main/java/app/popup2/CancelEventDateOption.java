/*
 * Provides the OPTION_EVENT_DATE_CANCEL popup entry, built anew on each create call.
 */
package app.popup2;

import app.util.LanguageManager;

import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.utils.AppUtils;
import strings.StringDecoder;

public class CancelEventDateOption implements PopupOptionProvider {
    @Override
    public PopupOption create() {
        // The decoded label key goes through translate; the other two decoded strings and
        // primaryColor are passed unchanged.
        return new PopupOption(
                PopupOptionType.OPTION_EVENT_DATE_CANCEL,
                LanguageManager.translate(StringDecoder.decode(-9120096412657922704L)),
                StringDecoder.decode(-9120096489967334032L),
                StringDecoder.decode(-9120096494262301328L),
                AppUtils.primaryColor

        );
    }

}
