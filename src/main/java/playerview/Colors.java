package playerview;

import com.valtevel.woworker.R;

/**
 * Colours of the video player views.
 */
public final class Colors {
    /**
     * A colour resource id, not a colour value; resolve it before drawing.
     */
    public static final int playerBackground = R.color.player_background;

    private Colors() {
    }
}
