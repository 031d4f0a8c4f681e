/*
 * Calls EventApi.addEvent for an id, parses the response into a Story with
 * ResponseParser.parseStory and returns it through a StoryCallback. The request is validated
 * before the call is enqueued. Every failure is reported through failureCall.
 */
package app.network3;

import app.api.EventApi;
import app.util.ResponseParser;

import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.network.ApiCallback;
import app.network.ApiClient;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import retrofit2.Call;
import retrofit2.Response;

public abstract class StoryFetcher extends ApiChecker {

    public static void fetchStory(String id, final StoryCallback callback){

        EventApi eventApi = ApiClient.getRetrofit().create(EventApi.class);

        // An invalid request sends nothing and gets a BadRequestException in failureCall before
        // fetchStory returns.
        if (ApiClient.isRequestValid(true, id)){

            eventApi.addEvent(ApiClient.buildEndpoint(id))
                    .enqueue(new ApiCallback() {
                        @Override
                        public void onResponse(Call call, Response response) {

                            try {

                                // A HappyException from the status check or from parsing skips
                                // onStory and goes to failureCall.
                                checkStatus(response.code());

                                Story story = ResponseParser.parseStory((String) response.body());

                                callback.onStory(story);

                            } catch (HappyException e) {
                                callback.failureCall(e);
                            }

                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {
                            // Only a fresh ConnectionServiceException is reported; the transport
                            // Throwable is not kept.
                            callback.failureCall(new ConnectionServiceException());
                        }
                    });

        }else{

            callback.failureCall(new BadRequestException());

        }

    }

    public interface StoryCallback extends ApiFailureListener {

        void onStory(Story story);

    }

}
