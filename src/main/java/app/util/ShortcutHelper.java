/*
 * Keeps the app's dynamic launcher shortcuts in a static list and mirrors every change to the
 * system ShortcutManager. addShortcut builds a ShortcutInfo and either replaces an entry with the
 * same id or appends one. The remove methods change the list first and then the manager. Every
 * public method does nothing below API 25 or without a context.
 */
package app.util;

import strings.StringDecoder;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;

public class ShortcutHelper {

    /**
     * Public constant decoded once, when the class initializes.
     */
    public static final String shortcutPrefix = StringDecoder.decode(-9120187225446429328L);
    private final Context context;
    /**
     * Static, so all instances share and change one list. It reflects only shortcuts added through
     * this class since the process started.
     */
    private static final ArrayList dynamicShortcuts = new ArrayList<>();

    public ShortcutHelper(Context context) {
        this.context = context;
    }

    //region Private
    private boolean hasShortcut(String idParam) {
        // Scans the whole list without stopping early. Below API 25 it always reports false.
        boolean response = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            for (ShortcutInfo shortcuts : (ArrayList<ShortcutInfo>) dynamicShortcuts) {
                if (shortcuts.getId().equals(idParam)) {
                    response = true;
                }
            }
        }
        return response;
    }

    private static boolean matchesId(String idParam, ShortcutInfo shortcutInfo) {
        return shortcutInfo.getId().equals(idParam);
    }
    //endregion

    //region Public
    public void addShortcut(String id, String shortLabel, String longLabel, int icon, Intent intent) {
        // Both the API-level check and the non-null context must pass before the system service is
        // fetched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && this.context != null) {
            ShortcutManager shortcutManager = this.context.getSystemService(ShortcutManager.class);

            ShortcutCompat.prepare();
            ShortcutInfo shortcut = ShortcutInfoFactory
                    .createShortcutBuilder(this.context, id)
                    .setShortLabel(shortLabel)
                    .setLongLabel(longLabel)
                    .setIcon(Icon.createWithResource(this.context, icon))
                    .setIntent(intent)
                    .build();

            // If the id is already known, the stored entry is replaced and the list is pushed as an
            // update. Otherwise the new shortcut is appended and the full list replaces all dynamic shortcuts.
            if (hasShortcut(id)) {
                // replaceAll keeps the replaced shortcut at its original position in the list.
                dynamicShortcuts.replaceAll((UnaryOperator<ShortcutInfo>) shortcuts -> matchesId(id, shortcuts) ? shortcut : shortcuts);
                shortcutManager.updateShortcuts(dynamicShortcuts);
            } else {
                dynamicShortcuts.add(shortcut);
                // setDynamicShortcuts replaces the whole published set, so dynamic shortcuts
                // absent from this list are dropped.
                shortcutManager.setDynamicShortcuts(dynamicShortcuts);
            }
        }
    }

    /**
     * Hands the shortcuts this app has published to the ShortcutManager again, so the launcher
     * shows them as they are now. Does nothing below API 25 or without a context.
     */
    public void update() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && this.context != null) {
            ShortcutManager shortcutManager = this.context.getSystemService(ShortcutManager.class);
            shortcutManager.updateShortcuts(dynamicShortcuts);
        }
    }

    public void removeShortcut(String idParam) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && this.context != null) {
            ShortcutManager shortcutManager = this.context.getSystemService(ShortcutManager.class);

            // Unknown ids leave the list unchanged, but the manager is still asked to remove that
            // id.
            dynamicShortcuts.removeIf((Predicate<ShortcutInfo>) shortcuts -> matchesId(idParam, shortcuts));

            shortcutManager.removeDynamicShortcuts(Arrays.asList(idParam));
        }
    }

    public void removeAllShortcuts() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && this.context != null) {
            ShortcutManager shortcutManager = this.context.getSystemService(ShortcutManager.class);

            // The list is cleared before the manager call so that both end up empty.
            dynamicShortcuts.clear();

            shortcutManager.removeAllDynamicShortcuts();
        }
    }
    //endregion
}
