/*
 * Shows a list of CalendarDay entries as rows in a RecyclerView. onCreateViewHolder inflates each
 * row through view binding and puts the shared click listener on the row root. onBindViewHolder
 * sets the day as that root's tag, then joins title, time, date and info text into one styled
 * description and fills the status badge and the optional comment. The list is stored by
 * reference, so changes to it appear only after the caller notifies the adapter.
 */
package app.calendar;

import app.databinding.CalendarDayItemBinding;

import app.util.DateUtils;
import app.util.LanguageManager;

import com.valtevel.woworker.R;
import com.valtevel.woworker.utils.AppUtils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.CalendarDay;

import java.util.ArrayList;

import strings.StringDecoder;

/**
 * A raw adapter type, so onBindViewHolder casts each holder back to CalendarDayViewHolder, the
 * only holder type onCreateViewHolder creates.
 */
public class CalendarDayAdapter extends RecyclerView.Adapter {
    private final Activity activity;
    /**
     * A raw list; every element must be a CalendarDay, or the cast in onBindViewHolder throws
     * ClassCastException.
     */
    private final ArrayList days;
    private final View.OnClickListener clickListener;

    public CalendarDayAdapter(Activity activity, ArrayList arrayList, View.OnClickListener onClickListener) {
        this.activity = activity;
        this.days = arrayList;
        this.clickListener = onClickListener;
    }

    /**
     * Returns the decoded default when the day has no date. Otherwise it returns a translated
     * label, a separator and the date converted between the two patterns given to
     * DateUtils.formatDate.
     */
    private String buildDateText(CalendarDay day) {
        String dayDate = StringDecoder.decode(-9120337446222574224L);
        if (!TextUtils.isEmpty(day.getDate())) {
            dayDate = LanguageManager.translate(StringDecoder.decode(-9120337450517541520L));
            dayDate = dayDate + StringDecoder.decode(-9120337497762181776L) + DateUtils.formatDate(day.getDate(), StringDecoder.decode(-9120337506352116368L), StringDecoder.decode(-9120337553596756624L));
        }
        return dayDate;
    }

    /**
     * Chooses the wording by whether start and end fall on the same day. A single day uses a
     * translated label plus the formatted start. A range fills a two-placeholder translated
     * template with the formatted start and end.
     */
    private String buildTimeText(CalendarDay day) {
        String emptyText = StringDecoder.decode(-9120337600841396880L);
        String leavingTime;
        if (DateUtils.isSameDay(day.getStartDate(), day.getEndDate(), StringDecoder.decode(-9120337605136364176L))) {
            leavingTime = LanguageManager.translate(StringDecoder.decode(-9120337652381004432L)) + StringDecoder.decode(-9120337669560873616L)
                    + DateUtils.formatDate(day.getStartDate(), StringDecoder.decode(-9120337678150808208L), StringDecoder.decode(-9120337725395448464L));
        } else {
            leavingTime = AppUtils.fillTwoPlaceholders(LanguageManager.translate(StringDecoder.decode(-9120337772640088720L))
                    , DateUtils.formatDate(day.getStartDate(), StringDecoder.decode(-9120337806999827088L), StringDecoder.decode(-9120337854244467344L))
                    , DateUtils.formatDate(day.getEndDate(), StringDecoder.decode(-9120337901489107600L), StringDecoder.decode(-9120337948733747856L)));
        }

        // Half-day days get a translated marker between two decoded pieces. Other days add the
        // decoded empty text, so the result always ends with the decoded suffix from the return
        // line.
        String halfDayInfo = emptyText;

        if (day.isHalfDay()) {
            halfDayInfo = StringDecoder.decode(-9120337995978388112L) + LanguageManager.translate(StringDecoder.decode(-9120338008863290000L)) + StringDecoder.decode(-9120338047517995664L);
        }

        // The StringBuilder only copies the concatenated string; the result is the same as the
        // plain concatenation.
        return new StringBuilder(leavingTime + halfDayInfo + StringDecoder.decode(-9120338056107930256L)).toString();
    }

    private String buildInfoText(CalendarDay day) {
        // An empty info returns a decoded fallback instead of the prefix with nothing after it.
        if (TextUtils.isEmpty(day.getInfo())) {
            return StringDecoder.decode(-9120337411862835856L);
        }
        return StringDecoder.decode(-9120337416157803152L) + day.getInfo();
    }

    private String getStatusText(CalendarDay day) {
        return day.getStatusDesc();
    }

    private String buildTitleText(CalendarDay day) {
        // An empty title is replaced by a decoded default, and a decoded suffix is always appended
        // so the next segment starts apart from the title.
        String title = StringDecoder.decode(-9120337433337672336L);
        if (!TextUtils.isEmpty(day.getTitle())) {
            title = day.getTitle();
        }
        return title + StringDecoder.decode(-9120337437632639632L);
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CalendarDayViewHolder mHolder = (CalendarDayViewHolder) viewHolder;
        CalendarDay day = (CalendarDay) days.get(position);
        // The day is stored on the same root view that onCreateViewHolder gives the click
        // listener.
        CalendarDayViewHolder.getItemRoot(mHolder).setTag(day);

        String title = buildTitleText(day);
        // This local shadows the days field for the rest of the method, so later uses of days here
        // mean the time text, not the list.
        String days = buildTimeText(day);
        String requestDate = buildDateText(day);
        String notes = buildInfoText(day);
        String status = getStatusText(day);
        // The spans index into the joined string. For example, with title 10 chars, time 20 and
        // date 15, the whole string is dark grey, 0 to 30 is bold, and 30 to 45 is light grey at
        // 90% size. The info part keeps only the dark grey.
        SpannableString description = new SpannableString(title + days + requestDate + notes);
        description.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this.activity, R.color.greyDark)), 0, description.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //set color text
        description.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length() + days.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //set bold text
        description.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.greyLight)), title.length() + days.length(), title.length() + days.length() + requestDate.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //set color text
        description.setSpan(new RelativeSizeSpan(0.9f), title.length() + days.length(), title.length() + days.length() + requestDate.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        mHolder.titleView.setText(description);
        mHolder.statusView.setText(status);
        // Color.parseColor throws IllegalArgumentException when the day's color string is not in a
        // format it accepts.
        mHolder.statusView.getBackground().setColorFilter(Color.parseColor(day.getColor()), PorterDuff.Mode.SRC_ATOP);

        // Visibility is set on both branches because recycled rows may carry the state of an
        // earlier day.
        if (TextUtils.isEmpty(day.getComment())) {
            mHolder.commentView.setVisibility(View.GONE);
        } else {
            String comment = day.getComment();
            if (!TextUtils.isEmpty(day.getReviserName())) {
                // The reviser's name is appended after a decoded separator only when it is
                // present.
                comment = comment + StringDecoder.decode(-9120337403272901264L) + day.getReviserName();
            }

            SpannableString styledComment = new SpannableString(comment);
            styledComment.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this.activity, R.color.greyDark)), 0, styledComment.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //set color text
            if (!TextUtils.isEmpty(day.getReviserName())) {
                // The span starts at the original comment's length, so the separator and the
                // reviser name are both lighter and smaller.
                styledComment.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.greyLight)), day.getComment().length(), styledComment.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //set color text
                styledComment.setSpan(new RelativeSizeSpan(0.9f), day.getComment().length(), styledComment.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            mHolder.commentView.setText(styledComment);
            mHolder.commentView.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        CalendarDayItemBinding binding = CalendarDayItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        View view = binding.getRoot();
        // Every row shares one listener; it is attached here once per created view, not on each
        // bind.
        view.setOnClickListener(this.clickListener);
        return new CalendarDayViewHolder(binding);
    }

    public static class CalendarDayViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        View container;
        TextView statusView;
        TextView commentView;
        private final View itemView;

        public CalendarDayViewHolder(CalendarDayItemBinding binding) {
            super(binding.getRoot());
            // Keeps its own reference to the binding root, reached through getItemRoot; it is the
            // same view the superclass receives.
            this.itemView = binding.getRoot();
            this.titleView = binding.titleView;
            this.container = binding.container;
            this.statusView = binding.statusView;
            this.commentView = binding.commentView;
        }

        static View getItemRoot(CalendarDayViewHolder holder) {
            return holder.itemView;
        }
    }
}
