/*
 * A single notification setting row: a name label, a mute bell icon and an enabled switch, all
 * bound from one NotificationType. updateView draws the row from that object, and
 * bindNotifications can then restrict it using the mail, push and in-app variants. User actions
 * never change the NotificationType itself. They end in calls on the NotificationActionListener,
 * which the owner must set with setOnCheckedChanged before the user can tap, because each handler
 * calls it without a null check. On enabled rows, taps go through an options dialog, and
 * optionally a date picker, before the switch is toggled and the change is reported.
 */
package app.notification2;

import app.base.BaseActivity;

import app.databinding.NotificationSettingBinding;

import strings.StringDecoder;

import app.util.DateUtils;
import app.util.LanguageManager;
import app.util.ListDialog;

import app.dialogs.PickerHelper;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.DialogPopupOption;
import com.valtevel.woworker.beans.NotificationType;
import com.valtevel.woworker.customviews.SwitchCF;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class NotificationSettingView extends LinearLayout {

    private NotificationType notification;
    private NotificationActionListener listener;
    /**
     * Null until a date is picked in onDateSet; after that, onSwitchChanged reports it as the date
     * string.
     */
    private String selectedDate;
    private ViewHolder views;

    public NotificationSettingView(Activity activity, NotificationType notificationType) {
        super(activity);
        notification = notificationType;
        inflateViews();
    }

    private void setSwitchState(boolean enabled, int color) {
        views.enabledSwitch.setChecked(enabled);
        AppUtils.tintSwitch(views.enabledSwitch, color);
    }

    private void inflateViews() {
        // The decoded service name must yield a LayoutInflater, since the result is cast. The
        // binding is attached to this layout, so the row's children live directly inside it.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(StringDecoder.decode(-9120114923966968464L));
        NotificationSettingBinding binding = NotificationSettingBinding.inflate(inflater, this, true);
        views = new ViewHolder(binding);
    }


    /**
     * The current muted flag of the bound notification picks the direction: 1 turns into mute 0
     * and shows the plain bell, and any other value turns into mute 1 and shows the crossed bell.
     * The enabled state and expiration date are passed through unchanged. The notification object
     * is not updated here, so a redraw reflects the change only once the owner rebinds new data.
     */
    private void onMuteIconClick(View v) {
        int mute = 0;
        if (notification.getMuted() == 1) {             //unmute
            views.muteIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_bell));
            views.muteIcon.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        } else {                                          // mute
            views.muteIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_bell_off));
            views.muteIcon.setColorFilter(getResources().getColor(R.color.permalink_color), PorterDuff.Mode.SRC_ATOP);
            mute = 1;
        }
        listener.onSettingChanged(notification, notification.getDisabled() != 1, mute, notification.getExpirationDate());

    }

    /**
     * The switch tint follows the new state. The mute value is resent unchanged, and the date is
     * whatever onDateSet stored, or null if no date was chosen.
     */
    private void onSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {       // enabled
            AppUtils.tintSwitch(views.enabledSwitch, AppUtils.primaryColor);
        } else {             // disabled
            AppUtils.tintSwitch(views.enabledSwitch, ContextCompat.getColor(getContext(), R.color.grisLetras));
        }
        listener.onSettingChanged(notification, isChecked, notification.getMuted(), selectedDate);
    }

    private void onRowClick(View v) {
        showOptionsDialog();
    }

    /**
     * Example: picking day 5 of month index 2 builds a Calendar for that day, formats it with the
     * decoded pattern and stores it. performClick on a CompoundButton toggles it even when it is
     * not clickable, so an enabled row's switch goes from on to off. That fires onSwitchChanged,
     * which reports enabled false together with the new date.
     */
    private void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar cal = Calendar.getInstance();
        cal.set(year, month, dayOfMonth);
        selectedDate = DateUtils.formatDate(cal.getTime(), StringDecoder.decode(-9120115366348599952L));
        views.enabledSwitch.performClick();
    }

    private void onDateRowClick(View v) {
        showDatePicker();
    }

    /**
     * Toggles the switch without a date, so onSwitchChanged reports the new state with the
     * previously stored date, or null.
     */
    private void onOptionRowClick(View v) {
        views.enabledSwitch.performClick();
    }

    /**
     * The picker opens on today's date; the last two arguments are handed to PickerHelper as they
     * are.
     */
    private void showDatePicker() {
        Calendar cal = Calendar.getInstance();

        PickerHelper.showDatePicker(
                (BaseActivity) getContext(),
                (view, year, month, dayOfMonth) -> NotificationSettingView.this.onDateSet(view, year, month, dayOfMonth),
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH),
                0L,
                cal.getTimeInMillis()
        );
    }

    /**
     * Offers two choices, one opening the date picker and one toggling the switch at once. The
     * dialog title is a translated template with this row's notification name filled in.
     */
    private void showOptionsDialog() {


        List<DialogPopupOption> options = new ArrayList<>();
        options.add(new DialogPopupOption(
                -1,
                LanguageManager.translate(StringDecoder.decode(-9120115168780104336L)),
                AppUtils.primaryColor,
                v -> NotificationSettingView.this.onDateRowClick(v)
        ));

        options.add(new DialogPopupOption(
                -1,
                LanguageManager.translate(StringDecoder.decode(-9120115220319711888L)),
                AppUtils.primaryColor,
                v -> NotificationSettingView.this.onOptionRowClick(v)
        ));

        new ListDialog(
                (Activity) getContext(),
                AppUtils.fillPlaceholder(LanguageManager.translate(StringDecoder.decode(-9120115263269384848L)), notification.getName()),
                StringDecoder.decode(-9120115362053632656L),
                options,
                true,
                true,
                true)
                .show();
    }


    /**
     * If called after updateView, the listeners set here replace those that updateView installed.
     * Nothing changes when the mail or in-app variant is missing.
     */
    public void bindNotifications(NotificationType mailNotification, NotificationType pushNotification, NotificationType inAppNotification) {

        if (inAppNotification == null || mailNotification == null) {
            return;
        }

        // If either the mail or in-app variant is disabled, the row is locked off. The
        // checked-change listener is cleared before setSwitchState so that forcing the switch off
        // does not report a change. A tap anywhere on the row is then sent to onDisabledClicked
        // instead of opening the options dialog. The early return skips the mute handling below.
        if (mailNotification.getDisabled() == 1 || inAppNotification.getDisabled() == 1) {      // disabled
            views.enabledSwitch.setOnCheckedChangeListener(null);
            views.enabledSwitch.setClickable(false);
            setSwitchState(false, ContextCompat.getColor(getContext(), R.color.grisLetras));
            views.muteIcon.setVisibility(INVISIBLE);
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDisabledClicked(mailNotification, pushNotification, inAppNotification, notification);
                }
            });
            return;
        }


        // If any variant is muted, the crossed bell is shown, and icon taps go to onMuteClicked
        // instead of the local mute toggle.
        if (mailNotification.getMuted() == 1 || pushNotification.getMuted() == 1 || inAppNotification.getMuted() == 1) {
            views.muteIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_bell_off));
            views.muteIcon.setColorFilter(getResources().getColor(R.color.permalink_color), PorterDuff.Mode.SRC_ATOP);
            views.muteIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onMuteClicked(mailNotification, pushNotification, inAppNotification, notification);
                }
            });
        }
    }


    /**
     * Does nothing until a notification is bound.
     */
    public void updateView() {
        if (notification == null) return;

        views.nameText.setText(notification.getName());

        // With an expiration date, the label becomes the name, fixed decoded pieces, a translated
        // word and the date reformatted by DateUtils.
        if (!TextUtils.isEmpty(notification.getExpirationDate())) {
            views.nameText.setText(notification.getName() + StringDecoder.decode(-9120114992686445200L) +
                    LanguageManager.translate(StringDecoder.decode(-9120115001276379792L)) +
                    StringDecoder.decode(-9120115065700889232L) +
                    DateUtils.formatDate(notification.getExpirationDate(),
                                    StringDecoder.decode(-9120115074290823824L),
                                    StringDecoder.decode(-9120115121535464080L)
                            )
            );

        }


        // Only a disabled value of exactly 0 counts as enabled here; any other value draws the row
        // as disabled.
        if (notification.getDisabled() == 0) {          //enabled

            setSwitchState(true, AppUtils.primaryColor);

            if (notification.getMuted() == 0) {            // unmuted
                views.muteIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_bell));
                views.muteIcon.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);

            } else {                                      // muted
                views.muteIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_bell_off));
                views.muteIcon.setColorFilter(getResources().getColor(R.color.permalink_color), PorterDuff.Mode.SRC_ATOP);
            }
            views.muteIcon.setVisibility(VISIBLE);
            views.muteIcon.setOnClickListener(v -> NotificationSettingView.this.onMuteIconClick(v));

        } else {        // disabled
            setSwitchState(false, ContextCompat.getColor(getContext(), R.color.grisLetras));
            views.muteIcon.setVisibility(INVISIBLE);
        }

        // Attached only after setSwitchState has run above, so setting the initial checked state
        // does not fire onSwitchChanged or call the listener.
        views.enabledSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> NotificationSettingView.this.onSwitchChanged(buttonView, isChecked));

        // For enabled rows the switch cannot be tapped directly, and a tap on the row opens the
        // options dialog. Every change therefore goes through the dialog choices.
        if (notification.getDisabled() == 0) {
            views.enabledSwitch.setClickable(false);
            setOnClickListener(v -> NotificationSettingView.this.onRowClick(v));
        }

    }


    public void setOnCheckedChanged(NotificationActionListener listener) {
        this.listener = listener;
    }


    /**
     * Holds the three child views taken from the inflated binding, so handlers reach them without
     * repeated binding lookups.
     */
    public class ViewHolder {

        TextViewCF nameText;
        ImageView muteIcon;
        SwitchCF enabledSwitch;


        public ViewHolder(NotificationSettingBinding binding) {
            nameText = binding.nameText;
            muteIcon = binding.muteIcon;
            enabledSwitch = binding.enabledSwitch;
        }
    }
}
