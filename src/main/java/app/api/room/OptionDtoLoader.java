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

public abstract class OptionDtoLoader extends ApiChecker {

  public interface Listener extends ApiFailureListener {
    void onOptionDtoLoaded(BaseDto baseDto);
  }

  /**
   * Sends an invitation and hands the parsed BaseDto to listener on success.
   */
  public static void load(final String url, final Listener listener) {
    MeetingRoomApi meetingRoomApi = ApiClient.getInstance().create(MeetingRoomApi.class);
    // A failed token check reports BadRequestException synchronously and makes no request.
    if (ApiClient.checkToken(true, url)) {
      meetingRoomApi.sendInvitation(ApiClient.buildAuth(url)).C(new ApiCallback() {
        @Override public void onSuccess(d_2 call, E_2 response) {
          // A HappyException from the status check or parsing goes to failureCall instead of
          // onOptionDtoLoaded.
          try {
            ApiChecker.checkStatus(response.b());
            BaseDto baseDto = ResponseParser.parseBaseDto((String) response.a());
            listener.onOptionDtoLoaded(baseDto);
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
