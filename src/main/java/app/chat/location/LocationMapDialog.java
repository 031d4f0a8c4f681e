/*
 * Shows a dialog with a map and labelled pins, either for one fixed location or for every recent
 * location message in a chat list. It also tracks the device position to refresh the distance
 * labels. initView inflates the layout, requests location permissions, places the markers, then
 * centres the map through setupMap, which also creates the my-location overlay. After permission
 * is granted, LocationManager fixes reach onLocationChanged, which stores the fix and rebuilds the
 * markers. Dismissing or cancelling stops the updates. The options button leads to an external map
 * app and the directions button opens the app's settings page.
 */
package app.chat.location;

import app.base.BaseActivity;

import app.util.AppUtils;
import app.util.DateUtils;
import app.util.LanguageManager;
import app.util.RandomNameProvider;

import app.dialogs.DialogUtils;
import app.display.ScreenUtils;
import app.permission.DialogBuilder;
import app.permission.PermissionCallback;

import strings.StringDecoder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.customviews.ButtonViewCF;
import com.valtevel.woworker.customviews.TextViewCF;
import model.ListItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.CustomZoomButtonsController;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.mylocation.GpsMyLocationProvider;
import org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay;

public class LocationMapDialog extends AlertDialog.Builder implements LocationListener {
    MapView mapView;

    ImageView locationIcon;
    private ImageView optionsButton;
    private RelativeLayout containerLayout;
    private TextViewCF addressText;
    private ButtonViewCF directionsButton;
    /**
     * Assigned only in show(), so it is null until the dialog is shown.
     */
    private AlertDialog dialog;
    private RandomNameProvider mapHelper;
    private LocationManager locationManager;
    /**
     * Created in setupMap; startLocationUpdates and stopLocationUpdates call it directly, so they
     * depend on setupMap having run.
     */
    private MyLocationNewOverlay locationOverlay;

    private MsgChat chat;
    private ArrayList chats;
    /**
     * Holds every marker this dialog has added; clearMarkers removes each one from the map
     * overlays before markers are rebuilt.
     */
    private final List markers;
    private String name;
    private String latitude;
    private String longitude;

    /**
     * Set to true only by the permission-grant callback. When true, updateVisibility hides the
     * container layout and initView starts location updates.
     */
    private boolean hideMap = false;

    private final Context context;

    /**
     * Latest fix from onLocationChanged; while it is null, markers show a default distance text.
     */
    private Location lastLocation;

    /**
     * Chat mode: chats is read as a list of ListItem whose data is MsgChat, and name and the
     * coordinate strings stay null.
     */
    public LocationMapDialog(Context context, MsgChat chat, ArrayList chats) {
        super(context);
        this.context = context;
        this.chat = chat;
        this.markers = new ArrayList();
        this.chats = chats;
        this.mapHelper = new RandomNameProvider();
        initView();
    }

    /**
     * Fixed mode: the coordinates are parsed with Double.parseDouble later, so they must be
     * numeric strings.
     */
    public LocationMapDialog(Context context, String name, String latitude, String longitude) {
        super(context);
        this.context = context;

        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
        this.markers = new ArrayList();
        this.mapHelper = new RandomNameProvider();
        initView();
    }


    private void initView() {
        View customDialogView = LayoutInflater.from(context).inflate(R.layout.location_dialog, null);
        setView(customDialogView);

        mapView = customDialogView.findViewById(R.id.mapView);

        locationIcon = customDialogView.findViewById(R.id.location_icon);
        optionsButton = customDialogView.findViewById(R.id.options_button);
        containerLayout = customDialogView.findViewById(R.id.container_layout);
        addressText = customDialogView.findViewById(R.id.address_text);
        directionsButton = customDialogView.findViewById(R.id.directions_button);

        // This runs before setupMap. If the grant callback fires during this call, locationOverlay
        // is still null, so starting updates is left to the hideMap check below.
        requestPermissions();

        optionsButton.setColorFilter(com.valtevel.woworker.utils.AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        optionsButton.setOnClickListener(this::onOptionsClick);

        addressText.setTextColor(com.valtevel.woworker.utils.AppUtils.primaryColor);
        directionsButton.setTextColor(com.valtevel.woworker.utils.AppUtils.primaryColor);
        directionsButton.setOnClickListener(this::onSettingsClick);

        // Markers are added before setupMap, so the my-location overlay comes after them in the
        // overlay list and is drawn above them.
        if (chat != null) {
            showChatMarkers();
            setupMap(Double.parseDouble(chat.getLocationEvent().getLatitude()), Double.parseDouble(chat.getLocationEvent().getLongitude()));
        } else {
            locationIcon.setColorFilter(context.getResources().getColor(R.color.accent), PorterDuff.Mode.SRC_ATOP);
            showFixedLocationMarker();
            setupMap(Double.parseDouble(latitude), Double.parseDouble(longitude));
        }

        // Covers a grant that arrived before setupMap; a later grant starts updates from the
        // callback itself.
        if (hideMap) {
            startLocationUpdates();
        }

        // Dismiss and cancel both stop updates, so the listeners and overlay do not keep running
        // after the dialog closes.
        setOnDismissListener(this::onDismiss);
        setOnCancelListener(this::onCancel);
    }

    private void onDismiss(DialogInterface dialog) {
        stopLocationUpdates();
    }

    private void onCancel(DialogInterface dialog) {
        stopLocationUpdates();
    }

    private void onOptionsClick(View view) {
        showOptionsDialog();
    }

    private void onSettingsClick(View view) {
        openAppSettings();
    }

    /**
     * Only a grant has an effect: it sets hideMap, starts updates if the overlay exists, and
     * refreshes the container's visibility. A denial changes nothing. Two permissions are
     * requested together with translated title, message and button text.
     */
    private void requestPermissions() {
        DialogBuilder.builder()
                .setCallback(new PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        hideMap = true;
                        if (locationOverlay != null) {
                            startLocationUpdates();
                        }
                        updateVisibility();
                    }

                    @Override
                    public void onPermissionDenied(List list) {
                    }
                })
                .setTitle(LanguageManager.translate(StringDecoder.decode(-9120113287584428688L)))
                .setMessage(LanguageManager.translate(StringDecoder.decode(-9120113403548545680L)))
                .setPositiveButton(LanguageManager.translate(StringDecoder.decode(-9120113429318349456L)))
                .withPermissions(StringDecoder.decode(-9120113467973055120L), StringDecoder.decode(-9120113648361681552L))
                .show();
    }

    /**
     * The catch also absorbs the NullPointerException thrown when startLocationUpdates never ran
     * and locationManager is still null.
     */
    private void stopLocationUpdates() {
        this.mapView.onDetach();

        try {
            this.locationManager.removeUpdates(this);
        } catch (Exception ignored){}

        locationOverlay.disableMyLocation();
    }

    /**
     * Each provider request has its own try, so one failing request, such as a SecurityException
     * or an unknown provider, does not block the other. Passing 0 ms and 0 m asks for every fix.
     */
    public void startLocationUpdates() {
        this.locationManager = (LocationManager) context.getSystemService(StringDecoder.decode(-9120114756463243920L));
        try {
            this.locationManager.requestLocationUpdates(StringDecoder.decode(-9120114795117949584L), 0L, 0.0F, this);
        } catch (Exception ignored) {}
        try {
            this.locationManager.requestLocationUpdates(StringDecoder.decode(-9120114812297818768L), 0L, 0.0F, this);
        } catch (Exception ignored) {}

        // The overlay was already enabled in setupMap; enabling it again here keeps it on after a
        // stop.
        locationOverlay.enableMyLocation();
    }

    /**
     * Returning false reports the tap as not consumed.
     */
    private boolean onFirstMarkerTap(Marker marker, MapView mapView) {

        return false;
    }

    /**
     * Returning false reports the tap as not consumed.
     */
    private boolean onSecondMarkerTap(Marker marker, MapView mapView) {

        return false;
    }

    private void setupMap(double latitude, double longitude) {
        this.mapView.getZoomController().setVisibility(CustomZoomButtonsController.Visibility.NEVER);
        this.mapView.setMultiTouchControls(true);
        this.mapView.getController().setZoom(18.0);

        GeoPoint startPoint = new GeoPoint(latitude, longitude);
        this.mapView.getController().setCenter(startPoint);

        // Follows the device through a GPS-based provider and is enabled at once, independently of
        // the LocationManager updates.
        locationOverlay = new MyLocationNewOverlay(new GpsMyLocationProvider(context), mapView);

        locationOverlay.enableMyLocation();

        this.mapView.getOverlays().add(locationOverlay);
        
    }

    /**
     * Rebuilds the chat-mode pins, keeping only chats that carry a location event and fall within
     * 12 hours of the dialog's own chat.
     */
    private void showChatMarkers() {
        clearMarkers();

        // Every item's data must be a MsgChat, or this cast throws.
        for (ListItem item : (ArrayList<ListItem>) this.chats) {
            MsgChat chat = (MsgChat) item.getData();

            if (chat.getLocationEvent() != null) {
                if (isRecent(chat.getDate())) {
                    addChatMarker(chat);
                }
            }
        }
    }

    /**
     * Removes each tracked marker from the overlays; the markers list itself is left unchanged.
     */
    private void clearMarkers() {
        for (Marker marker : (List<Marker>)markers) {
            this.mapView.getOverlays().remove(marker);
        }
    }

    private void addChatMarker(MsgChat chat) {
        // The caller has already checked that the chat has a location event, so getLocationEvent
        // is non-null here.
        final GeoPoint markerPoint = new GeoPoint(Double.parseDouble(chat.getLocationEvent().getLatitude()), Double.parseDouble(chat.getLocationEvent().getLongitude()));
        String distance = StringDecoder.decode(-9120114241067168400L);

        if (lastLocation != null) {
            distance = com.valtevel.woworker.utils.AppUtils.distanceText(lastLocation.getLatitude(), lastLocation.getLongitude(),
                    Double.parseDouble(chat.getLocationEvent().getLatitude()), Double.parseDouble(chat.getLocationEvent().getLongitude()));
        }

        // The formatted date fills the constructor's distance slot and the distance text fills its
        // date slot. The label therefore shows the user name, then the date, then the distance.
        Marker startMarker = new LabelMarker(this.mapView, chat.getUser().getName(), DateUtils.formatDate(chat.getDate(), StringDecoder.decode(-9120114245362135696L)), distance);
        startMarker.setPosition(markerPoint);
        // Anchor (0.5, 1) places the bottom centre of the pin icon on the coordinate.
        startMarker.setAnchor(0.5F, 1.0F);
        startMarker.setIcon(context.getResources().getDrawable(R.drawable.pin_icon));
        startMarker.getIcon().setColorFilter(com.valtevel.woworker.utils.AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        startMarker.setOnMarkerClickListener(this::onSecondMarkerTap);

        this.mapView.getOverlays().add(startMarker);

        markers.add(startMarker);
    }

    private void showFixedLocationMarker() {
        clearMarkers();

        final GeoPoint markerPoint = new GeoPoint(Double.parseDouble(latitude), Double.parseDouble(longitude));
        String distance = StringDecoder.decode(-9120114232477233808L);

        if (lastLocation != null) {
            distance = com.valtevel.woworker.utils.AppUtils.distanceText(lastLocation.getLatitude(), lastLocation.getLongitude(), Double.parseDouble(latitude), Double.parseDouble(longitude));
        }

        // Draws the name on the first line, the distance on the second and a fixed text on the
        // third.
        Marker startMarker = new LabelMarker(this.mapView, name, distance, StringDecoder.decode(-9120114236772201104L));
        startMarker.setPosition(markerPoint);
        startMarker.setAnchor(0.5F, 1.0F);

        startMarker.setIcon(context.getResources().getDrawable(R.drawable.pin_icon));
        startMarker.getIcon().setColorFilter(com.valtevel.woworker.utils.AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);

        startMarker.setOnMarkerClickListener(this::onFirstMarkerTap);

        this.mapView.getOverlays().add(startMarker);

        markers.add(startMarker);
    }

    @Override
    public void onLocationChanged(Location location) {
        // Markers are rebuilt on every fix so their distance labels use the new position.
        this.lastLocation = location;

        if (chat != null) {
            showChatMarkers();
        } else {
            showFixedLocationMarker();
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    /**
     * Marker that draws its pin and then three text lines centred under it. The text widths are
     * measured once in the constructor and reused on every draw.
     */
    public class LabelMarker extends Marker {
        /**
         * Names longer than 50 characters are cut to their first 50, before the width is measured.
         */
        private final int maxNameLength = 50;

        String name;
        String distance;
        String date;

        private float nameWidth;
        private float distanceWidth;
        private float dateWidth;
        Paint paint = null;

        public LabelMarker(MapView mapView, String name, String distance, String date) {
            super(mapView);

            this.name = name;
            this.distance = distance;
            this.date = date;

            paint = new Paint();
            paint.setColor(ContextCompat.getColor(LocationMapDialog.this.getContext(), R.color.black));
            paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            paint.setTextSize(ScreenUtils.dpToPx(LocationMapDialog.this.context, 12 ));
            paint.setAntiAlias(true);
            // With left alignment, starting each line at x minus half its measured width centres
            // it. For example, a 120 px wide name at x = 500 starts at 440.
            paint.setTextAlign(Paint.Align.LEFT);

            if (this.name.length() > maxNameLength) {
                this.name = this.name.substring(0, maxNameLength);
            }

            this.nameWidth = paint.measureText(this.name);
            this.distanceWidth = paint.measureText(distance);
            this.dateWidth = paint.measureText(date);
        }

        public void drawLabel(Canvas canvas, MapView map) {
            // Draws the pin icon without shadow; this call also updates mPositionPixels, which is
            // read next.
            super.draw(canvas, map, false);

            Point position = mPositionPixels;

            // Three text lines centred under the marker position
            canvas.drawText(name, position.x - nameWidth / 2, position.y + AppUtils.dpToPx(15), paint);
            canvas.drawText(distance, position.x - distanceWidth / 2, position.y + AppUtils.dpToPx(30), paint);
            canvas.drawText(date, position.x - dateWidth / 2, position.y + AppUtils.dpToPx(45), paint);
        }

        @Override
        public void draw(final Canvas canvas, final MapView map, final boolean shadow) {
            // Ignores the shadow flag and always draws the pin and label together.
            drawLabel(canvas, map);
        }
    }


    // True when the given date is the chat's date or less than 12 hours away from it
    private boolean isRecent(String chatDate) {
        // The reference date is the dialog's own chat, so this works only in chat mode, where chat
        // is set.
        Date myDate = DateUtils.parse(chat.getDate());
        Date chatClickedDate = DateUtils.parse(chatDate);
        long validTime = TimeUnit.HOURS.toMillis(12);

        // For example, reference 10:00 and other 21:59: an 11 h 59 min gap gives true. At 22:00
        // the gap is exactly 12 h, which is not less than validTime, so the result is false. The
        // same holds before and after.
        boolean isRecent = myDate.after(chatClickedDate) && myDate.getTime() - chatClickedDate.getTime() < validTime;
        isRecent = myDate.before(chatClickedDate) && chatClickedDate.getTime() - myDate.getTime() < validTime || isRecent;

        // Equal dates fail both strict comparisons above, so they are accepted here.
        if (myDate.equals(chatClickedDate)) {
            isRecent = true;
        }

        return isRecent;
    }

    protected void showOptionsDialog() {
        // Every button in the two-button dialog calls onOptionSelected.
        DialogUtils.showTwoButtonsDialog(((BaseActivity) context),
                LanguageManager.translate(StringDecoder.decode(-9120114052088607376L)),
                LanguageManager.translate(StringDecoder.decode(-9120114120808084112L)),
                LanguageManager.translate(StringDecoder.decode(-9120114180937626256L)),
                LanguageManager.translate(StringDecoder.decode(-9120114202412462736L)),
                (dialog, which) -> onOptionSelected(dialog, which));
    }

    private void onOptionSelected(DialogInterface dialog, int which) {
        // The pressed button is not checked, so any choice opens the external map.
        openExternalMap();
    }

    private void openExternalMap() {
        Uri gmmIntentUri = null;

        if (chat != null) {
            // The URI is the coordinate strings joined between fixed prefix and separator texts.
            gmmIntentUri = Uri.parse(StringDecoder.decode(-9120114318376579728L) + chat.getLocationEvent().getLatitude() + StringDecoder.decode(-9120114408570892944L) + chat.getLocationEvent().getLongitude());
        } else {
            gmmIntentUri = Uri.parse(StringDecoder.decode(-9120114417160827536L) + latitude + StringDecoder.decode(-9120114507355140752L) + longitude);
        }

        Intent mapIntent = new Intent(StringDecoder.decode(-9120114515945075344L), gmmIntentUri);
        // Restricting the intent to one package means it only resolves if that app is installed.
        mapIntent.setPackage(StringDecoder.decode(-9120114631909192336L));

        // The resolveActivity check skips launching when nothing handles the intent, instead of
        // throwing ActivityNotFoundException.
        if (mapIntent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(mapIntent);
        }
    }

    protected void openAppSettings() {
        Intent intent = new Intent();
        intent.setAction(StringDecoder.decode(-9120113820160373392L));
        // The URI carries this app's package name, so the settings screen opens for this app.
        Uri uri = Uri.fromParts(StringDecoder.decode(-9120114017728869008L), context.getPackageName(), null);
        intent.setData(uri);
        context.startActivity(intent);
    }

    @Override
    public AlertDialog show() {
        // The window exists only after super.show(), so the background and size must be set after
        // this call.
        dialog = super.show();

        GradientDrawable unwrappedDrawable = new GradientDrawable();
        unwrappedDrawable.setShape(GradientDrawable.RECTANGLE);
        // The corner radius is given in pixels, not dp.
        unwrappedDrawable.setCornerRadius(20.0f);
        dialog.getWindow().setBackgroundDrawable(unwrappedDrawable);

        // Multiplying before dividing keeps integer precision; a 1080 px wide, 2340 px tall screen
        // gives a 864 × 1872 window.
        int width = ScreenUtils.getScreenWidth(context)*80/100;
        int height = ScreenUtils.getScreenHeight(context)*80/100;

        dialog.getWindow().setLayout(width, height);

        return dialog;
    }

    private void updateVisibility() {
        // Shows the container layout until the grant callback sets hideMap.
        if (this.hideMap) {
            containerLayout.setVisibility(View.GONE);
        } else {
            containerLayout.setVisibility(View.VISIBLE);
        }
    }
}
