/*
 * Connects the period detail activity with its model and keeps the displayed period and its ids.
 * The constructor creates the model, attaches itself, and reads ids and flags from the intent,
 * which also styles the view. It then binds a cached period if one parses with status 1, and
 * always requests a fresh load. Responses come back through onPeriodUpdated or onPeriodLoaded,
 * which replace the held period and rebind it. The first bind creates the block adapter and later
 * binds only update it. Text entered in the multiline dialog is routed by its id to one of four
 * model requests, each keyed by the current evaluationId.
 */
package com.valtevel.woworker.ui.profile.evaluations.period_detail;

import app.base.BaseActivity;

import app.util.AppLogger;
import app.util.LanguageManager;
import app.util.ResponseParser;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import app.dialogs.DialogUtils;

import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.ui.image_viewer.FullScreenImageGalleryActivity;
import com.valtevel.woworker.ui.profile.evaluations.evaluations_list.EvaluationsListActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import contract.PeriodActionListener;
import contract.PeriodBlockAdapter;

import strings.StringDecoder;

class PeriodDetailPresenter implements PeriodPresenter, PeriodActionListener {

    private static final String LOG_TAG = StringDecoder.decode(
        -9119807077891060368L);

    private final PeriodDetailView view;

    private final PeriodModel model;

    /**
     * Stays null until a cached copy parses or a response arrives; the menu, the notes screen and
     * the block screen all read it.
     */
    private UserPeriodComplete period;

    /**
     * Comes from the intent with a default of 0, where -1 means the period is identified by year
     * and month. onPeriodUpdated replaces it with the id of the loaded period.
     */
    private int evaluationId;

    private int periodType;

    private int month;

    /**
     * Read from the intent only when evaluationId is -1; otherwise it stays 0 and is sent as 0 in
     * the load request.
     */
    private int year;

    private boolean isReadOnly = false;

    /**
     * Created on the first non-null bind; periodType and isReadOnly are fixed into it at that
     * moment.
     */
    private PeriodBlockAdapter adapter;

    public PeriodDetailPresenter(PeriodDetailView detailView, Intent intent) {
        view = detailView;
        model = new PeriodDetailModel(view.getContext());
        // Must come before readIntent and loadPeriod, because the model's callbacks and loading
        // messages go to this presenter.
        model.attachView(this);
        readIntent(intent);

        // An id of -1 has no cache entry to read, so the screen waits for the network response.
        if (evaluationId != -1) {
            String stored = model.getCachedValue(
                String.valueOf(evaluationId));
            if (!TextUtils.isEmpty(stored)) {
                // A parse failure is only logged; period stays null and the load below still runs
                // with the loading message.
                try {
                    period = ResponseParser.parseUserPeriodComplete(
                        stored);
                } catch (HappyException exception) {
                    AppLogger.logError(
                        StringDecoder.decode(
                            -9119805956904596112L),
                        StringDecoder.decode(
                            -9119806051393876624L),
                        exception);
                }

                // A parsed period with any other status is kept in the field but not drawn, and
                // loadPeriod then treats it as nothing cached.
                if (period != null && period.getStatus() == 1) {
                    bindPeriod(period);
                }
            }
        }

        // Always runs, even after a cached bind, so the cached view is refreshed silently.
        model.loadPeriod(evaluationId, year, month);
    }

    @Override
    public void deleteEvaluation() {
        model.deleteEvaluation(evaluationId);
    }

    @Override
    public void startLoading(String message, boolean showFullscreen) {
        view.showMessage(message);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void openUrl(String url) {
        view.openFile(url, Uri.parse(url));
    }

    @Override
    public void errorService(HappyException ex) {
        view.errorService(ex);
    }

    @Override
    public void showError(String text) {
        view.showDialog(
            LanguageManager.translate(
                StringDecoder.decode(
                    -9119806811603088016L)),
            text);
    }

    @Override
    public void openDocument(String url) {
        view.openFile(url, Uri.parse(url));
    }

    public void submitEvaluation(String startDate, int comment) {
        model.sendEvaluation(evaluationId, startDate, comment);
    }

    @Override
    public void onPeriodLoaded(UserPeriodComplete data) {
        // Unlike onPeriodUpdated, this keeps the current evaluationId; it receives the period
        // returned from the block screen.
        period = data;
        bindPeriod(data);
    }

    @Override
    public void onPeriodUpdated(UserPeriodComplete data) {
        period = data;
        // Example: a screen opened with -1 and a year and month gets the server's id here, so
        // later comment, status or decision requests use that real id.
        evaluationId = data.getId();
        bindPeriod(data);
    }

    private void bindPeriod(UserPeriodComplete data) {
        if (data == null) {
            return;
        }

        // Visibility is recomputed on every bind, because it depends on the period's state and
        // help URL.
        updateHelpVisibility();
        updateCommentVisibility();
        updateEditableState();

        // Later binds only pass the new data to the adapter; a changed periodType or isReadOnly
        // would not reach an existing adapter.
        if (adapter == null) {
            adapter = new PeriodBlockAdapter(
                view.getActivity(),
                data,
                periodType,
                isReadOnly,
                this::onBlockClicked,
                this);
            view.setAdapter(adapter);
        } else {
            adapter.updatePeriod(data);
        }
    }

    private void onBlockClicked(View view) {
        // Expects the clicked view's tag to be an Integer block id.
        int id = (Integer) view.getTag();
        navigateToBlock(id);
    }

    @Override
    public void openAttachment(String path) {
        openDocument(path);
    }

    public void submitComment(String comment) {
        model.sendComment(evaluationId, comment);
    }

    @Override
    public void openImage(ImageView container, String path) {
        ArrayList<MultimediaFile> images = new ArrayList<>();
        // Shows a single image whose name is the part of the path after the last slash, and the
        // gallery starts at index 0.
        images.add(new MultimediaFile(path,
            AppUtils.afterLastSlash(path), true));
        FullScreenImageGalleryActivity.start(
            view.getActivity(), images, container, false, 0, 0);
    }

    private void readIntent(Intent intent) {
        // Without extras, all ids and flags keep their defaults and applyState is never called, so
        // the action bar is not styled.
        if (intent.getExtras() != null) {
            evaluationId = intent.getIntExtra(
                StringDecoder.decode(
                    -9119806098638516880L),
                0);
            isReadOnly = intent.getBooleanExtra(
                StringDecoder.decode(
                    -9119806163063026320L),
                false);

            if (evaluationId == -1) {
                year = intent.getIntExtra(
                    StringDecoder.decode(
                        -9119806253257339536L),
                    0);
                month = intent.getIntExtra(
                    StringDecoder.decode(
                        -9119806296207012496L),
                    0);
            }

            periodType = intent.getIntExtra(
                StringDecoder.decode(
                    -9119806352041587344L),
                0);
            // Runs inside the constructor during the activity's onCreate, which is why the
            // activity inflates its binding before creating the presenter.
            view.applyState(periodType);
        }
    }

    @Override
    public void showCommentDialog() {
        // Passes this presenter as the listener, so the entered text returns through
        // onValueEntered.
        DialogUtils.showMultilineInputDialog((BaseActivity) view.getActivity(), periodType,
            period.getEvaluatorComment(), 2,
            true,
            LanguageManager.translate(
                StringDecoder.decode(
                    -9119806639804396176L)),
            LanguageManager.translate(
                StringDecoder.decode(
                    -9119806734293676688L)),
            this);
    }

    public void saveNote(String evaluatorComment) {
        model.sendDecision(evaluationId, evaluatorComment);
    }

    public void submitStatus(String decisionNote) {
        // The advance flag is true only for period type 210. The model echoes it back, and the
        // by-key callback then leaves the screen instead of rebinding.
        model.sendStatus(evaluationId, decisionNote,
            periodType == 210);
    }

    @Override
    public void onValueEntered(
        int id, String decisionText, int actionCode) {
        // Ids 0 to 3 select a request, and any other id is ignored.
        switch (id) {
            case 0:
                saveNote(decisionText);
                break;

            case 1:
                submitStatus(decisionText);
                break;

            case 2:
                submitComment(decisionText);
                break;

            case 3:
                // The action code is sent as the evaluation's integer comment argument.
                submitEvaluation(decisionText,
                    actionCode);
                break;
        }
    }

    @Override
    public void updateCommentVisibility() {
        // The comment item appears only for period type 207 when the period's state is 0, 1 or 3.
        boolean visible = period != null
            && periodType == 207
            && (period.getState() == 0
            || period.getState() == 1
            || period.getState() == 3);
        view.setCommentMenuVisible(visible);
    }

    @Override
    public void updateHelpVisibility() {
        // The help item appears only when the period has a non-empty help document URL.
        boolean visible = period != null
            && !TextUtils.isEmpty(
            period.getHelpDocumentUrl());
        view.setHelpMenuVisible(visible);
    }

    private void updateEditableState() {
        // The add notes button appears only for period type 207 when the screen was not opened
        // read-only.
        boolean showCalendarButton =
            periodType == 207
                && !isReadOnly;
        view.setAddNotesButtonVisible(showCalendarButton);
    }

    @Override
    public UserPeriodComplete getPeriod() {
        return period;
    }

    private void navigateToBlock(int blockId) {
        Bundle extras = new Bundle();
        extras.putInt(
            StringDecoder.decode(
                -9119806403581194896L),
            periodType);
        extras.putInt(
            StringDecoder.decode(
                -9119806455120802448L),
            blockId);
        // The whole current period travels to the block screen, which can send an updated copy
        // back with result code 140.
        extras.putSerializable(
            StringDecoder.decode(
                -9119806549610082960L),
            period);
        view.openBlockDetail(extras);
    }

    @Override
    public void openEvaluationsList(
        String idEmployee, String nameEmployee, String roleEmployee) {
        Intent intent = new Intent(view.getActivity(),
            EvaluationsListActivity.class);
        intent.putExtra(
            StringDecoder.decode(
                -9119806845962826384L),
            periodType);
        intent.putExtra(
            StringDecoder.decode(
                -9119806897502433936L),
            idEmployee);
        intent.putExtra(
            StringDecoder.decode(
                -9119806957631976080L),
            nameEmployee);
        intent.putExtra(
            StringDecoder.decode(
                -9119807013466550928L),
            roleEmployee);
        view.getActivity().startActivity(intent);
    }

    @Override
    public void goBack() {
        // Goes through the activity's onBackPressed, so the caller receives result code 141 before
        // the screen finishes.
        view.getActivity().onBackPressed();
    }
}
