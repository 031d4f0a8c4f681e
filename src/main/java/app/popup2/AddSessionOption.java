/*
 * Provides the OPTION_ADD_SESSION popup entry, built afresh on every create call.
 */
package app.popup2;

import com.valtevel.woworker.R;
import app.util.LanguageManager;

import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.utils.AppUtils;
import strings.StringDecoder;

public class AddSessionOption implements PopupOptionProvider {
    @Override
    public PopupOption create() {
        // Six-argument form: the icon is a drawable resource id turned into a string, and the
        // fixed 28 and a decoded string follow the color.
        return new PopupOption(
                PopupOptionType.OPTION_ADD_SESSION,
                LanguageManager.translate(StringDecoder.decode(-9120095914441716368L)),
                String.valueOf(R.drawable.ic_session_add),
                AppUtils.primaryColor,
                28,
                StringDecoder.decode(-9120095965981323920L)
        );
    }
}
