/*
 * Shows external web content in a fragment, either inside a WebView or behind a button that opens
 * it in another app. onCreateView reads the arguments, chooses between browser mode and WebView
 * mode, configures the WebView and stores it in the shared WebViewHolder, then calls
 * resolveAndLoad. resolveAndLoad resolves the link through LinkOpener when a login session exists,
 * or uses it as given, and loadContent then redirects through a UniversalLink, launches an
 * external app, or loads the page into the WebView. onResume attaches the holder's WebView to the
 * content container and onPause detaches it. Downloads started by the page go through
 * handleDownload, which shares the url, fileName and receiver state with the download broadcast
 * receiver.
 */
package app.externalcontent;

import app.base.BaseActivity;
import app.base.BaseFragment;

import app.databinding.ExternalContentBinding;

import app.dialogs.DialogUtils;

import app.callbacks.LinkData;

import app.permission.PermissionCallback;

import app.network.VisitLogRequest;


import app.permission.DialogBuilder;

import androidx.activity.result.ActivityResult;

import strings.StringDecoder;

import app.util.AppLogger;
import app.util.AppUtils;
import app.util.LanguageManager;
import app.util.RequestBuilder;

import app.storage.FileStorage;

import app.web.JavascriptBridge;
import app.links.LinkOpener;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.webview.WebViewHolder;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.UniversalLink;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.ui.external_content.ExternalContentActivity;
import com.valtevel.woworker.ui.wall.external_content.FullScreenExternalContent;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.wall2.WallActionListener;
import app.wall2.WallCallback;

import java.util.HashMap;
import java.util.List;

/**
 * Besides showing content, it answers the wall and visit-log callbacks and lets a host navigate
 * back within the page or up to the parent category.
 */
public class WebContentFragment extends BaseFragment implements WallCallback, VisitLogRequest.Callback {

    /**
     * Bundle key constants, decoded once when the class is initialised.
     */
    public static final String KEY_PAGE = StringDecoder.decode(-9120314554046886544L);
    private static final String TAG = StringDecoder.decode(-9120314210449502864L);
    private static final String KEY_URL = StringDecoder.decode(-9120314343593489040L);
    private static final String KEY_POSITION = StringDecoder.decode(-9120314395133096592L);
    private static final String KEY_BROWSER = StringDecoder.decode(-9120314468147540624L);
    private static final String KEY_ROTATION = StringDecoder.decode(-9120314618471395984L);

    /**
     * Set in onCreateView to the lowercased text after the last separator in the link or category
     * URL, then passed to isDocumentType. If the separator is absent, lastIndexOf returns -1, the
     * +1 makes it 0, and the whole lowercased link becomes the key.
     */
    private String pageKey = StringDecoder.decode(-9120311195382461072L);
    /**
     * A value from 1 to 4 selects a corner in positionRules; any other value leaves the fullscreen
     * button invisible. It is also passed to the fullscreen activity as an extra.
     */
    private int fullscreenPosition = 0;
    private boolean allowRotation = false;
    /**
     * Set only when loadContent routes the URL to a UniversalLink; onResume then stops attaching
     * the WebView.
     */
    private boolean linkHandled = false;
    /**
     * Current target URL, overwritten by resolveAndLoad, applyRedirect or applyResolvedUrl before
     * loadContent and openInExternalApp read it.
     */
    private String url = StringDecoder.decode(-9120311191087493776L);
    /**
     * Raw map from boxed position to a pair of RelativeLayout rule verbs, built only in WebView
     * mode, which is also the only mode in which onResume calls placeFullscreenButton.
     */
    private HashMap positionRules;

    private ExternalContentBinding binding;
    /**
     * Bound to the progress bar; supplies the chrome client and both kinds of page client given to
     * the WebView.
     */
    private LoadingIndicator clientFactory;
    /**
     * Set only by applyRedirect; when it has params, loadContent installs a page client built from
     * one of them.
     */
    private LinkData redirectResult;
    private WebView webView;
    /**
     * Name guessed for the DownloadManager path; the receiver opens whatever name is stored here
     * when its broadcast arrives.
     */
    private String fileName;
    private boolean openInBrowser;
    private Category category;
    /**
     * Lets handleDownload register the receiver once and lets onDestroy unregister it only when it
     * was registered.
     */
    private boolean receiverRegistered = false;

    /**
     * Stored by setActionListener and told about the parent category in notifyParentCategory.
     */
    private WallActionListener categoryListener;

    // fullscreen button corner per position: 1 top-left, 2 top-right, 3 bottom-right, 4 bottom-left
    private void initPositionRules() {
        // Keys are autoboxed Integers, so get with an int position in placeFullscreenButton finds
        // the same entries.
        positionRules = new HashMap();
        positionRules.put(1, new int[]{RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_LEFT});
        positionRules.put(2, new int[]{RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_RIGHT});
        positionRules.put(3, new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_RIGHT});
        positionRules.put(4, new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_LEFT});
    }

    /**
     * Called only from the WebView's download listener after the activity was checked, so webView
     * and getActivity are set. A URL containing the marker string takes the named-download path;
     * any other URL goes through DownloadManager.
     */
    private void handleDownload(String url, String userAgent, String contentDisposition, String mime) {
        if (url.contains(StringDecoder.decode(-9120312290599121552L))) {
            // the file is fetched through the webview itself, after asking the user for a name
            DialogUtils.showTextInputWithHint((BaseActivity) getActivity(),
                    LanguageManager.translate(StringDecoder.decode(-9120312312073958032L)),
                    LanguageManager.translate(StringDecoder.decode(-9120312393678336656L)),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The name is the typed text, then the current millis, then a fixed
                            // suffix; typing report at millis 42 gives report42 followed by the
                            // suffix. Without an EditText, a fixed prefix takes the place of the
                            // typed text.
                            String name;
                            if (v instanceof EditText) {
                                EditText input = (EditText) v;
                                name = input.getText().toString() + System.currentTimeMillis()
                                        + StringDecoder.decode(-9120314674305970832L);
                            } else {
                                name = StringDecoder.decode(-9120314695780807312L)
                                        + System.currentTimeMillis()
                                        + StringDecoder.decode(-9120314717255643792L);
                            }
                            // The WebView loads a bridge-built URL carrying the original url and
                            // the chosen name. It is then hidden and replaced by the open button,
                            // whose old listener is overwritten.
                            webView.loadUrl(JavascriptBridge.buildDownloadUrl(url, name));
                            webView.setVisibility(View.GONE);
                            binding.openButton.setVisibility(View.VISIBLE);
                            binding.openButtonText.setText(LanguageManager.translate(StringDecoder.decode(-9120314738730480272L)));

                            String downloadName = name;
                            binding.openButton.setOnClickListener(view -> openFile(downloadName, view));
                        }

                        // Opens the file only if FileStorage reports it as downloaded. Otherwise a
                        // short toast is shown; a missing handler app gives a long toast instead.
                        private void openFile(String name, View view) {
                            FileStorage store = new FileStorage(getContext());
                            if (store.downloadExists(name)) {
                                Uri uri = store.getDocumentUri(name);

                                Intent intent;
                                try {
                                    intent = new Intent(StringDecoder.decode(-9120314777385185936L));
                                    intent.setDataAndType(uri, StringDecoder.decode(-9120314893349302928L));
                                    // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read
                                    // the content URI it is handed.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    getActivity().startActivity(intent);

                                } catch (ActivityNotFoundException e) {
                                    Toast.makeText(getActivity(),
                                            LanguageManager.translate(StringDecoder.decode(-9120314962068779664L)),
                                            Toast.LENGTH_LONG).show();
                                }

                            } else {
                                Toast.makeText(getActivity(),
                                        LanguageManager.translate(StringDecoder.decode(-9120315009313419920L)),
                                        Toast.LENGTH_SHORT)
                                     .show();
                            }
                        }
                    });

        } else {

            // URLUtil derives the name from the URL, the Content-Disposition value and the mime
            // type.
            fileName = URLUtil.guessFileName(url, contentDisposition, mime);

            FileStorage store = new FileStorage(getContext());
            // A file already present under that name is opened at once instead of being downloaded
            // again.
            if (store.downloadExists(fileName)) {
                openDownloadedFile(fileName);
            } else {
                // The progress dialog and the download start only while the activity is alive; a
                // finishing or destroyed activity makes the download request do nothing.
                if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                    setDialogMessage(LanguageManager.translate(StringDecoder.decode(-9120312432333042320L)));
                    showProgressDialog();

                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));

                    // The WebView's cookie string for this URL and its user agent are attached as
                    // request headers, so the download is made with the same browser state as the
                    // page.
                    String cookie = CookieManager.getInstance().getCookie(url);
                    request.addRequestHeader(StringDecoder.decode(-9120312483872649872L), cookie);
                    request.setMimeType(mime);
                    request.addRequestHeader(StringDecoder.decode(-9120312513937420944L), userAgent);
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    // Saved in the public Downloads directory under the guessed name, with a
                    // system notification shown during and after the download.
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);

                    DownloadManager manager = (DownloadManager) getActivity()
                            .getSystemService(StringDecoder.decode(-9120312561182061200L));
                    // The request is queued and the receiver registered only when the service
                    // lookup returns a manager.
                    if (manager != null) {
                        manager.enqueue(request);

                        // androidx.core 1.6 (the version aapt can build) has no
                        // ContextCompat.registerReceiver; the platform call takes the same flag.
                        if (!receiverRegistered) {
                            getActivity().registerReceiver(
                                    downloadReceiver,
                                    new IntentFilter(StringDecoder.decode(-9120312599836766864L)),
                                    android.content.Context.RECEIVER_NOT_EXPORTED
                            );
                            receiverRegistered = true;
                        }
                    }
                }
            }
        }
    }

    /**
     * With a session, a non-empty link is resolved into applyRedirect, which keeps the LinkData,
     * and otherwise the category URL is resolved into applyResolvedUrl. With a session but neither
     * a link nor a category, nothing is loaded. Without a session the link is used as is, even
     * when empty.
     */
    private void resolveAndLoad(String link) {
        ResponseLogin loginInfo = ResponseLogin.getInstance(getContext());
        if (loginInfo != null) {
            LinkOpener opener = new LinkOpener(getActivity());
            if (!TextUtils.isEmpty(link)) {
                opener.resolve(this::applyRedirect, link);
            } else if (category != null) {
                opener.resolve(this::applyResolvedUrl, category.getUrl());
            }
        } else {
            // use directly the URL.
            url = link;
            loadContent();
        }
    }

    /**
     * Keeps the whole LinkData so loadContent can read its params; url and redirectResult then
     * hold the same URL.
     */
    private void applyRedirect(LinkData link) {
        url = link.getUrl();
        redirectResult = link;
        loadContent();
    }

    /**
     * Leaves redirectResult untouched, so a category load uses the plain url.
     */
    private void applyResolvedUrl(LinkData link) {
        url = link.getUrl();
        loadContent();
    }

    private void openExternal(View v) {
        openInExternalApp();
    }

    /**
     * Passes the button position and the rotation flag as extras to the fullscreen activity.
     */
    private void openFullScreen(View v) {
        Intent intent = new Intent(getActivity(), FullScreenExternalContent.class);
        intent.putExtra(StringDecoder.decode(-9120314081600483984L), fullscreenPosition);
        intent.putExtra(StringDecoder.decode(-9120314146024993424L), allowRotation);
        getActivity().startActivity(intent);
    }

    private void openUniversalLink(UniversalLink link, View v) {
        redirectLink(link);
    }

    /**
     * The launcher callback sends handleBack, so returning from the external app triggers a back
     * press here. A missing handler app is only logged.
     */
    private void openInExternalApp() {
        try {
            Intent browserIntent = new Intent(StringDecoder.decode(-9120313385815782032L));
            browserIntent.setData(Uri.parse(url));
            if (getActivity() != null) {
                launcher.launch(browserIntent, result -> handleBack(result));
            }
        } catch (ActivityNotFoundException e) {
            AppLogger.logError(StringDecoder.decode(-9120313501779899024L),
                    StringDecoder.decode(-9120313634923885200L),
                    e);
        }
    }

    /**
     * Does nothing without a login session. After redirecting, the host activity is finished only
     * when it is an ExternalContentActivity; other hosts stay open.
     */
    private void redirectLink(UniversalLink link) {
        if (ResponseLogin.getInstance(getContext()) != null) {
            link.redirection(getActivity());
            if (getActivity() instanceof ExternalContentActivity) {
                getActivity().finish();
            }
        }
    }

    /**
     * Builds a UniversalLink from a fixed type and the current url. The UniversalLink check comes
     * first, so a recognised link is redirected even in browser mode. The WebView branch runs only
     * when openInBrowser is false, which is also the only mode in which webView exists.
     */
    private void loadContent() {
        String type = StringDecoder.decode(-9120313119527809680L);
        UniversalLink universalLink = new UniversalLink(type, url);
        if (!TextUtils.isEmpty(universalLink.getType())) {
            linkHandled = true;
            showLinkButton(universalLink);
            redirectLink(universalLink);
        } else if (openInBrowser) {
            openInExternalApp();
        } else {
            // When the redirect has params, a page client built from one param replaces the
            // default client before the page loads.
            if (redirectResult != null && redirectResult.hasParams()) {
                webView.setWebViewClient(clientFactory.createPageClient(
                        redirectResult.getParams().get(StringDecoder.decode(-9120313244081861264L))));
                webView.loadUrl(redirectResult.getUrl());
            } else {
                webView.loadUrl(url);
            }
        }
    }

    /**
     * Gives only a category argument, so onCreateView finds no link and takes the URL and button
     * settings from the category.
     */
    public static WebContentFragment createForCategory(Category category) {
        WebContentFragment webContentFragment = new WebContentFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(StringDecoder.decode(-9120311530389910160L), category);
        webContentFragment.setArguments(bundle);
        return webContentFragment;
    }

    /**
     * Stores the URL, button position and both flags as arguments for onCreateView to read.
     */
    public static WebContentFragment createForUrl(String pageKey, String url, int fullscreenButtonPosition, boolean browser, boolean rotation) {
        WebContentFragment webContentFragment = new WebContentFragment();
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(-9120311199677428368L), pageKey);
        bundle.putString(StringDecoder.decode(-9120311251217035920L), url);
        bundle.putInt(StringDecoder.decode(-9120311324231479952L), fullscreenButtonPosition);
        bundle.putBoolean(StringDecoder.decode(-9120311410130825872L), browser);
        bundle.putBoolean(StringDecoder.decode(-9120311474555335312L), rotation);
        webContentFragment.setArguments(bundle);
        return webContentFragment;
    }

    /**
     * Runs only with a login session. It sends the session id, the given value, the app version
     * code and the saved locale, and results come back to this fragment as the VisitLogRequest
     * callback.
     */
    private void requestRemoteData(String prefs) {
        ResponseLogin info = ResponseLogin.getInstance(getContext());
        if (info != null) {
            VisitLogRequest.execute(RequestBuilder.buildRequest(
                    info.getSessionId(),
                    prefs,
                    AppUtils.getVersionCode(getActivity()),
                    AppUtils.getSavedLocale(getActivity())), this);
        }
    }

    /**
     * Handles every broadcast matching the filter registered in handleDownload: it opens the
     * stored fileName and closes the progress dialog shown when the download started.
     */
    BroadcastReceiver downloadReceiver = new BroadcastReceiver () {
        @Override
        public void onReceive(Context context, Intent intent) {
            openDownloadedFile(fileName);
            dismissProgressDialog();
        }
    };

    @Override
    public void reload() {

    }

    /**
     * Ignores the result; any return from the launched activity backs out of this screen.
     */
    private void handleBack(ActivityResult result) {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void failureCall(HappyException exception) {

    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is added and any exception raised by startActivity, including a
     * missing viewer, is only logged.
     */
    protected void openDownloadedFile(String name) {
        FileStorage store = new FileStorage(getContext());
        Uri uri = store.getDocumentUri(name);

        Intent intent = new Intent(StringDecoder.decode(-9120312771635458704L));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, StringDecoder.decode(-9120312887599575696L));

        try {
            startActivity(intent);
        } catch (Exception e) {
            AppLogger.logError(StringDecoder.decode(-9120312956319052432L),
                    StringDecoder.decode(-9120313089463038608L),
                    e);
        }
    }

    /**
     * Both callbacks invoke the given listeners with a null View, so those listeners must not use
     * their argument. Nothing happens when the fragment is detached.
     */
    public void showPermissionDialog(String message, View.OnClickListener onAcceptClicked, View.OnClickListener onRejectClicked) {
        if (getActivity() != null) {
            DialogBuilder.create()
                    .setListener(new PermissionCallback() {
                        @Override
                        public void onPermissionGranted() {
                            onAcceptClicked.onClick(null);
                        }

                        @Override
                        public void onPermissionDenied(List<String> deniedPermissions) {
                            onRejectClicked.onClick(null);
                        }
                    })
                    .setDeniedMessage(LanguageManager.translate(StringDecoder.decode(-9120313664988656272L)))
                    .setRationaleMessage(LanguageManager.translate(StringDecoder.decode(-9120313690758460048L)))
                    .setPermissions(StringDecoder.decode(-9120313729413165712L), StringDecoder.decode(-9120313909801792144L))
                    .check();
        }

    }

    @Override
    public void onStoryMarked(Story pos) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // The arguments must be set, as both factory methods do; link is null for category
        // fragments.
        binding = ExternalContentBinding.inflate(inflater, container, false);
        View v = binding.getRoot();

        String link = getArguments().getString(StringDecoder.decode(-9120311569044615824L));
        category = (Category) getArguments().getSerializable(StringDecoder.decode(-9120311642059059856L));

        binding.progressBar.getProgressDrawable()
                .setColorFilter(com.valtevel.woworker.utils.AppUtils.primaryColor, PorterDuff.Mode.SRC_IN);

        // Created before either mode is chosen, because the WebView setup below takes its clients
        // from it.
        clientFactory = new LoadingIndicator(this, binding.progressBar);

        // Browser mode comes from the category flag or from the boolean argument. containsKey
        // guards fragments that never set that argument.
        openInBrowser = (category != null && category.isOpenInBrowser())
                || (getArguments().containsKey(StringDecoder.decode(-9120311680713765520L)) &&
                getArguments().getBoolean(StringDecoder.decode(-9120311736548340368L), false));

        // Browser mode creates no WebView, so webView stays null and the back, pause and resume
        // methods skip their work.
        if (openInBrowser) {
            binding.openButton.setVisibility(View.VISIBLE);
            binding.fullscreenButton.setVisibility(View.GONE);
            binding.openButtonText.setText(LanguageManager.translate(StringDecoder.decode(-9120311792382915216L)));
            binding.openButton.setOnClickListener(view -> openExternal(view));
        } else {
            binding.openButton.setVisibility(View.GONE);
            RelativeLayout.LayoutParams paramsWV = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // A new WebView is created for each view, built with the activity as its context.
            webView = new WebView(getActivity());
            webView.setLayoutParams(paramsWV);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setGeolocationDatabasePath(getActivity().getFilesDir().getPath());
            webView.addJavascriptInterface(new JavascriptBridge(getActivity().getApplicationContext()), StringDecoder.decode(-9120311895462130320L));
            webView.setWebChromeClient(clientFactory.createChromeClient());
            webView.setWebViewClient(clientFactory.createClient());
            // With no link, the page key and button settings come from the category. Without a
            // usable category URL an alert is shown, but resolveAndLoad still runs.
            if (TextUtils.isEmpty(link)) {
                if (category != null && !TextUtils.isEmpty(category.getUrl())) {
                    pageKey = category.getUrl().substring(category.getUrl().lastIndexOf(StringDecoder.decode(-9120311929821868688L)) + 1).toLowerCase();
                    fullscreenPosition = category.getFullscreenPosition();
                    allowRotation = category.isAllowRotation();
                } else {
                    DialogUtils.showMessageAlert((BaseActivity) getActivity(),
                            LanguageManager.translate(StringDecoder.decode(-9120311938411803280L)),
                            LanguageManager.translate(StringDecoder.decode(-9120311964181607056L)));
                }
            } else {
                // A non-empty value under this argument key is sent to requestRemoteData before
                // the page key is derived from the link.
                if (!TextUtils.isEmpty(getArguments().getString(StringDecoder.decode(-9120312028606116496L)))) {
                    requestRemoteData(getArguments().getString((StringDecoder.decode(-9120312080145724048L))));
                }
                pageKey = link.substring(link.lastIndexOf(StringDecoder.decode(-9120312131685331600L)) + 1).toLowerCase();
                fullscreenPosition = getArguments().getInt(StringDecoder.decode(-9120312140275266192L));
                allowRotation = getArguments().getBoolean(StringDecoder.decode(-9120312226174612112L));
            }

            // Document-type pages get pinch zoom without on-screen zoom buttons.
            if (com.valtevel.woworker.utils.AppUtils.isDocumentType(pageKey)) {
                webView.getSettings().setBuiltInZoomControls(true);
                webView.getSettings().setDisplayZoomControls(false);
            }

            // onPause and onResume work through this shared holder rather than the field, so the
            // same WebView can be moved between parents.
            WebViewHolder.getInstance().setWebView(webView);
            binding.fullscreenIcon.setImageDrawable(ResourcesCompat.getDrawable(this.getResources(), R.drawable.ic_open_in_new_white_24dp, null));
            binding.fullscreenButton.setOnClickListener(view -> openFullScreen(view));

            // From API 33 (TIRAMISU) the download starts directly; below that it waits for the
            // permission grant, and a denial silently drops it.
            webView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent,
                                            String contentDisposition, String mime,
                                            long length) {

                    if (getActivity() != null) {

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            handleDownload(url, userAgent, contentDisposition, mime);

                        } else {
                            DialogBuilder.create()
                                    .setListener(new PermissionCallback() {
                                        @Override
                                        public void onPermissionGranted() {
                                            handleDownload(url, userAgent, contentDisposition, mime);
                                        }

                                        @Override
                                        public void onPermissionDenied(List<String> deniedPermissions) {

                                        }
                                    })
                                    .setRationaleTitle(LanguageManager.translate(StringDecoder.decode(-9120310834605208208L)))
                                    .setDeniedMessage(LanguageManager.translate(StringDecoder.decode(-9120310946274357904L)))
                                    .setRationaleMessage(LanguageManager.translate(StringDecoder.decode(-9120310972044161680L)))
                                    .setPermissions(StringDecoder.decode(-9120311010698867344L))
                                    .check();
                        }


                    }
                }
            });

            // Must run before onResume calls placeFullscreenButton, which reads the map.
            initPositionRules();
        }
        // Runs in both modes; in browser mode loadContent either redirects or opens the external
        // app.
        resolveAndLoad(link);
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only a receiver this fragment registered, then clears the flag so a second
        // call cannot unregister it again.
        if (receiverRegistered && getActivity() != null) {
            getActivity().unregisterReceiver(downloadReceiver);
            receiverRegistered = false;
        }
        if (webView != null) {
            // clearCache(true) also deletes the WebView's cached files on disk.
            webView.clearCache(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // detach the shared webview from its current parent.
        if (webView != null) {
            // A View can have only one parent, and adding one that still has a parent throws, so
            // the shared WebView is detached before another screen takes it.
            if (WebViewHolder.getInstance().getWebView().getParent() != null) {
                ((ViewGroup) WebViewHolder.getInstance().getWebView().getParent()).removeView(WebViewHolder.getInstance().getWebView());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            // Once a UniversalLink took over, the WebView is no longer attached. Otherwise it is
            // moved from any old parent into this container.
            if (!linkHandled) {
                if (WebViewHolder.getInstance().getWebView().getParent() != null) {
                    ((ViewGroup) WebViewHolder.getInstance().getWebView().getParent()).removeView(WebViewHolder.getInstance().getWebView());
                }
                binding.contentContainer.addView(WebViewHolder.getInstance().getWebView());
                placeFullscreenButton(fullscreenPosition);
                // These index-based bringToFront calls depend on the order of children in the
                // container layout, so adding or reordering children there changes which views end
                // up on top.
                binding.contentContainer.getChildAt(0)
                        .bringToFront();
            }
        }
    }

    private void placeFullscreenButton(int position) {
        binding.contentContainer.getChildAt(1).bringToFront();

        // Only 1 to 4 are valid. Position 3, for example, adds ALIGN_PARENT_BOTTOM and
        // ALIGN_PARENT_RIGHT to the button's existing layout params before it is shown.
        if (position > 0 && position < 5) {
            int[] rules = (int[]) positionRules.get(position);
            RelativeLayout.LayoutParams buttonParams = (RelativeLayout.LayoutParams) binding.fullscreenButton.getLayoutParams();

            for (int rule : rules) {
                buttonParams.addRule(rule);
            }

            binding.fullscreenButton.setLayoutParams(buttonParams);
            binding.fullscreenButton.setVisibility(View.VISIBLE);

        } else {
            binding.fullscreenButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onRetry() {

    }

    /**
     * Replaces the fullscreen button with the open button, which sends the user to the link's own
     * screen.
     */
    private void showLinkButton(UniversalLink universalLink) {
        binding.openButton.setVisibility(View.VISIBLE);
        binding.fullscreenButton.setVisibility(View.GONE);
        binding.openButtonText.setText(LanguageManager.translate(StringDecoder.decode(-9120313304211403408L)));
        binding.openButton.setOnClickListener(view -> openUniversalLink(universalLink, view));
    }

    /**
     * Lets the host step back in page history; it does nothing in browser mode.
     */
    public void goBack() {
        if (webView != null) {
            webView.goBack();
        }
    }

    public boolean canGoBack() {
        return webView != null && webView.canGoBack();
    }

    @Override
    public void setActionListener(WallActionListener actionListener) {
        this.categoryListener = actionListener;
    }

    /**
     * Requires a category-based fragment, because it reads the parent id from this.category. The
     * listener is told only when a session exists, the company has a category with that id, and a
     * listener was set.
     */
    public void notifyParentCategory() {
        ResponseLogin loginInfo = ResponseLogin.getInstance(getContext());
        Category category = null;
        if (loginInfo != null) {
            category = loginInfo.getCompany()
                    .getCategoryById(this.category.getParentId());
        }

        if (category != null && categoryListener != null) {
            categoryListener.onCategoryChosen(category);
        }
    }

    /**
     * Also requires this.category to be set, so it applies only to fragments made by
     * createForCategory.
     */
    public boolean hasParentCategory() {
        return !TextUtils.isEmpty(this.category.getParentId());
    }
}
