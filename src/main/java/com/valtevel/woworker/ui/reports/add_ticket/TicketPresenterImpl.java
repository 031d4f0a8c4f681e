package com.valtevel.woworker.ui.reports.add_ticket;

import app.form.FormListener;
import app.form.FormView;
import app.form.SignaturePad;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.valtevel.woworker.beans.GenericFormValidation;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.dto.response.ProfileResponse;
import com.valtevel.woworker.dto.response.ResponseCheckSignStatus;
import com.valtevel.woworker.dto.response.ResponseGenericFields;
import com.valtevel.woworker.dto.response.ResponseInitDigitalSign;
import com.valtevel.woworker.dto.response.ResponseTicketItem;
import com.valtevel.woworker.dto.response.ResponseVerifierInfoUser;
import com.valtevel.woworker.utils.exceptions.HappyException;

import strings.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * Drives AddTicketActivity: loads the form of the ticket type from the intent, and sends the
 * signed form through TicketRemoteDataSource. Workflow categories (type 3) go through the digital
 * signature first: verifier info, the user's choice, the signing link, then the save.
 */
class TicketPresenterImpl implements TicketPresenter, FormListener, SignaturePad.SignatureListener {

    //<editor-fold desc="Members">
    private final TicketView view;
    /**
     * Created and attached in the constructor, before any request, so every result reaches this
     * presenter.
     */
    private final TicketRemoteApi remote;
    private TypeTicket ticket;
    /**
     * The text extra of the intent (a title or a link); the toolbar shows it.
     */
    private String ticketUrl;
    /**
     * -1 until a ticket type is known. It is set by setTicket and by setCategoryType, and 3
     * selects the digital-signature path.
     */
    private int categoryType = -1;
    private FormView form;
    private SignaturePad signaturePad;
    private Bitmap signature;
    //</editor-fold>

    public TicketPresenterImpl(TicketView view, Intent intent) {
        this.view = view;
        remote = new TicketRemoteDataSource(view.getContext());
        remote.attachView(this);
        readExtras(intent.getExtras());

        // Without a ticket type in the intent no detail is requested and no loading state is shown
        // here.
        if (ticket != null) {
            view.showLoadingState(true);
            remote.requestTicketDetail(ticket.getIdTicketCategory());
        }
    }

    //<editor-fold desc="Private methods">
    /**
     * The ticket type and the accent colour under the keys the tickets list writes them
     * (TicketsFragment.openAddTicket), the address under the key of the popup's link
     * (PopupDialogScreen). A colour comes along with a ticket type only.
     */
    private void readExtras(Bundle extras) {
        if (extras == null) {
            return;
        }
        TypeTicket type = (TypeTicket) extras.getSerializable(StringDecoder.decode(-9120052625466339984L));
        if (type != null) {
            setTicket(type);
            String colorKey = StringDecoder.decode(-9120052677005947536L);
            if (extras.containsKey(colorKey)) {
                view.setAccentColor(extras.getInt(colorKey));
            }
        }
        // Read whether or not a ticket type came, so a popup link alone still gives the toolbar a
        // title.
        ticketUrl = extras.getString(StringDecoder.decode(-9120097215816807056L));
    }

    private void setTicket(TypeTicket ticket) {
        this.ticket = ticket;
        // Overwrites any value set earlier through setCategoryType.
        categoryType = ticket.getTicketCategoryTypeId();
    }

    private void addForm(ResponseGenericFields fields) {
        form = new FormView(view.getActivity(), fields, remote.getUserData(), this);
        form.renderFields();
        view.addWidget(form);
        // Loading is hidden only after the form has been added to the view.
        view.showLoadingState(false);
        if (ticket != null) {
            view.showSubtitle(ticket.getDescription());
        }
    }

    private String encodeSignature() {
        // With no signature an empty string is sent, never null.
        if (signature == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG ignores the quality value of 100. NO_WRAP keeps the Base64 text on one line with no
        // line breaks.
        signature.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
    //</editor-fold>

    //<editor-fold desc="Remote results">
    @Override
    public void showTicketResult(ProfileResponse profile) {
        ArrayList<TypeTicket> types = profile.getTicketTypes();
        // Only the first ticket type of the profile is used. An empty or missing list leaves the
        // screen as it is.
        if (types != null && !types.isEmpty()) {
            setTicket(types.get(0));
            remote.requestTicketDetail(ticket.getIdTicketCategory());
        }
    }

    @Override
    public void showItems(ArrayList items, int boxIndex) {
        view.showUserPicker(items);
    }

    @Override
    public void showFields(ResponseGenericFields fields) {
        addForm(fields);
    }

    @Override
    public void onTicketSaved(ResponseTicketItem ticketItem) {
        // Saving closes the screen, the same as showItem.
        view.finishAfterSave();
    }

    @Override
    public void showItem(ResponseTicketItem ticketItem) {
        view.finishAfterSave();
    }

    @Override
    public void showGenericFields(ResponseGenericFields fields) {
        addForm(fields);
    }

    @Override
    public void showDigitalSign(ResponseInitDigitalSign result) {
        // The activity submits the ticket when the signing page returns.
        view.openWebContent(result.getLink());
    }

    @Override
    public void showSignStatus(ResponseCheckSignStatus status) {
        // Only sign status 1 enables the action; any other value disables it.
        view.setActionEnabled(status.getSignStatus() == 1);
    }

    @Override
    public void showVerifierInfo(ResponseVerifierInfoUser verifierInfo) {
        view.showUserPicker(verifierInfo.getUserInfoList());
    }

    @Override
    public void showMessage(String message) {
        view.showMessage(message);
    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    @Override
    public void startLoading(String message, boolean showAlternativeMessage) {
        view.showLoading(message);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }
    //</editor-fold>

    //<editor-fold desc="Screen events">
    @Override
    public void setAssignee(UserInfo user) {
        // Starts the digital signature for the verifier the user picked.
        remote.requestDigitalSignInit(user.getUserInfoId(), user.getValue());
    }

    @Override
    public void submitTicket() {
        // Nothing is sent until the form has loaded and a ticket type is known.
        if (form == null || ticket == null) {
            return;
        }
        GenericFormValidation validation = form.buildValidation();
        // Any validation error text stops the save and is shown under the ticket's name.
        if (!TextUtils.isEmpty(validation.getErrors())) {
            view.showDialog(ticket.getName(), validation.getErrors());
            return;
        }
        remote.requestTicketSave(ticket.getName(), encodeSignature(), true, ticket.getIdTicketCategory(),
                validation.getGenericFieldAnswers());
    }

    @Override
    public void onSignatureAccepted(Bitmap signature) {
        this.signature = signature;
        // Type 3 moves the digital-sign flow to step 1 instead of saving. The stored signature is
        // sent later by submitTicket.
        if (categoryType == 3) {
            remote.onDigitalSignStepChanged(1);
        } else {
            submitTicket();
        }
    }

    @Override
    public void setCategoryType(int type) {
        categoryType = type;
    }

    @Override
    public boolean hasSignature() {
        // False before the pad has been created.
        return signaturePad != null && signaturePad.hasSignature();
    }

    @Override
    public SignaturePad getSignatureView() {
        // Created once on first request and reused, with this presenter as its listener.
        if (signaturePad == null) {
            signaturePad = new SignaturePad(view.getActivity());
            signaturePad.setSignatureListener(this);
        }
        return signaturePad;
    }

    @Override
    public void clearForm() {
        // The pad, the stored bitmap and the answers are all cleared, so a later save sends an
        // empty signature.
        if (signaturePad != null) {
            signaturePad.clear();
        }
        signature = null;
        if (form != null) {
            form.resetAll();
        }
    }

    @Override
    public int getCategoryType() {
        return categoryType;
    }

    @Override
    public TypeTicket getTicket() {
        return ticket;
    }

    @Override
    public String getToolbarTitle() {
        // The intent's text takes precedence, and the ticket name is used only without it. The
        // result is null when neither is known.
        if (ticketUrl == null && ticket != null) {
            return ticket.getName();
        }
        return ticketUrl;
    }
    //</editor-fold>

    //<editor-fold desc="Form events">
    @Override
    public void openSignature(int step) {
        remote.onDigitalSignStepChanged(step);
    }

    @Override
    public void onComplete() {
        // The form is complete, so the action is enabled.
        view.setActionEnabled(true);
    }

    @Override
    public void openLink(String link) {
        view.openWebContent(link);
    }

    @Override
    public void onFormEnd() {
        view.finishLoading();
    }
    //</editor-fold>
}
