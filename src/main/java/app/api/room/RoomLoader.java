/*
 * Fetches the meeting room info for the given url, parses it into a MeetingRoom and returns it
 * with the caller's extras Bundle. A failed token check reports BadRequestException immediately.
 * For a response, checkStatus runs before parseMeetingRoom, and a HappyException from either goes
 * to failureCall; a transport error becomes ConnectionServiceException.
 */
package app.api.room;

import app.util.ResponseParser;

import android.os.Bundle;

import com.valtevel.woworker.beans.MeetingRoom;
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

public abstract class RoomLoader extends ApiChecker {

  public interface Listener extends ApiFailureListener {
    /**
     * The extras are the same Bundle reference given to load, returned so the caller can link the
     * result to its request.
     */
    void onRoomLoaded(MeetingRoom meetingRoom, Bundle extras);
  }

  public static void load(final String url, final Bundle extras, final Listener listener) {
    MeetingRoomApi meetingRoomApi = ApiClient.getInstance().create(MeetingRoomApi.class);
    if (ApiClient.checkToken(true, url)) {
      meetingRoomApi.info(ApiClient.buildAuth(url)).enqueue(new ApiCallback() {
        @Override public void onSuccess(Call call, Response response) {
          try {
            ApiChecker.checkStatus(response.code());
            // The body is cast to String before parsing, so the info call must yield a String
            // body.
            MeetingRoom meetingRoom = ResponseParser.parseMeetingRoom((String) response.body());
            listener.onRoomLoaded(meetingRoom, extras);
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
