/*
 * Provides the OPTION_READ_QR popup entry, building a new PopupOption on each create call.
 */
package app.popup2;

import app.util.LanguageManager;

import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.utils.AppUtils;
import strings.StringDecoder;

public class ReadQrOption implements PopupOptionProvider {

    @Override
    public PopupOption create() {
        // Only the decoded label is translated; the two other decoded strings and
        // AppUtils.primaryColor are passed as they are.
        return new PopupOption(
                PopupOptionType.OPTION_READ_QR,
                LanguageManager.translate(StringDecoder.decode(-9120096206499492496L)),
                StringDecoder.decode(-9120096240859230864L),
                StringDecoder.decode(-9120096245154198160L),
                AppUtils.primaryColor
        );
    }
}
