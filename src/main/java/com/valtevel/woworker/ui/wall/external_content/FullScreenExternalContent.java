package com.valtevel.woworker.ui.wall.external_content;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import app.base.BaseActivity;
import app.webview.WebViewHolder;

import com.valtevel.woworker.R;

import strings.StringDecoder;

/**
 * Shows the external content's web view (the one WebContentFragment keeps in WebViewHolder) over
 * the whole screen. The button that closes it sits in the corner the content asks for (1 top-left,
 * 2 top-right, 3 bottom-right, 4 bottom-left); the screen turns with the device only when the
 * content allows rotation. On leaving, the web view goes back to the fragment, which takes it
 * again when it resumes.
 */
public class FullScreenExternalContent extends BaseActivity {

    /**
     * Row i holds the rules for corner i + 1; each row is a vertical rule plus a horizontal one.
     */
    private static final int[][] CORNER_RULES = {
            {RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_LEFT},
            {RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_RIGHT},
            {RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_RIGHT},
            {RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_LEFT}
    };

    private RelativeLayout container;
    private View exitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window flag is set before setContentView.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_full_screen_external_content);
        container = findViewById(R.id.fullscreen_container);
        exitButton = findViewById(R.id.exit_fullscreen_button);
        exitButton.setOnClickListener(v -> finish());

        // The default 0, or any value outside 1..4, keeps the button where the layout puts it.
        int position = getIntent().getIntExtra(StringDecoder.decode(-9120314081600483984L), 0);
        boolean allowRotation = getIntent().getBooleanExtra(StringDecoder.decode(-9120314146024993424L), false);
        if (position > 0 && position < 5) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) exitButton.getLayoutParams();
            for (int rule : CORNER_RULES[position - 1]) {
                params.addRule(rule);
            }
            exitButton.setLayoutParams(params);
        }
        // When rotation is not allowed, the screen stays locked to portrait.
        setRequestedOrientation(allowRotation
                ? ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The web view is shared with the fragment. A view can have only one parent, so it is
        // first detached from wherever it currently sits, or addView would throw.
        WebView webView = WebViewHolder.getInstance().getWebView();
        if (webView != null) {
            if (webView.getParent() != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            // Index 0 places the web view beneath the exit button, so the button stays on top.
            container.addView(webView, 0, new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        WebView webView = WebViewHolder.getInstance().getWebView();
        // The web view is removed only if it is still in this container, so a parent that has
        // already taken it back is left alone.
        if (webView != null && webView.getParent() == container) {
            container.removeView(webView);
        }
    }
}
