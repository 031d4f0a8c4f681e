/*
 * Builds the tappable answer list for an open poll: one styled TextView per option of the poll,
 * added in list order to the container of the inflated poll layout. Each row carries its
 * PollOptions as its tag, so one shared click listener can tell which option was picked. With a
 * null listener the rows are shown but do nothing when tapped.
 */
package app.poll;

import com.valtevel.woworker.R;
import app.databinding.PollLayoutBinding;

import strings.StringDecoder;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.valtevel.woworker.beans.Poll;
import com.valtevel.woworker.beans.PollOptions;
import com.valtevel.woworker.utils.AppUtils;

public class PollOptionsView extends LinearLayout {
    private Poll poll;
    private View.OnClickListener clickListener;
    /**
     * Set by buildOptions during construction.
     */
    OptionsContainerHolder holder;

    public static class OptionsContainerHolder {

        LinearLayout container;

        public OptionsContainerHolder(PollLayoutBinding view) {
            this.container = view.container;
        }
    }

    public PollOptionsView(Context context, Poll poll, View.OnClickListener clickListener) {
        super(context);
        this.poll = poll;
        this.clickListener = clickListener;
        buildOptions();
    }

    private void buildOptions() {
        // The service name is decoded at runtime; inflating with attach set to true places the
        // poll layout inside this view.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(StringDecoder.decode(-9120130476043547280L));
        PollLayoutBinding view = PollLayoutBinding.inflate(inflater, this, true);
        holder = new OptionsContainerHolder(view);

        // The options list is read without a null check, so the poll must carry one; an empty list
        // leaves the container empty.
        for (PollOptions option : poll.getOptions()) {
            TextView optionView = new TextView(getContext());
            // The tag is how a click handler finds the option behind the tapped row.
            optionView.setTag(option);
            optionView.setText(option.getText().toUpperCase());
            optionView.setTextColor(AppUtils.primaryColor);
            optionView.setGravity(Gravity.CENTER);
            optionView.setTypeface(optionView.getTypeface(), Typeface.BOLD);

            // A drawable is loaded for each row and tinted with the option background color before
            // being set.
            Drawable background = ResourcesCompat.getDrawable(getResources(), R.drawable.rounded_bottom_background, null);
            background.setColorFilter(getResources().getColor(R.color.poll_option_background), PorterDuff.Mode.SRC_ATOP);
            optionView.setBackground(background);

            // Each row is at least 40dp tall and spaced 2dp above and below.
            optionView.setMinHeight(app.util.AppUtils.dpToPx(40));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(0, app.util.AppUtils.dpToPx(2), 0, app.util.AppUtils.dpToPx(2));
            optionView.setLayoutParams(params);

            if (clickListener != null) {
                optionView.setOnClickListener(clickListener);
            }

            holder.container.addView(optionView);
        }

    }
}
