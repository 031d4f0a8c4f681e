package app.api.room;

import app.util.ResponseParser;

import com.valtevel.woworker.dto.response.ResponseMeetinTelleLia;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import jd.ApiCallback;
import jd.ApiClient;
import ld.ApiChecker;
import ld.ApiFailureListener;
import app.api.MeetingRoomApi;
import qh.E_2;
import qh.d_2;

public abstract class InvitationLoader extends ApiChecker {

  public interface Listener extends ApiFailureListener {
    void onInvitationLoaded(ResponseMeetinTelleLia response);
    void onInvitationError(HappyException e);
  }

  /**
   * Loads an invitation; errors take two paths: response errors go to onInvitationError, request
   * errors go to failureCall.
   */
  public static void load(final String url, final Listener listener) {
    MeetingRoomApi meetingRoomApi = ApiClient.getInstance().create(MeetingRoomApi.class);
    // A failed token check reports BadRequestException through failureCall, not onInvitationError.
    if (ApiClient.checkToken(true, url)) {
      meetingRoomApi.invitation(ApiClient.buildAuth(url)).C(new ApiCallback() {
        @Override public void onSuccess(d_2 call, E_2 response) {
          // A HappyException from the status check or parsing is routed to onInvitationError.
          try {
            ApiChecker.checkStatus(response.b());
            ResponseMeetinTelleLia result =
                ResponseParser.parseMeetingTelleLia((String) response.a());
            listener.onInvitationLoaded(result);
          } catch (HappyException e) {
            listener.onInvitationError(e);
          }
        }

        // Transport failures use failureCall with ConnectionServiceException, unlike parse errors.
        @Override public void onFailure(d_2 call, Throwable t) {
          listener.failureCall(new ConnectionServiceException());
        }
      });
    } else {
      listener.failureCall(new BadRequestException());
    }
  }
}
