/*
 * Holds the content, footer and text views of a message item binding so a RecyclerView adapter can
 * reach them directly; the binding's root is also kept privately.
 */
package chat2;

import app.databinding.MessageItemBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.customviews.TextViewCF;

public class ItemViewHolder extends RecyclerView.ViewHolder {
    public View content;
    public View footer;
    public TextViewCF textView;
    private final View rootView;


    public ItemViewHolder(MessageItemBinding binding) {
        super(binding.getRoot());
        this.rootView = binding.getRoot();
        this.content = binding.content;
        this.footer = binding.footer;
        this.textView = binding.textView;

    }
}
