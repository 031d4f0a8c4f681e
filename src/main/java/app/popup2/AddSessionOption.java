package app.popup2;

import app.util.LanguageManager;

import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.utils.AppUtils;
import strings.StringDecoder;

public class AddSessionOption implements PopupOptionProvider {
    @Override
    public PopupOption create() {
        return new PopupOption(
                PopupOptionType.OPTION_ADD_SESSION,
                LanguageManager.translate(StringDecoder.decode(-9120095914441716368L)),
                String.valueOf(2131231239),
                AppUtils.primaryColor,
                28,
                StringDecoder.decode(-9120095965981323920L)
        );
    }
}
