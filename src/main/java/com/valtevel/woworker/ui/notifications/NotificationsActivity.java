/*
 * Shows a single WhatsupFragment inside the container, under a toolbar with a translated title and
 * a back arrow tinted with the app's primary colour. Results are reported through
 * ActivityResultListener. A result with request code 149 whose intent carries a non-empty error
 * string is shown to the user in an alert dialog.
 */
package com.valtevel.woworker.ui.notifications;

import app.base.BaseActivity;

import app.databinding.ActivityLayoutBinding;

import app.util.LanguageManager;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;

import app.dialogs.DialogUtils;

import app.whatsup.ui.WhatsupFragment;

import app.whatsup2.ActivityResultListener;

import com.valtevel.woworker.R;
import com.valtevel.woworker.utils.AppUtils;

public class NotificationsActivity extends BaseActivity implements ActivityResultListener {

    private ActivityLayoutBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupToolbar();

        WhatsupFragment fragment = WhatsupFragment.newInstance();

        // Adds the fragment on first creation only; after recreation the restored one is kept.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container
                            , fragment)
                    .commit();
        }
    }

    private void setupToolbar() {
        setToolbar(binding.toolbar);

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            // Zero elevation removes the action bar's shadow.
            actionBar.setElevation(0);
            actionBar.setTitle(LanguageManager.translate(strings.StringDecoder.decode(-9120321262785802896L)));
            // getDrawable may return null, so tinting and installing the arrow are skipped in that
            // case and the default up indicator stays.
            Drawable arrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_back_arrow, null);
            if (arrow != null) {
                // SRC_ATOP keeps the arrow's shape and replaces its colour with the primary
                // colour.
                arrow.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(arrow);
            }
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, Intent data) {
        // Only request code 149 with a non-null intent is handled. If the error extra is null or
        // empty, TextUtils.isEmpty is true and no dialog appears.
        if (requestCode == 149 && data != null) {
            String error = data.getStringExtra(strings.StringDecoder.decode(-9120321322915345040L));
            if (!TextUtils.isEmpty(error)) {
                DialogUtils.showMessageAlert(this, LanguageManager.translate(strings.StringDecoder.decode(-9120321387339854480L)), error);
            }
        }
    }
}
