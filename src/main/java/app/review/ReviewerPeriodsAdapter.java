/*
 * Binds a list of ReviewerPeriod objects into RecyclerView rows built with view binding, showing
 * titles, evaluator and evaluated names, and a translated, color-coded state. All rows share one
 * click listener attached in onCreateViewHolder, and onBindViewHolder tags each row's root with
 * its period so the listener can read the clicked item back from the view's tag. setData swaps the
 * whole list and redraws every row.
 */
package app.review;

import com.valtevel.woworker.R;
import app.databinding.ReviewerPeriodItemBinding;
import strings.StringDecoder;
import app.util.LanguageManager;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.ReviewerPeriod;

import java.util.ArrayList;

public class ReviewerPeriodsAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final View.OnClickListener clickListener;

    /**
     * Raw list whose elements must all be ReviewerPeriod, since binding casts them. The caller's
     * list is held, not copied, so changes to it appear only after a notify call.
     */
    private ArrayList periods;

    public ReviewerPeriodsAdapter(Context context, ArrayList items, View.OnClickListener listener) {
        this.context = context;
        this.periods = items;
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        return this.periods.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Holders only come from onCreateViewHolder, so the cast to PeriodViewHolder holds.
        ReviewerPeriod period = (ReviewerPeriod) this.periods.get(position);

        PeriodViewHolder viewHolder = (PeriodViewHolder) holder;
        // Tagging on every bind keeps a recycled row's tag matched to the period it now shows.
        viewHolder.setTag(period);

        viewHolder.evaluationTitleView.setText(period.getTitleEvaluation());
        viewHolder.titleView.setText(period.getTitle());
        // Each person line is a translated label, a fixed separator and the name.
        viewHolder.evaluatorView.setText(LanguageManager.translate(StringDecoder.decode(-9119816264826106512L))
                + StringDecoder.decode(-9119816307775779472L)
                + period.getEvaluatorName());
        viewHolder.evaluatedView.setText(LanguageManager.translate(StringDecoder.decode(-9119816320660681360L))
                + StringDecoder.decode(-9119816363610354320L)
                + period.getEvaluatedName());


        // The icon gets the same tint for every state; SRC_ATOP keeps the icon's shape and
        // replaces its color.
        viewHolder.iconView.setColorFilter(this.context.getResources().getColor(R.color.switch_disabled),
                PorterDuff.Mode.SRC_ATOP);

        // States 0 to 9 each set a label and a color, with 3 and 7, 4 and 9, and 5 and 8 sharing
        // colors. Any other value leaves the state view untouched, so a recycled row keeps the
        // previous item's label and color.
        switch (period.getState()) {
            case 0:
                viewHolder.stateView.setText(LanguageManager.translate(StringDecoder.decode(-9119816376495256208L)));
                viewHolder.stateView.setTextColor(this.context.getResources().getColor(R.color.tooltip_text_alert));
                break;
            case 1:
                viewHolder.stateView.setText(LanguageManager.translate(StringDecoder.decode(-9119816410854994576L)));
                viewHolder.stateView.setTextColor(this.context.getResources().getColor(R.color.state_in_progress));
                break;
            case 2:
                viewHolder.stateView.setText(LanguageManager.translate(StringDecoder.decode(-9119816483869438608L)));
                viewHolder.stateView.setTextColor(this.context.getResources().getColor(R.color.state_done));
                break;
            case 3:
                viewHolder.stateView.setText(LanguageManager.translate(StringDecoder.decode(-9119816565473817232L)));
                viewHolder.stateView.setTextColor(this.context.getResources().getColor(R.color.state_review));
                break;
            case 4:
                viewHolder.stateView.setText(LanguageManager.translate(StringDecoder.decode(-9119816647078195856L)));
                viewHolder.stateView.setTextColor(this.context.getResources().getColor(R.color.important_badge_background));
                break;
            case 5:
                viewHolder.stateView.setText(LanguageManager.translate(StringDecoder.decode(-9119816685732901520L)));
                viewHolder.stateView.setTextColor(this.context.getResources().getColor(R.color.settings_footer_link));
                break;
            case 6:
                viewHolder.stateView.setText(LanguageManager.translate(StringDecoder.decode(-9119816728682574480L)));
                viewHolder.stateView.setTextColor(this.context.getResources().getColor(R.color.state_rejected));
                break;
            case 7:
                viewHolder.stateView.setText(LanguageManager.translate(StringDecoder.decode(-9119816758747345552L)));
                viewHolder.stateView.setTextColor(this.context.getResources().getColor(R.color.state_review));
                break;
            case 8:
                viewHolder.stateView.setText(LanguageManager.translate(StringDecoder.decode(-9119816823171854992L)));
                viewHolder.stateView.setTextColor(this.context.getResources().getColor(R.color.settings_footer_link));
                break;
            case 9:
                viewHolder.stateView.setText(LanguageManager.translate(StringDecoder.decode(-9119816913366168208L)));
                viewHolder.stateView.setTextColor(this.context.getResources().getColor(R.color.important_badge_background));
                break;
            default:
                // Do nothing
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The parent supplies layout params, but the view is not attached because RecyclerView
        // adds it itself.
        ReviewerPeriodItemBinding binding = ReviewerPeriodItemBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false);

        binding.getRoot().setOnClickListener(this.clickListener);

        return new PeriodViewHolder(binding);
    }

    /**
     * notifyDataSetChanged rebinds every visible row, since no finer change information is
     * computed.
     */
    public void setData(ArrayList periods) {
        this.periods = periods;

        this.notifyDataSetChanged();
    }

    /**
     * Caches the bound views so binding skips lookups; root is kept only for setTag.
     */
    public static class PeriodViewHolder extends RecyclerView.ViewHolder {

        private final View root;

        TextView evaluationTitleView;
        TextView titleView;
        TextView evaluatorView;
        TextView evaluatedView;
        TextView stateView;
        ImageView iconView;

        public PeriodViewHolder(ReviewerPeriodItemBinding binding) {
            super(binding.getRoot());

            this.root = binding.getRoot();

            this.evaluationTitleView = binding.evaluationTitle;
            this.titleView = binding.title;
            this.evaluatorView = binding.evaluator;
            this.evaluatedView = binding.evaluated;
            this.stateView = binding.state;
            this.iconView = binding.icon;
        }

        public void setTag(Object object) {
            this.root.setTag(object);
        }
    }
}
