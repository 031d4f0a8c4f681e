/*
 * Creates a ShortcutInfo builder for a context and shortcut id, leaving all other fields unset.
 */
package app.util;

import android.content.Context;
import android.content.pm.ShortcutInfo;

public abstract class ShortcutInfoFactory {
    public static ShortcutInfo.Builder createShortcutBuilder(Context context, String id) {
        return new ShortcutInfo.Builder(context, id);
    }
}
