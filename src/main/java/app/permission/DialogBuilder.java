package app.permission;

/**
 * Asks for runtime permissions through TedPermission: when any is missing, the user first sees
 * the screen's explanation (title, message and the button that continues) and then the system
 * prompt; the callback hears whether all were granted.
 */
public final class DialogBuilder {

    /**
     * No instances; requests start from builder() or create().
     */
    private DialogBuilder() {
    }

    public static PermissionBuilder builder() {
        return new PermissionBuilder();
    }

    /**
     * builder() under the name other screens call it by.
     */
    public static PermissionBuilder create() {
        return builder();
    }

    public static class PermissionBuilder extends app.permission.PermissionBuilder {

        public PermissionBuilder setCallback(PermissionCallback callback) {
            // The callback is the listener TedPermission reports to once the request has been
            // answered.
            setPermissionListener(callback);
            return this;
        }

        public PermissionBuilder setTitle(CharSequence title) {
            setRationaleTitle(title);
            return this;
        }

        public PermissionBuilder setMessage(CharSequence message) {
            setRationaleMessage(message);
            return this;
        }

        /**
         * Sets only the continue button of the explanation shown before the system prompt.
         */
        public PermissionBuilder setPositiveButton(CharSequence text) {
            setRationaleConfirmText(text);
            return this;
        }

        /**
         * The text of the button that closes the dialog shown when a permission was refused.
         */
        public PermissionBuilder setNegativeButton(CharSequence text) {
            setDeniedDialogCloseText(text);
            return this;
        }

        public PermissionBuilder withPermissions(String... permissions) {
            setPermissions(permissions);
            return this;
        }

        public void show() {
            // Nothing is asked until this runs; the setters before it only configure the request.
            start();
        }

        // The calls above under the names other screens use.

        public PermissionBuilder withCallback(PermissionCallback callback) {
            return setCallback(callback);
        }

        public PermissionBuilder addPermission(String... permissions) {
            // Goes through withPermissions, so it sets the permissions the same way
            // withPermissions does.
            return withPermissions(permissions);
        }

        public void request() {
            // Same as show(), kept for the screens that call request().
            show();
        }

        public PermissionBuilder setListener(PermissionCallback callback) {
            return setCallback(callback);
        }
    }
}
