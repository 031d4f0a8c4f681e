package com.valtevel.woworker.ui.wall.documentary_area;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.cache.CacheDatabase;
import app.cache.DiagnosticMessages;
import app.documents.DocumentaryAreaRequest;
import app.events.ReloadListener;
import app.util.AppUtils;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.dto.response.ResponseDocumentaryArea;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import strings.StringDecoder;
import ui.documents.DocumentsPresenter;

/**
 * A documentary area, or one of its folders (given by its external id), listed by
 * DocumentsPresenter. The area comes as its category, from a folder of another area, or as the
 * category's id, from a document in the wall. Each load is kept in the cache the image gallery
 * reads the area's files from; the list loads again after a document was renamed or deleted.
 */
public class DocumentaryAreaActivity extends BaseActivity implements ReloadListener, DocumentaryAreaRequest.AreaCallback {

    private DocumentsPresenter presenter;
    private Category category;
    private String externalId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_documentary_area);
        RecyclerView list = findViewById(R.id.documents_list);
        list.setLayoutManager(new LinearLayoutManager(this));

        ResponseLogin login = ResponseLogin.getInstance(this);
        // The category extra takes precedence. Only when it is missing are the category id and a
        // second external-id key read, and that second external id replaces the one read just
        // above.
        category = (Category) getIntent().getSerializableExtra(StringDecoder.decode(-9119839865671398032L));
        CompanyArea area = (CompanyArea) getIntent().getSerializableExtra(StringDecoder.decode(-9119839904326103696L));
        externalId = getIntent().getStringExtra(StringDecoder.decode(-9119839960160678544L));
        if (category == null && login != null) {
            String categoryId = getIntent().getStringExtra(StringDecoder.decode(-9120015693042561680L));
            externalId = getIntent().getStringExtra(StringDecoder.decode(-9120015740287201936L));
            if (categoryId != null) {
                // The id is looked up among the company's categories. An id that is not found
                // leaves category null, so the screen closes below.
                category = login.getCompany().getCategoryById(categoryId);
            }
        }
        // Without a session or a category there is nothing to request, so the screen closes before
        // the presenter is built.
        if (login == null || category == null) {
            finish();
            return;
        }
        setTitle(category.getName());
        presenter = new DocumentsPresenter(this, login, category, area, list, this);
        reload();
    }

    @Override
    public void reload() {
        ResponseLogin login = ResponseLogin.getInstance(this);
        if (login == null) {
            return;
        }
        // The progress is dismissed in onAreaLoaded or in failureCall.
        showProgress();
        DocumentaryAreaRequest.send(DocumentaryAreaRequest.build(login.getSessionId(), category.getId(), externalId,
                AppUtils.getVersionCode(this), AppUtils.getSavedLocale(this)), this);
    }

    @Override
    public void onAreaLoaded(ResponseDocumentaryArea area, String body) {
        dismissProgress();
        // A null area, or a screen already closing, only drops the progress and leaves the current
        // list untouched.
        if (area == null || isFinishing()) {
            return;
        }
        ResponseLogin login = ResponseLogin.getInstance(this);
        // The cache key uses the category from the response when it carries one, and otherwise the
        // one that was requested.
        Category loaded = area.getCategory() != null ? area.getCategory() : category;
        if (login != null) {
            // The key includes the user's id, so nothing is cached without a login. The raw
            // response body is what gets stored.
            CacheDatabase.getInstance(this).storeValue(
                    DiagnosticMessages.tripleKey(loaded.getId(), login.getId(), loaded.getExternalId()), body);
        }
        presenter.onDocumentaryAreaLoaded(area);
    }

    @Override
    public void failureCall(HappyException exception) {
        dismissProgress();
        handleError(exception);
    }
}
