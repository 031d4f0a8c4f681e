/*
 * Provides the OPTION_MUTE popup entry, building a new PopupOption each time create is called.
 */
package app.popup2;

import app.util.LanguageManager;

import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.utils.AppUtils;
import strings.StringDecoder;

public class MuteOption implements PopupOptionProvider {

    @Override
    public PopupOption create() {
        // The label key is decoded and translated per call; the two following decoded strings and
        // primaryColor are used as given.
        return new PopupOption(
                PopupOptionType.OPTION_MUTE,
                LanguageManager.translate(StringDecoder.decode(-9120096962413736592L)),
                StringDecoder.decode(-9120096983888573072L),
                StringDecoder.decode(-9120096988183540368L),
                AppUtils.primaryColor
        );
    }
}
