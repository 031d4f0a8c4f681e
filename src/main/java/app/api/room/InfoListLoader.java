package app.api.room;

import app.util.ResponseParser;

import com.valtevel.woworker.dto.response.ResponseInfoList;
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

public abstract class InfoListLoader extends ApiChecker {

  public interface Listener extends ApiFailureListener {
    void onInfoListLoaded(ResponseInfoList roomList, String body);
  }

  /**
   * Loads the info list for url and reports it, with the raw body, to listener; a failed token
   * check reports BadRequestException synchronously and sends no request.
   */
  public static void load(final String url, final Listener listener) {
    MeetingRoomApi meetingRoomApi = ApiClient.getInstance().create(MeetingRoomApi.class);
    if (ApiClient.checkToken(true, url)) {
      meetingRoomApi.allInfoList(ApiClient.buildAuth(url)).C(new ApiCallback() {
        @Override public void onSuccess(d_2 call, E_2 response) {
          // A HappyException from the status check or parsing goes to failureCall, so
          // onInfoListLoaded is never called for that response.
          try {
            ApiChecker.checkStatus(response.b());
            ResponseInfoList infoList = ResponseParser.parseInfoList((String) response.a());
            listener.onInfoListLoaded(infoList, (String) response.a());
          } catch (HappyException e) {
            listener.failureCall(e);
          }
        }
        // Transport failures are reported as ConnectionServiceException; the Throwable is dropped.
        @Override public void onFailure(d_2 call, Throwable t) {
          listener.failureCall(new ConnectionServiceException());
        }
      });
    } else {
      listener.failureCall(new BadRequestException());
    }
  }
}
