package com.valtevel.woworker.ui.working_hours.wh_settings;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import com.valtevel.woworker.R;

import app.base.BaseActivity;
import app.databinding.ActivityWorkingHoursSettingsBinding;
import app.notification.NotificationScheduler;

import strings.StringDecoder;

/**
 * Working-hours settings, opened from the menus of the main screens and of the working-hours tabs.
 * It shows whether a working-hours reminder is pending (the notification the working-hours popup
 * schedules when the user puts clocking off, notification 0 with request code 0) and lets the user
 * cancel it. The reminder part is hidden when the caller says the company hides the working-hours
 * reminder.
 */
public class WorkingHoursSettingsActivity extends BaseActivity {

    private ActivityWorkingHoursSettingsBinding binding;
    private NotificationScheduler scheduler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWorkingHoursSettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setToolbar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.wh_settings_title);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Created before showReminderState, which reads it.
        scheduler = new NotificationScheduler(this);
        // The same extra WorkingHoursTabsFragment puts; the main screens pass none.
        boolean hideReminder = getIntent().getBooleanExtra(StringDecoder.decode(-9120000750851338896L), false);
        // Only the visibility changes. The cancel button keeps its listener either way.
        binding.reminderContainer.setVisibility(hideReminder ? View.GONE : View.VISIBLE);
        binding.cancelReminder.setOnClickListener(v -> cancelReminder());
        showReminderState();
    }

    private void showReminderState() {
        // These must be the same notification and request codes the popup schedules with, or the
        // state and the cancel miss the reminder.
        boolean pending = !scheduler.isNotificationMissing(0, 0);
        binding.reminderStatus.setText(pending ? R.string.wh_reminder_pending : R.string.wh_reminder_none);
        binding.cancelReminder.setEnabled(pending);
    }

    private void cancelReminder() {
        scheduler.cancelNotification(0, 0);
        // The state is read again after cancelling, so the text and the button follow the
        // scheduler instead of assuming the cancel worked.
        showReminderState();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // finish directly; this screen sets no result.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
