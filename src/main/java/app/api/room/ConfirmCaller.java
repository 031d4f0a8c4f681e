/*
 * Sends the changeDoor request for the given url and reports only failures. When the token check
 * fails, BadRequestException goes straight to failureCall without a network call. A received
 * response must pass the status check and parse as a base DTO; a HappyException from either, or a
 * transport failure as ConnectionServiceException, reaches failureCall, and success produces no
 * callback.
 */
package app.api.room;

import app.util.ResponseParser;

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

public abstract class ConfirmCaller extends ApiChecker {

  public interface ConfirmListener extends ApiFailureListener {}

  public static void run(final String url, final ConfirmListener listener) {
    MeetingRoomApi meetingRoomApi = ApiClient.getInstance().create(MeetingRoomApi.class);
    if (ApiClient.checkToken(true, url)) {
      meetingRoomApi.changeDoor(ApiClient.buildAuth(url)).enqueue(new ApiCallback() {
        @Override public void onSuccess(Call call, Response response) {
          try {
            ApiChecker.checkStatus(response.code());
            // Result is discarded; the parse exists only to turn an unreadable body into a
            // HappyException for the listener.
            ResponseParser.parseBaseDto((String) response.body());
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
