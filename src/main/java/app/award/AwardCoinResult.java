/*
 * Immutable pair of a success flag and a Coin, both set at construction and read only through
 * getters.
 */
package app.award;

import com.valtevel.woworker.beans.Coin;

public class AwardCoinResult {
    private final boolean success;
    private final Coin coin;

    public AwardCoinResult(boolean success, Coin coin) {
        this.success = success;
        this.coin = coin;
    }

    public Coin getCoin() {
        return this.coin;
    }

    public boolean isSuccess() {
        return this.success;
    }
}
