package contract;

import android.text.TextUtils;

import com.valtevel.woworker.beans.Favourite;

import java.util.ArrayList;

/**
 * The user's favourites as the list shows them: one group per kind of favourite (post, event,
 * comment, survey, document, wall...), in the order the kinds first appear, holding the
 * favourites that match the filter. A favourite carries only identifiers, so the filter is
 * matched against its destination and parent ids; a null or empty filter keeps them all.
 */
public class FavouriteGroups {
    private final ArrayList<Integer> types = new ArrayList<>();
    private final ArrayList<ArrayList<Favourite>> groups = new ArrayList<>();

    /**
     * Every element is cast to Favourite; any other object throws ClassCastException.
     */
    public FavouriteGroups(ArrayList favourites, String filter) {
        for (Object object : favourites) {
            Favourite favourite = (Favourite) object;
            if (matches(favourite, filter)) {
                // types and groups are parallel: a type's index in types is its group's index.
                // indexOf compares boxed values with equals, so any int type matches.
                int index = types.indexOf(favourite.getType());
                if (index < 0) {
                    types.add(favourite.getType());
                    groups.add(new ArrayList<>());
                    // A new kind goes at the end, which keeps first-appearance order. A group is
                    // only made for a favourite that matched, so none is empty.
                    index = types.size() - 1;
                }
                groups.get(index).add(favourite);
            }
        }
    }

    private static boolean matches(Favourite favourite, String filter) {
        return TextUtils.isEmpty(filter)
                || contains(favourite.getDestinationId(), filter)
                || contains(favourite.getParentId(), filter);
    }

    private static boolean contains(String value, String filter) {
        // Case-insensitive substring match: the filter "AB" matches the id "x-ab-1". Lower-casing
        // uses the default locale.
        return value != null && value.toLowerCase().contains(filter.toLowerCase());
    }

    public int getGroupCount() {
        return groups.size();
    }

    /** The kind of favourite (Favourite.getType) the group holds. */
    public int getGroupType(int groupPosition) {
        // A position out of range throws IndexOutOfBoundsException.
        return types.get(groupPosition);
    }

    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).size();
    }

    public Favourite getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).get(childPosition);
    }
}
