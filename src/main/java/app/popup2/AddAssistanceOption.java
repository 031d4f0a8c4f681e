/*
 * Provides the popup entry for OPTION_EVENT_ADD_ASSISTANCE, building a new PopupOption each time
 * create is called.
 */
package app.popup2;

import app.util.LanguageManager;

import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.utils.AppUtils;
import strings.StringDecoder;

public class AddAssistanceOption implements PopupOptionProvider {

    @Override
    public PopupOption create() {
        // The label is a decoded key passed through translate; the next two decoded strings go in
        // untranslated, then the primary color.
        return new PopupOption(
                PopupOptionType.OPTION_EVENT_ADD_ASSISTANCE,
                LanguageManager.translate(StringDecoder.decode(-9120096498557268624L)),
                StringDecoder.decode(-9120096575866679952L),
                StringDecoder.decode(-9120096580161647248L),
                AppUtils.primaryColor
        );
    }
}
