/*
 * Shows a group's profile. onCreate reads a CompanyArea from the intent extras, sets up a toolbar
 * with a translated title and a tinted back arrow, and on first creation adds a ProfileFragment
 * for that group to the layout container. onResume installs the tinted arrow again each time the
 * screen comes to the foreground.
 */
package com.valtevel.woworker.ui.personal_groups.settings;

import app.base.BaseActivity;

import app.groupdetail.ProfileFragment;

import app.databinding.ActivityLayoutBinding;

import app.util.LanguageManager;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.utils.AppUtils;

public class SettingsGroupActivity extends BaseActivity {

    private ActivityLayoutBinding binding;
    private CompanyArea group;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupToolbar();

        // Read after the toolbar is set up; if the extra is missing this is null, and it is still
        // passed to the fragment.
        group = (CompanyArea) getIntent().getSerializableExtra(strings.StringDecoder.decode(-9120021194895667856L));

        // Added on first creation only; after recreation the restored fragment is kept.
        if (savedInstanceState == null) {
            // The second argument is passed as null.
            final ProfileFragment profileFragment = ProfileFragment.newInstance(group, null);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.activity_layout_custom, profileFragment)
                    .commit();
        }
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {

            actionBar.setTitle(LanguageManager.translate(strings.StringDecoder.decode(-9120021216370504336L)));
            final Drawable drawable = getResources().getDrawable(R.drawable.ic_back_arrow);
            // The arrow is tinted with the primary colour value current at this moment.
            drawable.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(drawable);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            // Zero elevation removes the toolbar's shadow.
            actionBar.setElevation(0.0f);
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The arrow is tinted and set again on every resume, so it uses the value of
            // AppUtils.primaryColor at that time.
            final Drawable drawable = getResources().getDrawable(R.drawable.ic_back_arrow);
            drawable.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(drawable);
        }
    }
}
