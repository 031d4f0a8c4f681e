package app.api.room;

import app.util.ResponseParser;

import android.os.Bundle;

import com.valtevel.woworker.beans.MeetingRoom;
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

public abstract class RoomLoader extends ApiChecker {

  public interface Listener extends ApiFailureListener {
    void onRoomLoaded(MeetingRoom meetingRoom, Bundle extras);
  }

  /**
   * Loads room info for url; extras is not read here and is handed back unchanged with the parsed
   * room.
   */
  public static void load(final String url, final Bundle extras, final Listener listener) {
    MeetingRoomApi meetingRoomApi = ApiClient.getInstance().create(MeetingRoomApi.class);
    // A failed token check reports BadRequestException synchronously and sends nothing.
    if (ApiClient.checkToken(true, url)) {
      meetingRoomApi.info(ApiClient.buildAuth(url)).C(new ApiCallback() {
        @Override public void onSuccess(d_2 call, E_2 response) {
          // A HappyException from the status check or parsing goes to failureCall, not
          // onRoomLoaded.
          try {
            ApiChecker.checkStatus(response.b());
            MeetingRoom meetingRoom = ResponseParser.parseMeetingRoom((String) response.a());
            listener.onRoomLoaded(meetingRoom, extras);
          } catch (HappyException e) {
            listener.failureCall(e);
          }
        }
        // Transport failures become ConnectionServiceException; the Throwable is dropped.
        @Override public void onFailure(d_2 call, Throwable t) {
          listener.failureCall(new ConnectionServiceException());
        }
      });
    } else {
      listener.failureCall(new BadRequestException());
    }
  }
}
