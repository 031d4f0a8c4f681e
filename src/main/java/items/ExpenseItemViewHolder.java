package items;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.TimelineExpenseItemBinding;

import com.valtevel.woworker.beans.Expense;

import ui.expense.ExpenseViewHolder;

/**
 * Shows one expense as its list row (header, media, documents and total) at the top of the
 * expense's timeline. The row is drawn by the expense list's own holder.
 */
public class ExpenseItemViewHolder extends RecyclerView.ViewHolder {

    private final TimelineExpenseItemBinding binding;
    private final ExpenseViewHolder expenseRow;

    public ExpenseItemViewHolder(TimelineExpenseItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        // Built once per holder over the included row layout and reused on every bind.
        this.expenseRow = new ExpenseViewHolder(binding.expense);
    }

    /**
     * showCheck shows the row's check icon, as in the selectable list. The action footer and
     * buttons of the row are left to the timeline's action item, so they stay hidden here.
     */
    public void bind(Expense expense, boolean showCheck) {
        // Binds first, so the visibility settings below override whatever the row's own bind sets.
        expenseRow.bind(expense);

        // Every visibility is set on each bind, so a recycled holder never keeps the state of an
        // earlier expense.
        binding.expense.checkIcon.setVisibility(showCheck ? View.VISIBLE : View.GONE);
        binding.expense.footerText.setVisibility(View.GONE);
        binding.expense.buttonContainer.setVisibility(View.GONE);
        binding.expense.toggleStartButton.setVisibility(View.GONE);
        binding.expense.toggleEndButton.setVisibility(View.GONE);
    }
}
