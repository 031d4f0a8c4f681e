/*
 * Data access for the awards screen: sending votes, locally stored voted ids, and login data.
 */
package app.awards2;

import com.valtevel.woworker.dto.response.ResponseLogin;

import java.util.ArrayList;

public interface AwardsModel {
    void sendVote(String awardId);

    ArrayList getVotedIds(String userId);

    void saveVote(String votedIds);

    ResponseLogin getUserData();

    void setPresenter(AwardsPresenter presenter);
}
