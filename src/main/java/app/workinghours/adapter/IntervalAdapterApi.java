package app.workinghours.adapter;

import android.view.View;

import com.valtevel.woworker.beans.Interval;
import com.valtevel.woworker.dto.response.ResponseWorkingHoursStatus;

import java.util.ArrayList;

/**
 * What the working-hours screen does with the list of its intervals, whichever adapter shows it.
 */
public interface IntervalAdapterApi {

    void setFooterListener(View.OnClickListener listener);

    /**
     * Shows or hides the loading footer row, the one of view type 3.
     */
    void setLoading(boolean loading);

    /**
     * The rows (IntervalItem) shown.
     */
    ArrayList getIntervals();

    /**
     * The interval of the last row that is not the loading footer.
     */
    Interval getLastInterval();

    /**
     * Appends a page of rows and takes the new status.
     */
    void updateData(ResponseWorkingHoursStatus status, ArrayList list);

    /**
     * Drops every row, so the next updateData starts a fresh list.
     */
    void clearIntervals();
}
