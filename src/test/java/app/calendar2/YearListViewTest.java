package app.calendar2;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The year list of the events calendar's year popup (CalendarEvents.showYearPopup): scrolled near
 * its top, it adds fifty years above and goes on laying out.
 */
@RunWith(RobolectricTestRunner.class)
public class YearListViewTest {

    @Test
    public void scrollingNearTheTopAddsYearsAbove() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        YearListView list = new YearListView(activity);
        list.setupYears();
        layout(list);

        // Position 3 counts as near the top. Laying out twice also lays out the years added in the
        // first pass.
        list.setSelection(3);
        layout(list);
        layout(list);

        int year = Calendar.getInstance().get(Calendar.YEAR);
        // 151 is the 101 years set up plus the fifty added. With the current year + 100 now on
        // top, the list began at + 50.
        assertEquals(151, list.getCount());
        assertEquals(String.valueOf(year + 100), list.getItemAtPosition(0));
    }

    private static void layout(View view) {
        // Fixed 480×800 exact size, so both layouts measure the same.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }
}
