package app.expenses.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ExpenseCategoryItemBinding;
import app.legal.model.ListItem;

import java.util.ArrayList;

/**
 * The sections of the expenses screen, one row each: icon, title and subtitle; a tap runs the
 * item's own listener.
 */
public class ExpensesCategoriesAdapter extends RecyclerView.Adapter<ExpensesCategoriesAdapter.CategoryViewHolder> {

    /**
     * The list passed in is kept as it is, not copied; setData replaces it.
     */
    private ArrayList<ListItem> items;

    public ExpensesCategoriesAdapter(ArrayList<ListItem> items) {
        this.items = items;
    }

    public void setData(ArrayList<ListItem> items) {
        this.items = items;
        // Redraws every row, with no per-item animations.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // items must not be null; its size is read directly.
        return items.size();
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row view itself.
        return new CategoryViewHolder(ExpenseCategoryItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    static class CategoryViewHolder extends RecyclerView.ViewHolder {

        private final ExpenseCategoryItemBinding binding;

        CategoryViewHolder(ExpenseCategoryItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(ListItem item) {
            // The item's position field carries the icon's drawable id.
            binding.icon.setImageResource(item.getPosition());
            binding.title.setText(item.getText());
            binding.subtitle.setText(item.getHint());
            // Set on every bind so a recycled holder never keeps the tap of its previous row; a
            // null listener clears it.
            itemView.setOnClickListener(item.getListener());
        }
    }
}
