package com.valtevel.woworker.ui.wall.documentary_area.detail_document;

import android.os.Bundle;
import android.text.TextUtils;

import app.api2.DocumentItemRequest;
import app.base.BaseActivity;
import app.databinding.ActivityDetailDocumentBinding;
import app.util.AppUtils;

import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import views.DocumentItemView;

/**
 * One document, opened from the favourites or a notification by its id ("identifier") and
 * category ("category_identifier"). It is loaded from the server and shown as a document row; a
 * tap on the row opens it in a viewer app. When it can't be loaded the screen closes with result
 * 1555, which the caller reports.
 */
public class DetailDocumentActivity extends BaseActivity implements DocumentItemRequest.Callback {

    /** Result for a document that could not be loaded. */
    public static final int RESULT_NOT_LOADED = 1555;

    private ActivityDetailDocumentBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDetailDocumentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        String documentId = getIntent().getStringExtra("identifier");
        String categoryId = getIntent().getStringExtra("category_identifier");
        ResponseLogin login = ResponseLogin.getInstance(this);
        // A missing login or an empty document id closes the screen with RESULT_NOT_LOADED without
        // sending a request. A null category id is passed along as it is.
        if (login == null || TextUtils.isEmpty(documentId)) {
            closeNotLoaded();
            return;
        }
        showProgress();
        DocumentItemRequest.send(DocumentItemRequest.build(login.getSessionId(), documentId, categoryId,
                AppUtils.getVersionCode(this), AppUtils.getSavedLocale(this)), this);
    }

    @Override
    public void onDocumentLoaded(Document document) {
        dismissProgress();
        // If the screen is already closing, nothing is shown and no result is set.
        if (isFinishing()) {
            return;
        }
        // A null document is treated the same as a failed request.
        if (document == null) {
            closeNotLoaded();
            return;
        }
        setTitle(document.getName());
        DocumentItemView item = new DocumentItemView(this);
        item.setData(document.getUrl(), document.getIconUrl(), document.getName(), false);
        binding.documentContainer.addView(item);
    }

    @Override
    public void failureCall(HappyException exception) {
        dismissProgress();
        // No error is shown here; the caller learns of the failure from the result code.
        closeNotLoaded();
    }

    private void closeNotLoaded() {
        // The result must be set before finish() so that the caller receives it.
        setResult(RESULT_NOT_LOADED);
        finish();
    }
}
