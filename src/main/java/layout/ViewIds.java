package layout;

import com.valtevel.woworker.R;

/**
 * Ids of the views in the custom player's control layout (player_view_custom_controls.xml).
 */
public final class ViewIds {
    /**
     * Copies of the resource ids; they must match the ids in the control layout.
     */
    public static final int volumeOn = R.id.volume_on;
    public static final int volumeOff = R.id.volume_off;
    public static final int primaryControl = R.id.primary_control;
    public static final int secondaryControl = R.id.secondary_control;
    public static final int shutter = R.id.player_shutter;

    private ViewIds() {
    }
}
