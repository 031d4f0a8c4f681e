/*
 * Fetches the chat history for the given url and delivers it both parsed and as the raw body
 * string. Errors take two routes: a failed token check goes to failureCall with
 * BadRequestException, while status, parse and transport errors after the request go to
 * onChatError with the caller's silent flag. The extras Bundle and silent flag are captured by the
 * callback and returned untouched.
 */
package app.api.room;

import app.util.ResponseParser;

import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseChat;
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

public abstract class ChatLoader extends ApiChecker {

  public interface Listener extends ApiFailureListener {
    /**
     * The raw body is passed alongside the parsed ResponseChat so the listener can keep or reuse
     * the exact server text.
     */
    void onChatLoaded(ResponseChat responseChat, Bundle extras, String body);

    /**
     * The silent flag is the value the caller passed to load, echoed back so the listener can
     * choose whether to show the error.
     */
    void onChatError(HappyException e, boolean silent);
  }

  public static void load(final String url, final Bundle extras, final boolean silent, final Listener listener) {
    MeetingRoomApi meetingRoomApi = ApiClient.getInstance().create(MeetingRoomApi.class);
    if (ApiClient.checkToken(true, url)) {
      meetingRoomApi.history(ApiClient.buildAuth(url)).enqueue(new ApiCallback() {
        @Override public void onSuccess(Call call, Response response) {
          try {
            ApiChecker.checkStatus(response.code());
            ResponseChat responseChat = ResponseParser.parseChat((String) response.body());
            listener.onChatLoaded(responseChat, extras, (String) response.body());
          } catch (HappyException e) {
            listener.onChatError(e, silent);
          }
        }
        @Override public void onFailure(Call call, Throwable t) {
          listener.onChatError(new ConnectionServiceException(), silent);
        }
      });
    } else {
      // A token failure bypasses onChatError and ignores silent, so listeners must handle both
      // error methods.
      listener.failureCall(new BadRequestException());
    }
  }
}
