/*
 * A WebChromeClient that answers geolocation prompts, JavaScript alerts, page progress and
 * file-chooser requests, reading and changing WebViewHelper state through its static accessors.
 * Geolocation answers are cached per origin. File choices are launched through the host fragment,
 * and each result returns through handleChooserResult to the file-path callback that
 * onShowFileChooser stored.
 */
package app.login2;

import app.base.BaseActivity;

import app.util.LanguageManager;

import app.dialogs.DialogUtils;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.activity.result.ActivityResult;

import java.util.HashMap;
import java.util.Map;

class FileChooserClient extends WebChromeClient {

    final WebViewHelper helper;
    /**
     * Per-origin grant or deny answers, held in memory only for the life of this client.
     */
    private final Map<String, Boolean> geolocationAnswers = new HashMap<>();

    FileChooserClient(WebViewHelper helper) {
        this.helper = helper;
    }

    /**
     * Records the grant and invokes the callback with retain false, so the WebView itself does not
     * remember it. It then clears the helper flag so later prompts for this origin replay the
     * cached answer.
     */
    private void grantGeolocation(GeolocationPermissions.Callback callback, String origin,
                                  View permissionView) {
        geolocationAnswers.put(origin, Boolean.TRUE);
        callback.invoke(origin, true, false);
        WebViewHelper.setFileChooserEnabled(this.helper, false);
    }

    /**
     * Same as grantGeolocation but records and sends a denial.
     */
    private void denyGeolocation(GeolocationPermissions.Callback callback, String origin,
                                 View permissionView) {
        geolocationAnswers.put(origin, Boolean.FALSE);
        callback.invoke(origin, false, false);
        WebViewHelper.setFileChooserEnabled(this.helper, false);
    }

    /**
     * Confirming the JsResult lets the page's alert call return; the dialog and chosen option are
     * not used.
     */
    private static void confirmDialog(JsResult result, DialogInterface dialogInterface,
                                      int optionChose) {
        result.confirm();
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin,
                                                   GeolocationPermissions.Callback callback) {
        // Only the host part of the origin is shown in the permission dialog.
        String URI = Uri.parse(origin).getHost();
        Boolean answer = geolocationAnswers.get(origin);
        // The dialog appears while the helper flag is still true (its starting value) or the
        // origin has no answer. For example, the first prompt shows the dialog, a grant clears the
        // flag, and the next prompt from that origin calls invoke(origin, true, false) directly.
        if (WebViewHelper.isFileChooserEnabled(this.helper) || answer == null) {
            WebViewHelper.getHost(this.helper).showPermissionDialog(URI, view ->
                    this.grantGeolocation(callback, origin, view), view ->
                    this.denyGeolocation(callback, origin, view));
        } else {
            callback.invoke(origin, answer, false);
        }

    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        DialogUtils.showOneButtonDialog((BaseActivity) WebViewHelper.getHost(this.helper).getActivity(),
                LanguageManager.translate(strings.StringDecoder.decode(-9120059785176822416L)), message,
                LanguageManager.translate(strings.StringDecoder.decode(-9120059806651658896L)),
                (dialogInterface, i) ->
                        confirmDialog(result, dialogInterface, i));
        // Returning true tells the WebView the app shows the alert, so the page stays blocked
        // until the dialog button confirms the result.
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // The bar is shown on every update and hidden 10 ms after progress reaches 100, through a
        // Handler on the calling thread's looper.
        WebViewHelper.getProgressBar(this.helper).setProgress(newProgress);
        WebViewHelper.getProgressBar(this.helper).setVisibility(View.VISIBLE);
        if (newProgress == 100) {
            (new Handler()).postDelayed(
                    () -> hideProgressBar(), 10);
        }

    }

    private void hideProgressBar() {
        WebViewHelper.getProgressBar(this.helper).setVisibility(View.GONE);
    }

    /**
     * Both result paths go to the same helper handler.
     */
    private void onChooserResult(ActivityResult result) {
        WebViewHelper.handleChooserResult(this.helper, result);
    }

    private void onFileResult(ActivityResult result) {
        WebViewHelper.handleChooserResult(this.helper, result);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        // The callback is stored first so the later activity result can be delivered to it.
        WebViewHelper.setFilePathCallback(this.helper, filePathCallback);
        Intent takePictureIntent;
        Intent[] intentArray;
        Intent takeVideoIntent;
        // When the first accept type is present, a plain picker chooser is launched. Otherwise the
        // helper's intent and a second intent go into a chooser built with extras.
        if (WebViewHelper.containsAcceptType(this.helper, fileChooserParams.getAcceptTypes(),
                strings.StringDecoder.decode(-9120059836716429968L))) {
            takePictureIntent = new Intent(strings.StringDecoder.decode(-9120059905435906704L));
            takePictureIntent.addCategory(strings.StringDecoder.decode(-9120060051464794768L));
            takePictureIntent.setType(strings.StringDecoder.decode(-9120060193198715536L));
            WebViewHelper.getHost(this.helper).launchForResult(
                    Intent.createChooser(takePictureIntent,
                            strings.StringDecoder.decode(-9120060253328257680L)),
                    result -> onChooserResult(result));
        } else {
            takePictureIntent = WebViewHelper.buildChooserIntent(this.helper, fileChooserParams.getAcceptTypes());
            // The second intent's target depends on whether this accept type is also requested.
            if (WebViewHelper.containsAcceptType(this.helper, fileChooserParams.getAcceptTypes(),
                    strings.StringDecoder.decode(-9120060339227603600L))) {
                takeVideoIntent = new Intent(strings.StringDecoder.decode(-9120060373587341968L),
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
            } else {
                takeVideoIntent = new Intent(strings.StringDecoder.decode(-9120060489551458960L),
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            }

            // buildChooserIntent can return null, and the empty array still lets the chooser
            // launch with the other intent alone.
            if (takePictureIntent != null) {
                intentArray = new Intent[]{takePictureIntent};
            } else {
                intentArray = new Intent[0];
            }

            Intent chooserIntent = new Intent(strings.StringDecoder.decode(-9120060605515575952L));
            chooserIntent.putExtra(strings.StringDecoder.decode(-9120060734364594832L), takeVideoIntent);
            chooserIntent.putExtra(strings.StringDecoder.decode(-9120060854623679120L),
                    strings.StringDecoder.decode(-9120060970587796112L));
            chooserIntent.putExtra(strings.StringDecoder.decode(-9120061056487142032L), intentArray);
            WebViewHelper.getHost(this.helper).launchForResult(chooserIntent,
                    result -> onFileResult(result));
        }
        // Returning true makes the WebView wait for filePathCallback instead of using its own
        // chooser.
        return true;
    }
}
