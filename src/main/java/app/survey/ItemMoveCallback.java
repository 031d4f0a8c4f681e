package app.survey;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets the rows of a ranking list be dragged up and down. Drags start from the rows' handles
 * (not by long press) and there is no swiping.
 */
public class ItemMoveCallback extends ItemTouchHelper.Callback {

    /**
     * The adapter whose rows are moved.
     */
    public interface MoveListener {

        /**
         * Called at every step of a drag. The positions are adapter positions, and the adapter has
         * to move its own data to match.
         */
        void onMove(OptionAdapter.OptionViewHolder viewHolder, int initialPosition, int targetPosition);

        /**
         * A row was picked up for dragging.
         */
        void onItemClear(OptionAdapter.OptionViewHolder viewHolder);

        /**
         * A dragged row was let go.
         */
        void onItemReleased(OptionAdapter.OptionViewHolder viewHolder);
    }

    private final MoveListener listener;

    public ItemMoveCallback(MoveListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Only vertical drags are allowed. The swipe flags are 0 to match the disabled swiping.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        listener.onMove((OptionAdapter.OptionViewHolder) viewHolder, viewHolder.getAdapterPosition(), target.getAdapterPosition());
        // Returning true tells ItemTouchHelper the row has moved, so the listener must already
        // have reordered the data.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Any non-idle state counts as a pick-up, and with swiping off that can only be a drag.
        // The type check keeps other holders out of the cast.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof OptionAdapter.OptionViewHolder) {
            listener.onItemClear((OptionAdapter.OptionViewHolder) viewHolder);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // super first clears the drag's translation and elevation; only then does the listener
        // restyle the row.
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof OptionAdapter.OptionViewHolder) {
            listener.onItemReleased((OptionAdapter.OptionViewHolder) viewHolder);
        }
    }
}
