package app.ui.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ProcessActionItemBinding;

import com.valtevel.woworker.R;

import process.ProcessActionItem;

/**
 * One action row of the process detail: the action's name and an icon for its status. The row and
 * the icon are tagged with the item, so the shared listeners know which action was pressed.
 */
public class ProcessActionViewHolder extends RecyclerView.ViewHolder {

    private final ProcessActionItemBinding binding;

    public ProcessActionViewHolder(ProcessActionItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * @param itemClickListener   opens the action (row click)
     * @param statusClickListener shows the action's status (icon click)
     */
    public void bind(ProcessActionItem item, View.OnClickListener itemClickListener,
                     View.OnClickListener statusClickListener) {
        binding.titleText.setText(item.getDisplayName());
        binding.statusIcon.setImageResource(statusIcon(item));

        // The tags are set on every row, clickable or not, so a listener never reads a stale item
        // from a recycled holder.
        itemView.setTag(item);
        binding.statusIcon.setTag(item);
        // The blocked row (state id -1) has no action detail, so it takes no clicks.
        if (item.getStateId() != -1) {
            itemView.setOnClickListener(itemClickListener);
            binding.statusIcon.setOnClickListener(statusClickListener);
        } else {
            // Holders are recycled, so the listeners are cleared explicitly. Otherwise a blocked
            // row bound into a holder that last showed a clickable row would keep that row's
            // listeners.
            itemView.setOnClickListener(null);
            binding.statusIcon.setOnClickListener(null);
        }
    }

    /** Same icons as the status dialog of ProcessDetailPresenter. */
    private static int statusIcon(ProcessActionItem item) {
        // The colour is checked before the action id, so a row whose action id is -1 still shows
        // the rejected or approved icon when its colour says so. The cancelled icon appears only
        // when the colour is neither -2 nor 1, and every other row is pending.
        if (item.getColorValue() == -2) {
            return R.drawable.process_status_rejected;
        } else if (item.getColorValue() == 1) {
            return R.drawable.process_status_approved;
        } else if (item.getActionId() == -1) {
            return R.drawable.process_status_cancelled;
        }
        return R.drawable.process_status_pending;
    }
}
