/*
 * Provides the OPTION_EVENT_DATE_DELETE popup entry, building a new PopupOption each time.
 */
package app.popup2;

import app.util.LanguageManager;

import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.utils.AppUtils;
import strings.StringDecoder;

public class DeleteEventDateOption implements PopupOptionProvider {

    @Override
    public PopupOption create() {
        // Translated decoded label first, then two decoded strings passed untranslated, then
        // AppUtils.primaryColor.
        return new PopupOption(
                PopupOptionType.OPTION_EVENT_DATE_DELETE,
                LanguageManager.translate(StringDecoder.decode(-9120096670355960464L)),
                StringDecoder.decode(-9120096747665371792L),
                StringDecoder.decode(-9120096751960339088L),
                AppUtils.primaryColor

        );
    }
}
