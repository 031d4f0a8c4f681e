package app.api.room;

import app.util.ResponseParser;

import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseMeetinRoomWall;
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

public abstract class WallLoader extends ApiChecker {

  public interface Listener extends ApiFailureListener {
    void onWallLoaded(ResponseMeetinRoomWall response, Bundle extras, String body);
  }

  /**
   * Loads the wall for url; extras is handed back unchanged together with the parsed wall and the
   * raw body.
   */
  public static void load(final String url, final Bundle extras, final Listener listener) {
    MeetingRoomApi meetingRoomApi = ApiClient.getInstance().create(MeetingRoomApi.class);
    // A failed token check reports BadRequestException synchronously and sends no request.
    if (ApiClient.checkToken(true, url)) {
      meetingRoomApi.infoList(ApiClient.buildAuth(url)).C(new ApiCallback() {
        @Override public void onSuccess(d_2 call, E_2 response) {
          // A HappyException from the status check or parsing goes to failureCall, so onWallLoaded
          // is never called for that response.
          try {
            ApiChecker.checkStatus(response.b());
            ResponseMeetinRoomWall meetingRoomWall =
                ResponseParser.parseMeetingRoomWall((String) response.a());
            listener.onWallLoaded(meetingRoomWall, extras, (String) response.a());
          } catch (HappyException e) {
            listener.failureCall(e);
          }
        }
        // Transport failures become ConnectionServiceException; the cause is not forwarded.
        @Override public void onFailure(d_2 call, Throwable t) {
          listener.failureCall(new ConnectionServiceException());
        }
      });
    } else {
      listener.failureCall(new BadRequestException());
    }
  }
}
