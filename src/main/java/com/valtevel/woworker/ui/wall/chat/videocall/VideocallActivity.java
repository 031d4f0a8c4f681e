package com.valtevel.woworker.ui.wall.chat.videocall;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.base.BaseActivity;

import strings.StringDecoder;

/**
 * The videocall of a chat or a meeting room: the call page whose address the chat hands over,
 * shown full screen. The page may use the camera and the microphone. The screen grows out of the
 * chat's call button (shared element of the same transition name).
 */
public class VideocallActivity extends BaseActivity {

    private WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        // This must equal the transition name of the chat's call button, or the shared-element
        // animation has nothing to pair with.
        webView.setTransitionName(StringDecoder.decode(-9119861894558659216L));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Lets the call's audio and video start without the user first tapping the page.
        settings.setMediaPlaybackRequiresUserGesture(false);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // Camera and microphone go only to the page's own origin: same scheme, host and
                // port as the address handed over. With no address every request is denied.
                String pageUrl = getIntent().getStringExtra(StringDecoder.decode(-9119860666198012560L));
                if (pageUrl != null && isPageOrigin(request.getOrigin(), Uri.parse(pageUrl))) {
                    request.grant(request.getResources());
                } else {
                    request.deny();
                }
            }
        });
        setContentView(webView);

        String url = getIntent().getStringExtra(StringDecoder.decode(-9119860666198012560L));
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    private static boolean isPageOrigin(Uri origin, Uri page) {
        return origin != null && page.getScheme() != null && page.getHost() != null
                && page.getScheme().equalsIgnoreCase(origin.getScheme())
                && page.getHost().equalsIgnoreCase(origin.getHost())
                && page.getPort() == origin.getPort();
    }

    @Override
    protected void onDestroy() {
        // Leaving the screen ends the call: the page and its media stop with the view.
        webView.destroy();
        super.onDestroy();
    }
}
