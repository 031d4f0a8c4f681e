/*
 * Offers share actions for a link built from linkTitle and the id stored as message. The actions
 * appear either as a ListDialog or as a popup anchored to anchorView, chosen by isDialog. Both
 * paths first build generatedUrl, then list copy and share entries, plus a file entry when
 * textContent is non-empty and a document entry when a DocumentOpener was given. Dialog clicks and
 * popup results lead to the same four actions, which prefer textContent and fall back to
 * generatedUrl.
 */
package app.share.popup;

import app.base.BaseActivity;

import app.popup.PopupDialogScreen;
import app.popup.PopupEntry;
import app.popup2.PopupOptionType;

import app.util.AppUtils;
import app.util.LanguageManager;
import app.util.ListDialog;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.DialogPopupOption;
import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.beans.UniversalLink;
import com.valtevel.woworker.ui.share.ShareActivity;
import androidx.activity.result.ActivityResult;

import strings.StringDecoder;

import java.util.ArrayList;

public class SharePopupView extends LinearLayout {

    private Context context;
    private View anchorView;
    private String linkTitle;
    private String fileName;
    private String textContent;
    /**
     * Holds the id constructor argument; it is both the link parameter and the value passed to the
     * DocumentOpener.
     */
    private String message;
    /**
     * Filled by buildUrl before any option list exists, so every action can fall back to it.
     */
    private String generatedUrl;
    /**
     * Null when the second constructor is used; the document entry is then hidden, so
     * handleDocument runs only when this is set.
     */
    private DocumentOpener documentHandler;
    /**
     * Optional and read only when the share activity returns, so it may be set after construction.
     */
    private ShareCompleteListener shareListener;

    public interface DocumentOpener {
        void openDocument(String id);
    }

    public SharePopupView(Context context, View anchorView, String linkTitle, String fileName, String textContent,
                          DocumentOpener documentHandler, String id, boolean isDialog) {
        super(context);
        this.context = context;
        this.anchorView = anchorView;
        this.linkTitle = linkTitle;
        this.fileName = fileName;
        this.textContent = textContent;
        this.message = id;
        this.documentHandler = documentHandler;
        // The options are shown from inside the constructor, so every field they read has to be
        // assigned above this point.
        if (isDialog) {
            showDialogPopup();
        } else {
            showPopupOptions();
        }
    }

    /**
     * Same as the first constructor but without a DocumentOpener, so the document entry is never
     * offered.
     */
    public SharePopupView(Context context, View anchorView, String linkTitle, String fileName, String textContent,
                          String id, boolean isDialog) {
        super(context);
        this.context = context;
        this.anchorView = anchorView;
        this.linkTitle = linkTitle;
        this.fileName = fileName;
        this.textContent = textContent;
        this.message = id;

        if (isDialog) {
            showDialogPopup();
        } else {
            showPopupOptions();
        }

    }

    /**
     * Passes a decoded base, linkTitle as subUrl and message as parameter to UniversalLink, and
     * caches the generated URL.
     */
    private void buildUrl() {
        String baseUrl = StringDecoder.decode(-9120137970761478800L);
        String subUrl = linkTitle;
        String parameter = this.message;
        UniversalLink universalLink = new UniversalLink(baseUrl, subUrl, parameter);
        generatedUrl = universalLink.getGeneratedUrl();
    }

    private void showDialogPopup() {
        // buildUrl has to run first because the copy, share and file actions read generatedUrl.
        buildUrl();

        ArrayList<DialogPopupOption> listPopup = new ArrayList<>();

        listPopup.add(new DialogPopupOption(R.drawable.ic_copy_to_clipboard, LanguageManager.translate(StringDecoder.decode(-9120137622869127824L)),
                com.valtevel.woworker.utils.AppUtils.primaryColor, this::onCopyClick));
        listPopup.add(new DialogPopupOption(R.drawable.ic_share_black_24dp,
                LanguageManager.translate(StringDecoder.decode(-9120137691588604560L)) + StringDecoder.decode(-9120137747423179408L)
                        + context.getString(R.string.title_woliverywork), com.valtevel.woworker.utils.AppUtils.primaryColor, this::onShareClick));
        // Example: empty textContent and no DocumentOpener give two entries; with both present
        // there are four.
        if (!TextUtils.isEmpty(textContent)) {
            listPopup.add(new DialogPopupOption(R.drawable.ic_download, LanguageManager.translate(StringDecoder.decode(-9120137756013114000L)),
                    com.valtevel.woworker.utils.AppUtils.primaryColor, this::onFileClick));
        }

        if (documentHandler != null) {
            listPopup.add(new DialogPopupOption(R.drawable.ic_see_article, LanguageManager.translate(StringDecoder.decode(-9120137798962786960L)),
                    com.valtevel.woworker.utils.AppUtils.primaryColor, this::onDocumentClick));
        }

        // The cast requires the context to be a BaseActivity, which shareLink also relies on.
        ListDialog listDialog = new ListDialog(((BaseActivity) context), LanguageManager.translate(StringDecoder.decode(-9120137863387296400L)),
                StringDecoder.decode(-9120137966466511504L), listPopup, true, false, false);
        listDialog.show();
    }

    private void showPopupOptions() {
        buildUrl();

        // info describes the copy, file and document entries; when textContent is present, a
        // decoded separator and a second translated line are appended.
        String info = LanguageManager.translate(StringDecoder.decode(-9120137227732136592L));

        if (!TextUtils.isEmpty(textContent)) {
            info += StringDecoder.decode(-9120137283566711440L) + LanguageManager.translate(StringDecoder.decode(-9120137292156646032L));
        }

        ArrayList<PopupEntry> popupEntries = new ArrayList<>();

        PopupOptionType type = PopupOptionType.OPTION_SHARE_LINK;
        PopupOption popupOption = new PopupOption(type, LanguageManager.translate(StringDecoder.decode(-9120137378055991952L)),
                String.valueOf(R.drawable.ic_copy_to_clipboard), com.valtevel.woworker.utils.AppUtils.primaryColor, 25, info);
        // Each PopupEntry pairs an option and its type with a Bundle callback that runs the
        // matching action.
        popupEntries.add(new PopupEntry(popupOption, type, null, this::onCopyResult));

        type = PopupOptionType.OPTION_SHARE_IN;
        // The share entry gets its own decoded description instead of info.
        PopupOption shareOption = new PopupOption(type, LanguageManager.translate(StringDecoder.decode(-9120137446775468688L))
                + StringDecoder.decode(-9120137502610043536L) + context.getString(R.string.title_woliverywork),
                String.valueOf(R.drawable.ic_share_black_24dp), com.valtevel.woworker.utils.AppUtils.primaryColor, 25, StringDecoder.decode(-9120137511199978128L));
        popupEntries.add(new PopupEntry(shareOption, type, null, this::onShareResult));

        if (!TextUtils.isEmpty(textContent)) {
            type = PopupOptionType.OPTION_SHARE_OUT;
            PopupOption shareOutOption = new PopupOption(type, LanguageManager.translate(StringDecoder.decode(-9120137515494945424L)),
                    String.valueOf(R.drawable.ic_download), com.valtevel.woworker.utils.AppUtils.primaryColor, 25, info);
            popupEntries.add(new PopupEntry(shareOutOption, type, null, this::onFileResult));
        }

        if (documentHandler != null) {
            type = PopupOptionType.OPTION_SHARE_DOCUMENT;
            PopupOption documentOption = new PopupOption(type, LanguageManager.translate(StringDecoder.decode(-9120137558444618384L)),
                    String.valueOf(R.drawable.ic_see_article), com.valtevel.woworker.utils.AppUtils.primaryColor, 25, info);
            popupEntries.add(new PopupEntry(documentOption, type, null, this::onDocumentResult));
        }

        showPopup(popupEntries, anchorView);

    }

    /**
     * Dialog handlers take the clicked View and popup handlers take a Bundle; both ignore the
     * argument, so the two paths run the same actions.
     */
    private void onCopyClick(View view) {
        copyText();
    }

    private void onShareClick(View view) {
        shareLink();
    }

    private void onFileClick(View view) {
        saveFile();
    }

    private void onDocumentClick(View view) {
        handleDocument();
    }

    private void onCopyResult(Bundle bundle) {
        copyText();
    }

    private void onShareResult(Bundle bundle) {
        shareLink();
    }

    private void onFileResult(Bundle bundle) {
        saveFile();
    }

    private void onDocumentResult(Bundle bundle) {
        handleDocument();
    }

    private void copyText() {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(StringDecoder.decode(-9120138095315530384L));
        ClipData clipData;
        // Example: textContent "abc" copies abc; an empty or null textContent copies generatedUrl,
        // with a different clip label.
        if (!TextUtils.isEmpty(textContent)) {
            clipData = ClipData.newPlainText(LanguageManager.translate(StringDecoder.decode(-9120138138265203344L)), textContent);
        } else {
            clipData = ClipData.newPlainText(LanguageManager.translate(StringDecoder.decode(-9120138206984680080L)), generatedUrl);
        }
        clipboard.setPrimaryClip(clipData);
        Toast.makeText(context, LanguageManager.translate(StringDecoder.decode(-9120138275704156816L)), Toast.LENGTH_SHORT).show();
    }

    private void handleDocument() {
        // documentHandler is non-null here, because the entries that call this exist only when it
        // was supplied.
        documentHandler.openDocument(message);
    }

    private void shareLink() {
        // ShareActivity gets fixed extras, the file name, and either textContent or generatedUrl
        // under different keys; the result comes back to handleShareResult.
        Intent intent = new Intent(context, ShareActivity.class);
        intent.setAction(StringDecoder.decode(-9120138318653829776L));
        intent.putExtra(StringDecoder.decode(-9120138434617946768L), StringDecoder.decode(-9120138481862587024L));
        intent.putExtra(StringDecoder.decode(-9120138529107227280L), true);
        intent.putExtra(StringDecoder.decode(-9120138627891475088L), this.fileName);
        if (!TextUtils.isEmpty(textContent)) {
            intent.putExtra(StringDecoder.decode(-9120138752445526672L), this.textContent);
        } else {
            intent.putExtra(StringDecoder.decode(-9120138864114676368L), generatedUrl);
        }
        ((BaseActivity) context).launchActivity(intent, result ->
            handleShareResult(result)
        );
    }

    private void saveFile() {
        // Makes the same text-or-link choice as copyText and passes it with fileName to
        // AppUtils.shareText.
        if (!TextUtils.isEmpty(textContent)) {
            AppUtils.shareText(context, fileName, textContent);
        } else {
            AppUtils.shareText(context, fileName, generatedUrl);
        }
    }

    private void handleShareResult(ActivityResult result) {
        // Only result code 145 counts as completion; any other code, including a cancelled result,
        // is ignored.
        if (result.getResultCode() == 145) {
            if (shareListener != null) {
                shareListener.onShareComplete();
            }
        }
    }

    public void setOnShareListener(ShareCompleteListener listener) {
        this.shareListener = listener;
    }

    private void showPopup(ArrayList<PopupEntry> entries, View anchor) {
        // Casts getContext, the constructor's context, to Activity, and hands the entries to
        // PopupDialogScreen for the anchor.
        PopupDialogScreen popupDialogScreen = new PopupDialogScreen((Activity) getContext(), anchor);
        popupDialogScreen.refreshOptions(entries);
    }

}
