package app.network3;

import app.api.EventApi;
import app.util.ResponseParser;

import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import client.ApiCallback;
import client.ApiClient;
import core.ApiChecker;
import core.ApiFailureListener;
import http.ApiCall;
import http.ApiResponse;

/**
 * Fetches one story by id; exactly one callback method fires per call.
 */
public abstract class StoryFetcher extends ApiChecker {

    public static void fetchStory(String id, final StoryCallback callback){

        EventApi eventApi = ApiClient.getRetrofit().create(EventApi.class);

        // An invalid id fails right away with BadRequestException and sends no request.
        if (ApiClient.isRequestValid(true, id)){

            eventApi.addEvent(ApiClient.buildEndpoint(id))
                    .enqueue(new ApiCallback() {
                        @Override
                        public void onResponse(ApiCall call, ApiResponse response) {

                            try {

                                // A bad status code throws before parsing, so onStory only gets
                                // successful bodies.
                                checkStatus(response.getCode());

                                Story story = ResponseParser.parseStory((String) response.getBody());

                                callback.onStory(story);

                            } catch (HappyException e) {
                                callback.failureCall(e);
                            }

                        }

                        @Override
                        public void onFailure(ApiCall call, Throwable t) {
                            // Any transport failure is reported as a ConnectionServiceException,
                            // dropping the cause.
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
