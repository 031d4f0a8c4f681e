/*
 * Feeds a RecyclerView from ListItem entries, where each entry's type picks a settlement,
 * checked-count or expense row. The adapter keeps the number of checked type-3 expenses in
 * checkedCount. It recounts on construction, on setData and after each tap. Tapping an expense row
 * flips its check flag, tells the ExpenseListener, refreshes that row's icon and rebinds the first
 * two positions.
 */
package ui.expense;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ExpenseItemBinding;
import app.databinding.SettlementItemBinding;

import com.valtevel.woworker.beans.Expense;
import com.valtevel.woworker.beans.Settlement;

import model.ListItem;

import java.util.ArrayList;

public class ExpenseAdapter extends RecyclerView.Adapter {

    /**
     * Raw list of ListItem entries; every type-3 entry must hold an Expense, or the cast in
     * recountChecked fails.
     */
    private ArrayList items;

    ExpenseListener listener;

    private int checkedCount;

    public ExpenseAdapter(ArrayList items, ExpenseListener listener) {
        this.items = items;
        recountChecked();
        this.listener = listener;
    }

    private void recountChecked() {
        checkedCount = 0;
        // Counts from scratch each time and considers only type-3 entries; for example, three of
        // them with one checked gives 1.
        for (ListItem item : (ArrayList<ListItem>) items)
            if (item.getType() == 3 && ((Expense) item.getData()).isCheck())
                checkedCount++;
    }

    private void toggleCheck(Expense item, ExpenseViewHolder holder) {
        item.setCheck(!item.isCheck());
        listener.onExpenseChecked(item);
        recountChecked();
        // The tapped row's icon is updated directly instead of rebinding the row, so its media and
        // document views are not rebuilt.
        holder.refreshCheck(item);
        // Only positions 0 and 1 are rebound, so the count row shows the new total only when it
        // sits at one of them.
        notifyItemRangeChanged(0, 2);
    }

    private void onItemClick(Expense item, ExpenseViewHolder holder, View v) {
        toggleCheck(item, holder);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return ((ListItem)items.get(position)).getType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The settlement row asks the listener for its subtitle on every bind.
        if (holder instanceof SettlementViewHolder)
            ((SettlementViewHolder) holder).bind((Settlement) ((ListItem)items.get(position)).getData(), listener.getSubtitle());
        else if (holder instanceof CountViewHolder) {
            ((CountViewHolder) holder).bind(checkedCount);
        } else if (holder instanceof ExpenseViewHolder){
            ExpenseViewHolder expenseHolder = (ExpenseViewHolder) holder;
            Expense item = (Expense) ((ListItem) items.get(position)).getData();
            expenseHolder.bind(item);
            // The click listener is replaced on every bind, so a recycled holder toggles the
            // expense it currently shows.
            expenseHolder.itemView.setOnClickListener(v -> onItemClick(item, expenseHolder, v));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 1: settlement, 2: checked count, anything else: expense
        if (viewType == 1) {
            SettlementItemBinding binding = SettlementItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new SettlementViewHolder(binding);
        } else if (viewType == 2) {
            return new CountViewHolder(parent.getContext());
        } else {
            ExpenseItemBinding binding = ExpenseItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ExpenseViewHolder(binding);
        }
    }

    public void setData(ArrayList items) {
        this.items = items;
        recountChecked();
        notifyDataSetChanged();
    }

    public interface ExpenseListener {
        void onExpenseChecked(Expense item);
        String getSubtitle();
    }
}
