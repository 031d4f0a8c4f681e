/*
 * Builds the unblock popup option from a translated decoded string, two further decoded strings
 * and the app's primary color. Each call returns a new PopupOption.
 */
package app.popup2;

import strings.StringDecoder;
import app.util.LanguageManager;

import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.utils.AppUtils;

public class UnblockPopupOption implements PopupOptionProvider{

    @Override
    public PopupOption create() {

        PopupOption popupOptionUnblock = new PopupOption(PopupOptionType.OPTION_UNBLOCK,
                LanguageManager.translate(StringDecoder.decode(-9120095734053089936L)),
                StringDecoder.decode(-9120095768412828304L),
                StringDecoder.decode(-9120095772707795600L),
                AppUtils.primaryColor);

        return popupOptionUnblock;
    }
}
