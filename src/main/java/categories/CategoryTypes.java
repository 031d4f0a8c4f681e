package categories;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The category types this version of the app can show: the row types of
 * app.category.RowHandlerRegistry (1 to 24). Categories and wall stories of any other type are
 * left out of what the server sends.
 */
public class CategoryTypes {

    /**
     * A new list on every call, so callers may change it.
     */
    public ArrayList getTypes() {
        // A type added to the row handler registry must be added here too, or its categories and
        // stories are left out.
        return new ArrayList(Arrays.asList(new Integer[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 13, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24}));
    }
}
