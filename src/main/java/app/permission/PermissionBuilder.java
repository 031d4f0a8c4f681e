/*
 * Collects the settings for a runtime permission request and starts TedPermissionActivity with
 * them. The chained setters fill private fields, and check() or start() turns them into intent
 * extras. start() refuses to run without a callback or with an empty permission list, throwing
 * IllegalArgumentException before anything is launched. After launch, the requested permission
 * names are handed to PermissionRequestStore.markRequested. The context comes from
 * TedPermissionProvider when the builder is created, so that provider must be set up first,
 * because the constructor already loads strings through it.
 */
package app.permission;

import android.content.Context;
import android.content.Intent;

import com.gun0912.tedpermission.util.ObjectUtils;

import com.gun0912.tedpermission.TedPermissionActivity;
import com.gun0912.tedpermission.provider.TedPermissionProvider;

public abstract class PermissionBuilder {
    /**
     * This initializer runs before the constructor body, which calls getString on this context.
     */
    private final Context context = TedPermissionProvider.context;
    private PermissionCallback listener;
    private String[] permissions;
    private CharSequence rationaleTitle;
    private CharSequence rationaleMessage;
    private CharSequence denyTitle;
    private CharSequence denyMessage;
    private boolean hasSettingButton = true;
    private CharSequence deniedDialogCloseText;
    private CharSequence rationaleConfirmText;
    private CharSequence settingButtonText;
    private int screenOrientation;

    /**
     * Defaults: the close and confirm texts come from string resources, the settings button is
     * shown, and the orientation is -1. The setting button text stays null unless set.
     */
    public PermissionBuilder() {
        this.deniedDialogCloseText = context.getString(PermissionStringRes.deniedDialogCloseTextRes);
        rationaleConfirmText = context.getString(PermissionStringRes.rationaleConfirmTextRes);
        screenOrientation = -1;
    }

    protected void start() {
        if (listener == null) {
            throw new IllegalArgumentException("You must setPermissionListener() on TedPermission");
        }

        if (ObjectUtils.isEmpty(permissions)) {
            throw new IllegalArgumentException("You must setPermissions() on TedPermission");
        }


        // The extra keys are plain strings, so they have to match the names the receiving activity
        // reads.
        Intent intent = new Intent(context, TedPermissionActivity.class);
        intent.putExtra("permissions", permissions);
        intent.putExtra("rationale_title", rationaleTitle);
        intent.putExtra("rationale_message", rationaleMessage);
        intent.putExtra("deny_title", denyTitle);
        intent.putExtra("deny_message", denyMessage);
        intent.putExtra("package_name", context.getPackageName());
        intent.putExtra("setting_button", hasSettingButton);
        intent.putExtra("denied_dialog_close_text", deniedDialogCloseText);
        intent.putExtra("rationale_confirm_text", rationaleConfirmText);
        intent.putExtra("setting_button_text", settingButtonText);
        intent.putExtra("screen_orientation", screenOrientation);
        // FLAG_ACTIVITY_NEW_TASK lets the activity start from a context that may not be an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);

        TedPermissionActivity.startActivity(context, intent, listener);
        // Runs only after both checks pass and the activity has been started, so a request that
        // fails validation is not recorded.
        PermissionRequestStore.markRequested(permissions);
    }


    public PermissionBuilder setRationaleTitle(CharSequence rationaleTitle) {
        this.rationaleTitle = rationaleTitle;
        return this;
    }

    public PermissionBuilder setRationaleMessage(CharSequence rationaleMessage) {
        this.rationaleMessage = rationaleMessage;
        return this;
    }

    public PermissionBuilder setRationaleConfirmText(CharSequence rationaleConfirmText) {
        this.rationaleConfirmText = rationaleConfirmText;
        return this;
    }

    public PermissionBuilder setDeniedDialogCloseText(CharSequence deniedDialogCloseText) {
        this.deniedDialogCloseText = deniedDialogCloseText;
        return this;
    }

    public PermissionBuilder setDenyMessage(CharSequence denyMessage) {
        this.denyMessage = denyMessage;
        return this;
    }

    public PermissionBuilder setSettingButtonText(CharSequence settingButtonText) {
        this.settingButtonText = settingButtonText;
        return this;
    }

    public PermissionBuilder setPermissionListener(PermissionCallback listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Stores the varargs array itself, so if a caller passes an existing array, later changes to
     * it show up in the request.
     */
    public PermissionBuilder setPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    // The calls above under the names the web content and share screens use.

    public PermissionBuilder setDeniedMessage(CharSequence denyMessage) {
        return setDenyMessage(denyMessage);
    }

    /**
     * Public entry point that runs the protected start().
     */
    public void check() {
        start();
    }
}
