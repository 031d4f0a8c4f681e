/*
 * Sends the quit request for the given url and passes the parsed base DTO to onStatusDtoLoaded.
 * When the token check fails, BadRequestException goes to failureCall and nothing is sent. A
 * response is status-checked then parsed; a HappyException from either reaches failureCall, and a
 * transport failure becomes ConnectionServiceException.
 */
package app.api.room;

import app.util.ResponseParser;

import com.valtevel.woworker.dto.BaseDto;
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

public abstract class StatusDtoLoader extends ApiChecker {

  public interface Listener extends ApiFailureListener {
    void onStatusDtoLoaded(BaseDto baseDto);
  }

  public static void load(final String url, final Listener listener) {
    MeetingRoomApi meetingRoomApi = ApiClient.getInstance().create(MeetingRoomApi.class);
    if (ApiClient.checkToken(true, url)) {
      meetingRoomApi.quit(ApiClient.buildAuth(url)).enqueue(new ApiCallback() {
        @Override public void onSuccess(Call call, Response response) {
          try {
            ApiChecker.checkStatus(response.code());
            BaseDto baseDto = ResponseParser.parseBaseDto((String) response.body());
            // Runs only when both checks passed, so exactly one listener method fires per enqueued
            // request.
            listener.onStatusDtoLoaded(baseDto);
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
