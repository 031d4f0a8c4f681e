package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ActionRowBinding;
import app.databinding.ExpenseItemBinding;
import app.ui.adapter.ActionViewHolder;

import com.valtevel.woworker.beans.Expense;

import expense.ExpenseFilter;

import java.util.ArrayList;

import model.ListItem;

import ui.expense.ExpenseViewHolder;

/**
 * The user's expense list: a type 1 row with the applied filter (tap to change it, clear button to
 * drop it), then one type 2 row per expense.
 */
public class MyExpensesAdapter extends RecyclerView.Adapter implements ActionViewHolder.ActionListener {

    private ArrayList items;
    private final AdapterListener listener;
    private ExpenseFilter filter = null;

    public MyExpensesAdapter(ArrayList items, AdapterListener listener) {
        this.items = items;
        this.listener = listener;
    }

    public void setData(ArrayList items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setFilter(ExpenseFilter filter) {
        // Does not notify; the filter row shows the new filter only at its next bind.
        this.filter = filter;
    }

    @Override
    public void onTextClick(View view) {
        // Hands over the current filter, which may be null when none is set.
        listener.onFilterClick(filter);
    }

    @Override
    public void onDismiss() {
        listener.onFilterCleared();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each item's type picks its holder: 1 is the filter row, anything else an expense.
        return ((ListItem) items.get(position)).getType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder class, not the position, tells the filter row from expense rows.
        if (holder instanceof ActionViewHolder) {
            ((ActionViewHolder) holder).bind(this, filter);
        } else {
            // Every non-filter item must carry an Expense as its data.
            Expense expense = (Expense) ((ListItem) items.get(position)).getData();
            ((ExpenseViewHolder) holder).bind(expense);
            // Set on every bind so a recycled row opens its own expense.
            holder.itemView.setOnClickListener(v -> listener.onExpenseClick(expense));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 1) {
            return new ActionViewHolder(ActionRowBinding.inflate(inflater, parent, false));
        }
        return new ExpenseViewHolder(ExpenseItemBinding.inflate(inflater, parent, false));
    }

    public interface AdapterListener {
        void onFilterCleared();

        void onFilterClick(ExpenseFilter filter);

        void onExpenseClick(Expense expense);
    }
}
