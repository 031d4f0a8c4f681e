/*
 * Runs the share screen from the launching Intent and a permission check. The constructor records
 * whether the intent carries a document extra and shows the share form only when it does not.
 * startShare requests two permissions through DialogBuilder; once they are granted, started is set
 * and sharing is enabled. The next onResume then finishes the view with a result.
 */
package app.share.presenter;

import app.util.LanguageManager;

import app.permission.PermissionCallback;

import app.permission.DialogBuilder;

import strings.StringDecoder;

import android.content.Intent;
import android.text.TextUtils;

import java.util.List;

public class SharePresenterImpl implements SharePresenter {

    private final ShareView view;
    /**
     * Set only when permission is granted; onResume checks it, so a resume before the grant does
     * nothing.
     */
    private boolean started = false;
    private boolean documentExtra = false;

    public SharePresenterImpl(ShareView view, Intent intent) {
        this.view = view;
        readIntent(intent);
        if (!documentExtra) {
            this.view.showShareForm();
        }
    }

    private void readIntent(Intent intent) {
        if (intent.hasExtra(StringDecoder.decode(-9119936833148039824L))) {
            documentExtra = true;
        }
    }

    @Override
    public void startShare() {
        DialogBuilder.create().setListener(new PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                started = true;
                view.setShareEnabled(started);
            }

            // A denial leaves started false, so sharing stays disabled and onResume never finishes
            // the view.
            @Override
            public void onPermissionDenied(List deniedPermissions) {

            }
        }).setTitle(LanguageManager.translate(StringDecoder.decode(-9119936893277581968L))).setMessage(LanguageManager.translate(StringDecoder.decode(-9119937009241698960L)))
                .setDeniedMessage(LanguageManager.translate(StringDecoder.decode(-9119937035011502736L)))
                .setPermissions(StringDecoder.decode(-9119937073666208400L),StringDecoder.decode(-9119937254054834832L)).check();
    }

    @Override
    public void onResume() {
        if (started) {
            view.finishWithResult();
        }
    }

    @Override
    public boolean hasDocument() {
        return this.documentExtra;
    }

    @Override
    public void onTextEntered(String text) {
        // Empty or null text shows a translated dialog; any other text opens the share sheet.
        if (TextUtils.isEmpty(text)) {
            view.showDialog(LanguageManager.translate(StringDecoder.decode(-9119937425853526672L)),
                    LanguageManager.translate(StringDecoder.decode(-9119937460213265040L)));
        } else {
            view.openShareSheet();
        }
    }
}
