/*
 * Converts a Date to whole seconds since the epoch by integer division of its milliseconds.
 */
package app.jose;

import java.util.Date;

public abstract class JwtDates {
    public static long toEpochSeconds(Date date) {
        return date.getTime() / 1000;
    }
}
