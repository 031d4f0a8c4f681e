/*
 * String resource ids for the dialog's close, confirm and settings-button texts;
 * PermissionBuilder's constructor loads the first two.
 */
package app.permission;

import com.valtevel.woworker.R;

public abstract class PermissionStringRes {
    public static final int deniedDialogCloseTextRes = R.string.deniedDialogCloseText;
    public static final int rationaleConfirmTextRes = R.string.rationaleConfirmText;
    public static final int settingTextRes = R.string.settingButtonText;
}
