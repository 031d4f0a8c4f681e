package app.api;

import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Sends a vote for an award (AwardsApi.sendVote); the award voted for comes back with the
 * answer.
 */
public abstract class AwardVoteService extends ApiChecker {

    /**
     * result is the awardId that was passed to vote; no text from the answer reaches onVoteSent.
     */
    public interface Callback extends ApiFailureListener {
        void onVoteSent(String result);
    }

    public static void vote(String json, final String awardId, final Callback callback) {
        AwardsApi api = ApiClient.getInstance().create(AwardsApi.class);
        // A request built without a session is not sent.
        if (ApiClient.checkSession(true, json)) {
            api.sendVote(ApiClient.buildParams(json)).enqueue(new ApiCallback<String>() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        checkStatus(response.code());
                        // The parsed value is discarded; the parse is done only for its check. A
                        // refused answer throws here, so onVoteSent is reached only for an
                        // accepted vote.
                        ResponseParser.parseBaseDto(response.body());
                        callback.onVoteSent(awardId);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The transport cause is dropped.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            // This is called before vote returns, on the caller's thread.
            callback.failureCall(new BadRequestException());
        }
    }
}
