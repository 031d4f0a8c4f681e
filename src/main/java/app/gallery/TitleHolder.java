/*
 * Holds one row built from the date-header layout, keeping its root view and date label so callers
 * can set the title text.
 */
package app.gallery;

import app.databinding.DateHeaderItemBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.customviews.TextViewCF;

public class TitleHolder extends RecyclerView.ViewHolder {
    /**
     * Points at the same root as the inherited itemView field, which this field hides; getItemView
     * returns it.
     */
    private final View itemView;
    public TextViewCF label;

    public TitleHolder(DateHeaderItemBinding binding) {
        super(binding.getRoot());
        itemView = binding.getRoot();
        label = binding.dateText;
    }

    public View getItemView() {
        return itemView;
    }


}
