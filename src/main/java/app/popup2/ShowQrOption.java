/*
 * Provides the OPTION_EVENT_SHOW_QR popup entry, building a new PopupOption on every call.
 */
package app.popup2;

import app.util.LanguageManager;

import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.utils.AppUtils;
import strings.StringDecoder;

public class ShowQrOption implements PopupOptionProvider {

    @Override
    public PopupOption create() {
        // Translated decoded label first, then two decoded strings passed untranslated, then
        // AppUtils.primaryColor.
        return new PopupOption(
                PopupOptionType.OPTION_EVENT_SHOW_QR,
                LanguageManager.translate(StringDecoder.decode(-9120096343938445968L)),
                StringDecoder.decode(-9120096404067988112L),
                StringDecoder.decode(-9120096408362955408L),
                AppUtils.primaryColor
        );
    }
}
