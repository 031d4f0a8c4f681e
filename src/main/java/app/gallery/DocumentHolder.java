/*
 * Holds one row built from the footer layout, keeping its root view and label so callers can set
 * text and attach clicks.
 */
package app.gallery;

import app.databinding.FooterItemBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.customviews.TextViewCF;

public class DocumentHolder extends RecyclerView.ViewHolder {
    /**
     * Points at the same root as the inherited itemView field, which this field hides; getItemView
     * returns it.
     */
    private final View itemView;
    public TextViewCF label;

    public DocumentHolder(FooterItemBinding binding) {
        super(binding.getRoot());
        itemView = binding.getRoot();
        label = binding.label;
    }

    public View getItemView() {
        return itemView;
    }
}
