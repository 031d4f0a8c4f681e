/*
 * Adds nothing to WebViewHelper: it only passes the WebContentFragment and its ProgressBar to the
 * parent constructor.
 */
package app.externalcontent;

import android.widget.ProgressBar;

import app.login2.WebViewHelper;

public class LoadingIndicator extends WebViewHelper {

    public LoadingIndicator(WebContentFragment webContentFragment, ProgressBar progress) {
        super(webContentFragment, progress);
    }

}
