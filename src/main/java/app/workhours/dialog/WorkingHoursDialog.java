/*
 * Shows a bottom-anchored alert dialog where the logged-in user clocks in or out with a slide
 * control, optionally with an incidence, a back-dated time and the device location. Construction
 * inflates the binding and always sends a status request; onSuccess stores the returned status and
 * calls refreshAll, which presets the selected time, rebuilds the status cards, asks for location
 * when configured, rebuilds the slide and binds the incidence and date buttons. A finished slide
 * passes through submitWithConfirm and submitClock to sendClockRequest, and the listener callbacks
 * handle the replies. The fields status, selectedTime, incidenceMode and type are shared by nearly
 * every method, with type 1 and 2 turning on incidence mode and choosing the interval bounds a
 * picked time must respect. show() must run before anything touches the dialog field, and
 * dismissal stops location updates, stores a timestamp, unregisters from the ActionBus and in mode
 * 1 may offer reminder deferrals.
 */
package app.workhours.dialog;

import app.base.BaseActivity;
import app.base.ScreenPopup;

import requests.ClockRequester;
import requests.StatusRequester;

import widget.SlideView;

import app.databinding.DialogBinding;

import app.util.RequestBuilder;
import app.util.LanguageManager;
import app.util.DateUtils;
import app.util.DeviceUtils;
import app.util.ListDialog;

import app.display.ScreenUtils;
import app.notification.NotificationScheduler;
import app.cache.CacheDatabase;
import app.cache.DiagnosticMessages;
import app.prefs.SecurePrefs;
import strings.StringDecoder;
import views.StatusCardView;
import views.StatusSummaryView;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.dialogs.DialogUtils;
import app.dialogs.PickerHelper;
import app.permission.DialogBuilder;
import app.permission.PermissionCallback;

import com.google.gson.Gson;
import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.DialogPopupOption;
import com.valtevel.woworker.beans.Interval;
import com.valtevel.woworker.beans.WorkingHourIncidence;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseWorkingHoursStatus;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import com.valtevel.woworker.customviews.story.actions.ActionBus;
import com.valtevel.woworker.customviews.story.actions.ActionListener;
import app.events.BusEventType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * class para la logica de control de la visualizacion del modal
 */
public class WorkingHoursDialog extends AlertDialog.Builder implements
        LocationListener,
        StatusRequester.StatusListener,
        ClockRequester.ClockListener,
        ActionListener,
        ScreenPopup {

    /**
     * Cast to BaseActivity wherever progress, errors or alerts are shown, so callers must pass a
     * BaseActivity subclass.
     */
    private Activity activity;
    /**
     * Assigned only in show(); isDialogShowing, onConfirmClick, onCancelClick and scheduleDeferral
     * dereference it, so they need show() to have run, and onStatusLoaded hands it to
     * StatusSummaryView as it is at that moment.
     */
    private AlertDialog dialog;
    /**
     * Starts as the caller's status and is replaced by onSuccess and onStatusLoaded; most methods
     * dereference it without a null check, which is why refreshAll only runs once it is non-null.
     */
    private ResponseWorkingHoursStatus status;
    private DialogBinding binding;
    /**
     * May be null; every use checks it first.
     */
    private WorkingHoursListener listener;
    private ResponseLogin login;
    /**
     * Only the value 1 is tested: it enables the deferral options and the closed event dispatched
     * on dismiss.
     */
    private int mode;

    /**
     * Stays null until startLocationUpdates, which also uses it as a flag so updates are
     * registered once.
     */
    private LocationManager locationManager;
    /**
     * Latitude and longitude joined by a decoded separator; null until the first fix, and sent
     * unchanged with the clock request.
     */
    private String currentLocation;
    /**
     * Set by the permission checks and callbacks; submitWithConfirm uses it to decide whether a
     * missing location needs confirmation.
     */
    private boolean locationGranted = false;
    /**
     * Makes requestLocationPermission run its check once per dialog; the tap path through
     * requestPermissions has no such guard.
     */
    private boolean permissionRequested = false;

    /**
     * 95 percent of the screen width, used for the window width and the card layout; a 1080 px
     * screen gives 1080 * 95 / 100 = 1026 px.
     */
    private int dialogWidth;
    /**
     * Set to 2 or 3 by rebuildCards before the card widths are computed.
     */
    private int columnCount;

    // Incidence data
    private boolean dataLoaded=false;
    /**
     * Set true only by enableIncidenceMode and never reset in this class; it flips the code sent
     * by submitClock and changes which cards and labels are shown.
     */
    private boolean incidenceMode = false;
    /**
     * Null means the clock action uses the current time; filled by the pickers or initSelectedTime
     * and cleared when a pick fails validation or the incidence is removed outside incidence mode.
     */
    private Calendar selectedTime;
    private String workingHourGuid;
    /**
     * Values 1 and 2 get their own validation, bounds and presets; any other value falls through
     * to the default branches.
     */
    private int type;
    /**
     * Passed to every StatusCardView built by rebuildCards, so it must be set by
     * updateSelectedDate first.
     */
    private Date pickedDate;

    @Override
    public boolean acceptsEvent(BusEventType type, Bundle data) {
        // Only the working-hours dialog event is taken; registration happens in show() and is
        // undone in onDialogDismissed.
        return type == BusEventType.WORKING_HOURS_DIALOG;
    }

    /**
     * whether a time was picked by the user
     */
    private boolean hasSelectedTime() {
        return selectedTime != null;
    }

    /**
     * valid time.
     *
     */
    private boolean isValidTime() {
        // Chooses a start and end from the clock state and type, then lets validateRange test
        // selectedTime, which must be non-null. Clocked in with type 2: from one minute after the
        // last clock-out, seconds zeroed, up to now, and with no last clock-out any time passes; a
        // last out of 09:14:30 gives a start of 09:15:00.
        if (this.status.isClockedIn()) {
            if (this.type == 2) {
                if (TextUtils.isEmpty(this.status.getLastDateOut())) {
                    return true;
                }

                Calendar outDate = Calendar.getInstance();
                outDate.setTime(DateUtils.parse(this.status.getLastDateOut(), StringDecoder.decode(-9119987041315730064L)));
                outDate.add(Calendar.MINUTE, 1);
                outDate.set(Calendar.SECOND, 0);

                Calendar now = Calendar.getInstance();
                return this.validateRange(outDate.getTime(), now.getTime());
            }
            // Clocked in with any other type: from the interval's date in up to now, with no
            // minute offset.
            Date start = DateUtils.parse(this.status.getInterval().getDateIn(), StringDecoder.decode(-9119987127215075984L));
            Date end = Calendar.getInstance().getTime();
            return this.validateRange(start, end);
        }

        // Clocked out with type 1 the time must fall strictly inside the interval: date in
        // 08:00:00 and date out 12:00:00 give 08:01:00 to 11:59:59.
        if (this.type == 1) {
            Calendar inDate = Calendar.getInstance();
            inDate.setTime(DateUtils.parse(this.status.getInterval().getDateIn(), StringDecoder.decode(-9119987213114421904L)));
            inDate.add(Calendar.MINUTE, 1);
            inDate.set(Calendar.SECOND, 0);

            Date start = inDate.getTime();

            Calendar outDate = Calendar.getInstance();
            outDate.setTime(DateUtils.parse(this.status.getInterval().getDateOut(), StringDecoder.decode(-9119987299013767824L)));
            outDate.add(Calendar.MINUTE, -1);
            outDate.set(Calendar.SECOND, 59);

            Date end = outDate.getTime();
            return this.validateRange(start, end);
        }

        // Clocked out with type 2: from one minute after the interval's date in up to now.
        if (this.type == 2) {
            Calendar inDate = Calendar.getInstance();
            inDate.setTime(DateUtils.parse(this.status.getInterval().getDateIn(), StringDecoder.decode(-9119987384913113744L)));
            inDate.add(Calendar.MINUTE, 1);
            inDate.set(Calendar.SECOND, 0);

            Date start = inDate.getTime();
            Calendar now = Calendar.getInstance();
            return this.validateRange(start, now.getTime());
        }

        // Remaining case: from the interval's date out up to now.
        Date start = DateUtils.parse(this.status.getInterval().getDateOut(), StringDecoder.decode(-9119987470812459664L));
        Date end = Calendar.getInstance().getTime();
        return this.validateRange(start, end);
    }

    /**
     * checks the selected time against the range and shows an error when outside.
     *
     */
    private boolean validateRange(Date start, Date end) {
        // Collects up to two messages, one for a time before start and one for a time after end;
        // both can appear when start is later than end. An empty buffer means valid; otherwise an
        // alert is shown and false lets the caller drop the selection.
        StringBuilder errorMessage = new StringBuilder();

        if (DateUtils.isBefore(this.selectedTime.getTime(), start)) {
            errorMessage.append(StringDecoder.decode(-9119987556711805584L));
            errorMessage.append(AppUtils.fillPlaceholder(LanguageManager.translate(StringDecoder.decode(-9119987569596707472L)),
                    DateUtils.format(start, StringDecoder.decode(-9119987672675922576L))));
            errorMessage.append(StringDecoder.decode(-9119987745690366608L));
        }

        if (DateUtils.isAfter(this.selectedTime.getTime(), end)) {
            errorMessage.append(StringDecoder.decode(-9119987754280301200L));
            errorMessage.append(AppUtils.fillPlaceholder(LanguageManager.translate(StringDecoder.decode(-9119987767165203088L)),
                    DateUtils.format(end, StringDecoder.decode(-9119987870244418192L))));
        }

        if (!TextUtils.isEmpty(errorMessage)) {
            DialogUtils.showMessageAlert((BaseActivity) this.activity, LanguageManager.translate(StringDecoder.decode(-9119987943258862224L)), errorMessage.toString());
            return false;
        }

        return true;
    }

    /**
     * is selection allowed
     *
     */
    private boolean isSelectionAllowed() {
        // Always true in incidence mode or with no selected time; otherwise a time within one
        // minute either side of now counts as not allowed, so sendClockRequest then sends the
        // deferred flag as 0 even though a time was picked.
        if (this.incidenceMode || !this.hasSelectedTime()) {
            return true;
        }

        return !DateUtils.isWithinLastMinutes(1, this.selectedTime.getTime())
                && !DateUtils.isWithinNextMinutes(1, this.selectedTime.getTime());
    }

    /**
     * initialization.
     */
    private void initView() {

        // The view must be set on the builder before show() creates the dialog, and every later
        // method reaches widgets through this binding.
        this.binding = DialogBinding.inflate(LayoutInflater.from(this.activity));
        this.setView(this.binding.getRoot());

        // The status request is always sent, even when a status was passed in. onSuccess later
        // replaces that status and rebuilds the dialog from it.
        this.loadWorkingHours();
        // Both buttons close the dialog, but only the confirm button notifies the listener.
        this.setupButtons();

        // refreshAll dereferences status throughout, so with no status passed in the dialog waits
        // for the request's reply.
        if (this.status != null) {
            this.refreshAll();
        }

        // Cleanup happens in the dismiss listener; the cancel listener does nothing.
        this.setOnDismissListener(this::onDialogDismissed);
        this.setOnCancelListener(WorkingHoursDialog::onDialogCancelled);
    }

    /**
     * Request loadWorkingHours by working hour guid
     */
    public void loadWorkingHours() {
        // The request carries the working hour guid, the session, the app version code and the
        // saved locale; it is public, so callers can reload the status, and the reply is handled
        // by this class's listener methods.
        String requestUrl = RequestBuilder.buildWorkingHoursStatusRequest(
                this.workingHourGuid,
                this.login.getSessionId(),
                DeviceUtils.getVersionCode(this.activity),
                DeviceUtils.getSavedLocale(this.activity));

        // No extra bundle is attached to the status request.
        StatusRequester.request(requestUrl, null, this);
    }

    public WorkingHoursDialog(
            Activity activity,
            ResponseLogin login,
            ResponseWorkingHoursStatus status,
            WorkingHoursListener listener,
            int mode,
            int type,
            String workingHourGuid) {
        super(activity);

        this.activity = activity;
        this.login = login;
        this.status = status;
        this.listener = listener;
        this.mode = mode;
        this.type = type;
        this.workingHourGuid = workingHourGuid;

        this.dialogWidth = ScreenUtils.getScreenWidth(activity) * 95 / 100;

        // Runs last because initView reads login, workingHourGuid, status and dialogWidth, which
        // must already be assigned.
        this.initView();
    }

    /**
     * buttons listener
     */
    private void setupButtons() {
        // Both buttons are tinted with the app's secondary colour and wired to the click handlers
        // below.
        binding.confirmButton.setColorFilter(AppUtils.secondaryColor, PorterDuff.Mode.SRC_ATOP);
        binding.confirmButton.setOnClickListener(this::onConfirmClick);

        binding.cancelButton.setColorFilter(AppUtils.secondaryColor, PorterDuff.Mode.SRC_ATOP);
        binding.cancelButton.setOnClickListener(this::onCancelClick);
    }

    /**
     * request location
     */
    private void requireLocation() {
        // Location is only handled when the config's askLocation is 1; the text is first drawn in
        // its current state, then the permission check may flip locationGranted and redraw it.
        if (status.getWorkingHoursConfig().getAskLocation() == 1) {
            updateLocationView();
            requestLocationPermission();
        }
    }

    /**
     * redraw components labels and listener.
     */
    private void bindViews() {
        // Runs first so an incidence auto-selected for deferral is already on the interval before
        // the label below is built.
        selectDeferredIncidence();

        // The interval can be null, and then incidence setup is skipped; selectIncidence creates
        // one when the user picks an incidence.
        if (this.status.getInterval() != null) {
            this.status.getInterval().initSelectedIncidence(
                    this.status.isClockedIn(),
                    this.incidenceMode);
            this.updateIncidenceLabel();
        }

        // The incidence button is shown only when the config has a non-null, non-empty incidence
        // list.
        if (this.status.getWorkingHoursConfig().getIncidences() != null
                && !this.status.getWorkingHoursConfig().getIncidences().isEmpty()) {
            this.binding.incidenceButton.setVisibility(View.VISIBLE);
            this.binding.incidenceButton.setTextColor(AppUtils.secondaryColor);
            this.binding.incidenceButton.setOnClickListener(this::onIncidencesClick);
        } else {
            this.binding.incidenceButton.setVisibility(View.GONE);
        }

        // The listener is always set, but whether the date button is visible is decided by
        // updateIncidenceLabel.
        this.binding.dateButton.setTextColor(AppUtils.secondaryColor);
        this.binding.dateButton.setOnClickListener(this::onDateClick);
    }

    /**
     * select defered incidence if the config allows it.
     */
    private void selectDeferredIncidence() {
        // Needs both allowDeferred equal to 1 and incidence mode; it then selects the first
        // incidence whose type is the deferred-date type and stops there.
        if (this.status.getWorkingHoursConfig().getAllowDeferred() != 1) {
            return;
        }

        if (!this.incidenceMode) {
            return;
        }

        for (WorkingHourIncidence incidence : this.status.getWorkingHoursConfig().getIncidences()) {
            if (incidence.isTypeDeferredDate()) {
                this.selectIncidence(incidence);
                break;
            }
        }
    }

    /**
     * Hides the progress, marks data as loaded, which stops showDeferOptions from offering
     * reminders on dismiss, stores the new status and tells the listener.
     */
    @Override
    public void onStatusLoaded(ResponseWorkingHoursStatus workingHoursStatus) {
        ((BaseActivity) this.activity).dismissProgress();
        this.dataLoaded=true;
        this.status = workingHoursStatus;

        if (this.listener != null) {
            this.listener.onStatusLoaded(workingHoursStatus);
        }

        // The previous summary is removed so only one StatusSummaryView is shown.
        this.binding.statusContainer.removeAllViews();

        StatusSummaryView summaryView = new StatusSummaryView(
                this.activity, this.dialog, workingHoursStatus, this.incidenceMode);
        this.binding.statusContainer.addView(summaryView);

        // Cancels with the same two zero arguments that scheduleDeferral passes to
        // showNotification.
        NotificationScheduler scheduler = new NotificationScheduler(this.activity);
        scheduler.cancelNotification(0, 0);
    }

    /**
     * Only shows a generic message; the slides and status are left unchanged.
     */
    @Override
    public void onException(HappyException exception) {
        DialogUtils.showSimpleMessage((BaseActivity) this.activity);
    }

    /**
     * Resetting the slides puts the slide control back to its start so the user can try again.
     */
    @Override
    public void failureCall(HappyException exception) {
        ((BaseActivity) this.activity).dismissProgress();
        ((BaseActivity) this.activity).handleError(exception);
        this.resetSlides();
    }

    /**
     * The reply replaces status outright, including any status passed to the constructor.
     */
    @Override
    public void onSuccess(ResponseWorkingHoursStatus workingHoursStatus, Bundle data) {
        this.status = workingHoursStatus;

        if (this.status != null) {
            // The config is cached as JSON under a key derived from the login id before the views
            // are rebuilt from the new status.
            CacheDatabase.getInstance(this.activity).storeValue(
                    DiagnosticMessages.prefixVAlt(this.login.getId()),
                    new Gson().toJson(workingHoursStatus.getWorkingHoursConfig()));
            this.refreshAll();
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // The view is updated before the coordinates are stored; the text depends only on
        // locationGranted.
        this.updateLocationView();
        this.currentLocation = location.getLatitude()
                + StringDecoder.decode(-9119989841634407056L)
                + location.getLongitude();
    }

    /**
     * Empty bodies required by LocationListener; provider changes are not acted on.
     */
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
     * updated date selected pickedDate.
     */
    private void updateSelectedDate() {
        // pickedDate follows selectedTime when a time was picked or in incidence mode, otherwise
        // the current moment, so the cards show the date the clock action will use.
        if (this.hasSelectedTime() || this.incidenceMode) {
            this.pickedDate = this.selectedTime.getTime();
        } else {
            this.pickedDate = Calendar.getInstance().getTime();
        }
    }

    /**
     * date selected data and slide config
     */
    private SlideView.SlideConfig buildSlideConfig() {
        // The icon and the pair of label keys both follow the clock state; the keys become
        // suffixes or parts of translation keys in getLabels.
        int iconRes = this.getIconRes();
        String[] labels;

        if (this.status.isClockedIn()) {
            labels = this.getLabels(
                    StringDecoder.decode(-9119984421385679504L),
                    StringDecoder.decode(-9119984438565548688L));
        } else {
            labels = this.getLabels(
                    StringDecoder.decode(-9119984451450450576L),
                    StringDecoder.decode(-9119984464335352464L));
        }

        return new SlideView.SlideConfig(labels[0], labels[1], iconRes);
    }

    /**
     * get labels accord to mode.
     *
     */
    private String[] getLabels(String clockedInKey, String clockedOutKey) {
        // With no picked time outside incidence mode only the first key is used, for the plain
        // labels; otherwise the labels carry the formatted selected time.
        if (!this.hasSelectedTime() && !this.incidenceMode) {
            return this.getDefaultLabels(clockedInKey);
        }

        return this.getFormattedLabels(clockedInKey, clockedOutKey);
    }

    /**
     * get default labels.
     *
     */
    private String[] getDefaultLabels(String suffix) {
        String topLabel;
        String bottomLabel;

        // When the in/out status button is hidden, fixed keys are translated; otherwise each key
        // is a decoded prefix with the suffix appended before translation.
        if (this.status.isHideInOutStatusButton()) {
            topLabel = LanguageManager.translate(StringDecoder.decode(-9119985250314367632L));
            bottomLabel = LanguageManager.translate(StringDecoder.decode(-9119985336213713552L));
        } else {
            topLabel = LanguageManager.translate(
                    StringDecoder.decode(-9119985426408026768L) + suffix);
            bottomLabel = LanguageManager.translate(
                    StringDecoder.decode(-9119985477947634320L) + suffix);
        }

        // Index 0 is the top label and index 1 the bottom label, as read by buildSlideConfig.
        return new String[]{topLabel, bottomLabel};
    }

    /**
     * labels that include the selected time
     *
     */
    private String[] getFormattedLabels(String clockedInKey, String clockedOutKey) {
        String topLabel;
        String bottomLabel;

        // Each branch translates a key and inserts the selected time with fillPlaceholder; the
        // incidence-mode branch builds its keys from clockedOutKey and the normal branch from
        // clockedInKey.
        if (this.status.isHideInOutStatusButton()) {
            topLabel = AppUtils.fillPlaceholder(
                    LanguageManager.translate(StringDecoder.decode(-9119984481515221648L)),
                    DateUtils.format(this.selectedTime.getTime(), StringDecoder.decode(-9119984580299469456L)));
            bottomLabel = AppUtils.fillPlaceholder(
                    LanguageManager.translate(StringDecoder.decode(-9119984627544109712L)),
                    DateUtils.format(this.selectedTime.getTime(), StringDecoder.decode(-9119984730623324816L)));

        } else if (this.incidenceMode) {
            topLabel = AppUtils.fillPlaceholder(
                    LanguageManager.translate(StringDecoder.decode(-9119984777867965072L)
                            + clockedOutKey
                            + StringDecoder.decode(-9119984829407572624L)),
                    DateUtils.format(this.selectedTime.getTime(), StringDecoder.decode(-9119984846587441808L)));

            bottomLabel = AppUtils.fillPlaceholder(
                    LanguageManager.translate(StringDecoder.decode(-9119984893832082064L)
                            + clockedOutKey
                            + StringDecoder.decode(-9119984949666656912L)),
                    DateUtils.format(this.selectedTime.getTime(), StringDecoder.decode(-9119984966846526096L)));
        } else {
            topLabel = AppUtils.fillPlaceholder(
                    LanguageManager.translate(StringDecoder.decode(-9119985014091166352L)
                            + clockedInKey
                            + StringDecoder.decode(-9119985065630773904L)),
                    DateUtils.format(this.selectedTime.getTime(), StringDecoder.decode(-9119985082810643088L)));

            bottomLabel = AppUtils.fillPlaceholder(
                    LanguageManager.translate(StringDecoder.decode(-9119985130055283344L)
                            + clockedInKey
                            + StringDecoder.decode(-9119985185889858192L)),
                    DateUtils.format(this.selectedTime.getTime(), StringDecoder.decode(-9119985203069727376L)));
        }

        return new String[]{topLabel, bottomLabel};
    }

    /**
     * date picker bounds as {max, min} in millis
     */
    private long[] getTimeBounds() {
        // Returns two millisecond values that showDatePicker passes in order as the picker's last
        // two arguments.
        long startMillis;
        long endMillis;

        // Type 1: the first value is the interval's date out and the second its date in.
        if (this.type == 1) {
            startMillis = DateUtils.parse(this.status.getInterval().getDateOut(), StringDecoder.decode(-9119986525919654544L)).getTime();
            endMillis = DateUtils.parse(this.status.getInterval().getDateIn(), StringDecoder.decode(-9119986611819000464L)).getTime();
        } else if (this.type == 2) {
            // Type 2 clocked in: the first value is now and the second the last clock-out, or 0
            // when there is none.
            if (this.status.isClockedIn()) {
                startMillis = System.currentTimeMillis();

                if (!TextUtils.isEmpty(this.status.getLastDateOut())) {
                    endMillis = DateUtils.parse(this.status.getLastDateOut(), StringDecoder.decode(-9119986697718346384L)).getTime();
                } else {
                    endMillis = 0L;
                }
            } else {
                // Type 2 clocked out: now and the interval's date in.
                startMillis = System.currentTimeMillis();
                endMillis = DateUtils.parse(this.status.getInterval().getDateIn(), StringDecoder.decode(-9119986783617692304L)).getTime();
            }
        } else {
            // Any other type: now, with the second value from date in when clocked in or date out
            // when clocked out.
            startMillis = System.currentTimeMillis();

            if (this.status.isClockedIn()) {
                endMillis = DateUtils.parse(this.status.getInterval().getDateIn(), StringDecoder.decode(-9119986869517038224L)).getTime();
            } else {
                endMillis = DateUtils.parse(this.status.getInterval().getDateOut(), StringDecoder.decode(-9119986955416384144L)).getTime();
            }
        }

        return new long[]{startMillis, endMillis};
    }

    /**
     * get Icon Resource.
     *
     */
    private int getIconRes() {
        // The icon only reflects whether the user is clocked in.
        if (this.status.isClockedIn()) {
            return R.drawable.ico_state__in_blue;
        }
        return R.drawable.ico_state__out;
    }

    /**
     * rebuilds the status cards row
     */
    private void rebuildCards() {
        // The row is always cleared first, so a config that hides the current status leaves it
        // empty.
        this.binding.cardsContainer.removeAllViews();
        if(this.status.getWorkingHoursConfig().isHideCurrentStatus()){
            return;
        }
        // A third column is added when exactly one of clocked in and incidence mode is true.
        this.columnCount = 2;

        if ((this.status.isClockedIn() && !this.incidenceMode)
                || (!this.status.isClockedIn() && this.incidenceMode)) {
            this.columnCount++;
        }

        // Card width subtracts 12 dp padding on each side and a 2 dp divider between each pair; if
        // dpToPx(12) is 36 and dpToPx(2) is 6, a 1026 px dialog gives 954 px, and three columns
        // give (954 - 12) / 3 = 314 px each, using integer division.
        int totalWidth = this.dialogWidth - DeviceUtils.dpToPx(12) * 2;
        int divider = DeviceUtils.dpToPx(2);
        int cardWidth = (totalWidth - divider * (this.columnCount - 1)) / this.columnCount;

        // Card 0 appears only in the three-column case; cards 1 and 2 are always added, with a
        // divider before each following card.
        if ((this.status.isClockedIn() && !this.incidenceMode)
                || (!this.status.isClockedIn() && this.incidenceMode)) {
            this.binding.cardsContainer.addView(
                    new StatusCardView(this.activity, this.status, this.incidenceMode, 0, cardWidth, pickedDate));
            this.binding.cardsContainer.addView(this.createDivider());
        }

        this.binding.cardsContainer.addView(
                new StatusCardView(this.activity, this.status, this.incidenceMode, 1, cardWidth, pickedDate));
        this.binding.cardsContainer.addView(this.createDivider());

        this.binding.cardsContainer.addView(
                new StatusCardView(this.activity, this.status, this.incidenceMode, 2, cardWidth, pickedDate));
    }

    /**
     * A plain 2 dp wide strip filling the row height, coloured with the divider colour.
     */
    private LinearLayout createDivider() {
        LinearLayout divider = new LinearLayout(this.activity);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                DeviceUtils.dpToPx(2),
                LinearLayout.LayoutParams.MATCH_PARENT);

        divider.setLayoutParams(params);
        divider.setBackgroundColor(ContextCompat.getColor(this.getContext(), R.color.color_divider_2));

        return divider;
    }

    /**
     * rebuilds the slide control
     */
    private void refreshSlider() {
        // A new SlideView is built on every refresh so its labels and icon match the current
        // state.
        SlideView.SlideConfig config = this.buildSlideConfig();
        SlideView slideView = new SlideView(this.activity, config);

        // A completed drag submits using the clock state at the moment of the drag.
        slideView.setOnDragSuccessListener(() -> this.onSlideSuccess(slideView));

        this.binding.slideContainer.removeAllViews();

        // The slide is added only when the day is not planned, in incidence mode, or once an
        // incidence is selected; otherwise the container stays empty until one is chosen.
        if (!this.status.isCurrentDayPlanned()
                || this.incidenceMode
                || this.status.getInterval().getSelectedIncidence() != null) {
            this.binding.slideContainer.addView(slideView);
        }
    }

    /**
     * shows the selected incidence or the default text
     *
     */
    private void updateIncidenceLabel() {
        // With an incidence selected the button shows a translated prefix plus the incidence name,
        // and the date button appears only if deferred entries are allowed.
        if (this.status.getInterval().existsSelectedIncidence()) {
            this.binding.incidenceButton.setText(
                    LanguageManager.translate(StringDecoder.decode(-9119985731350704784L))
                            + StringDecoder.decode(-9119985774300377744L)
                            + this.status.getInterval().getSelectedIncidence().getName());

            if (this.status.getWorkingHoursConfig().getAllowDeferred() == 1) {
                this.binding.dateButton.setVisibility(View.VISIBLE);
            }
        } else {
            // Without an incidence the default text returns and the date button hides; outside
            // incidence mode any picked time is dropped so the clock action uses now.
            this.binding.incidenceButton.setText(LanguageManager.translate(StringDecoder.decode(-9119985787185279632L)));
            this.binding.dateButton.setVisibility(View.GONE);

            if (!this.incidenceMode) {
                this.selectedTime = null;
            }
        }
    }

    /**
     * presets the selected time for the incidence picker types
     */
    private void initSelectedTime() {
        // Type 1 presets the time to one minute before the interval's date out; both preset types
        // switch on incidence mode, which redraws the slide.
        if (this.type == 1) {
            Calendar outDate = DateUtils.toCalendar(this.status.getInterval().getDateOut());
            outDate.add(Calendar.MINUTE, -1);
            this.selectedTime = outDate;
            this.enableIncidenceMode();
        }

        if (this.type == 2) {
            // Type 2 presets to the interval's date in when clocked in and its date out when
            // clocked out; other types leave selectedTime as it is.
            if (this.status.isClockedIn()) {
                this.selectedTime = DateUtils.toCalendar(this.status.getInterval().getDateIn());
            } else {
                this.selectedTime = DateUtils.toCalendar(this.status.getInterval().getDateOut());
            }
            this.enableIncidenceMode();
        }
    }

    private void enableIncidenceMode() {
        this.incidenceMode = true;
        this.refreshSlider();
    }

    private void showStatusView() {
        this.binding.statusContainer.setVisibility(View.VISIBLE);
    }

    /**
     * dialogWindowInit
     *
     */
    @Override
    public AlertDialog show() {
        // super.show() creates and displays the dialog; the window is adjusted afterwards, since
        // it exists only then.
        this.dialog = super.show();

        // Rounded rectangle background with 20 px corner radius.
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setCornerRadius(20.0F);

        this.dialog.getWindow().setBackgroundDrawable(background);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // The existing attributes are copied first so only gravity, width and animation change.
        layoutParams.copyFrom(this.dialog.getWindow().getAttributes());
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = this.dialogWidth;
        layoutParams.windowAnimations = R.style.AppTheme_Slide;

        this.dialog.getWindow().setAttributes(layoutParams);
        // Registration here is paired with ActionBus.unregister in onDialogDismissed.
        ActionBus.register(this);

        return this.dialog;
    }

    /**
     * Needs show() to have run, since dialog is only assigned there.
     */
    public boolean isDialogShowing() {
        return this.dialog.isShowing();
    }

    /**
     * sends the clock request with the type for the current state
     *
     */
    private void submitClock(boolean isClockedIn) {
        // Clocked in, the interval guid is sent with code 1 normally and 0 in incidence mode;
        // clocked out, incidence mode sends the interval guid with 1, and a normal clock-in sends
        // a decoded constant guid with 0.
        if (isClockedIn) {
            if (this.incidenceMode) {
                this.sendClockRequest(this.status.getInterval().getGuid(), 0);
            } else {
                this.sendClockRequest(this.status.getInterval().getGuid(), 1);
            }
        } else {
            if (this.incidenceMode) {
                this.sendClockRequest(this.status.getInterval().getGuid(), 1);
            } else {
                this.sendClockRequest(StringDecoder.decode(-9119985727055737488L), 0);
            }
        }
    }

    /**
     * asks for confirmation when location is granted but not yet known
     */
    public void submitWithConfirm(boolean isClockedIn, SlideView slideView) {
        // Submits at once when a location is known or permission was not granted; only a granted
        // but still missing location asks the user.
        boolean hasLocationData = this.currentLocation != null && !this.currentLocation.isEmpty();

        if (hasLocationData || !this.locationGranted) {
            this.submitClock(isClockedIn);
            return;
        }

        // Yes submits without a location; No resets the slide and changes the location text.
        DialogUtils.showConfirmDialog((BaseActivity) this.activity, StringDecoder.decode(-9119985533782209168L),
                LanguageManager.translate(StringDecoder.decode(-9119985538077176464L)),
                LanguageManager.translate(StringDecoder.decode(-9119985654041293456L)),
                LanguageManager.translate(StringDecoder.decode(-9119985671221162640L)),
                (dialog, which) -> this.onConfirmYes(isClockedIn, dialog, which),
                (dialog, which) -> this.onConfirmNo(slideView, dialog, which),
                false);
    }

    /**
     * showDatePicker
     */
    private void showDatePicker() {
        // Both calendars start at now; the picker opens on today and selectedDate carries the
        // chosen day into the time picker.
        Calendar minDate = Calendar.getInstance();
        Calendar selectedDate = Calendar.getInstance();

        long[] bounds = this.getTimeBounds();

        PickerHelper.showDatePicker(
                (BaseActivity) this.activity,
                (datePickerView, year, month, day) -> {
                    this.onDateSet(selectedDate, minDate, datePickerView, year, month, day);
                },
                minDate.get(Calendar.YEAR),
                minDate.get(Calendar.MONTH),
                minDate.get(Calendar.DAY_OF_MONTH),
                bounds[0],
                bounds[1]);
    }

    /**
     * request location
     */
    private void requestLocationPermission() {
        // Only the first call per dialog does anything, so repeated refreshAll calls do not prompt
        // again.
        if (this.permissionRequested) {
            return;
        }
        this.permissionRequested = true;

        // Both permissions must be granted for updates to start; either one missing goes to the
        // rationale check.
        boolean hasFineLocation = ContextCompat.checkSelfPermission(
                this.activity, StringDecoder.decode(-9119987977618600592L)) == PackageManager.PERMISSION_GRANTED;

        boolean hasCoarseLocation = ContextCompat.checkSelfPermission(
                this.activity, StringDecoder.decode(-9119988158007227024L)) == PackageManager.PERMISSION_GRANTED;

        if (hasFineLocation && hasCoarseLocation) {
            this.locationGranted = true;
            this.startLocationUpdates();
            this.updateLocationView();
        } else {
            boolean showFineRationale = ActivityCompat.shouldShowRequestPermissionRationale(
                    this.activity, StringDecoder.decode(-9119988329805918864L));
            boolean showCoarseRationale = ActivityCompat.shouldShowRequestPermissionRationale(
                    this.activity, StringDecoder.decode(-9119988510194545296L));

            // The permission dialog is only shown when a rationale is due for both; otherwise
            // location is marked not granted and the location text stays tappable to call
            // requestPermissions.
            if (showFineRationale && showCoarseRationale) {
                DialogBuilder.create()
                        .setCallback(new PermissionCallback() {
                            @Override
                            public void onPermissionGranted() {
                                locationGranted = true;
                                startLocationUpdates();
                                updateLocationView();
                            }

                            @Override
                            public void onPermissionDenied(List deniedList) {
                                locationGranted = false;
                            }
                        })
                        .setPermissions(StringDecoder.decode(-9119988681993237136L),
                                StringDecoder.decode(-9119988862381863568L))
                        .setDeniedDialogCloseText(LanguageManager.translate(StringDecoder.decode(-9119989034180555408L)))
                        .setSettingButtonText(LanguageManager.translate(StringDecoder.decode(-9119989059950359184L)))
                        .check();
            } else {
                this.locationGranted = false;
            }
        }
    }

    /**
     * request Permissions
     */
    private void requestPermissions() {
        // Same callbacks as requestLocationPermission, plus a denied message; it runs on every tap
        // of the location text.
        DialogBuilder.create()
                .setCallback(new PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        locationGranted = true;
                        startLocationUpdates();
                        updateLocationView();
                    }

                    @Override
                    public void onPermissionDenied(List deniedList) {
                        locationGranted = false;
                    }
                })
                .setDeniedMessage(LanguageManager.translate(StringDecoder.decode(-9119989330533298832L)))
                .setPermissions(StringDecoder.decode(-9119989425022579344L),
                        StringDecoder.decode(-9119989605411205776L))
                .setDeniedDialogCloseText(LanguageManager.translate(StringDecoder.decode(-9119989777209897616L)))
                .setSettingButtonText(LanguageManager.translate(StringDecoder.decode(-9119989802979701392L)))
                .check();
    }

    /**
     * startLocationUpdates
     */
    private void startLocationUpdates() {
        // A non-null manager means updates were already registered.
        if (this.locationManager != null) {
            return;
        }

        this.locationManager = (LocationManager) this.activity
                .getSystemService(StringDecoder.decode(-9119989098605064848L));

        // Two providers are registered with zero time and distance thresholds, each in its own try
        // so a failure of one does not skip the other.
        try {
            this.locationManager.requestLocationUpdates(
                    StringDecoder.decode(-9119989137259770512L),
                    0L,
                    0.0F,
                    this);
        } catch (Exception ignored) {
        }

        try {
            this.locationManager.requestLocationUpdates(
                    StringDecoder.decode(-9119989154439639696L),
                    0L,
                    0.0F,
                    this);
        } catch (Exception ignored) {
        }
    }

    /**
     * stopLocationUpdates
     */
    private void stopLocationUpdates() {
        // Any exception is swallowed, including the case where updates never started and the
        // manager is still null.
        try {
            this.locationManager.removeUpdates(this);
        } catch (Exception ignored) {
        }
    }

    /**
     * updateLocationView
     */
    private void updateLocationView() {
        // Granted shows white text with no click action; not granted uses the secondary colour and
        // a tap that requests permission.
        this.binding.locationText.setVisibility(View.VISIBLE);

        if (this.locationGranted) {
            this.binding.locationText.setText(LanguageManager.translate(StringDecoder.decode(-9119989188799378064L)));
            this.binding.locationText.setTextColor(this.activity.getResources().getColor(R.color.white));
            this.binding.locationText.setOnClickListener(null);
        } else {
            this.binding.locationText.setTextColor(AppUtils.secondaryColor);
            this.binding.locationText.setText(LanguageManager.translate(StringDecoder.decode(-9119989261813822096L)));
            this.binding.locationText.setOnClickListener(this::onLocationClick);
        }
    }

    /**
     * resets the slide and updates the location text after declining
     *
     */
    private void setupSlideAction(SlideView slideView) {
        // Called after the user declines to clock without a location: the slide returns to its
        // start and the location text gets a click handler that does nothing.
        slideView.reset();
        this.binding.locationText.setText(LanguageManager.translate(StringDecoder.decode(-9119985684106064528L)));
        this.binding.locationText.setOnClickListener(WorkingHoursDialog::onSlideNoop);
    }

    /**
     * resetSlides
     */
    private void resetSlides() {
        // Resets every SlideView child of the slide container.
        for (int i = 0; i < this.binding.slideContainer.getChildCount(); i++) {
            View child = this.binding.slideContainer.getChildAt(i);
            if (child instanceof SlideView) {
                ((SlideView) child).reset();
            }
        }
    }

    /**
     * refreshAll
     */
    private void refreshAll() {
        // Order matters: the preset time feeds pickedDate, which the cards read; the slide is
        // built before bindViews, so an incidence auto-selected there shows on the slide at the
        // next refresh.
        this.initSelectedTime();
        this.updateSelectedDate();
        this.showStatusView();
        this.rebuildCards();
        this.requireLocation();
        this.refreshSlider();
        this.bindViews();
    }

    /**
     * refreshIncidenceMode
     */
    private void refreshIncidenceMode() {
        // Lighter refresh for a valid time picked in incidence mode: no preset, location or button
        // rebinding.
        this.updateSelectedDate();
        this.rebuildCards();
        this.refreshSlider();
    }

    /**
     * The selected incidence is taken from the interval when there is one, and selectedTime is
     * sent even when null.
     */
    public void sendClockRequest(String guid, int ioTypeCode) {
        WorkingHourIncidence selectedIncidence = null;

        if (this.status.getInterval() != null) {
            selectedIncidence = this.status.getInterval().getSelectedIncidence();
        }

        // Deferred is 1 only when a time was picked and isSelectionAllowed accepts it.
        boolean isDeferred = this.hasSelectedTime() && this.isSelectionAllowed();

        String requestUrl = RequestBuilder.buildClockRequest(
                this.login.getSessionId(),
                guid,
                ioTypeCode,
                selectedIncidence,
                this.selectedTime,
                isDeferred ? 1 : 0,
                this.currentLocation,
                DeviceUtils.getVersionCode(this.activity),
                DeviceUtils.getSavedLocale(this.activity)
        );

        ((BaseActivity) this.activity)
                .setProgressMessage(LanguageManager.translate(StringDecoder.decode(-9119985860199723664L)));
        ((BaseActivity) this.activity).showProgress();

        // The progress is shown before the request, and the reply arrives through this class's
        // clock listener methods.
        ClockRequester.request(requestUrl, this);
    }

    /**
     * clearIncidence
     */
    public void clearIncidence() {
        // Requires an existing interval; refreshAll then reapplies the presets for the dialog's
        // type.
        this.status.getInterval().setSelectedIncidence(null);
        this.updateIncidenceLabel();
        this.refreshAll();
    }

    /**
     * showDeferOptions
     */
    private void showDeferOptions() {
        // Only in mode 1 and only while onStatusLoaded has not run in this dialog.
        if (this.mode != 1 || this.dataLoaded) {
            return;
        }

        String title = LanguageManager.translate(StringDecoder.decode(-9119985894559462032L));
        String message = LanguageManager.translate(StringDecoder.decode(-9119985971868873360L));
        // The action type defaults to 1155 and becomes 1154 when clocked in; it is only passed
        // through to the notification extras.
        int actionType = 1155;

        if (this.status != null && this.status.isClockedIn()) {
            message = LanguageManager.translate(StringDecoder.decode(-9119986074948088464L));
            actionType = 1154;
        }

        // Copies the chosen values into variables the lambdas can capture.
        int selectedActionType = actionType;
        String selectedMessage = message;

        ArrayList<DialogPopupOption> options = new ArrayList<>();

        // Three options, each scheduling a reminder after 15, 30 or 60 minutes.
        options.add(new DialogPopupOption(
                -1,
                StringDecoder.decode(-9119986182322270864L)
                        + LanguageManager.translate(StringDecoder.decode(-9119986199502140048L)),
                AppUtils.secondaryColor,
                view -> this.deferFor15Minutes(selectedActionType, title, selectedMessage, view)));

        options.add(new DialogPopupOption(
                -1,
                StringDecoder.decode(-9119986233861878416L)
                        + LanguageManager.translate(StringDecoder.decode(-9119986251041747600L)),
                AppUtils.secondaryColor,
                view -> this.deferFor30Minutes(selectedActionType, title, selectedMessage, view)));

        options.add(new DialogPopupOption(
                -1,
                StringDecoder.decode(-9119986285401485968L)
                        + LanguageManager.translate(StringDecoder.decode(-9119986298286387856L)),
                AppUtils.secondaryColor,
                view -> this.deferFor60Minutes(selectedActionType, title, selectedMessage, view)));

        ListDialog dialog = new ListDialog(
                this.activity,
                LanguageManager.translate(StringDecoder.decode(-9119986319761224336L)),
                StringDecoder.decode(-9119986401365602960L),
                options,
                true,
                true,
                true);

        dialog.show();
    }

    /**
     * selectIncidence
     */
    public void selectIncidence(WorkingHourIncidence incidence) {
        // Creates and initializes a first interval when none exists so the incidence has somewhere
        // to be stored.
        if (this.status.getInterval() == null) {
            Interval interval = new Interval();
            interval.initFirstInterval();
            this.status.setInterval(interval);
        }
        this.status.getInterval().setSelectedIncidence(incidence);
        this.updateIncidenceLabel();
    }

    /**
     * The incidence dialog gets the current status, incidence mode and this dialog.
     */
    private void onIncidencesClick(View view) {
        new WorkingHourIncidenceDialog(this.activity, this.status, this.incidenceMode, this).show();
    }

    private void onDateClick(View view) {
        this.showDatePicker();
    }

    private void onLocationClick(View view) {
        this.requestPermissions();
    }

    /**
     * Uses the clock state current at the moment of the drag.
     */
    private void onSlideSuccess(SlideView slideView) {
        this.submitWithConfirm(this.status.isClockedIn(), slideView);
    }

    /**
     * The listener is told before dismissal, and dismissing triggers onDialogDismissed.
     */
    private void onConfirmClick(View view) {
        if (this.listener != null) {
            this.listener.onDialogClosed();
        }
        this.dialog.dismiss();
    }

    private void onCancelClick(View view) {
        this.dialog.dismiss();
    }

    private void onDialogDismissed(DialogInterface dialogInterface) {
        // Deferral options are offered before cleanup, so they can still read status and mode.
        this.showDeferOptions();
        this.stopLocationUpdates();

        // Stores the dismissal time in milliseconds under a decoded key followed by the login id.
        SecurePrefs.putString(
                this.activity,
                StringDecoder.decode(-9119989850224341648L) + this.login.getId(),
                String.valueOf(System.currentTimeMillis()));

        ActionBus.unregister(this);

        // Only mode 1 announces the close on the ActionBus.
        if (this.mode == 1) {
            ActionBus.dispatch(BusEventType.WORKING_HOURS_DIALOG_CLOSED, null);
        }
    }

    private static void onDialogCancelled(DialogInterface dialogInterface) {
    }

    /**
     * Seconds and milliseconds keep the values from when the date picker opened; picking 09:15 at
     * 10:00:42 gives 09:15:42, and isValidTime checks that value.
     */
    private void onTimeSet(Calendar selectedDate, TimePicker timePicker, int hourOfDay, int minute) {
        selectedDate.set(Calendar.HOUR_OF_DAY, hourOfDay);
        selectedDate.set(Calendar.MINUTE, minute);

        this.selectedTime = selectedDate;

        // An invalid time is dropped at once, so later refreshes do not show it.
        boolean isValid = this.isValidTime();
        if (!isValid) {
            this.selectedTime = null;
        }

        // In incidence mode a valid time refreshes cards and slide, and an invalid one restores
        // the preset; outside it, clocked in rebuilds everything while clocked out only redraws
        // the slide.
        if (this.status.isClockedIn()) {
            if (this.incidenceMode) {
                if (isValid) {
                    this.refreshIncidenceMode();
                } else {
                    this.initSelectedTime();
                }
            } else {
                this.refreshAll();
            }
        } else {
            if (this.incidenceMode) {
                if (isValid) {
                    this.refreshIncidenceMode();
                } else {
                    this.initSelectedTime();
                }
            } else {
                this.refreshSlider();
            }
        }
    }

    private void onDateSet(
            Calendar selectedDate,
            Calendar minDate,
            DatePicker datePicker,
            int year,
            int month,
            int day) {
        // The picker's month is zero-based like Calendar's, so it is passed through unchanged.
        selectedDate.set(year, month, day);

        // The time picker opens on the hour and minute at which the date picker was shown.
        PickerHelper.showTimePicker(
                (BaseActivity) this.activity,
                (timePickerView, hourOfDay, minute) -> this.onTimeSet(selectedDate, timePickerView, hourOfDay, minute),
                minDate.get(Calendar.HOUR_OF_DAY),
                minDate.get(Calendar.MINUTE));
    }

    /**
     * The clicked view is not used; each option just fixes the minute count.
     */
    private void deferFor15Minutes(int actionType, String title, String message, View view) {
        this.scheduleDeferral(actionType, title, message, 15);
    }

    private void deferFor30Minutes(int actionType, String title, String message, View view) {
        this.scheduleDeferral(actionType, title, message, 30);
    }

    private void deferFor60Minutes(int actionType, String title, String message, View view) {
        this.scheduleDeferral(actionType, title, message, 60);
    }

    /**
     * Closes the confirmation and submits without a location.
     */
    private void onConfirmYes(boolean isClockedIn, DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        this.submitClock(isClockedIn);
    }

    /**
     * Resets the slide before closing the confirmation, so nothing is submitted.
     */
    private void onConfirmNo(SlideView slideView, DialogInterface dialogInterface, int which) {
        this.setupSlideAction(slideView);
        dialogInterface.dismiss();
    }

    private static void onSlideNoop(View view) {
    }

    /**
     * schedules a reminder notification after the given minutes
     *
     */
    private void scheduleDeferral(int actionType, String title, String message, int minutes) {
        // The delay is minutes times 60 * 1000, so 30 minutes gives 1,800,000 ms.
        NotificationScheduler scheduler = new NotificationScheduler(this.activity);

        Bundle extras = new Bundle();
        // The extras carry a decoded key with the string "15" and the action type chosen in
        // showDeferOptions.
        extras.putString(StringDecoder.decode(-9119986405660570256L), String.valueOf(15));
        extras.putInt(StringDecoder.decode(-9119986427135406736L), actionType);

        scheduler.showNotification(title, message, minutes * 60 * 1000, extras, 0, 0);
        // Closes the dialog once the reminder is scheduled.
        this.dialog.dismiss();
    }

}
