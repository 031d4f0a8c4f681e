/*
 * Provides the OPTION_SUBSCRIBE popup entry, building a new PopupOption each time create is
 * called.
 */
package app.popup2;

import app.util.LanguageManager;

import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.utils.AppUtils;
import strings.StringDecoder;

public class SubscribeOption implements PopupOptionProvider {

    @Override
    public PopupOption create() {
        // Label is decoded and translated per call; two untranslated decoded strings and
        // AppUtils.primaryColor follow.
        return new PopupOption(
                PopupOptionType.OPTION_SUBSCRIBE,
                LanguageManager.translate(StringDecoder.decode(-9120095862902108816L)),
                StringDecoder.decode(-9120095905851781776L),
                StringDecoder.decode(-9120095910146749072L),
                AppUtils.primaryColor
        );
    }
}
