/*
 * Provides the OPTION_CHANGE_SESSION popup entry, built afresh on every create call.
 */
package app.popup2;

import com.valtevel.woworker.R;
import app.util.LanguageManager;

import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.utils.AppUtils;
import strings.StringDecoder;

public class ChangeSessionOption implements PopupOptionProvider {
    @Override
    public PopupOption create() {
        // Uses the six-argument form: the drawable id is converted to a string for the icon slot,
        // and the fixed 28 and a decoded string follow primaryColor.
        return new PopupOption(
                PopupOptionType.OPTION_CHANGE_SESSION,
                LanguageManager.translate(StringDecoder.decode(-9120095970276291216L)),
                String.valueOf(R.drawable.ic_session_change),
                AppUtils.primaryColor,
                28,
                StringDecoder.decode(-9120096034700800656L)
        );
    }
}
