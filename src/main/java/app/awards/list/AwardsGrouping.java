package app.awards.list;

import com.valtevel.woworker.beans.Award;
import com.valtevel.woworker.beans.AwardType;

import java.util.ArrayList;

/**
 * Splits a list of awards into groups by award type, keeping the order in which each type first
 * appears. Awards without a type form a group of their own.
 */
public class AwardsGrouping {
    private ArrayList<AwardType> groups;
    private final ArrayList<ArrayList<Award>> awards = new ArrayList<>();

    public AwardsGrouping(ArrayList list) {
        // Null or empty input leaves groups null while awards stays an empty list.
        if (list == null || list.isEmpty()) {
            return;
        }
        groups = new ArrayList<>();
        ArrayList<Integer> typeIds = new ArrayList<>();
        for (Object item : list) {
            Award award = (Award) item;
            AwardType type = award.getAwardType();
            Integer typeId = type != null ? type.getType() : null;
            // indexOf compares with equals, so ids group by value and all awards without a type
            // share one group. Example: type ids 2, 5, 2, null give groups 2, 5, null holding [a1,
            // a3], [a2], [a4].
            int index = typeIds.indexOf(typeId);
            if (index < 0) {
                typeIds.add(typeId);
                groups.add(type);
                awards.add(new ArrayList<>());
                index = awards.size() - 1;
            }
            awards.get(index).add(award);
        }
    }

    /**
     * The type of each group, in group order; null when there were no awards.
     */
    public ArrayList<AwardType> getGroups() {
        return groups;
    }

    /**
     * The awards of each group, in group order.
     */
    public ArrayList<ArrayList<Award>> getAwards() {
        return awards;
    }
}
