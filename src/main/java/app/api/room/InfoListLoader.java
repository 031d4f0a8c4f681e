/*
 * Fetches the full info list for the given url and delivers it parsed and as raw body text. When
 * the token check fails, failureCall gets BadRequestException synchronously. Otherwise the
 * asynchronous response goes through the status check then parseInfoList; a HappyException from
 * either step goes to failureCall, and a transport error becomes ConnectionServiceException.
 */
package app.api.room;

import app.util.ResponseParser;

import com.valtevel.woworker.dto.response.ResponseInfoList;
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

public abstract class InfoListLoader extends ApiChecker {

  public interface Listener extends ApiFailureListener {
    void onInfoListLoaded(ResponseInfoList roomList, String body);
  }

  public static void load(final String url, final Listener listener) {
    MeetingRoomApi meetingRoomApi = ApiClient.getInstance().create(MeetingRoomApi.class);
    if (ApiClient.checkToken(true, url)) {
      meetingRoomApi.allInfoList(ApiClient.buildAuth(url)).enqueue(new ApiCallback() {
        @Override public void onSuccess(Call call, Response response) {
          try {
            ApiChecker.checkStatus(response.code());
            ResponseInfoList infoList = ResponseParser.parseInfoList((String) response.body());
            // The body is read twice, once for parsing and once here, and both casts need the
            // call's body to be a String.
            listener.onInfoListLoaded(infoList, (String) response.body());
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
