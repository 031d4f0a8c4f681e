/*
 * Builds a chat card that previews a shared location. It shows either a live osmdroid map that
 * ignores touches, or a static image loaded from a URL built from the coordinates. Both
 * constructors store their inputs and then call setupView. setupView inflates the binding, picks
 * the preview mode and makes a tap on the photo open LocationMapDialog. The chat constructor reads
 * coordinates from the chat's location event and passes the chat list on to the dialog. The other
 * constructor takes coordinates as strings plus a view mode.
 */
package app.chat.location;

import app.databinding.LocationCardBinding;

import app.util.AppUtils;
import app.media.ImageLoader;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.MsgChat;
import strings.StringDecoder;

import java.util.ArrayList;

import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;

public class LocationCardView extends LinearLayout {
    /**
     * Kept for the dialog opened on tap, which casts it to Activity, so an Activity context is
     * required.
     */
    private Context context;

    private LocationCardBinding binding;
    /**
     * Read only when chat is null: 1 selects the compact static-image card, and any other value
     * selects the live map.
     */
    private int viewMode;
    private String userName;
    private String latitude;
    private String longitude;
    private MsgChat chat;
    /**
     * Set only by the chat constructor; whether it is null decides which LocationMapDialog
     * constructor the click handler uses.
     */
    private ArrayList chatList;

    public LocationCardView(Context context, int viewMode, String userName, String latitude, String longitude) {
        super(context);
        this.context = context;
        this.viewMode = viewMode;
        this.userName = userName;
        this.latitude = latitude;
        this.longitude = longitude;
        this.setupView();
    }

    /**
     * The chat must carry a location event, since both coordinates come from it; userName is never
     * set on this path.
     */
    public LocationCardView(Context context, MsgChat chat, ArrayList chats) {
        super(context);
        this.context = context;
        this.chat = chat;
        this.latitude = chat.getLocationEvent().getLatitude();
        this.longitude = chat.getLocationEvent().getLongitude();

        this.chatList = chats;

        this.setupView();
    }

    private void showMap(double latitude, double longitude) {
        binding.iconView.setVisibility(VISIBLE);
        binding.userNameText.setVisibility(VISIBLE);

        binding.userNameText.setText(userName);

        // A new MapView is created for each card and appended to mapContainer, after the views
        // inflated from the layout.
        MapView map = new MapView(context);

        map.setTileSource(TileSourceFactory.DEFAULT_TILE_SOURCE);

        new MapView.LayoutParams(MapView.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(140), null, 0, 0, 0);

        // Swallow touches so the preview map cannot be moved
        map.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // Zoom is fixed at 18 and the zoom buttons are off; because touches are consumed, the
        // preview cannot change afterwards.
        map.getController().setZoom(18);
        map.setBuiltInZoomControls(false);

        GeoPoint startPoint = new GeoPoint(latitude, longitude);
        map.getController().setCenter(startPoint);

        binding.mapContainer.addView(map);
        // Each call moves whatever is currently the first child to the top of the drawing order.
        // With three or more views inflated before the map, the first three end up above it in
        // their original order.
        binding.mapContainer.getChildAt(0).bringToFront();
        binding.mapContainer.getChildAt(0).bringToFront();
        binding.mapContainer.getChildAt(0).bringToFront();
    }

    private void setupView() {
        // The returned service is cast to LayoutInflater, and the binding is inflated into this
        // view with attachToRoot true.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(StringDecoder.decode(-9120112823727960720L));
        binding = LocationCardBinding.inflate(inflater, this, true);

        binding.iconView.setColorFilter(com.valtevel.woworker.utils.AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);

        // Chat null with viewMode 0 gives the live map; chat null with viewMode 1, or any chat,
        // gives the static image.
        if (chat == null && viewMode != 1) {
            showMap(Double.parseDouble(latitude), Double.parseDouble(longitude));
        } else {
            // Only the chat-less compact mode (viewMode 1) shrinks the container, photo and icon
            // to 60dp-tall sizes.
            if (chat == null) {
                binding.mapContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(60)));
                binding.photoView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(60)));

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.iconView.getLayoutParams();
                params.width = AppUtils.dpToPx(25);
                params.height = AppUtils.dpToPx(39);
                binding.iconView.setLayoutParams(params);

                binding.errorText.setTextSize(12);
            }

            // Created on the constructing thread, so the failure UI work posted below runs on that
            // thread's looper, not on the thread that calls the listener.
            final Handler handler = new Handler();

            // The original coordinate strings are formatted in as given, not the parsed doubles.
            String url = String.format(StringDecoder.decode(-9120112892447437456L), latitude, longitude);

            if (getContext() != null) {
                ImageLoader.with(getContext().getApplicationContext())
                        .load(url)
                        .addListener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // The placeholder and error text are applied through the handler
                                // so the view changes happen on the view's thread.
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ImageLoader.with(getContext().getApplicationContext())
                                                .load(R.drawable.empty_placeholder)
                                                .into(binding.photoView);

                                        binding.iconView.setVisibility(GONE);

                                        binding.errorText.setVisibility(VISIBLE);
                                        binding.errorText.setTextColor(com.valtevel.woworker.utils.AppUtils.primaryColor);
                                    }
                                });

                                // Returning false lets Glide continue its own failure handling
                                // after this listener.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // A successful load restores the icon and hides the error text.
                                binding.iconView.setVisibility(VISIBLE);
                                binding.errorText.setVisibility(GONE);
                                return false;
                            }
                        })
                        .into(binding.photoView);
            }
        }

        binding.photoView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chatList != null) {
                    new LocationMapDialog((Activity) context, chat, chatList).show();
                } else {
                    new LocationMapDialog((Activity) context, userName, latitude, longitude).show();
                }
            }
        });
    }
}
