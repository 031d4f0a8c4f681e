/*
 * Lets the user reorder questions in a block list by long-press dragging them up or down, with
 * swiping turned off. ItemTouchHelper calls getMovementFlags for each row, and vertical drag is
 * allowed only when canDrag passes. Moves, drag starts and drag ends are passed to the
 * QuestionDragListener. That listener must also be a DetailBlockAdapter, because canDrag casts it
 * to read the period type, block and question.
 */
package com.valtevel.woworker.ui.profile.evaluations.block_detail;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.BlockQuestion;
import com.valtevel.woworker.beans.PeriodBlock;

public class BlockQuestionTouchCallback extends ItemTouchHelper.Callback {

    private final QuestionDragListener listener;

    public BlockQuestionTouchCallback(QuestionDragListener listener) {
        this.listener = listener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (canDrag(viewHolder)) {
            // Drag directions are UP and DOWN and swipe directions are 0; rows that fail canDrag
            // get the 0 below and cannot move at all.
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        }
        return 0;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView,
                          RecyclerView.ViewHolder viewHolder,
                          RecyclerView.ViewHolder target) {
        // Both positions are read at the moment of the move, so the listener gets the current from
        // and to indices; returning true tells ItemTouchHelper the move was accepted.
        listener.onItemMoved((DetailBlockAdapter.QuestionViewHolder) viewHolder, viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Only a starting drag notifies the listener here; the end of a drag is reported from
        // clearView.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof DetailBlockAdapter.QuestionViewHolder) {
                DetailBlockAdapter.QuestionViewHolder questionViewHolder = (DetailBlockAdapter.QuestionViewHolder) viewHolder;
                listener.onItemSelected(questionViewHolder);
            }
        }

        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // clearView runs when the user lets go and any settle animation is done, so onItemCleared
        // marks the end of each drag.
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof DetailBlockAdapter.QuestionViewHolder) {
            DetailBlockAdapter.QuestionViewHolder questionViewHolder = (DetailBlockAdapter.QuestionViewHolder) viewHolder;
            listener.onItemCleared(questionViewHolder);
        }
    }

    // The listener is expected to be the block adapter; only custom questions of an editable block of type 207 can be dragged
    private boolean canDrag(RecyclerView.ViewHolder viewHolder) {
        int type = ((DetailBlockAdapter) listener).getPeriodType();
        PeriodBlock block = ((DetailBlockAdapter) listener).getPeriodBlock();
        ((DetailBlockAdapter) listener).getUserPeriod();
        BlockQuestion question = ((DetailBlockAdapter) listener).getBlockQuestion(viewHolder.getAdapterPosition());

        // Any other period type, a block whose canEdit is not exactly 1, or a non-custom question
        // keeps the row fixed.
        if (type == 207) {
            return block.getCanEdit() == 1 && question.isCustom();
        }

        return false;
    }

    public interface QuestionDragListener {

        void onItemMoved(DetailBlockAdapter.QuestionViewHolder item, int fromPosition, int toPosition);

        void onItemSelected(DetailBlockAdapter.QuestionViewHolder item);

        void onItemCleared(DetailBlockAdapter.QuestionViewHolder item);

    }

}
