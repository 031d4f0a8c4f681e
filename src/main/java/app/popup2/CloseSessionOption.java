package app.popup2;

import app.util.LanguageManager;

import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.utils.AppUtils;
import strings.StringDecoder;

public class CloseSessionOption implements PopupOptionProvider {
    @Override
    public PopupOption create() {
        return new PopupOption(
                PopupOptionType.OPTION_CLOSE_SESSION,
                LanguageManager.translate(StringDecoder.decode(-9120095777002762896L)),
                String.valueOf(2131231441),
                AppUtils.primaryColor,
                28,
                StringDecoder.decode(-9120095798477599376L)
        );
    }
}
