/*
 * Connects the client-code view and interactor. A code is checked locally, and only codes that
 * pass go to the network. Results, errors and loading text are passed on to the view. The
 * constructor creates the interactor and attaches itself to it, so the view must already be able
 * to supply a context.
 */
package com.valtevel.woworker.ui.login.client_code;

import presentation.ClientCodeView;
import presentation.ClientCodePresenterContract;
import presentation.ClientCodeInteractorContract;

import app.util.LanguageManager;

import android.text.TextUtils;

import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.utils.exceptions.HappyException;

class ClientCodePresenter implements ClientCodePresenterContract {

    private final ClientCodeView view;
    private final ClientCodeInteractorContract interactor;

    protected ClientCodePresenter(ClientCodeView view) {
        this.view = view;
        interactor = new ClientCodeInteractor(view.getContext());
        interactor.attachView(this);
    }

    /**
     * Returns an empty string for a valid code. A null or empty code gets a translated message
     * plus a separator. For example, "" gives a message and no request, while "ABC" gives "" and
     * is sent; whitespace-only "  " is not empty for TextUtils, so it is sent too.
     */
    private String buildValidationMessage(final String code) {
        StringBuilder builder = new StringBuilder();

        if(TextUtils.isEmpty(code)) {
            builder.append(LanguageManager.translate(strings.StringDecoder.decode(-9119968847834264208L)));
            builder.append(strings.StringDecoder.decode(-9119968946618512016L));
        }

        return builder.toString();
    }

    @Override
    public void onClientCode(ResponseClientCode data) {
        // Loading ends before the view finishes with the result.
        view.finishLoading();
        view.onClientCode(data);
    }

    @Override
    public void validateCode(String code) {
        final String validation = buildValidationMessage(code);
        if(TextUtils.isEmpty(validation)) {
            interactor.requestClientCode(code);
        } else {
            //Show message
            final String title = LanguageManager.translate(strings.StringDecoder.decode(-9119968744755049104L))
                    + strings.StringDecoder.decode(-9119968809179558544L) + LanguageManager.translate(strings.StringDecoder.decode(-9119968822064460432L));
            view.showDialog(title, validation);
        }
    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    @Override
    public void showProgressMessage(String message) {
        view.showProgressMessage(message);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void startLoading(String text, boolean cancelable) {
        // Only the text reaches the view; the cancelable argument is ignored.
        view.showProgressMessage(text);
    }
}
