package app.workinghours.adapter;

import com.valtevel.woworker.beans.Interval;

/**
 * One row of the working-hours list: an interval and the kind of row that shows it (1 day header,
 * 3 loading footer, 4 top action row, any other value an interval row).
 */
public class IntervalItem {

    private final Interval interval;
    /**
     * Both fields are final, so a row that changes kind needs a new IntervalItem.
     */
    private final int viewType;

    public IntervalItem(Interval interval, int viewType) {
        this.interval = interval;
        this.viewType = viewType;
    }

    public Interval getInterval() {
        return interval;
    }

    public int getViewType() {
        return viewType;
    }
}
