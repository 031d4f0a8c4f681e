package event.assistance;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.FooterTextItemBinding;

import com.valtevel.woworker.customviews.TextViewCF;

/**
 * The row holders of an event's assistance lists; only the footer row (a single text that loads
 * more) is needed so far, by the invitation list.
 */
public final class EventAssistanceAdapter {

    /**
     * Never instantiated; this class only holds the row holder classes.
     */
    private EventAssistanceAdapter() {
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        /**
         * Public so the invitation list can set the footer's text and its click.
         */
        public final TextViewCF footerText;

        public FooterViewHolder(FooterTextItemBinding binding) {
            super(binding.getRoot());
            this.footerText = binding.footerText;
        }
    }
}
