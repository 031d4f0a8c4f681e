/*
 * Callbacks for a granted award, with a coin variant that also carries visibility.
 */
package app.award;

import com.valtevel.woworker.beans.Award;
import com.valtevel.woworker.beans.Coin;

public interface AwardListener {

    void onAward(Award award);

    void onAwardCoin(Award award, Coin coin, boolean visible);
}
