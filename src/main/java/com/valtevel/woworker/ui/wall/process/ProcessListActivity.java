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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);

        // Opened without a search query, so the whole list shows.
        getSupportFragmentManager().beginTransaction()
                .replace(container.getId(), WallFragment.newInstance(null))
                .commit();
    }
}
