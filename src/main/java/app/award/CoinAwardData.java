/*
 * Serializable holder of a coin, an untyped list and enabled and visible flags, all set at
 * construction; getters expose the coin, the list and the enabled flag.
 */
package app.award;

import com.valtevel.woworker.beans.Coin;

import java.io.Serializable;
import java.util.List;

public class CoinAwardData implements Serializable {

    private final List list;
    private final Coin coin;
	private final boolean visible;
    private final boolean enabled;

	/**
	 * The parameters put enabled before visible, the reverse of the field order, so swapping the
	 * two arguments silently flips the flags.
	 */
	public CoinAwardData(Coin coin, List list, boolean enabled, boolean visible) {
        this.coin = coin;
        this.list = list;
		this.visible = visible;
        this.enabled = enabled;
    }

    public List getList() {
        return list;
    }

    public Coin getCoin() {
        return coin;
    }

	public boolean isEnabled() {
		return enabled;
	}

}
