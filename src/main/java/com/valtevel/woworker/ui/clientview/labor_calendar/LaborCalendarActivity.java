/*
 * Hosts JourneyCalendarFragment in fragment_container beneath a toolbar. The toolbar gets a
 * translated title and a back arrow tinted with AppUtils.primaryColor. setupToolbar reads
 * binding.toolbar, so it runs only after setContentView has attached the inflated layout.
 */
package com.valtevel.woworker.ui.clientview.labor_calendar;

import androidx.fragment.app.Fragment;

import app.base.BaseActivity;
import app.journey.calendar.JourneyCalendarFragment;
import app.databinding.ActivityLayoutBinding;
import app.util.LanguageManager;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.valtevel.woworker.utils.AppUtils;

public class LaborCalendarActivity extends BaseActivity {
    private ActivityLayoutBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        this.setupToolbar();

        // A fresh fragment is added only on first create; after recreation the restored one is kept.
        if (savedInstanceState == null) {
            Fragment fragment = JourneyCalendarFragment.newInstance();
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(com.valtevel.woworker.R.id.fragment_container, fragment)
                    .commit();
        }
    }

    /**
     * Each action bar setting is applied only if setSupportActionBar produced a bar.
     */
    public void setupToolbar(){
        setSupportActionBar(binding.toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if(actionBar != null){
            actionBar.setTitle(LanguageManager.translate("LABOR_CALENDAR"));
            Drawable icon = this.getResources().getDrawable(com.valtevel.woworker.R.drawable.ic_arrow_back_white_24dp);
            // SRC_ATOP keeps the arrow's shape but paints it in the app's primary colour.
            icon.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(icon);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            // Zero elevation removes the bar's shadow above the calendar.
            actionBar.setElevation(0f);
        }
    }
}
