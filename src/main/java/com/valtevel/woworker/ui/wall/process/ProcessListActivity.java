package com.valtevel.woworker.ui.wall.process;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import app.base.BaseActivity;
import valvovel.WallFragment;

/**
 * The user's process list: a full screen holding the process wall fragment. The fragment checks
 * for this screen to show its list controls.
 */
public class ProcessListActivity extends BaseActivity {

    private static final String STATE_CONTAINER_ID = "container_id";

    private int containerId = View.NO_ID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // The generated id is kept across recreation, so the restored fragment finds a container
        // with the same id.
        if (savedInstanceState != null) {
            containerId = savedInstanceState.getInt(STATE_CONTAINER_ID, View.NO_ID);
        }
        if (containerId == View.NO_ID) {
            // A new id is generated only on first creation or when none was saved.
            containerId = View.generateViewId();
        }
        container.setId(containerId);
        setContentView(container);

        // Opened without a search query, so the whole list shows.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(container.getId(), WallFragment.newInstance(null))
                    .commit();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_CONTAINER_ID, containerId);
    }
}
