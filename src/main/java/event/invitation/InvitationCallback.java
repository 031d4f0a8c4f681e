/*
 * Presenter-side contract: the interactor reports loaded pages, assistance results, errors and
 * loading end, and the screen drives state restore, QR scans, options, search and refresh.
 */
package event.invitation;

import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseEventAssistance;
import com.valtevel.woworker.dto.response.ResponseEventInvitation;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface InvitationCallback {
    void onInvitationsLoaded(ResponseEventInvitation assistance);

    void onAssistanceUpdated(String coworkerId, boolean showMessage, ResponseEventAssistance assistance);

    void onError(HappyException e);

    void startLoading();

    void showMessage(String message);

    void onQrScanned(String qr);

    void restoreState(Bundle data);

    ArrayList getOptions();

    void onSearch(String s, boolean force);

    /**
     * The interactor calls this for failed invitation loads, while onError receives assistance
     * failures.
     */
    void errorService(HappyException e);

    void onRefresh();

    void finishLoading();
}
