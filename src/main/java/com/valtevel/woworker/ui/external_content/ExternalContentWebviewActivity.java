/*
 * Opens a URL taken from the intent in a WebContentFragment added to R.id.main_container, with a
 * tinted back arrow on the toolbar. Two extras can supply the URL, and the one checked second wins
 * when both are present. Only the first one sets closeOnBack, which makes leaving by the back key
 * also call ListenerRegistry.notifyFirst.
 */
package com.valtevel.woworker.ui.external_content;

import app.base.BaseActivity;

import app.events2.ListenerRegistry;

import app.externalcontent.WebContentFragment;

import app.databinding.ActivityLayoutBinding;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;

import com.valtevel.woworker.R;
import com.valtevel.woworker.utils.AppUtils;

import strings.StringDecoder;

public class ExternalContentWebviewActivity extends BaseActivity {
    private ActivityLayoutBinding binding;
    private WebContentFragment fragment;
    private String url;
    /**
     * Set only in onCreate, and only when the first URL extra is present.
     */
    private boolean closeOnBack = false;

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            Drawable icon =
                    ResourcesCompat.getDrawable(
                            getResources(), R.drawable.ic_arrow_back_white_24dp, null);
            if (icon != null) {
                icon.setColorFilter(
                        AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(icon);
            }
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onBackPressed() {
        // Web history is stepped back first; only when it is empty does the activity finish. The
        // registry notification comes after super.onBackPressed, so it follows the default back
        // handling.
        if (fragment != null && fragment.canGoBack()) {
            fragment.goBack();
        } else {
            super.onBackPressed();
            if (closeOnBack) {
                ListenerRegistry.notifyFirst();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupToolbar();
        if (getIntent().hasExtra(StringDecoder.decode(-9120309992791618192L))) {
            closeOnBack = true;
            url = getIntent().getStringExtra(StringDecoder.decode(-9120310040036258448L));
        }
        if (getIntent().hasExtra(StringDecoder.decode(-9120310087280898704L))) {
            url = getIntent().getStringExtra(StringDecoder.decode(-9120310121640637072L));
        }
        // Finishes without a fragment only when the URL is empty and a further extra is present.
        // With an empty URL and no such extra, the fragment is still created, with position zero
        // and the rotation and browser flags off.
        if (TextUtils.isEmpty(url) && getIntent().hasExtra(StringDecoder.decode(-9120310156000375440L))) {
            finish();
        } else {
            fragment = WebContentFragment.createForUrl(StringDecoder.decode(-9120310203245015696L), url, 0, false, false);
            getSupportFragmentManager().beginTransaction().add(R.id.main_container, fragment).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes without going through onBackPressed, so the closeOnBack
        // notification is not sent on this path.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
