/*
 * Feeds a RecyclerView with ListItem rows whose type number picks the layout and holder: 1 for a
 * timeline expense item, 2 for an expense row with action buttons, and any other value for a
 * change log entry. onBindViewHolder casts each item's data by the holder class, so a ListItem's
 * type must agree with its data class or the cast fails. Only expense rows with action buttons
 * receive the ActionListener.
 */
package app.ui.timeline;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ChangeLogItemBinding;
import app.databinding.ExpenseItemBinding;
import app.databinding.TimelineExpenseItemBinding;

import com.valtevel.woworker.beans.ChangeLog;
import com.valtevel.woworker.beans.Expense;

import java.util.ArrayList;

import items.ExpenseItemViewHolder;
import model.ListItem;

public class TimelineAdapter extends RecyclerView.Adapter {

    /**
     * Kept by reference, not copied; setData swaps in a whole new list.
     */
    private ArrayList items;
    private final ActionListener listener;

    public interface ActionListener {
        void onToggleStart(String action);
        void onToggleEnd(String action);
        void onFirstButton(String action);
        void onSecondButton(String action);
        void onThirdButton();
        void onFourthButton(String action);
    }

    public TimelineAdapter(ArrayList items, ActionListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A type of 0 or 3, for example, also falls to the change log branch.
        if (viewType == 1) {
            TimelineExpenseItemBinding binding = TimelineExpenseItemBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);
            return new ExpenseItemViewHolder(binding);
        } else if (viewType == 2) {
            ExpenseItemBinding binding = ExpenseItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ExpenseViewHolder(binding);
        } else {
            ChangeLogItemBinding binding = ChangeLogItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ChangeLogViewHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ExpenseItemViewHolder) {
            ((ExpenseItemViewHolder) holder).bind((Expense) ((ListItem) items.get(position)).getData(), false);
        } else if (holder instanceof ExpenseViewHolder) {
            ((ExpenseViewHolder) holder).bind((Expense) ((ListItem) items.get(position)).getData());
            ((ExpenseViewHolder) holder).setActionListener(listener);
        } else {
            ((ChangeLogViewHolder) holder).bind((ChangeLog) ((ListItem) items.get(position)).getData());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // This number drives onCreateViewHolder's choice of holder.
        return ((ListItem) items.get(position)).getType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setData(ArrayList newItems) {
        this.items = newItems;
        // Redraws every row, since no per-item change is tracked.
        notifyDataSetChanged();
    }


}
