/*
 * Drives a multimedia detail screen around a current MultimediaFile, plus an optional Multimedia
 * and Category, which come from a saved Bundle or, for the file, from openFile. showFile chooses
 * thumbnail, video or image display from the file's base name, and showContextMenu offers download
 * and email actions that depend on the file's flags. Downloads go through FileDownloader, behind a
 * permission dialog below Android 13, and their outcome arrives in onUriResult. openDestination
 * builds a navigation Intent from the Multimedia's destination type. A DocumentPresenter
 * interactor, attached to this presenter, supplies user data and handles sending and downloading
 * documents.
 */
package app.multimedia.view;

import strings.StringDecoder;

import app.storage.FileStorage;
import app.storage.MediaStorage;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.DateUtils;
import app.api2.FileDownloader;
import app.util.LanguageManager;
import app.util.UriResultListener;
import multimedia.NavigationIntents;
import app.permission.DialogBuilder;
import app.permission.PermissionCallback;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.DialogPopupOption;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Multimedia;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the multimedia detail view.
 */
public class MultimediaDetailPresenter implements MultimediaDetailPresenterContract, UriResultListener {
    private static final String PERMISSION_TAG = StringDecoder.decode(-9120326562775446160L);
    public static final String DIALOG_TAG_SHARE = StringDecoder.decode(-9120326528415707792L);
    public static final String DIALOG_TAG_EMAIL = StringDecoder.decode(-9120326545595576976L);

    /**
     * Most methods dereference multimediaFile without a check, so openFile or restoreState must
     * supply it before the menu, download or getDocument run.
     */
    private final MediaView view;
    private final DocumentModel interactor;
    private MultimediaFile multimediaFile;
    /**
     * While null, showFile skips the footer, openDestination does nothing and isBusy reports true;
     * it is only set in restoreState.
     */
    private Multimedia multimedia;
    private Category category;

    public MultimediaDetailPresenter(MediaView view) {
        this.view = view;
        // attachView(this) makes this presenter the target of the interactor's callbacks.
        interactor = new DocumentPresenter(view.getContext());
        interactor.attachView(this);
    }

    @Override
    public void showFile() {
        // Does nothing until a file is set.
        if (multimediaFile != null) {
            if (multimedia != null) {
                view.showFooter(DateUtils.formatDate(multimedia.getDate(), StringDecoder.decode(-9120325145436238480L), StringDecoder.decode(-9120325231335584400L)));
            }
            String filename = AppUtils.getFileName(view.getContext(), multimediaFile.getUrl());
            // When no file name can be resolved, the whole URL is used, so the base-name check
            // below still has input.
            if (TextUtils.isEmpty(filename)) {
                filename = multimediaFile.getUrl();
            }
            String baseName = com.valtevel.woworker.utils.AppUtils.getFileNameWithoutExtension(filename);
            // The base name without extension is compared with two fixed names: the first loads a
            // thumbnail, the second plays a video, and anything else, e.g. a base name matching
            // neither, is shown as an image with its caption.
            if (StringDecoder.decode(-9120325304350028432L).equals(baseName)) {
                view.loadThumbnail(multimediaFile.getUrl());
            } else if (StringDecoder.decode(-9120325321529897616L).equals(baseName)) {
                ResponseLogin userData = interactor.getUserData();
                // The video's local file name combines the URL with the user's company id; without
                // user data no video is shown.
                if (userData != null) {
                    String fileName = com.valtevel.woworker.utils.AppUtils.buildFileName(multimediaFile.getUrl(), userData.getCompany().getId());
                    view.showVideo(multimediaFile.getUrl(), fileName);
                }
            } else {
                view.showImage(multimediaFile.getUrl(), multimediaFile.getCaption());
            }
        }
    }

    @Override
    public void showMessage(String message) {
        view.showProgressMessage(message);
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // A null bundle leaves all fields as they are. multimediaFile is always read, so a missing
        // key sets it to null, while multimedia and category are replaced only when their keys
        // exist.
        if (savedInstanceState != null) {
            multimediaFile = (MultimediaFile) savedInstanceState.getSerializable(StringDecoder.decode(-9120324883443233424L));
            if (savedInstanceState.containsKey(StringDecoder.decode(-9120324947867742864L))) {
                multimedia = (Multimedia) savedInstanceState.getSerializable(StringDecoder.decode(-9120324995112383120L));
            }
            if (savedInstanceState.containsKey(StringDecoder.decode(-9120325042357023376L))) {
                category = (Category) savedInstanceState.getSerializable(StringDecoder.decode(-9120325093896630928L));
            }
        }
    }

    @Override
    public void renameDocument(Document document, String newName, String baseFileName) {
        // Uses the category id from restoreState, the only place category is set.
        interactor.sendDocument(document, newName, baseFileName, category.getId());
    }

    @Override
    public void downloadDocument(Document document) {
        interactor.downloadDocument(document);
    }

    @Override
    public void errorService(HappyException error) {
        view.errorService(error);
    }

    @Override
    public Document getDocument() {
        return multimediaFile.getDocument();
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void showContextMenu(View clickedView) {
        // When the file is both downloadable and emailable, a two-entry popup is shown, with
        // download first and email second. Otherwise each flag acts alone: downloadable asks for
        // confirmation, emailable opens the file menu, and with neither flag nothing happens.
        if (multimediaFile.isDownloadable() && multimediaFile.isCanEmail()) {
            ArrayList<DialogPopupOption> options = new ArrayList<>();
            options.add(new DialogPopupOption(-1, LanguageManager.translate(StringDecoder.decode(-9120325725256823440L)), com.valtevel.woworker.utils.AppUtils.primaryColor, v -> openFromPopup(v)));
            options.add(new DialogPopupOption(-1, LanguageManager.translate(StringDecoder.decode(-9120325785386365584L)), com.valtevel.woworker.utils.AppUtils.primaryColor, v -> onEmailOptionClicked(clickedView, v)));
            view.showOptionsList(options);
        } else {
            if (multimediaFile.isDownloadable()) {
                view.showConfirmDialog();
            }
            if (multimediaFile.isCanEmail()) {
                view.showFileMenu(clickedView, multimediaFile.getDocument());
            }
        }
    }

    @Override
    public Activity getActivity() {
        return view.getActivity();
    }

    @Override
    public void downloadMedia() {
        MediaStorage storage = new MediaStorage(view.getContext().getApplicationContext());
        // Downloads only when no media entry exists for the hex hash of the URL and the file type,
        // so an existing copy is not fetched again.
        if (storage.findMediaUri(com.valtevel.woworker.utils.AppUtils.hashHex(multimediaFile.getUrl()), multimediaFile.getType(), StringDecoder.decode(-9120325888465580688L)) == null) {
            // From Android 13 (TIRAMISU) the download starts directly; earlier versions go through
            // the permission dialog first.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                downloadFile();
            } else {
                checkStoragePermissionAndDownload();
            }
        }
    }

    @Override
    public void openFile(MultimediaFile file) {
        multimediaFile = file;
        showFile();
    }

    @Override
    public void offerDownload(String url) {
        // Wraps the URL in a Document with a fixed name and type, then asks for confirmation only
        // when FileStorage has no download under that document's cache name.
        Document doc = new Document();
        doc.setName(StringDecoder.decode(-9120326249242833552L));
        doc.setType(StringDecoder.decode(-9120326275012637328L));
        doc.setUrl(url);
        FileStorage fileStorage = new FileStorage(view.getContext());
        if (!fileStorage.downloadExists(doc.getNameCache())) {
            view.confirmDownload(doc);
        }
    }

    @Override
    public void showResult(String title, String message) {
        view.showInfoDialog(title, message);
    }

    @Override
    public void openDestination() {
        NavigationIntents navigator = new NavigationIntents(view.getContext().getApplicationContext());
        ResponseLogin user = interactor.getUserData();
        // Needs both the Multimedia and user data; otherwise no intent is launched.
        if (multimedia != null && user != null) {
            Intent intent = navigator.getIntentFor(String.valueOf(multimedia.getDestinationType()));
            // Every destination gets the destination id, user id and company id as extras, and
            // then a type-specific value.
            intent.putExtra(StringDecoder.decode(-9120325338709766800L), String.valueOf(multimedia.getDestinationId()));
            intent.putExtra(StringDecoder.decode(-9120325385954407056L), user.getId());
            intent.putExtra(StringDecoder.decode(-9120325420314145424L), user.getCompany().getId());
            // Type codes map to string values: 0 to "1", 1 to "8" plus an int extra of 1, 2 to
            // "2", 3 to "9" plus the destination and area ids, 4 to "4", and any other type to
            // "0".
            switch (multimedia.getDestinationType()) {
                case 0:
                    intent.putExtra(StringDecoder.decode(-9120325463263818384L), String.valueOf(1));
                    break;
                case 1:
                    intent.putExtra(StringDecoder.decode(-9120325484738654864L), String.valueOf(8));
                    intent.putExtra(StringDecoder.decode(-9120325506213491344L), 1);
                    break;
                case 2:
                    intent.putExtra(StringDecoder.decode(-9120325544868197008L), String.valueOf(2));
                    break;
                case 3:
                    intent.putExtra(StringDecoder.decode(-9120325566343033488L), String.valueOf(9));
                    intent.putExtra(StringDecoder.decode(-9120325587817869968L), multimedia.getDestinationId());
                    intent.putExtra(StringDecoder.decode(-9120325635062510224L), String.valueOf(multimedia.getAreaId()));
                    break;
                case 4:
                    intent.putExtra(StringDecoder.decode(-9120325682307150480L), String.valueOf(4));
                    break;
                default:
                    intent.putExtra(StringDecoder.decode(-9120325703781986960L), String.valueOf(0));
                    break;
            }
            view.launchIntent(intent);
        }
    }

    @Override
    public void onUriResult(boolean success, Uri path) {
        if (success) {
            view.showDownloadComplete();
            // On success the path is passed to MediaScannerConnection.scanFile so the media store
            // indexes the new file, and the scan result is only logged.
            MediaScannerConnection.scanFile(view.getContext(), new String[]{path.toString()}, null, (p, uri) -> logScanResult(p, uri));
        } else {
            view.showErrorDialog();
        }
    }

    @Override
    public boolean isBusy() {
        // True while no Multimedia has been restored.
        return multimedia == null;
    }

    /**
     * Handles selection from the popup menu.
     *
     * @param clickedView the view that was clicked
     */
    private void openFromPopup(View clickedView) {
        // Goes through downloadMedia, so the existing-copy and version checks still apply.
        downloadMedia();
    }

    private void onEmailOptionClicked(View clickedView, View v) {
        // Anchors the file menu to the view first clicked, not the popup entry.
        view.showFileMenu(clickedView, multimediaFile.getDocument());
    }

    private static void logScanResult(final String path, final Uri uri) {
        AppLogger.logWarning(StringDecoder.decode(-9120326292192506512L), StringDecoder.decode(-9120326369501917840L) + path + StringDecoder.decode(-9120326408156623504L));
        AppLogger.logWarning(StringDecoder.decode(-9120326416746558096L), StringDecoder.decode(-9120326494055969424L) + uri);
    }

    private void downloadFile() {
        // The downloader receives this presenter as its callback target.
        FileDownloader downloader = new FileDownloader(view.getActivity(), this, true);
        downloader.download(multimediaFile.getUrl(), multimediaFile.getType());
    }

    private void checkStoragePermissionAndDownload() {
        DialogBuilder.create().setCallback(new PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                // MultimediaDetailPresenter.this is needed because plain this here is the
                // anonymous callback; once permission is granted, the download matches
                // downloadFile.
                FileDownloader downloader = new FileDownloader(view.getActivity(), MultimediaDetailPresenter.this, true);
                downloader.download(multimediaFile.getUrl(), multimediaFile.getType());
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
            }
        }).setTitle(LanguageManager.translate(StringDecoder.decode(-9120325892760547984L))).setMessage(LanguageManager.translate(StringDecoder.decode(-9120326004429697680L))).setPositiveButton(LanguageManager.translate(StringDecoder.decode(-9120326030199501456L))).setNegativeButton(StringDecoder.decode(-9120326068854207120L)).show();
    }
}
