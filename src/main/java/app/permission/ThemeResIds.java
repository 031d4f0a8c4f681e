/*
 * Exposes a single style resource id, a transparent theme, as a constant.
 */
package app.permission;

import com.valtevel.woworker.R;

public abstract class ThemeResIds {
    public static final int themeRes = R.style.Theme_Transparent;
}
