/*
 * Pairs an item list with a map in one Serializable object; both are kept by reference from the
 * constructor and returned unchanged by the getters.
 */
package app.mvp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class ResultHolder implements Serializable {

    private final ArrayList items;
    private final HashMap map;

    public ResultHolder(ArrayList items, HashMap map) {
        this.items = items;
        this.map = map;
    }

    public ArrayList getItems() {
        return items;
    }

    public HashMap getMap() {
        return map;
    }
}
