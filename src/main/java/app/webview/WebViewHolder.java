/*
 * Keeps one shared WebView reference in a lazily created single holder. The first getInstance call
 * creates the holder and later calls return the same object; the WebView is null until setWebView
 * is called.
 */
package app.webview;

import android.webkit.WebView;

/**
 * Implementa el patron Single Instance para guardar el webview.
 */
public class WebViewHolder {

  private static WebViewHolder instance;

  private WebView webView;

  private WebViewHolder() {}

  public static WebViewHolder getInstance() {
    if (WebViewHolder.instance == null) {
      WebViewHolder.instance = new WebViewHolder();
    }
    return WebViewHolder.instance;
  }

  public WebView getWebView() {
    return webView;
  }

  public void setWebView(WebView webView) {
    this.webView = webView;
  }
}
