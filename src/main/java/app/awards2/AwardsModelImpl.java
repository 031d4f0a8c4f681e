/*
 * Sends award votes to the server and keeps the voted ids as one comma-joined string per user in
 * the cache database. sendVote shows loading through the presenter and passes itself to
 * AwardVoteService as the callback. onVoteSent or failureCall then ends the loading and reports
 * back. A null presenter silences these callbacks, so setPresenter must run first. Without a
 * stored login, sendVote and saveVote do nothing.
 */
package app.awards2;

import android.content.Context;

import app.api.AwardVoteService;
import app.cache.CacheDatabase;
import app.cache.DiagnosticMessages;
import app.util.AppUtils;
import app.util.LanguageManager;
import app.util.RequestBuilder;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.Arrays;

public class AwardsModelImpl implements AwardsModel, AwardVoteService.Callback {

    private final CacheDatabase store;

    private AwardsPresenter presenter;

    private Context context;

    public AwardsModelImpl(Context context) {
        this.context = context;
        this.store = CacheDatabase.getInstance(context);
    }

    @Override
    public void sendVote(String awardId) {
        ResponseLogin userData = getUserData();
        if (userData != null) {
            String url = RequestBuilder.buildVoteAwardUrl(userData.getSessionId(), awardId, AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context));
            if (presenter != null) {
                presenter.startLoading(LanguageManager.translate("LOADING"), false);
            }
            AwardVoteService.vote(url, awardId, this);
        }
    }

    @Override
    public ArrayList getVotedIds(String userId) {
        // The key is derived from the user id. A missing value gives an empty list, and "a,b"
        // gives ["a", "b"].
        String votedIdsString = store.readValue(DiagnosticMessages.buildKey(userId));

        if (votedIdsString != null) {
            String[] votedIdsArray = votedIdsString.split(",");
            return new ArrayList<>(Arrays.asList(votedIdsArray));
        } else {
            return new ArrayList<>();
        }
    }

    @Override
    public void saveVote(String votedIds) {
        ResponseLogin userData = getUserData();
        if (userData != null) {
            // This overwrites the stored string rather than appending to it, so callers pass the
            // full joined list.
            store.storeValue(DiagnosticMessages.buildKey(userData.getId()), votedIds);
        }
    }

    @Override
    public void setPresenter(AwardsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void failureCall(HappyException error) {
        if(presenter != null) {
            presenter.errorService(error);
            presenter.finishLoading();
        }
    }

    @Override
    public ResponseLogin getUserData() {
        return ResponseLogin.getInstance(context);
    }

    @Override
    public void onVoteSent(String result) {
        if(presenter != null) {
            presenter.finishLoading();
            // A successful vote opens the already-voted dialog, whose confirmation saves the
            // votes.
            presenter.showAlreadyVoted();
        }
    }
}
