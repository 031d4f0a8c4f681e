package app.toolbar;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.dto.response.ResponseLogin;

import java.util.ArrayList;

import app.media.ImageLoader;

/**
 * The header a main screen puts in its action bar for the area it shows: the area's icon, its
 * name, an optional subtitle and the availability mark of a chat partner. With a listener set,
 * tapping the header offers the user's other areas.
 */
public class AreaToolbar extends LinearLayout {

    /**
     * Receives a tap on the header with the header as anchor and the areas the user can switch to.
     */
    public interface AreaToolbarListener {
        void onAreaSelectorClicked(View anchor, ArrayList areas);
    }

    private final ImageView icon;
    private final TextView title;
    private final TextView subtitle;
    private final ImageView availability;
    private final ImageLoader imageLoader;

    public AreaToolbar(Context context) {
        super(context);
        // With attachToRoot set to true, the inflated children become children of this view, which
        // the findViewById calls below rely on.
        LayoutInflater.from(context).inflate(R.layout.area_toolbar, this, true);
        icon = findViewById(R.id.area_toolbar_icon);
        title = findViewById(R.id.area_toolbar_title);
        subtitle = findViewById(R.id.area_toolbar_subtitle);
        availability = findViewById(R.id.area_toolbar_availability);
        imageLoader = new ImageLoader(context);
    }

    public View getView() {
        // The header is its own view, so it can be handed straight to the action bar.
        return this;
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setSubtitle(String text) {
        subtitle.setText(text);
    }

    public void setSubtitleVisibility(boolean visible) {
        // GONE also frees the subtitle's space, so the title takes the whole height.
        subtitle.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setIcon(Drawable drawable) {
        icon.setImageDrawable(drawable);
    }

    public void setIcon(String url) {
        imageLoader.forView(icon).load(url);
    }

    /**
     * Tints the icon; a transparent colour leaves the icon's own colours.
     */
    public void setIconColor(int color) {
        icon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    public void setIconUserAvailabilityVisibility(boolean visible) {
        // Hidden by default only if the layout says so; callers that show a chat partner turn it
        // on.
        availability.setVisibility(visible ? VISIBLE : GONE);
    }

    public ImageView getUserAvailabilityView() {
        return availability;
    }

    public void setAreaToolbarListener(AreaToolbarListener listener) {
        // Each call replaces the previous click handler. The listener must not be null, or a tap
        // throws.
        setOnClickListener(view -> {
            // The login is read at tap time, so the areas reflect the current user. With no login
            // or no company the list is empty, never null.
            ResponseLogin login = ResponseLogin.getInstance(getContext());
            ArrayList areas = login != null && login.getCompany() != null
                    ? login.getCompany().getAreas() : new ArrayList();
            listener.onAreaSelectorClicked(view, areas);
        });
    }
}
