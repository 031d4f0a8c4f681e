/*
 * Adds one trailing row to the concatenated list. It is inflated from the award card layout and
 * hidden, so it leaves a card-sized empty space after the last award.
 */
package app.awards2;

import app.databinding.ItemAwardBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

// Single invisible row appended after the awards list
public class FooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    @Override
    public int getItemCount() {
        // Always exactly one footer row.
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((FooterViewHolder) holder).hide();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemAwardBinding binding = ItemAwardBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
        );
        return new FooterViewHolder(binding);
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        private final ItemAwardBinding binding;

        public FooterViewHolder(ItemAwardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * INVISIBLE keeps the row's layout space, whereas GONE would collapse it.
         */
        public void hide() {
            binding.getRoot().setVisibility(View.INVISIBLE);
        }
    }
}
