package com.valtevel.woworker.ui.working_hours.wh_detail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import app.base.BaseActivity;
import app.workhours.dialog.WorkingHoursListener;

import com.valtevel.woworker.R;
import com.valtevel.woworker.dto.response.ResponseWorkingHoursStatus;
import com.valtevel.woworker.utils.AppUtils;

import strings.StringDecoder;
import workinghours.WorkingHoursTabsFragment;

/**
 * Working-hours screen of its own: the tabs of intervals and totals under a toolbar. When it
 * closes, the caller gets the last status it loaded.
 */
public class WorkingHoursDetailTabsActivity extends BaseActivity implements WorkingHoursListener {

    /** The result extra the callers read the status from. */
    private static final String EXTRA_STATUS = StringDecoder.decode(-9120027980943995536L);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_working_hours_detail_tabs);
        // Only on a first start. After recreation the fragment manager restores the tabs fragment
        // by itself, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.working_hours_tabs_container, WorkingHoursTabsFragment.newInstance(true, this, true))
                    .commit();
        }
    }

    /**
     * Installs the toolbar with a back arrow in the primary colour; the tabs fragment calls it
     * once it is shown here.
     */
    public void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.working_hours_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            Drawable backIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_arrow_back_black_24dp, null);
            if (backIcon != null) {
                // SRC_ATOP tints only the icon's drawn pixels and keeps its transparent areas
                // transparent.
                backIcon.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(backIcon);
            }
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setElevation(0f);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The arrow goes through the same path as the system back key, so the result set by
            // onStatusLoaded still reaches the caller.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStatusLoaded(ResponseWorkingHoursStatus status) {
        // This runs on every load, so the caller gets the latest status. If none loads, no result
        // is set and the caller gets RESULT_CANCELED without data.
        Intent data = new Intent();
        data.putExtra(EXTRA_STATUS, status);
        setResult(Activity.RESULT_OK, data);
    }

    @Override
    public void onDialogClosed() {
    }
}
