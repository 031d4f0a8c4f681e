/*
 * Opens a user's wall by working out which user to show from the intent and adding a WallFragment
 * for that user id, together with an optional origin listener. The sources are checked in order: a
 * serialized Coworker, then a user id extra, which also marks the screen as opened from a link,
 * then an origin listener extra that leaves the id unset, and otherwise the logged-in user's id.
 * The toolbar becomes the action bar only when setToolbarTitle is called, and the tinted home icon
 * applied in onResume depends on that. Leaving a link-opened profile with back or up notifies a
 * registered listener.
 */
package com.valtevel.woworker.ui.profile;

import app.base.BaseActivity;

import app.wall.WallFragment;

import app.databinding.ActivityLayoutBinding;

import app.events2.ListenerRegistry;

import app.comment.ItemListener;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.AppUtils;

public class ProfileActivity extends BaseActivity {
    private ActivityLayoutBinding binding;
    /**
     * Set only when the user id came from the link extra; read in onBackPressed.
     */
    private boolean fromLink = false;
    String userId;
    Coworker coworker;
    private ItemListener profileOrigin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // A Coworker extra takes precedence over every other extra.
        coworker = (Coworker) getIntent().getSerializableExtra(strings.StringDecoder.decode(-9120327576387728016L));
        if (coworker != null) {
            userId = coworker.getId();
        } else if (getIntent().hasExtra(strings.StringDecoder.decode(-9120327615042433680L))) {
            fromLink = true;
            userId = getIntent().getStringExtra(strings.StringDecoder.decode(-9120327662287073936L));
        } else if (getIntent().hasExtra(strings.StringDecoder.decode(-9120327709531714192L))) {
            if (getIntent().getExtras() != null) {
                // On this path userId stays null, and the fragment is created without a user id.
                profileOrigin = (ItemListener) getIntent().getSerializableExtra(strings.StringDecoder.decode(-9120327769661256336L));
            }
        } else {
            ResponseLogin login = ResponseLogin.getInstance(getApplicationContext());
            if (login != null) {
                // If no login is stored, userId stays null.
                userId = login.getId();
            }
        }

        // This runs on every onCreate, whichever path filled userId.
        final WallFragment wallFragment = WallFragment.newInstance(userId);
        // profileOrigin is non-null only when it was read from the origin extra.
        wallFragment.setWallData(profileOrigin);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.activity_layout_custom, wallFragment)
                .commit();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // The listener is notified after the default back handling, and only for profiles opened
        // from a link.
        if (this.fromLink) ListenerRegistry.notifyFirst();
    }

    private void setupHomeIcon() {
        // The action bar is null until setToolbarTitle installs the toolbar, so before that the
        // icon is not set.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            final Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_arrow_back_black_24dp, null);
            if (drawable != null) {
                drawable.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(drawable);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up is handled as back, so a link-opened profile also notifies the listener here.
            onBackPressed();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Sets up the toolbar as action bar with the given title.
     *
     * @param title toolbar title
     */
    public void setToolbarTitle(final String title) {
        // Each call installs the toolbar again as the action bar before setting the title.
        setSupportActionBar(binding.toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);

            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setElevation(0.0f);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The icon is applied on every resume, with the primary colour current at that time.
        setupHomeIcon();
    }
}
