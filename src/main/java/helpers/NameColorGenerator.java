package helpers;

import android.content.Context;

/**
 * Picks the background colour of a person's initials from their name, so the same name always
 * gets the same colour and different people mostly get different ones.
 */
public class NameColorGenerator {

    private static final String[] PALETTE = {
            "#E57373", "#F06292", "#BA68C8", "#9575CD", "#7986CB", "#64B5F6", "#4FC3F7",
            "#4DD0E1", "#4DB6AC", "#81C784", "#AED581", "#FFB74D", "#FF8A65", "#A1887F"
    };

    public String colorFor(Context context, String name) {
        if (name == null) {
            // A null name always gets the first colour.
            return PALETTE[0];
        }
        // Trimming and lower-casing make "Ana " and "ana" share a colour. floorMod keeps negative
        // hash codes in range, e.g. -3 gives index 11 of 14.
        return PALETTE[Math.floorMod(name.trim().toLowerCase().hashCode(), PALETTE.length)];
    }
}
