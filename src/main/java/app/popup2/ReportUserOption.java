/*
 * Builds the OPTION_REPORT_USER entry by translating the literal key "REPORT", with empty strings
 * in both slots that the other providers fill with decoded values.
 */
package app.popup2;

import app.util.LanguageManager;

import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.utils.AppUtils;

public class ReportUserOption implements PopupOptionProvider {

    @Override
    public PopupOption create() {
        return new PopupOption(
                PopupOptionType.OPTION_REPORT_USER,
                LanguageManager.translate("REPORT"),
                "",
                "",
                AppUtils.primaryColor
        );
    }
}
