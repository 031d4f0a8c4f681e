/*
 * Shows one ExternalContent item passed as a serializable intent extra. The toolbar takes the
 * item's name, and the body is either a section-list fragment or a web fragment placed in
 * R.id.container. The chosen fragment is kept in a field so the back key can step back through web
 * history before closing the screen.
 */
package com.valtevel.woworker.ui.external_content;

import app.base.BaseActivity;

import app.externalcontent.ExternalContentFragment;
import app.externalcontent.WebContentFragment;

import app.databinding.ActivityWallBinding;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.ExternalContent;
import com.valtevel.woworker.utils.AppUtils;

import strings.StringDecoder;

public class ExternalContentActivity extends BaseActivity {

    private ActivityWallBinding binding;
    /**
     * Stays null when the intent carries no ExternalContent; back then falls through to the
     * default behaviour.
     */
    Fragment fragment = null;

    /**
     * Must run after onCreate has inflated binding, because it installs binding.toolbar as the
     * action bar. The back arrow is tinted with AppUtils.primaryColor and the elevation is set to
     * zero.
     */
    public void setToolbarTitle(String title) {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
            Drawable icon =
                    ResourcesCompat.getDrawable(
                            getResources(), R.drawable.ic_arrow_back_white_24dp, null);
            if (icon != null) {
                icon.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(icon);
            }
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setElevation(0.0F);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first moves through the web fragment's history. Only when that history is empty, or
        // the fragment is the section list or null, does the activity handle back itself.
        if (fragment instanceof WebContentFragment) {
            if (((WebContentFragment) fragment).canGoBack()) {
                ((WebContentFragment) fragment).goBack();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWallBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ExternalContent externalContent = (ExternalContent) getIntent().getSerializableExtra(StringDecoder.decode(-9120310207539982992L));
        if (externalContent != null) {
            setToolbarTitle(externalContent.getName());
            // The section list is chosen only when the URL is empty and there are at least two
            // sections. For example, an empty URL with exactly one section still goes to
            // WebContentFragment, with that empty URL.
            if (TextUtils.isEmpty(externalContent.getUrl()) && externalContent.getSections() != null && externalContent.getSections().size() > 1) {
                fragment = ExternalContentFragment.newInstance(externalContent);
            } else {
                fragment = WebContentFragment.createForUrl(externalContent.getId(), externalContent.getUrl(), externalContent.getFullscreenPosition(), externalContent.isAllowRotation(), externalContent.isOpenInBrowser());
            }
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // replace rather than add, so any fragment already in the container is swapped out.
            transaction.replace(R.id.container, fragment);
            transaction.commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen at once, without stepping back through web history as the
        // back key does.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
