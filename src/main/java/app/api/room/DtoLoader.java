package app.api.room;

import app.util.ResponseParser;

import com.valtevel.woworker.dto.BaseDto;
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

public abstract class DtoLoader extends ApiChecker {

  public interface Listener extends ApiFailureListener {
    void onDtoLoaded(BaseDto baseDto);
  }

  /**
   * Sends the empty-room request and hands the parsed BaseDto to listener on success.
   */
  public static void load(final String url, final Listener listener) {
    MeetingRoomApi meetingRoomApi = ApiClient.getInstance().create(MeetingRoomApi.class);
    // A failed token check reports BadRequestException synchronously without calling the API.
    if (ApiClient.checkToken(true, url)) {
      meetingRoomApi.emptyRoom(ApiClient.buildAuth(url)).C(new ApiCallback() {
        @Override public void onSuccess(d_2 call, E_2 response) {
          // A HappyException from the status check or parsing goes to failureCall instead of
          // onDtoLoaded.
          try {
            ApiChecker.checkStatus(response.b());
            BaseDto baseDto = ResponseParser.parseBaseDto((String) response.a());
            listener.onDtoLoaded(baseDto);
          } catch (HappyException e) {
            listener.failureCall(e);
          }
        }
        // Transport failures become ConnectionServiceException; the cause is not passed on.
        @Override public void onFailure(d_2 call, Throwable t) {
          listener.failureCall(new ConnectionServiceException());
        }
      });
    } else {
      listener.failureCall(new BadRequestException());
    }
  }
}
