/*
 * Provides the OPTION_REPORT popup entry, building a new PopupOption each time create is called.
 */
package app.popup2;

import app.util.LanguageManager;

import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.utils.AppUtils;
import strings.StringDecoder;

public class ReportOption implements PopupOptionProvider {

    @Override
    public PopupOption create() {
        // The label key is decoded then translated; the next two decoded strings and primaryColor
        // complete the option unchanged.
        return new PopupOption(
                PopupOptionType.OPTION_REPORT,
                LanguageManager.translate(StringDecoder.decode(-9120096859334521488L)),
                StringDecoder.decode(-9120096953823802000L),
                StringDecoder.decode(-9120096958118769296L),
                AppUtils.primaryColor
        );
    }
}
