/*
 * Provides the OPTION_ANSWER popup entry, building a new PopupOption on each create call.
 */
package app.popup2;

import app.util.LanguageManager;

import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.utils.AppUtils;
import strings.StringDecoder;

public class AnswerOption implements PopupOptionProvider {

    @Override
    public PopupOption create() {
        // Only the label is translated; the two following decoded strings are passed as they are,
        // with AppUtils.primaryColor last.
        return new PopupOption(
                PopupOptionType.OPTION_ANSWER,
                LanguageManager.translate(StringDecoder.decode(-9120096756255306384L)),
                StringDecoder.decode(-9120096786320077456L),
                StringDecoder.decode(-9120096790615044752L),
                AppUtils.primaryColor
        );
    }
}
