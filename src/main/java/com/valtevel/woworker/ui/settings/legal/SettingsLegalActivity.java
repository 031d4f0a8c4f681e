/*
 * Lists the user's legal documents as expandable groups and opens a chosen version response in
 * LegalActivity. DocumentsPresenter delivers the histories to showDocuments. showDocuments splits
 * each history into a group row and its child rows and builds a SettingsLegalAdapter. A click on
 * either kind of row sends LegalActivity the version id, the response and whether it is the first
 * response of the first version. An OK result asks the presenter to refresh.
 */
package com.valtevel.woworker.ui.settings.legal;

import app.base.BaseActivity;

import app.databinding.ActivitySettingsLegalBinding;

import legal.LegalVersionResponse;

import androidx.activity.result.ActivityResult;

import strings.StringDecoder;

import app.util.LanguageManager;

import app.documents.list.DocumentsLoadView;
import app.documents.list.DocumentsPresenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valtevel.woworker.beans.LegalHistory;
import com.valtevel.woworker.beans.LegalResponse;
import com.valtevel.woworker.beans.LegalVersion;
import com.valtevel.woworker.ui.legal.LegalActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public class SettingsLegalActivity extends BaseActivity implements DocumentsLoadView {

    private ActivitySettingsLegalBinding binding;
    private DocumentsPresenter presenter;
    /**
     * histories holds one LegalHistory per entry, and childs holds that history's child rows at
     * the same index; both are rebuilt by buildGroups.
     */
    private ArrayList histories;
    private ArrayList childs;
    private SettingsLegalAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingsLegalBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupView();

        presenter = new DocumentsPresenter(this);
    }

    private void setupView() {
        setToolbar(binding.toolbar);
        setActionBarTitleColored(LanguageManager.translate(StringDecoder.decode(-9119974006089986704L)), AppUtils.primaryColor);
    }

    @Override
    public void showDocuments(ArrayList documents) {

        // An empty list switches to the empty view and hides the list, leaving any earlier adapter
        // in place.
        if (documents.size() == 0) {
            showEmpty();
        } else {
            showList();

            // Rebuilds histories and childs from scratch before the adapter takes them, so a
            // refresh does not mix old and new rows.
            buildGroups(documents);

            adapter = new SettingsLegalAdapter(this, histories, childs, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the full document list so isFirstVersionResponse can find where the
                    // clicked version sits.
                    onItemClick(v, documents);
                }
            });

            binding.list.setAdapter(adapter);

        }
    }

    public void showList() {
        binding.empty.setVisibility(View.GONE);
        binding.list.setVisibility(View.VISIBLE);
    }

    public void showEmpty() {
        binding.empty.setVisibility(View.VISIBLE);
        binding.list.setVisibility(View.GONE);
    }

    /**
     * Flattens every response of every version into pairs, in version then response order.
     * Example: versions A(a1, a2) and B(b1) give A/a1, A/a2, B/b1. Dropping the first leaves A/a2
     * and B/b1 as children, while the adapter's group row shows A/a1.
     */
    private void buildGroups(ArrayList items) {
        histories = new ArrayList();
        childs = new ArrayList();

        for (Object item : items) {
            LegalHistory current = (LegalHistory)item;
            ArrayList<LegalVersionResponse> child = new ArrayList<>();
            histories.add(current);
            if (current.getVersions().size() > 0) {
                for (int i = 0; i < current.getVersions().size(); i++) {
                    for (LegalResponse response : current.getVersions().get(i).getResponses()) {
                        child.add(new LegalVersionResponse(current.getVersions().get(i), response));
                    }
                }
            }
            // The first response is already shown in the group row.
            if (child.size() > 0) {
                child.remove(0);
            }
            childs.add(child);
        }
    }

    protected void onItemClick(View v, ArrayList documents) {
        LegalVersionResponse item;
        // Accepts either a view whose tag is the LegalVersionResponse itself, as the adapter sets
        // on group and child layouts, or one whose tag is a ChildViewHolder carrying it.
        if (v.getTag() instanceof SettingsLegalAdapter.ChildViewHolder) {
            item = (LegalVersionResponse) ((SettingsLegalAdapter.ChildViewHolder) v.getTag()).getTag();
        } else {
            item = (LegalVersionResponse) v.getTag();
        }
        Intent intent = new Intent(SettingsLegalActivity.this, LegalActivity.class);
        intent.putExtra(StringDecoder.decode(-9119974057629594256L), item.getVersion().getId());
        intent.putExtra(StringDecoder.decode(-9119974100579267216L), item.getResponse());
        intent.putExtra(StringDecoder.decode(-9119974165003776656L), isFirstVersionResponse(documents, item.getVersion(), item.getResponse()));
        // The result callback refreshes only on RESULT_OK, so any other result code leaves the
        // list as it is.
        resultLauncher.launch(intent, result -> onResult(result));
    }

    private void onResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK){
            presenter.refresh();
        }
    }

    /**
     * Finds the version's index in whichever history contains it (the last match wins if several
     * do) and the response's index in that version. Example: version at 0 and response at 1 give
     * false, while both at 0 give true, which is the pair each group row shows. A version found
     * nowhere leaves both indexes at -1 and gives false.
     */
    private boolean isFirstVersionResponse(ArrayList history, LegalVersion version, LegalResponse response) {
        LegalVersion legalVersion = null;
        int indexVersion = -1;
        int indexResponse = -1;
        for (Object item : history) {
            LegalHistory current = (LegalHistory)item;
            if (current.getVersions().contains(version)) {
                indexVersion = current.getVersions().indexOf(version);
                legalVersion = current.getVersions().get(indexVersion);
            }
        }
        if (legalVersion != null) {
            indexResponse = legalVersion.getResponses().indexOf(response);
        }
        return indexVersion == 0 && indexResponse == 0;
    }

    @Override
    public void showMessage(String message) {
        setProgressMessage(message);
        showProgress();
    }

    @Override
    public void errorService(HappyException exception) {
        handleError(exception);
    }

    @Override
    public void finishLoading() {
        dismissProgress();
    }

    @Override
    public Context getContext() {
        return getApplicationContext();
    }
}
