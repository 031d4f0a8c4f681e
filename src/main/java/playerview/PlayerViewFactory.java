package playerview;

import android.content.Context;
import android.view.LayoutInflater;

import com.melnenix.core.media.exoplayer.views.PlayerViewCustom;
import com.valtevel.woworker.R;

/**
 * Makes a new player view from player_view_custom.xml, with the volume and fullscreen controls
 * that PlayerViewCustom looks up.
 */
public class PlayerViewFactory {

    public PlayerViewCustom create(Context context) {
        // Inflated without a parent, so the layout params of the XML root are dropped until the
        // view is added somewhere.
        return (PlayerViewCustom) LayoutInflater.from(context).inflate(R.layout.player_view_custom, null);
    }
}
