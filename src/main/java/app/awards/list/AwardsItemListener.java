package app.awards.list;

import com.valtevel.woworker.beans.Award;

/**
 * What the grouped awards list reports: a picked award, and a group header tapped to close or
 * open its group.
 */
public interface AwardsItemListener {
    /**
     * Receives the award itself; no group or child position is passed.
     */
    void onAwardSelected(Award award);

    /**
     * The open group at this position was tapped and is to be closed.
     */
    void onGroupCollapse(int groupPosition);

    /**
     * The closed group at this position was tapped and is to be opened.
     */
    void onGroupExpand(int groupPosition);
}
