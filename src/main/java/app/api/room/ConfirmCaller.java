package app.api.room;

import app.util.ResponseParser;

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

public abstract class ConfirmCaller extends ApiChecker {

  public interface ConfirmListener extends ApiFailureListener {}

  /**
   * Sends the change-door request; only failures reach listener, since the interface declares no
   * success callback.
   */
  public static void run(final String url, final ConfirmListener listener) {
    MeetingRoomApi meetingRoomApi = ApiClient.getInstance().create(MeetingRoomApi.class);
    // A failed token check reports BadRequestException right away and no request is made.
    if (ApiClient.checkToken(true, url)) {
      meetingRoomApi.changeDoor(ApiClient.buildAuth(url)).C(new ApiCallback() {
        @Override public void onSuccess(d_2 call, E_2 response) {
          // The parsed body is not kept; this step only lets parse errors surface as
          // HappyException.
          try {
            ApiChecker.checkStatus(response.b());
            ResponseParser.parseBaseDto((String) response.a());
          } catch (HappyException e) {
            listener.failureCall(e);
          }
        }
        // The Throwable is dropped in favor of ConnectionServiceException.
        @Override public void onFailure(d_2 call, Throwable t) {
          listener.failureCall(new ConnectionServiceException());
        }
      });
    } else {
      listener.failureCall(new BadRequestException());
    }
  }

}
