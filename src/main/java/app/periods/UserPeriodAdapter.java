/*
 * Shows UserPeriod rows in a RecyclerView, each with an avatar, the evaluated name, a state icon
 * and a coloured state label. onCreateViewHolder inflates PeriodItemBinding and attaches the one
 * shared click listener to each row root, and onBindViewHolder stores the bound UserPeriod as that
 * root's tag, so the listener can learn the clicked period from the view. The integer state
 * selects a translated label and a colour for values 0 through 9. setData swaps the backing list
 * and redraws every row.
 */
package app.periods;

import com.valtevel.woworker.R;
import app.databinding.PeriodItemBinding;

import strings.StringDecoder;
import app.media.ImageLoader;
import app.util.LanguageManager;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.UserPeriod;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class UserPeriodAdapter extends RecyclerView.Adapter {
    private final Context context;
    private final View.OnClickListener itemClickListener;
    /**
     * A raw list held by reference, not copied; each element is cast to UserPeriod when bound, so
     * any other element type throws ClassCastException.
     */
    private ArrayList items;

    public UserPeriodAdapter(Context context, ArrayList items, View.OnClickListener itemClickListener) {
        this.context = context;
        this.items = items;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PeriodItemBinding binding = PeriodItemBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );
        // All rows share one listener; it can tell rows apart only through the tag set in
        // onBindViewHolder.
        binding.getRoot().setOnClickListener(this.itemClickListener);
        return new PeriodViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UserPeriod userPeriod = (UserPeriod) this.items.get(position);
        PeriodViewHolder periodViewHolder = (PeriodViewHolder) holder;
        // Re-tagged on every bind, so a recycled row always carries the period it currently shows.
        periodViewHolder.setTag(userPeriod);
        periodViewHolder.nameText.setText(userPeriod.getEvaluatedName());
        // The icon gets the switch_disabled tint for every state; only the label text and its
        // colour vary.
        periodViewHolder.stateIcon.setColorFilter(this.context.getResources().getColor(R.color.switch_disabled), PorterDuff.Mode.SRC_ATOP);
        if (this.context != null) {
            // Loads the image through the application context rather than the adapter's own
            // context.
            ImageLoader.with(this.context.getApplicationContext())
                    .load(userPeriod.getEvaluatedImage())
                    .into(periodViewHolder.avatar);
        }
        // Each case sets the label and colour and returns; some colours are shared, e.g. states 3
        // and 7 both use state_review and 5 and 8 settings_footer_link. Any other value leaves
        // stateText as a previous bind left it.
        switch (userPeriod.getState()) {
            case 0:
                periodViewHolder.stateText.setText(LanguageManager.translate(StringDecoder.decode(-9119818927705830032L)));
                periodViewHolder.stateText.setTextColor(this.context.getResources().getColor(R.color.tooltip_text_alert));
                return;
            case 1:
                periodViewHolder.stateText.setText(LanguageManager.translate(StringDecoder.decode(-9119818962065568400L)));
                periodViewHolder.stateText.setTextColor(this.context.getResources().getColor(R.color.state_in_progress));
                return;
            case 2:
                periodViewHolder.stateText.setText(LanguageManager.translate(StringDecoder.decode(-9119819035080012432L)));
                periodViewHolder.stateText.setTextColor(this.context.getResources().getColor(R.color.state_done));
                return;
            case 3:
                periodViewHolder.stateText.setText(LanguageManager.translate(StringDecoder.decode(-9119819116684391056L)));
                periodViewHolder.stateText.setTextColor(this.context.getResources().getColor(R.color.state_review));
                return;
            case 4:
                periodViewHolder.stateText.setText(LanguageManager.translate(StringDecoder.decode(-9119819198288769680L)));
                periodViewHolder.stateText.setTextColor(this.context.getResources().getColor(R.color.important_badge_background));
                return;
            case 5:
                periodViewHolder.stateText.setText(LanguageManager.translate(StringDecoder.decode(-9119819236943475344L)));
                periodViewHolder.stateText.setTextColor(this.context.getResources().getColor(R.color.settings_footer_link));
                return;
            case 6:
                periodViewHolder.stateText.setText(LanguageManager.translate(StringDecoder.decode(-9119819279893148304L)));
                periodViewHolder.stateText.setTextColor(this.context.getResources().getColor(R.color.state_rejected));
                return;
            case 7:
                periodViewHolder.stateText.setText(LanguageManager.translate(StringDecoder.decode(-9119819309957919376L)));
                periodViewHolder.stateText.setTextColor(this.context.getResources().getColor(R.color.state_review));
                return;
            case 8:
                periodViewHolder.stateText.setText(LanguageManager.translate(StringDecoder.decode(-9119819374382428816L)));
                periodViewHolder.stateText.setTextColor(this.context.getResources().getColor(R.color.settings_footer_link));
                return;
            case 9:
                periodViewHolder.stateText.setText(LanguageManager.translate(StringDecoder.decode(-9119819464576742032L)));
                periodViewHolder.stateText.setTextColor(this.context.getResources().getColor(R.color.important_badge_background));
                return;
            default:
                return;
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * notifyDataSetChanged rebinds all rows without item-level change events, since the new list
     * is not compared with the old one.
     */
    public void setData(ArrayList data) {
        this.items = data;
        notifyDataSetChanged();
    }

    /**
     * Caches the binding's views so onBindViewHolder reaches them without lookups.
     */
    public static class PeriodViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        CircleImageView avatar;
        TextView nameText;
        TextView stateText;
        ImageView stateIcon;

        public PeriodViewHolder(PeriodItemBinding binding) {
            super(binding.getRoot());
            this.rootView = itemView;
            this.avatar = binding.avatar;
            this.nameText = binding.name;
            this.stateText = binding.state;
            this.stateIcon = binding.icon;
        }

        /**
         * The tag goes on the root view, the same view that receives the shared click listener.
         */
        public void setTag(Object tag) {
            this.rootView.setTag(tag);
        }
    }
}
