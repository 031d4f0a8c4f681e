/*
 * Lets the user name a place and pick a spot on an osmdroid map, then returns it to the caller as
 * a LocationEvent under result code 120. A SharePresenter built from the launching intent drives
 * the screen through the ShareView callbacks. Whether the presenter has a document decides the
 * save button's label, whether the title field and back arrow show, and what a save click does.
 * The map starts at 0,0 and follows the device through a MyLocationNewOverlay. CustomMapView calls
 * animateMarkerUp and animateMarkerDown on touch, so the marker image lifts while the map is
 * touched. Back and the toolbar's up arrow both ask before discarding a typed title.
 */
package com.valtevel.woworker.ui.events.event_map_location;

import android.location.LocationListener;
import android.os.Bundle;

import app.base.BaseActivity;

import com.valtevel.woworker.R;

import app.databinding.ActivityAddEventLocationBinding;

import app.dialogs.DialogUtils;

import androidx.activity.result.ActivityResult;

import app.share.presenter.SharePresenter;
import app.share.presenter.SharePresenterImpl;
import app.share.presenter.ShareView;

import strings.StringDecoder;

import app.util.LanguageManager;

public class AddEventLocationActivity extends BaseActivity implements LocationListener, ShareView {

    // region Private Properties

    private SharePresenter presenter;
    private ActivityAddEventLocationBinding binding;

    /**
     * Assigned only in finishWithResult, so it stays null until that runs.
     */
    private android.location.LocationManager locationManager;
    /**
     * Created in setupMap during onCreate; finishWithResult enables it and onPause disables it.
     */
    private org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay mapOverlay;

    // endregion

    // region Listeners

    private void exitWithoutSaving(android.content.DialogInterface dialog, int which) {
        // Calls super.onBackPressed to skip this class's override. That override would find the
        // title still filled and show the dialog again.
        super.onBackPressed();
    }

    private void onSaveClicked(android.view.View v) {
        // With a document, a save builds and returns the LocationEvent at once. Without one, the
        // typed title is handed to the presenter instead.
        if (presenter.hasDocument()) {
            openShareSheet();

        } else {
            presenter.onTextEntered(binding.titleEditText.getText().toString());
        }
    }

    private void onSettingsClicked(android.view.View v) {
        openAppSettings();
    }

    // endregion

    // region Private Methods

    private void openAppSettings() {
        android.content.Intent myAppSettings = new android.content.Intent();
        myAppSettings.setAction(StringDecoder.decode(-9119936201787847312L));
        // Targets this package through Uri.fromParts, with a decoded scheme and the package name
        // as the scheme-specific part. The result comes back through onSettingsResult.
        myAppSettings.setData(android.net.Uri.fromParts(StringDecoder.decode(-9119936399356342928L), getPackageName(), null));
        activityLauncher.launch(myAppSettings, result -> onSettingsResult(result));
    }

    private void onSettingsResult(ActivityResult result) {
        // Runs startShare again on return from settings, whatever the result code.
        presenter.startShare();
    }

    private void confirmDiscard() {
        // The listener given to the helper leaves the screen through exitWithoutSaving.
        DialogUtils.showTwoButtonsDialog(
                this,
                LanguageManager.translate(StringDecoder.decode(-9119936433716081296L)),
                LanguageManager.translate(StringDecoder.decode(-9119936553975165584L)),
                LanguageManager.translate(StringDecoder.decode(-9119936652759413392L)),
                LanguageManager.translate(StringDecoder.decode(-9119936674234249872L)),
                (dialog, which) -> exitWithoutSaving(dialog, which));
    }

    private void setupMap(double lat, double lng) {
        binding.mapView.setBuiltInZoomControls(false);
        binding.mapView.setMultiTouchControls(true);
        binding.mapView.getController().setZoom(18.0);
        // onCreate passes 0,0, so the map starts there until the follow overlay moves it to the
        // device's position.
        org.osmdroid.util.GeoPoint mapPoint = new org.osmdroid.util.GeoPoint(lat,lng);
        binding.mapView.getController().setCenter(mapPoint);

        org.osmdroid.views.overlay.ScaleBarOverlay centerLocation = new org.osmdroid.views.overlay.ScaleBarOverlay(binding.mapView);
        centerLocation.setCentred(true);
        binding.mapView.getOverlays().add(centerLocation);

        // The overlay reads positions from its own GpsMyLocationProvider, separate from
        // locationManager. With follow enabled, the map recenters on each new fix.
        mapOverlay = new org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay(new org.osmdroid.views.overlay.mylocation.GpsMyLocationProvider(this), binding.mapView);
        mapOverlay.setPersonIcon(null);
        mapOverlay.enableMyLocation();
        mapOverlay.enableFollowLocation();
        binding.mapView.getOverlays().add(mapOverlay);
    }

    // endregion

    // region Implemented Methods

    @Override
    public void showShareForm() {
        // Only makes the switch visible; its checked state and the map's visibility are set up in
        // onCreate.
        binding.locationSwitch.setVisibility(android.view.View.VISIBLE);
    }

    @Override
    public void finishWithResult() {
        // Does not finish the activity. It registers this activity for updates from two providers
        // with 0 ms and 0 m thresholds, so updates arrive as often as each provider reports them.
        locationManager = (android.location.LocationManager)getSystemService(StringDecoder.decode(-9119936704299020944L));

        try {
            // Each request has its own try, so a failure on the first provider, such as a
            // SecurityException without location permission, does not stop the second. Failures
            // are dropped silently.
            locationManager.requestLocationUpdates(StringDecoder.decode(-9119936742953726608L), 0L, 0.0F, this);
        } catch (Exception ex) {
        }

        try {
            locationManager.requestLocationUpdates(StringDecoder.decode(-9119936760133595792L), 0L, 0.0F, this);
        } catch (Exception ex) {
        }

        // Enables following before the location itself, the reverse of the order used in setupMap.
        mapOverlay.enableFollowLocation();
        mapOverlay.enableMyLocation();
    }

    public void setToolbarTitle(String title) {
        setSupportActionBar(binding.toolbar);

        // The up arrow appears only when the presenter has no document; with a document the
        // toolbar shows just the title.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);

            // Back button only when there is no document
            if (!presenter.hasDocument()) {
                android.graphics.drawable.Drawable backArrow = androidx.core.content.res.ResourcesCompat.getDrawable(getResources(), R.drawable.ic_arrow_back_white, null);
                if (backArrow != null) {
                    backArrow.setColorFilter(com.valtevel.woworker.utils.AppUtils.primaryColor, android.graphics.PorterDuff.Mode.SRC_ATOP);
                    getSupportActionBar().setHomeAsUpIndicator(backArrow);
                }
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
            }
        }
    }

    @Override
    public void showErrorMessage(String message) {
        // Puts the message in the progress indicator, which stays up until finishLoading dismisses
        // it.
        setProgressMessage(message);
        showProgress();
    }

    @Override
    public void finishLoading() {
        dismissProgress();
    }

    @Override
    public android.content.Context getContext() {
        return getApplicationContext();
    }

    @Override
    public void openShareSheet() {
        com.valtevel.woworker.beans.LocationEvent newEvent = new com.valtevel.woworker.beans.LocationEvent();
        newEvent.setTitle(binding.titleEditText.getText().toString());
        // Coordinates come from the map's center, not from the device fix, and are stored as
        // strings; for example, 40.4168 becomes "40.4168". With the switch off they are left
        // unset. Every event built here is marked temporal.
        if(binding.locationSwitch.isChecked()) {
            newEvent.setLatitude(String.valueOf(binding.mapView.getMapCenter().getLatitude()));
            newEvent.setLongitude(String.valueOf(binding.mapView.getMapCenter().getLongitude()));
        }
        newEvent.setTemporalLocation(true);

        android.content.Intent intent = new android.content.Intent();
        // Code 120 is the code AddEventListSelectorActivity.handleLocationResult checks before
        // reading the extra.
        intent.putExtra(StringDecoder.decode(-9119936794493334160L), newEvent);
        setResult(120, intent);
        finish();
    }

    @Override
    public void showDialog(String title, String message) {
        DialogUtils.showMessageAlert(
                this,
                title,
                message
        );
    }

    @Override
    public void setShareEnabled(boolean isEnabled) {
        // When sharing is disabled, permissionLayout is shown; its settings button leads to
        // openAppSettings.
        if (isEnabled) {
            binding.permissionLayout.setVisibility(android.view.View.GONE);
        } else {
            binding.permissionLayout.setVisibility(android.view.View.VISIBLE);
        }
    }

    // endregion

    // region Life Cycle

    @Override
    public void onBackPressed() {
        // An empty title exits at once. Any text, even spaces, triggers the discard dialog, since
        // TextUtils.isEmpty checks only the length.
        if (!android.text.TextUtils.isEmpty(binding.titleEditText.getText().toString())) {
            confirmDiscard();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set UI
        binding = ActivityAddEventLocationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Init presenter
        presenter = new SharePresenterImpl(this, getIntent());
        // startShare runs before the first hasDocument call below. Keep that order if the
        // presenter decides there whether it has a document.
        presenter.startShare();

        if (presenter.hasDocument()) {
            // Hide unnecessary UI if document exists
            binding.titleLayout.setVisibility(android.view.View.GONE);
            binding.titleEditText.setVisibility(android.view.View.GONE);
        }

        // Must come after the presenter is created, because setToolbarTitle asks hasDocument.
        setToolbarTitle(LanguageManager.translate(StringDecoder.decode(-9119936012809286288L)));

        // Setup map
        setupMap(0, 0);

        presenter.onResume();

        // Links the map's touch events to animateMarkerUp and animateMarkerDown. Until this call,
        // the map view has no activity to notify.
        binding.mapView.setView(this);
        // The shadow starts at 0.6 alpha. The marker animations reset the view alpha to 1 and
        // animate between 0.6 and 0.3 instead.
        binding.markerShadow.setAlpha(0.6f);
        com.valtevel.woworker.utils.AppUtils.tintEditText(binding.titleEditText);
        binding.titleEditText.setHint(StringDecoder.decode(-9119936068643861136L)
                .concat(LanguageManager.translate(StringDecoder.decode(-9119936077233795728L)).concat(StringDecoder.decode(-9119936120183468688L))));
        binding.markerImage.setColorFilter(com.valtevel.woworker.utils.AppUtils.primaryColor, android.graphics.PorterDuff.Mode.SRC_ATOP);
        com.valtevel.woworker.utils.AppUtils.tintSwitch(binding.locationSwitch, com.valtevel.woworker.utils.AppUtils.primaryColor);
        binding.saveButton.setColorButton(com.valtevel.woworker.utils.AppUtils.primaryColor);
        binding.saveButton.setThrottledClickListener(v -> onSaveClicked(v));
        if (presenter.hasDocument()) {
            binding.saveButton.setText(LanguageManager.translate(StringDecoder.decode(-9119936128773403280L)));
        } else {
            binding.saveButton.setText(LanguageManager.translate(StringDecoder.decode(-9119936150248239760L)));
        }

        // Handle switch states
        binding.locationSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                com.valtevel.woworker.utils.AppUtils.tintSwitch(binding.locationSwitch, com.valtevel.woworker.utils.AppUtils.primaryColor);
                binding.mapLayout.setVisibility(android.view.View.VISIBLE);
                binding.markerLayout.setVisibility(android.view.View.VISIBLE);
            } else {
                com.valtevel.woworker.utils.AppUtils.tintSwitch(binding.locationSwitch, androidx.core.content.ContextCompat.getColor(this, R.color.grey_999));
                binding.mapLayout.setVisibility(android.view.View.GONE);
                binding.markerLayout.setVisibility(android.view.View.GONE);
            }
        });

        // Set after the listener is attached, so a change to checked here runs the listener's
        // visible branch.
        binding.locationSwitch.setChecked(true);

        // Handle settings
        binding.permissionText.setTextColor(com.valtevel.woworker.utils.AppUtils.primaryColor);
        binding.settingsButton.setTextColor(com.valtevel.woworker.utils.AppUtils.primaryColor);
        binding.settingsButton.setOnClickListener(v -> onSettingsClicked(v));
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow follows the same rule as the back key: confirm if the
                // title has text, otherwise finish.
                if (!android.text.TextUtils.isEmpty(binding.titleEditText.getText().toString())) {
                    confirmDiscard();
                } else {
                    finish();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.mapView.onPause();
        try {
            // locationManager is null until finishWithResult runs. The try lets onPause carry on
            // in that case, or if the removal throws.
            locationManager.removeUpdates(this);
        } catch (Exception ex) {
        }
        // onResume does not turn the overlay back on itself; finishWithResult is where it is
        // enabled again.
        mapOverlay.disableFollowLocation();
        mapOverlay.disableMyLocation();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.mapView.onResume();
        presenter.onResume();
    }

    public void animateMarkerUp() {
        // Position
        android.view.animation.Animation translateAnimPos = new android.view.animation.TranslateAnimation(0.0f, 0.0f, 0.0f, app.util.AppUtils.dpToPx(-12));
        // Lifts the marker 12 dp over 300 ms. setFillAfter keeps it lifted after the animation
        // ends, until animateMarkerDown moves it back.
        translateAnimPos.setDuration(300);
        translateAnimPos.setFillAfter(true);
        binding.markerImage.startAnimation(translateAnimPos);

        // Size
        android.view.animation.Animation scaleAnimSize = new android.view.animation.ScaleAnimation(1, 0.8f,
                1, 0.8f, binding.markerShadow.getWidth()/2.0f, binding.markerShadow.getHeight()/2.0f);
        scaleAnimSize.setDuration(300);
        scaleAnimSize.setFillAfter(true);
        binding.markerShadow.startAnimation(scaleAnimSize);
        // The view alpha is reset to 1 so the animation's 0.6 to 0.3 values are the ones seen,
        // rather than being multiplied by the 0.6 set in onCreate.
        binding.markerShadow.setAlpha(1f);

        // Opacity
        android.view.animation.Animation alphaAnim = new android.view.animation.AlphaAnimation(0.6f, 0.3f);
        alphaAnim.setDuration(300);
        alphaAnim.setFillAfter(true);
        binding.markerShadow.startAnimation(alphaAnim);
    }
    public void animateMarkerDown() {
        // Position
        android.view.animation.Animation translateAnimPos = new android.view.animation.TranslateAnimation(0.0f, 0.0f, app.util.AppUtils.dpToPx(-12), 0.0f);
        translateAnimPos.setDuration(200);
        translateAnimPos.setFillAfter(true);
        binding.markerImage.startAnimation(translateAnimPos);

        // Size
        android.view.animation.Animation scaleAnimSize = new android.view.animation.ScaleAnimation(1, 1,
                1, 1, binding.markerShadow.getWidth()/2.0f, binding.markerShadow.getHeight()/2.0f);
        scaleAnimSize.setDuration(200);
        scaleAnimSize.setFillAfter(true);
        binding.markerShadow.startAnimation(scaleAnimSize);
        binding.markerShadow.setAlpha(1f);

        // Opacity
        android.view.animation.Animation alphaAnim = new android.view.animation.AlphaAnimation(0.3f, 0.6f);
        alphaAnim.setDuration(200);
        alphaAnim.setFillAfter(true);
        binding.markerShadow.startAnimation(alphaAnim);
    }

    // endregion

    // region Location Listener

    @Override
    public void onLocationChanged(android.location.Location location) { }

    /**
     * The listener callbacks do nothing; the map's position comes from the overlay's own provider.
     */
    @Override
    public void onStatusChanged(String provider, int status, android.os.Bundle extras) { }

    @Override
    public void onProviderDisabled(String provider) { }

    @Override
    public void onProviderEnabled(String provider) { }

    // endregion
}
