package app.tickets2;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;

import com.valtevel.woworker.beans.CalendarDay;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A calendar cell takes the colour of its first entry that is not a request.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CalendarDayIndexTest {

    @Test
    public void cellColourComesFromTheFirstEntryThatIsNotARequest() {
        // Built on an empty list; colorFor is given its entries directly.
        CalendarDayIndex index = new CalendarDayIndex(new ArrayList());

        CalendarDay request = day("#FF0000", true);
        // The request comes first and is skipped; green is the first other entry, so blue never
        // counts.
        ArrayList entries = new ArrayList(Arrays.asList(request, day("#00FF00", false), day("#0000FF", false)));
        // "#00FF00" as an opaque colour equals Color.GREEN.
        assertEquals(Color.GREEN, index.colorFor(entries, Color.WHITE));

        // When every entry is a request, the fallback colour passed in is returned.
        assertEquals(Color.WHITE, index.colorFor(new ArrayList(Arrays.asList(request)), Color.WHITE));
    }

    private static CalendarDay day(String color, boolean isRequest) {
        CalendarDay day = new CalendarDay();
        day.setColor(color);
        day.setRequest(isRequest);
        return day;
    }
}
