/*
 * Fetches the meeting room wall for the given url and returns it parsed, together with the
 * caller's extras and the raw body. When the token check fails, failureCall gets
 * BadRequestException and no request is made. The enqueued response passes checkStatus then
 * parseMeetingRoomWall; a HappyException from either goes to failureCall, and a transport error
 * becomes ConnectionServiceException.
 */
package app.api.room;

import app.util.ResponseParser;

import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseMeetinRoomWall;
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

public abstract class WallLoader extends ApiChecker {

  public interface Listener extends ApiFailureListener {
    /**
     * The raw body is supplied with the parsed wall so the listener can keep the exact server
     * text; extras is the Bundle given to load.
     */
    void onWallLoaded(ResponseMeetinRoomWall response, Bundle extras, String body);
  }

  public static void load(final String url, final Bundle extras, final Listener listener) {
    MeetingRoomApi meetingRoomApi = ApiClient.getInstance().create(MeetingRoomApi.class);
    if (ApiClient.checkToken(true, url)) {
      // This request uses the infoList endpoint, distinct from allInfoList used for the full info
      // list.
      meetingRoomApi.infoList(ApiClient.buildAuth(url)).enqueue(new ApiCallback() {
        @Override public void onSuccess(Call call, Response response) {
          try {
            ApiChecker.checkStatus(response.code());
            ResponseMeetinRoomWall meetingRoomWall =
                ResponseParser.parseMeetingRoomWall((String) response.body());
            listener.onWallLoaded(meetingRoomWall, extras, (String) response.body());
          } catch (HappyException e) {
            listener.failureCall(e);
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
