/*
 * Provides the OPTION_CLOSE_SESSION popup entry, built afresh on every create call.
 */
package app.popup2;

import com.valtevel.woworker.R;
import app.util.LanguageManager;

import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.utils.AppUtils;
import strings.StringDecoder;

public class CloseSessionOption implements PopupOptionProvider {
    @Override
    public PopupOption create() {
        // Six-argument form with the timeline drawable id as a string, then primaryColor, the
        // fixed 28 and a decoded string.
        return new PopupOption(
                PopupOptionType.OPTION_CLOSE_SESSION,
                LanguageManager.translate(StringDecoder.decode(-9120095777002762896L)),
                String.valueOf(R.drawable.ic_menu_timeline),
                AppUtils.primaryColor,
                28,
                StringDecoder.decode(-9120095798477599376L)
        );
    }
}
