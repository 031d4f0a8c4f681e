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

public abstract class ActionCaller extends ApiChecker {

  public interface ActionListener extends ApiFailureListener {}

  /**
   * Sends the kick request; only failures reach listener, as the interface declares no success
   * callback.
   */
  public static void run(final String url, final ActionListener listener) {
    MeetingRoomApi meetingRoomApi = ApiClient.getInstance().create(MeetingRoomApi.class);
    // A failed token check reports BadRequestException right away without a request.
    if (ApiClient.checkToken(true, url)) {
      meetingRoomApi.kick(ApiClient.buildAuth(url)).C(new ApiCallback() {
        @Override public void onSuccess(d_2 call, E_2 response) {
          // The parsed result is not kept; parsing only lets errors surface as HappyException.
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
