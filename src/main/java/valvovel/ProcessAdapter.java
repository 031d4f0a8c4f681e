/*
 * Feeds a RecyclerView with one action row at the top followed by one row per process. Position 0
 * is always the action row. It is bound with the current filter and calls back into this adapter
 * through ActionListener. Positions from 1 up map to processes.get(position - 1). Clicks go out
 * through the listeners given to the constructor: tapping a process row tags the view with its
 * process, and the action row's dismiss and text callbacks go to the empty and add listeners.
 * updateItems swaps the list and tab and redraws every row.
 */
package valvovel;

import app.ui.adapter.ActionViewHolder;
import app.ui.adapter.ProcessViewHolder;

import app.databinding.ActionRowBinding;
import app.databinding.ProcessItemBinding;

import expense.ExpenseFilter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Process;

import java.util.ArrayList;

public class ProcessAdapter extends RecyclerView.Adapter implements ActionViewHolder.ActionListener
{

    // region Properties

    private ArrayList processes;
    /**
     * Index of the tab being shown. It is passed to every process row and decides whether rows are
     * clickable.
     */
    private int tab;
    private final View.OnClickListener onItemClick;
    private final View.OnClickListener onItemAction;
    private final boolean showActions;
    private final View.OnClickListener onAddClick;
    private final View.OnClickListener onEmptyClick;
    /**
     * Null until setFilter is called. setFilter does not redraw, so the action row shows a new
     * filter only on its next bind.
     */
    private ExpenseFilter filter = null;

    // endregion

    // region Constructor

    public ProcessAdapter(ArrayList items, int tabIndex, View.OnClickListener itemClickListener, View.OnClickListener actionClickListener, boolean showActionButtons, View.OnClickListener addClickListener, View.OnClickListener emptyClickListener)
    {
        this.processes = items;
        this.tab = tabIndex;
        this.onItemClick = itemClickListener;
        this.onItemAction = actionClickListener;
        this.showActions = showActionButtons;
        this.onAddClick = addClickListener;
        this.onEmptyClick = emptyClickListener;
    }

    // endregion

    // region Actions

    @Override
    public void onDismiss()
    {
        // Passes a null view, so the empty listener must not use its argument. The presenter's
        // clear-filter handler ignores it.
        onEmptyClick.onClick(null);
    }

    @Override
    public void onTextClick(View view)
    {
        onAddClick.onClick(view);
    }

    private void onItemClicked(Process process, View view)
    {
        // The tag carries the process to the item listener, which reads it back with getTag.
        view.setTag(process);
        onItemClick.onClick(view);
    }

    // endregion

    // region Data

    public void updateItems(ArrayList items, int tabIndex)
    {
        this.processes = items;
        this.tab = tabIndex;
        this.notifyDataSetChanged();
    }

    public void setFilter(ExpenseFilter expenseFilter)
    {
        this.filter = expenseFilter;
    }

    // endregion

    // region RecyclerView

    @Override
    public int getItemCount()
    {
        // The extra row is the action row, so even an empty list gives a count of 1.
        return processes.size() + 1;
    }

    @Override
    public int getItemViewType(int position)
    {
        if (position == 0)
        {
            // Type 0 is the action row and type 1 a process row. onCreateViewHolder reads the same
            // codes.
            return 0;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        if (holder instanceof ActionViewHolder)
        {
            ((ActionViewHolder) holder).bind(this, filter);
            return;
        }

        ProcessViewHolder processViewHolder = (ProcessViewHolder) holder;
        // Subtracting 1 skips the action row at position 0.
        Process process = (Process) processes.get(position - 1);

        processViewHolder.bindWithListener(process, tab, onItemAction, showActions);

        // Rows on tab 1 get no click listener. The listener is set to null explicitly because a
        // recycled view could still hold one from an earlier bind.
        if (tab != 1)
        {
            ProcessAdapter self = this;
            processViewHolder.itemView.setOnClickListener(v ->
            {
                self.onItemClicked(process, v);
            });
        } else
        {
            processViewHolder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        if (viewType == 0)
        {
            ActionRowBinding binding = ActionRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ActionViewHolder(binding);
        }

        ProcessItemBinding binding = ProcessItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ProcessViewHolder(binding);
    }

    // endregion
}
