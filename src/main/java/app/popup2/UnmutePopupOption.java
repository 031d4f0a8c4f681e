/*
 * Builds the unmute popup option from a translated decoded string, two further decoded strings and
 * the app's primary color. Each call returns a new PopupOption.
 */
package app.popup2;

import strings.StringDecoder;
import app.util.LanguageManager;

import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.utils.AppUtils;

public class UnmutePopupOption implements PopupOptionProvider{

    @Override
    public PopupOption create() {

        PopupOption popupOptionUnmute = new PopupOption(PopupOptionType.OPTION_UNMUTE,
                LanguageManager.translate(StringDecoder.decode(-9120095802772566672L)),
                StringDecoder.decode(-9120095854312174224L),
                StringDecoder.decode(-9120095858607141520L),
                AppUtils.primaryColor);

        return popupOptionUnmute;
    }
}
