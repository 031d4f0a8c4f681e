/*
 * Sends the chat request for the given url and reports the outcome to a chat handler chosen by the
 * direct flag. With direct true the listener is treated as ChatEventHandler.DirectHandler,
 * otherwise as GroupHandler, and the caller's Bundle is passed back on success or failure. Status
 * errors, parse errors and transport failures all go to the handler's failure method; only a
 * failed token check uses failureCall, with BadRequestException.
 */
package app.api.room;

import app.util.ResponseParser;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.network.ApiCallback;
import app.network.ApiClient;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.network.ChatEventHandler;
import app.api.MeetingRoomApi;
import retrofit2.Response;
import retrofit2.Call;

public abstract class ToggleCaller extends ApiChecker {

  /**
   * The listener must implement DirectHandler when direct is true and GroupHandler when it is
   * false, since it is cast to that type; direct is unboxed, so it must be non-null.
   */
  public static void run(final String url, final Bundle bundle, final Boolean direct,
                         final ApiFailureListener sendListener) {
    MeetingRoomApi meetingRoomApi = ApiClient.getInstance().create(MeetingRoomApi.class);
    if (ApiClient.checkToken(true, url)) {
      meetingRoomApi.chat(ApiClient.buildAuth(url)).enqueue(new ApiCallback() {
        @Override public void onSuccess(Call call, Response response) {
          try {
            ApiChecker.checkStatus(response.code());
            ResponseParser.parseBaseDto((String) response.body());

            // Success is reported only after the status check and the parse both pass.
            if (direct) {
              ((ChatEventHandler.DirectHandler)sendListener).directSuccess(bundle);
            } else {
              ((ChatEventHandler.GroupHandler)sendListener).groupSuccess(bundle);
            }
          } catch (HappyException e) {
            // A HappyException from the status check or parse is reported as a plain failure with
            // the Bundle; the exception itself is not passed on.
            if (direct) {
              ((ChatEventHandler.DirectHandler)sendListener).directFailure(bundle);
            } else {
              ((ChatEventHandler.GroupHandler)sendListener).groupFailure(bundle);
            }
          }
        }
        // Transport failures take the same handler route as status or parse errors, so the handler
        // cannot tell them apart.
        @Override public void onFailure(Call call, Throwable t) {
          if (direct) {
            ((ChatEventHandler.DirectHandler)sendListener).directFailure(bundle);
          } else {
            ((ChatEventHandler.GroupHandler)sendListener).groupFailure(bundle);
          }
        }
      });
    } else {
      // Only this path reports an exception object, using the base failureCall instead of a chat
      // handler method.
      sendListener.failureCall(new BadRequestException());
    }
  }
}
