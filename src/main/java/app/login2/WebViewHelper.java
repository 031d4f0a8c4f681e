/*
 * Keeps the state behind a web view's file chooser: the pending ValueCallback, the path of a file
 * created for capture, and a flag that FileChooserClient reads before showing geolocation prompts.
 * Package-level static accessors let FileChooserClient read and change these fields, and
 * createChromeClient hands it this helper. createChooserIntent creates a temp file and records
 * cameraPath, and onActivityResultUris later passes either the returned data URI or that path to
 * the callback. createPageClient and createClient return WebViewClients that load navigations
 * inside the same view.
 */
package app.login2;

import app.externalcontent.WebContentFragment;

import app.links.ScriptUtils;

import app.storage.ExternalFilesStorage;
import app.storage.MediaStorage;

import app.util.AppLogger;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResult;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class WebViewHelper {

    private static final String TAG = strings.StringDecoder.decode(-9120062503891120784L);
    private final WebContentFragment host;
    private final ProgressBar progressBar;
    /**
     * Set by onShowFileChooser and answered in onActivityResultUris.
     */
    private ValueCallback filePathCallback;
    /**
     * Prefix plus absolute path of the latest temp file. Each createChooserIntent overwrites it,
     * and it becomes the result when the returned intent carries no data.
     */
    private String cameraPath;
    /**
     * Starts true so the first geolocation prompt always shows the dialog; FileChooserClient sets
     * it false after an answer.
     */
    private boolean fileChooserEnabled = true;

    public WebViewHelper(WebContentFragment fragment, ProgressBar progressBar) {
        this.host = fragment;
        this.progressBar = progressBar;
    }

    // Accessors used by FileChooserClient.
    static boolean isFileChooserEnabled(WebViewHelper helper) {
        return helper.fileChooserEnabled;
    }

    static WebContentFragment getHost(WebViewHelper helper) {
        return helper.host;
    }

    static ProgressBar getProgressBar(WebViewHelper helper) {
        return helper.progressBar;
    }

    static void setFileChooserEnabled(WebViewHelper helper, boolean enabled) {
        helper.fileChooserEnabled = enabled;
    }

    static void setFilePathCallback(WebViewHelper helper, ValueCallback callback) {
        helper.filePathCallback = callback;
    }

    static Intent buildChooserIntent(WebViewHelper helper, String[] acceptedTypes) {
        return helper.createChooserIntent(acceptedTypes);
    }

    static boolean containsAcceptType(WebViewHelper helper, String[] acceptedTypes, String type) {
        return helper.containsString(acceptedTypes, type);
    }

    static void handleChooserResult(WebViewHelper helper, ActivityResult result) {
        helper.onActivityResultUris(result);
    }

    /**
     * The name is a prefix, a timestamp and a separator, and createTempFile adds random digits and
     * the suffix, so two files in the same timestamp still differ. The file is placed in the
     * MediaStorage directory.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat(strings.StringDecoder.decode(-9120062263372952208L)).format(new Date());
        String imageFileName = strings.StringDecoder.decode(-9120062332092428944L) + timeStamp + strings.StringDecoder.decode(-9120062353567265424L);
        app.storage.MediaStorage storageDir =  new MediaStorage(host.getContext());
        return File.createTempFile(imageFileName, strings.StringDecoder.decode(-9120062362157200016L), storageDir.getDirectory());
    }
    /**
     * Returns null when the fragment has no activity or when creating the temp file fails. If no
     * activity resolves the intent, it returns the intent without the output extras. The video
     * branch runs when the accepted types contain the given type, and the image branch runs
     * otherwise.
     */
    private Intent createChooserIntent(String[] acceptedTypes) {
        File photoFile = null;
        Intent takePictureIntent = null;

        if(host.getActivity() == null) {
            return null;
        }

        if(containsString(acceptedTypes, strings.StringDecoder.decode(-9120061215400931984L))) {
            takePictureIntent = new Intent(strings.StringDecoder.decode(-9120061249760670352L));
            if (takePictureIntent.resolveActivity(host.getActivity().getPackageManager()) != null) {
                try {
                    photoFile = createVideoFile();
                    takePictureIntent.putExtra(strings.StringDecoder.decode(-9120061400084525712L), cameraPath);
                } catch (IOException ex) {
                    AppLogger.logError(strings.StringDecoder.decode(-9120061443034198672L), strings.StringDecoder.decode(-9120061584768119440L), ex);
                }
                // photoFile stays null only when createTempFile threw, and then the whole chooser
                // receives null.
                if (photoFile == null) {
                    return null;
                }
                // The prefix lets onActivityResultUris parse this path as a Uri later.
                cameraPath = strings.StringDecoder.decode(-9120061700732236432L) + photoFile.getAbsolutePath();
                takePictureIntent.putExtra(strings.StringDecoder.decode(-9120061726502040208L), Uri.fromFile(photoFile));
            }
        } else {
            takePictureIntent = new Intent(strings.StringDecoder.decode(-9120061756566811280L));
            if (takePictureIntent.resolveActivity(host.getActivity().getPackageManager()) != null) {
                try {
                    photoFile = createImageFile();
                    takePictureIntent.putExtra(strings.StringDecoder.decode(-9120061906890666640L), cameraPath);
                } catch (IOException ex) {
                    AppLogger.logError(strings.StringDecoder.decode(-9120061949840339600L), strings.StringDecoder.decode(-9120062091574260368L), ex);
                }
                if (photoFile == null) {
                    return null;
                }
                // Same recording of the path and output Uri as the video branch.
                cameraPath = strings.StringDecoder.decode(-9120062207538377360L) + photoFile.getAbsolutePath();
                takePictureIntent.putExtra(strings.StringDecoder.decode(-9120062233308181136L), Uri.fromFile(photoFile));
            }
        }

        return takePictureIntent;
    }

    /**
     * Same naming scheme as createImageFile, but the file goes in the ExternalFilesStorage
     * directory.
     */
    private File createVideoFile() throws IOException {
        String timeStamp = new SimpleDateFormat(strings.StringDecoder.decode(-9120062383632036496L)) .format(new Date());
        String videoFileName = strings.StringDecoder.decode(-9120062452351513232L) + timeStamp + strings.StringDecoder.decode(-9120062473826349712L);
        ExternalFilesStorage storageDir = new ExternalFilesStorage(host.getContext());
        return File.createTempFile(videoFileName, strings.StringDecoder.decode(-9120062482416284304L), storageDir.getDirectory());
    }

    /**
     * Uses an exact, case-sensitive equals, so a wildcard accept type does not match a specific
     * type.
     */
    private boolean containsString(String[] list, String find) {
        for (String s : list) {
            if (s.equals(find)) {
                return true;
            }
        }
        return false;
    }

    /**
     * On RESULT_OK the returned data string wins, and cameraPath is the fallback. A cancelled
     * result, or an OK result with no URI, sends null, which ends the page's pending file request.
     * With no stored callback the method does nothing.
     */
    private void onActivityResultUris(ActivityResult result) {
        Uri[] results = null;
        if (result.getResultCode() == Activity.RESULT_OK) {
            if (filePathCallback == null) {
                return;
            }

            Intent data = result.getData();
            if (data == null || data.getDataString() == null) {
                if (cameraPath != null) {
                    results = new Uri[]{Uri.parse(cameraPath)};
                }
            } else {
                String dataString = data.getDataString();
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }

        if(filePathCallback != null && results != null) {
            filePathCallback.onReceiveValue(results);
        } else if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
        }
    }

    /**
     * Returns a new client on each call, and every such client shares this helper's state.
     */
    public WebChromeClient createChromeClient() {
        return new FileChooserClient(this);
    }

    /**
     * Same navigation handling as createClient, plus a script run after each page finishes, built
     * from a fixed string and webkitZone.
     */
    public WebViewClient createPageClient(final String webkitZone) {
        return new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                view.evaluateJavascript(ScriptUtils.buildScript(strings.StringDecoder.decode(-9120058367837614736L) + webkitZone), null);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                // Matching URLs are parsed with flag 1, which is Intent.URI_INTENT_SCHEME, and
                // only their fallback URL extra is loaded. A parse failure loads nothing.
                if (url.startsWith(strings.StringDecoder.decode(-9120058247578530448L))) {
                    try {
                        Intent intent_new = Intent.parseUri(url, 1);
                        String fallbackUrl = intent_new.getStringExtra(strings.StringDecoder.decode(-9120058277643301520L));
                        if (fallbackUrl != null)
                            view.loadUrl(fallbackUrl);
                    } catch (Exception e) {
                    }
                } else {
                    view.loadUrl(url);
                }
                // Returning true stops the WebView's own navigation, since loadUrl has already
                // been called.
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The older String overload loads every URL into the same view.
                view.loadUrl(url);
                return true;
            }
        };
    }

    /**
     * Same URL handling as createPageClient, without the script after page load.
     */
    public WebViewClient createClient() {
        return new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                if (url.startsWith(strings.StringDecoder.decode(-9120058127319446160L))) {
                    try {
                        Intent intent_new = Intent.parseUri(url, 1);
                        String fallbackUrl = intent_new.getStringExtra(strings.StringDecoder.decode(-9120058157384217232L));
                        if (fallbackUrl != null)
                            view.loadUrl(fallbackUrl);
                    } catch (Exception e) {
                    }
                } else {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        };
    }

}
