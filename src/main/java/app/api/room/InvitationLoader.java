/*
 * Fetches an invitation for the given url and delivers it parsed as ResponseMeetinTelleLia.
 * Failures split by stage: a failed token check and transport errors go to failureCall
 * (BadRequestException and ConnectionServiceException respectively), while a rejected status or
 * unparsable body goes to onInvitationError with the HappyException raised.
 */
package app.api.room;

import app.util.ResponseParser;

import com.valtevel.woworker.dto.response.ResponseMeetinTelleLia;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.network.ApiCallback;
import app.network.ApiClient;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.api.MeetingRoomApi;
import retrofit2.Response;
import retrofit2.Call;

public abstract class InvitationLoader extends ApiChecker {

  public interface Listener extends ApiFailureListener {
    void onInvitationLoaded(ResponseMeetinTelleLia response);
    /**
     * Receives only status and parse errors; the listener must also implement failureCall for the
     * token and connection cases.
     */
    void onInvitationError(HappyException e);
  }

  public static void load(final String url, final Listener listener) {
    MeetingRoomApi meetingRoomApi = ApiClient.getInstance().create(MeetingRoomApi.class);
    if (ApiClient.checkToken(true, url)) {
      meetingRoomApi.invitation(ApiClient.buildAuth(url)).enqueue(new ApiCallback() {
        @Override public void onSuccess(Call call, Response response) {
          try {
            ApiChecker.checkStatus(response.code());
            // Parsing runs only after checkStatus has passed, so a bad status never reaches the
            // parser.
            ResponseMeetinTelleLia result =
                ResponseParser.parseMeetingTelleLia((String) response.body());
            listener.onInvitationLoaded(result);
          } catch (HappyException e) {
            listener.onInvitationError(e);
          }
        }

        @Override public void onFailure(Call call, Throwable t) {
          listener.failureCall(new ConnectionServiceException());
        }
      });
    } else {
      listener.failureCall(new BadRequestException());
    }
  }
}
