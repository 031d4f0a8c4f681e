/*
 * Builds a view that shows an AdditionalInfo's optional media preview and its documents. The
 * constructor stores its arguments and opens the CacheDatabase. initView then inflates the layout
 * into this view and fills the media section, the document list and the link opener, in that
 * order. Document taps report a serve file name to the AdditionalInfoListener and open the url
 * with DocumentViewer. Media taps call onRetry and pass the url to LinkOpener, whose result either
 * redirects through UniversalLink or opens the url. Text submitted from the preview is saved to
 * the cache.
 */
package story;

import app.share.popup.PreviewOption;
import app.share.popup.TextSubmitListener;

import app.callbacks.LinkData;

import app.links.LinkOpener;

import app.databinding.AdditionalInfoBinding;
import app.databinding.DocumentItemBinding;

import app.cache.CacheDatabase;
import app.cache.DiagnosticMessages;

import app.util.AppLogger;
import app.media.ImageLoader;
import app.util.ResponseParser;

import app.document.DocumentViewer;

import strings.StringDecoder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.RequestBuilder;
import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.AdditionalInfo;
import com.valtevel.woworker.beans.UniversalLink;
import com.valtevel.woworker.customviews.MediaPost;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponsePreview;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

public class AdditionalInfoView extends LinearLayout implements TextSubmitListener {

    private static final String tag = StringDecoder.decode(-9120086508463338128L);
    private AdditionalInfoBinding binding;

    Activity activity;
    private AdditionalInfo additionalInfo;
    private AdditionalInfoListener listener;
    private LinkOpener mediaHandler;

    private CacheDatabase repository;
    private boolean visible = true;
    /**
     * Passed on to the media preview option; nothing else in this view reads it.
     */
    private boolean editable = false;
    private LayoutInflater inflater;

    //region ///////////////// CONSTRUCTOR AND INITIALIZATIONS
    public AdditionalInfoView(Activity activity, AdditionalInfo additionalInfo, AdditionalInfoListener listener, boolean visible, boolean editable) {
        super(activity);

        this.activity = activity;
        this.additionalInfo = additionalInfo;
        this.listener = listener;
        // The repository and both flags must be set before initView, which reads them while
        // building the sections.
        repository = CacheDatabase.getInstance(activity);
        this.visible = visible;
        this.editable = editable;
        initView();

    }

    private void initView() {

        inflater = (LayoutInflater) getContext().getSystemService(StringDecoder.decode(-9120085662354780816L));
        // With attachToRoot set to true, the inflated layout is added as a child of this view.
        binding = AdditionalInfoBinding.inflate(inflater, this, true);

        if (visible) {
            binding.title.setVisibility(VISIBLE);
        } else {
            binding.title.setVisibility(GONE);
        }
        binding.title.setTextColor(AppUtils.primaryColor);

        showMedia();
        showDocuments();

        // Only the media click callback uses the link opener, so creating it after showMedia is
        // enough.
        createMediaHandler();
    }
    //endregion

    //region ///////////////// GETTER'S AND SETTER'S
    private ResponseLogin getUserData() {
        return ResponseLogin.getInstance(activity);
    }
    //endregion

    //region ///////////////// INTERFACE METHODS

    /**
     * Stores an item in the repository
     *
     * @param key   item key
     * @param value item value
     */
    public void updateItem(String key, String value) {
        // Note the argument order: storeValue takes the value first and the key second.
        this.repository.storeValue(value, key);
    }

    @Override
    public void submit(final String key, final String value) {
        updateItem(key, value);
    }
    //endregion

    //region ///////////////// FUNCTIONALITY METHODS

    /**
     * Method to setup the Documents section
     */
    private void showDocuments() {

        // manejo documento unico

        if (additionalInfo.getData() == null) {
            // Without a data list, a single document is shown; it needs only a non-empty url, and
            // its name may be empty.
            String docName = additionalInfo.getDocumentName();
            String docUrl = additionalInfo.getDocumentUrl();

            if (TextUtils.isEmpty(docUrl)) {
                binding.documentsLayout.setVisibility(GONE);
            } else {


                binding.documentsLayout.setVisibility(VISIBLE);
                DocumentItemBinding itemBinding = DocumentItemBinding.inflate(inflater);

                // The icon url comes from a decoded template filled with the extension; if that
                // load fails, ic_file is shown instead.
                if ((getContext() != null)) {
                    // The extension is the lowercased text after the last occurrence of the
                    // decoded separator. If the separator sits at index 7 of a 10-character url,
                    // characters 8 and 9 are kept. If it is absent, lastIndexOf gives -1 and the
                    // whole url is used.
                    String extension = docUrl.substring(docUrl.lastIndexOf(StringDecoder.decode(-9120085731074257552L)) + 1).toLowerCase();
                    ((RequestBuilder) ImageLoader.with(getContext().getApplicationContext()).load(AppUtils.fillPlaceholder(StringDecoder.decode(-9120085739664192144L),extension)).error(getContext().getResources().getDrawable(R.drawable.ic_file))).into(itemBinding.icon);
                }

                itemBinding.name.setText(docName);

                // This handler reports the top-level serve file name, not one taken from a list
                // item.
                itemBinding.itemContainer.setOnClickListener(view -> onDocumentClick(docUrl,view));
                binding.documentsLayout.addView(itemBinding.getRoot());

            }
        } else {

            // manejo multi documentos
            binding.documentsLayout.setVisibility(VISIBLE);
            // With a data list, the section is made visible first, and an item is added only if
            // both its name and url are non-empty, so the section can end up visible but empty.
            for (AdditionalInfo datum : additionalInfo.getData()) {


                String docName = datum.getDocumentName();
                String docUrl = datum.getDocumentUrl();

                if (!TextUtils.isEmpty(docName) && !TextUtils.isEmpty(docUrl)) {
                    DocumentItemBinding itemBinding = DocumentItemBinding.inflate(inflater);

                    if ((getContext() != null)) {
                        String extension = docUrl.substring(docUrl.lastIndexOf(StringDecoder.decode(-9120085993067262608L)) + 1).toLowerCase();
                        ((RequestBuilder) ImageLoader.with(getContext().getApplicationContext()).load(AppUtils.fillPlaceholder(StringDecoder.decode(-9120086001657197200L),extension)).error(getContext().getResources().getDrawable(R.drawable.ic_file))).into(itemBinding.icon);
                    }

                    itemBinding.name.setText(docName);

                    // A tapped item reports its own serve file name.
                    itemBinding.itemContainer.setOnClickListener(view -> onDocumentItemClick(datum,docUrl,view));
                    binding.documentsLayout.addView(itemBinding.getRoot());

                }
            }
        }
    }

    /**
     * Method to setup the Media section
     */
    private void showMedia() {

        String url = additionalInfo.getUrl();
        // An empty or null url hides the media section entirely.
        if (TextUtils.isEmpty(url)) {

            binding.mediaLayout.setVisibility(GONE);
        } else {

            binding.mediaLayout.setVisibility(VISIBLE);
            // The preview comes only from the cache and is null when the cached content does not
            // parse.
            final ResponsePreview preview = loadPreview(url);

            // Clearing first keeps the section to a single MediaPost.
            binding.mediaLayout.removeAllViews();

            MediaPost mediaPost = new MediaPost(activity);
            // activity must be an AppCompatActivity, or this cast throws ClassCastException.
            mediaPost.setLifecycle(((AppCompatActivity) activity).getLifecycle());
            // This view is passed as the TextSubmitListener, so submitted text reaches submit and
            // then the cache.
            mediaPost.bindItem(false, new PreviewOption(url, preview, this, editable, view -> onMediaClick(url,view)));
            binding.mediaLayout.addView(mediaPost);

        }
    }

    /**
     * Method to open the urls of the media section
     *
     * @param url file url
     */
    private void openUrl(String url) {

        // getContext() must be an Activity for this cast to succeed.
        new DocumentViewer((Activity) getContext()).open(url);
    }

    /**
     * Method to process the data of the CacheDatabase and convert it to ResponsePreview
     *
     * @param strUrl original url
     * @return ResponsePreview in this is all the information for the preview view
     */
    private ResponsePreview loadPreview(String strUrl) {
        ResponsePreview originalPreview;
        String prevContent = readCachedPreview(strUrl);

        try {
            // A HappyException from parsing is logged and yields a null preview instead of failing
            // the view.
            originalPreview = ResponseParser.parsePreview(prevContent);
        } catch (HappyException e) {
            originalPreview = null;
            AppLogger.logError(StringDecoder.decode(-9120086255060267664L), StringDecoder.decode(-9120086328074711696L), e);
        }
        return originalPreview;
    }

    /**
     * Method to read the stored preview data for the given url from the CacheDatabase
     *
     * @param url original url
     * @return stored preview content
     */
    private String readCachedPreview(String url) {
        // Cache entries are looked up under a key that prefixKey derives from the url.
        String key = DiagnosticMessages.prefixKey(url);
        return repository.readValue(key);
    }

    /**
     * Method to initialize the media handler
     */
    private void createMediaHandler() {
        mediaHandler = new LinkOpener(activity);
    }
    //endregion

    //region ///////////////// LISTENERS
    private void onDocumentItemClick(AdditionalInfo datum,String docUrl,View Getview) {
        listener.onFileServed(datum .getServeFileName());
        openUrl(docUrl);
    }

    private void onDocumentClick(String docUrl,View getView) {
        listener.onFileServed(additionalInfo.getServeFileName());
        openUrl(docUrl);
    }

    private void onLinkResult(LinkData result) {
        // Urls containing the decoded marker are handed to UniversalLink; all others open in
        // DocumentViewer.
        if (result.getUrl().contains(StringDecoder.decode(-9120086413974057616L))) {
            UniversalLink universalLinkBean = new UniversalLink(StringDecoder.decode(-9120086504168370832L), result.getUrl());
            universalLinkBean.redirection(activity);

        } else {
            openUrl(result.getUrl());
        }
    }

    private void onMediaClick(String url, View Getview) {
        // onRetry is called before the link is resolved, and the resolved link is delivered to
        // onLinkResult.
        listener.onRetry();
        mediaHandler.resolve(this::onLinkResult, url);
    }

    //endregion
}
