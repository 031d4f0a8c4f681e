/*
 * Runs the ticket detail screen, where the presenter decides what is shown and this activity only
 * carries out its calls. onCreate sets up the layout, builds the presenter, passes it the launch
 * extras, connects the comment view and action button to it, and only then starts the first
 * refresh. The presenter then drives the screen through the view methods: it switches the list,
 * documents, action button and comment view on and off, and it opens dialogs, pickers and other
 * screens. The dialog field is shared by the input dialog, the list dialog and dismissDialog.
 */
package com.valtevel.woworker.ui.reports.detail_ticket;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.BaseActivity;
import app.databinding.ActivityDetailTicketBinding;
import app.databinding.SingleInputBinding;
import app.dialogs.DialogUtils;
import app.documents.ui.DocumentTicketView;
import app.util.LanguageManager;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.valtevel.woworker.beans.ActionTicket;
import com.valtevel.woworker.beans.DocumentTicket;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.customviews.OptionItem;
import com.valtevel.woworker.ui.external_content.ExternalContentWebviewActivity;
import com.valtevel.woworker.ui.reports.add_ticket.AddTicketActivity;
import com.valtevel.woworker.ui.reports.detail_ticket.action_compare.CompareVacationsActivity;
import com.valtevel.woworker.ui.reports.detail_ticket.qr_code_ticket.TicketCodeActivity;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.Calendar;

import strings.StringDecoder;

/**
 * Ticket detail screen. The intent extras (ticket guid and type, or the ticket itself with its
 * status and colour) go to the presenter, which loads the ticket and drives every view here; the
 * rows of the ticket are shown by its TicketItemAdapter.
 */
public class DetailTicketActivity extends BaseActivity implements TicketDetailView {

    /**
     * Created in onCreate; every view method below reads it, so the presenter must not call back
     * before onCreate has set it.
     */
    private ActivityDetailTicketBinding binding;
    private TicketDetailPresenter presenter;
    /**
     * Holds whichever dialog showOptionsDialog or showList built most recently; each call replaces
     * the reference, so dismissDialog reaches only the latest one.
     */
    private AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDetailTicketBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setToolbar(binding.toolbar);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The lambda reads the presenter field only when a swipe happens, so it sees the presenter
        // assigned just below.
        binding.swipeRefresh.setOnRefreshListener(() -> presenter.onRefresh());

        presenter = new TicketDetailPresenter(this);
        // The extras are handed over before the onRefresh call at the end of onCreate, so the
        // first load already has the values they carry.
        presenter.restoreState(getIntent().getExtras());

        // This listener comes from the presenter, so it can only be attached after the presenter
        // exists.
        binding.commentView.setICommentView(presenter.getCommentListener());
        binding.actionButton.setOnClickListener(presenter::onViewClicked);

        presenter.onRefresh();
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the base class tears the activity down.
        presenter.release();
        super.onDestroy();
    }

    @Override
    public void openAddTicket(TypeTicket type) {
        // Same extras as TicketFragment.openAddTicket: the type and the screen title.
        Intent intent = new Intent(this, AddTicketActivity.class);
        Bundle bundle = new Bundle();
        // These keys and values must match the ones AddTicketActivity reads; the title is
        // translated here, before it is sent.
        bundle.putSerializable(StringDecoder.decode(-9120341500671701648L), type);
        bundle.putString(StringDecoder.decode(-9120341552211309200L), LanguageManager.translate(StringDecoder.decode(-9120341620930785936L)));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * A text input dialog; the button colour is color. The listener receives the input field.
     * Without closeOnEmpty an empty text is not sent.
     */
    @Override
    public void showOptionsDialog(String title, String message, int color,
            boolean closeOnEmpty, View.OnClickListener listener) {
        SingleInputBinding input = SingleInputBinding.inflate(getLayoutInflater());
        input.tvTitle.setText(title);
        input.tvMessage.setText(Html.fromHtml(message));
        // Both buttons close the dialog, because AlertDialog dismisses itself after a button click
        // whether or not the listener runs.
        dialog = new AlertDialog.Builder(this)
                .setView(input.getRoot())
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    // With closeOnEmpty false and a blank field, OK closes the dialog without any
                    // callback; with text, or with closeOnEmpty true, the listener runs.
                    if (closeOnEmpty || !TextUtils.isEmpty(input.etInput.getText())) {
                        // The EditText itself is passed rather than its text, so the listener
                        // reads the value itself.
                        listener.onClick(input.etInput);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        // getButton returns a button only after show(), which is why the colour is applied at this
        // point.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(color);
    }

    /**
     * Shows the ticket's calendar date; a ticket without one (the presenter passes null) opens on
     * today.
     */
    @Override
    public void showDatePicker(Calendar cal) {
        if (cal == null) {
            cal = Calendar.getInstance();
        }
        // Calendar months start at 0, as DatePickerDialog expects, so the month is passed on
        // unchanged.
        new DatePickerDialog(this, null, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    public void hideSignDialog() {
        dismissDialog();
    }

    @Override
    public void setButtonEnabled(boolean enabled) {
        binding.actionButton.setEnabled(enabled);
    }

    @Override
    public void hideDocumentPreview() {
        binding.documentsLayout.setVisibility(View.GONE);
    }

    @Override
    public void enableRefresh() {
        binding.swipeRefresh.setEnabled(true);
    }

    @Override
    public void showDocument(DocumentTicket document, boolean clearAll) {
        // Pass true to replace the documents shown so far; showDocumentAdded and
        // showSignedDocument pass false and add to the end.
        if (clearAll) {
            binding.documentsLayout.removeAllViews();
        }
        // Each document view gets the presenter as its callback, so taps on a document go straight
        // to the presenter.
        binding.documentsLayout.addView(new DocumentTicketView(this, document, presenter));
        binding.documentsLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setActionVisible(boolean visible) {
        binding.actionButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Opens the vacation comparison for the ticket, with the extras ComparePresenter reads.
     */
    @Override
    public void openCompare(Ticket ticket, int color) {
        Intent intent = new Intent(this, CompareVacationsActivity.class);
        intent.putExtra(StringDecoder.decode(-9120043988287107728L), color);
        intent.putExtra(StringDecoder.decode(-9120044014056911504L), ticket);
        startActivity(intent);
    }

    @Override
    public void clearState() {
        binding.documentsLayout.removeAllViews();
        binding.commentView.clear();
    }

    @Override
    public void showAction(ActionTicket action) {
        // The label is set only when there is an action; a null action just hides the button.
        if (action != null) {
            binding.actionButton.setText(action.getLabel());
        }
        binding.actionButton.setVisibility(action != null ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showItem(TicketItemAdapter adapter) {
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void showDocumentAdded(DocumentTicket document) {
        showDocument(document, false);
    }

    @Override
    public void setCommentViewVisible(boolean visible) {
        binding.commentView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void dismissDialog() {
        // Checks for null because no dialog exists until showOptionsDialog or showList has run
        // once; isShowing skips dialogs that are already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void openTicketCode(Ticket ticket) {
        // The ticket goes under the key this screen reads its own ticket from (restoreState).
        Intent intent = new Intent(this, TicketCodeActivity.class);
        intent.putExtra(StringDecoder.decode(-9120045706274026128L), ticket);
        startActivity(intent);
    }

    @Override
    public void showEmpty() {
        // showEmpty and showContent toggle the same two views in opposite directions.
        binding.emptyText.setVisibility(View.VISIBLE);
        binding.swipeRefresh.setVisibility(View.GONE);
    }

    /**
     * The verifiers to choose from; the chosen one is sent to the presenter.
     */
    @Override
    public void showList(ArrayList options) {
        // The list is raw: every element must be an OptionItem whose value is a UserInfo,
        // otherwise the casts throw. For example, with three options labels holds 0 to 2, and
        // tapping row 1 sends the value of options.get(1).
        String[] labels = new String[options.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = ((OptionItem) options.get(i)).getLabel();
        }
        dialog = new AlertDialog.Builder(this)
                .setItems(labels, (d, which) -> presenter.showUser((UserInfo) ((OptionItem) options.get(which)).getValue()))
                .show();
    }

    /**
     * The presenter passes the ticket's id here once the ticket is loaded.
     */
    @Override
    public void showMessage(String message) {
        // The text goes to the toolbar subtitle, not to a toast or dialog.
        setSubtitle(message);
    }

    @Override
    public void showContent() {
        binding.emptyText.setVisibility(View.GONE);
        binding.swipeRefresh.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDocumentError(DocumentTicket document) {
        // The toast shows only the document's name; no error detail is shown.
        Toast.makeText(this, document.getName(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void hideAllDialogs() {
        dismissDialog();
        // Closes both this screen's own dialog and the base class loading indicator.
        hideLoading();
    }

    @Override
    public void errorService(HappyException exception) {
        handleError(exception);
    }

    @Override
    public void showPicker(int reqCode, String title, ArrayList elements, int color,
            DialogUtils.ItemSelectedListener pickerListener) {
        // reqCode is passed through to DialogUtils together with the listener, so one listener can
        // tell several pickers apart.
        DialogUtils.showSearchDialog(this, reqCode, title, elements, color, pickerListener);
    }

    @Override
    public void hideRefreshing() {
        binding.swipeRefresh.setRefreshing(false);
    }

    @Override
    public void showSignedDocument(DocumentTicket document) {
        showDocument(document, false);
    }

    /**
     * The presenter passes the dialog's title and then its message.
     */
    @Override
    public void showConfirmDialog(String title, String message,
            DialogInterface.OnClickListener positiveListener) {
        // Gives one OK button, labelled with the platform string; showAlertDialog builds the same
        // kind of dialog.
        DialogUtils.showOneButtonDialog(this, title, message, getString(android.R.string.ok), positiveListener);
    }

    @Override
    public void hideProgress() {
        hideLoading();
    }

    /**
     * The presenter passes the dialog's title and then its message.
     */
    @Override
    public void showAlertDialog(String title, String message,
            DialogInterface.OnClickListener confirmListener) {
        DialogUtils.showOneButtonDialog(this, title, message, getString(android.R.string.ok), confirmListener);
    }

    /**
     * Opens a link the presenter hands over (a signing page, a link action) in the web screen,
     * with the extra TicketFragment.openExternalContent uses.
     */
    @Override
    public void openWebContent(String url) {
        Intent intent = new Intent(this, ExternalContentWebviewActivity.class);
        intent.putExtra(StringDecoder.decode(-9120341303103206032L), url);
        startActivity(intent);
    }

    @Override
    public void showAlert(String title, String message) {
        DialogUtils.showMessageAlert(this, title, message);
    }

    @Override
    public void showRefreshing() {
        binding.swipeRefresh.setRefreshing(true);
    }

    @Override
    public void showDetailLayout() {
        binding.recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideActions() {
        binding.actionButton.setVisibility(View.GONE);
    }

    @Override
    public void resetScroll() {
        // Jumps straight to the first row without animation, which is useful after the items are
        // replaced.
        binding.recyclerView.scrollToPosition(0);
    }

    /**
     * A confidential document opens only after the PIN dialog; the PIN typed goes with the
     * document, as in TicketFragment.
     */
    @Override
    public void showConfidentialDocument(DocumentTicket document, boolean hasSecurityPin) {
        // The second callback runs when the PIN dialog is left without a PIN and closes the stored
        // dialog.
        DialogUtils.showPinDialog(this, hasSecurityPin, bundle -> {
            // The second argument to getString is the value used when the bundle has no PIN key;
            // the PIN is stored on the document before the presenter checks it.
            document.setSecurityPin(bundle.getString(StringDecoder.decode(-9120341771254641296L), StringDecoder.decode(-9120341814204314256L)));
            presenter.onSecurityPinValidated(document);
        }, bundle -> dismissDialog());
    }

    @Override
    public void openDocument(DocumentTicket document) {
        // The URL is opened by whichever app handles ACTION_VIEW; if no app matches, startActivity
        // throws ActivityNotFoundException.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(document.getUrl())));
    }

    @Override
    public void refreshComments() {
        // Only clears the comment view; nothing is loaded into it here.
        binding.commentView.clear();
    }

    @Override
    public void closeScreen() {
        finish();
    }

    /**
     * Closing as solved by reading the requester's QR code: the scanner opens and its content goes
     * to the presenter.
     */
    @Override
    public void showSolvedRead() {
        // The ZXing scan intent is started through the base class launcher, which returns the
        // result to onScanResult.
        launcher.launch(new IntentIntegrator(this).createScanIntent(), this::onScanResult);
    }

    private void onScanResult(ActivityResult result) {
        // parseActivityResult returns null for a result that is not from a scan, and the contents
        // are null when the user cancels; in both cases the presenter is not called.
        IntentResult scan = IntentIntegrator.parseActivityResult(result.getResultCode(), result.getData());
        if (scan != null && scan.getContents() != null) {
            presenter.onQrCodeRead(scan.getContents());
        }
    }

    @Override
    public void showLoadingMessage(String message) {
        showLoading(message);
    }

    @Override
    public void finishLoading() {
        hideLoading();
        // Stops both loading indicators, the base class overlay and the pull-to-refresh spinner,
        // so either way a load was started ends cleanly.
        binding.swipeRefresh.setRefreshing(false);
    }
}
