package app.survey;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Starts dragging a row from its handle.
 */
public interface DragStarter {

    /**
     * Needed because ItemMoveCallback turns long-press dragging off.
     */
    void startDrag(RecyclerView.ViewHolder viewHolder);
}
