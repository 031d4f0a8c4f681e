/*
 * Callbacks through which the invitation model reports outcomes to its presenter.
 * InvitationModelImpl calls showInvitation, openDetails, onActionSucceeded, errorService and
 * showException.
 */
package tellelia;

import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseMeetinTelleLia;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface InvitationListener {

    void acceptInvitation();

    void openDetails();

    void dismiss();

    void declineInvitation();

    /**
     * Receives failures that the model's loaders pass to failureCall.
     */
    void errorService(HappyException exception);

    void onActionSucceeded();

    void cancelInvitation();

    /**
     * Receives errors that the invitation loader reports through onInvitationError.
     */
    void showException(HappyException exception);

    void showInvitation(ResponseMeetinTelleLia invitation);

    void setExtras(Bundle extras);

}
