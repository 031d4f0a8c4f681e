/*
 * Shows the signature list as a two-tab screen and carries out TicketScreen for
 * SignatureListPresenter. onCreateView inflates the binding, then creates and starts the
 * presenter. The presenter calls back to set up the tabs and list, hand over the adapter, show
 * progress and messages, and launch the ticket detail, add-ticket, PIN-change, external content
 * and document viewer screens. User actions such as tab taps, PIN dialog results, the external
 * content result and dialog confirmation become presenter calls. The selected tab gets white text
 * on a tinted background, and the others get blue text with no background.
 */
package app.ticket.ui;

import app.base.BaseActivity;
import app.base.BaseFragment;

import app.databinding.TicketBinding;

import app.util.LanguageManager;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.dialogs.DialogUtils;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.DocumentTicket;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.ui.external_content.ExternalContentWebviewActivity;
import com.valtevel.woworker.ui.reports.add_ticket.AddTicketActivity;
import com.valtevel.woworker.ui.reports.detail_ticket.DetailTicketActivity;
import com.valtevel.woworker.ui.settings.security.change_pin.ChangePinActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import androidx.activity.result.ActivityResult;

import app.document.DocumentViewer;

import strings.StringDecoder;

public class TicketFragment extends BaseFragment implements TicketScreen {

    private TicketBinding binding;

    private SignatureListPresenterContract presenter;

    private void styleSelectedTab(TextView tab) {
        // Styling is skipped when the fragment has no context; the selected background drawable is
        // tinted partialBlue.
        if (getContext() != null) {
            tab.setTextColor(getContext().getResources().getColor(R.color.white));

            Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.background_tab_selected, null);
            if (drawable != null) {
                drawable.setColorFilter(getResources().getColor(R.color.partialBlue), PorterDuff.Mode.SRC_ATOP);
                tab.setBackground(drawable);
            }
        }
    }

    private void styleUnselectedTab(TextView tab) {
        tab.setTextColor(getResources().getColor(R.color.partialBlue));
        tab.setBackground(null);
    }

    public static TicketFragment newInstance() {
        return new TicketFragment();
    }

    private void onDocumentChosen(String url, ActivityResult result) {
        openTicketFile(url);
    }

    private void onFirstTabClick(View view) {
        selectTab(0);
    }

    private void onSecondTabClick(View view) {
        selectTab(1);
    }

    private void onDialogConfirmed(DialogInterface dialog, int which) {
        presenter.refresh();
    }

    private void onPinEntered(DocumentTicket ticket, String guid, boolean securityPin, Bundle bundle) {
        // The PIN entered in the dialog is read from the result bundle, with a default when
        // absent, and stored on the ticket before the presenter sees it.
        ticket.setSecurityPin(bundle.getString(StringDecoder.decode(-9120341771254641296L), StringDecoder.decode(-9120341814204314256L)));
        // guid travels in the password slot and the flag is inverted: a prompt shown with
        // securityPin true leads to downloadDocument, and one shown with false leads to
        // uploadSignedDocument.
        presenter.onDocumentDownload(guid, ticket, !securityPin);
    }

    private void onPinCancelled(Bundle result) {
        // Cancelling the PIN dialog falls back to the presenter's PIN check and category flow.
        presenter.checkPinAndOpen();
    }

    private void openTicketFile(String url) {
        presenter.onCodeEntered(url);
    }

    private void selectTab(int index) {
        presenter.onTabChanged(index);
        styleTabs(index);
    }

    private void styleTabs(int selectedIndex) {
        // Every child of tabsLayout is cast to TextView, so the layout must hold only TextViews;
        // the child at selectedIndex is styled as selected and the rest as unselected.
        for (int i = 0; i < binding.tabsLayout.getChildCount(); i++) {
            if (i == selectedIndex) styleSelectedTab((TextView) binding.tabsLayout.getChildAt(i));
            else styleUnselectedTab((TextView) binding.tabsLayout.getChildAt(i));
        }
    }

    @Override
    public void requestPinForTicket(String guid, DocumentTicket ticket, boolean securityPin) {
        // The host activity must be a BaseActivity; both dialog callbacks capture the ticket and
        // GUID so that the result can continue the download.
        DialogUtils.showPinDialog((BaseActivity) getActivity(), securityPin, result -> onPinEntered(ticket, guid, securityPin, result), this::onPinCancelled);
    }

    @Override
    public void openAddTicket(TypeTicket type) {
        Intent intent = new Intent(getActivity(), AddTicketActivity.class);
        Bundle bundle = new Bundle();
        // The chosen TypeTicket travels as a Serializable extra, together with a translated
        // string.
        bundle.putSerializable(StringDecoder.decode(-9120341500671701648L), type);
        bundle.putString(StringDecoder.decode(-9120341552211309200L), LanguageManager.translate(StringDecoder.decode(-9120341620930785936L)));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void openExternalContent(String url, String guid) {
        Intent intent = new Intent(getActivity(), ExternalContentWebviewActivity.class);
        intent.putExtra(StringDecoder.decode(-9120341303103206032L), url);
        // The activity result itself is ignored; on return, the signature's GUID is sent to the
        // presenter as the code for confirmSignature.
        launcher.launch(intent, result -> onDocumentChosen(guid, result));
    }

    @Override
    public void showAdapter(SignatureAdapter adapter) {
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void showProgress(String title) {
        // The message is set before the dialog is shown, so the dialog appears with the right
        // text.
        setDialogMessage(title);
        showProgressDialog();
    }

    @Override
    public void showLoadingMessage(String message) {
        showProgress(message);
    }

    @Override
    public void openTicketDetail(String guid) {
        Intent intent = new Intent(getContext(), DetailTicketActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(-9120341234383729296L), guid);
        bundle.putString(StringDecoder.decode(-9120341281628369552L), String.valueOf(10));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void setupRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(manager);
    }

    @Override
    public void errorService(HappyException exception) {
        // Errors that arrive after the fragment is detached are dropped, since there is no
        // activity to handle them.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).handleError(exception);
        }
    }

    @Override
    public void finishLoading() {
        dismissProgressDialog();
    }

    @Override
    public void showEmptyState(boolean visible) {
        if (visible) {
            SpannableString spanStr = new SpannableString(LanguageManager.translate(StringDecoder.decode(-9120341144189416080L)));
            binding.emptyView.setVisibility(View.VISIBLE);
            binding.emptyView.showMessage(spanStr, R.drawable.calendar_background);
        } else binding.emptyView.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String title, String message) {
        DialogUtils.showMessageAlert((BaseActivity) getActivity(), title, message);
    }

    @Override
    public void showPinRequiredDialog() {
        // Confirming the dialog calls presenter.refresh, which reloads the signature list.
        DialogUtils.showTwoButtonsDialog((BaseActivity) getActivity(), StringDecoder.decode(-9120341337462944400L),
                LanguageManager.translate(StringDecoder.decode(-9120341341757911696L)),
                LanguageManager.translate(StringDecoder.decode(-9120341431952224912L)),
                LanguageManager.translate(StringDecoder.decode(-9120341470606930576L)),
                this::onDialogConfirmed);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must exist before start, because start calls setupTabs and
        // setupRecyclerView, which both use it.
        binding = TicketBinding.inflate(inflater, container, false);
        presenter = new SignatureListPresenter(this);
        presenter.start();
        return binding.getRoot();
    }

    @Override
    public void setupTabs() {
        binding.firstTab.setText(LanguageManager.translate(StringDecoder.decode(-9120341066880004752L)));
        binding.secondTab.setText(LanguageManager.translate(StringDecoder.decode(-9120341101239743120L)));

        // Tab taps go through selectTab, which updates the presenter's list and the tab styling
        // together.
        binding.firstTab.setOnClickListener(this::onFirstTabClick);
        binding.secondTab.setOnClickListener(this::onSecondTabClick);
    }

    @Override
    public void updateTabs(int position) {
        styleTabs(position);
    }

    @Override
    public void openChangePin() {
        Intent intent = new Intent(getActivity(), ChangePinActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean(StringDecoder.decode(-9120341724010001040L), true);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void openDocumentFile(String name, Uri uri) {
        DocumentViewer viewer = new DocumentViewer(getActivity());
        viewer.open(name, uri);
    }
}
