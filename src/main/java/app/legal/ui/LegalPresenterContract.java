/*
 * Declares what the legal screen and its model call on the presenter: lifecycle (readIntent, then
 * start), user actions (setAccepted, onContinue, openDocument), model results (onLegalLoaded,
 * showLegalText, goNext, errorService) and loading control.
 */
package app.legal.ui;

import android.content.Intent;

import com.valtevel.woworker.beans.Legal;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.session.LoginPresenter;

public interface LegalPresenterContract {

    void start();

    void readIntent(Intent intent);

    void saveAnswer();

    void showLegalText(String text);

    void onLegalLoaded(Legal legal);

    void onResponse(int status, boolean answered);

    void setAccepted(boolean accepted);

    void goNext();

    void onContinue();

    void openDocument();

    boolean isListMode();

    void errorService(HappyException error);

    LoginPresenter getLoader();

    void startLoading(String message, boolean cancelable);

    void finishLoading();
}
