/*
 * Contract of a profile option detail presenter: document download, loading and error display,
 * result handling, its option type and its sub-presenters.
 */
package app.profile.options;

import android.os.Bundle;

import com.valtevel.woworker.beans.ObvoNix;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface DetailPresenter {
    void downloadDocument(ObvoNix obvoNix, String type, String subType);
    void errorService(HappyException happyException);
    void finishLoading();
    PresenterMap getPresenters();
    int getOptionType();
    void onResult(Bundle bundle);
    void startLoading(String message, boolean cancelable);
}
