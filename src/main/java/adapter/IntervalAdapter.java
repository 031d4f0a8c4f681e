package adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.IntervalItemBinding;
import app.workinghours.adapter.IntervalAdapterApi;
import app.workinghours.adapter.IntervalItem;

import com.valtevel.woworker.beans.Interval;
import com.valtevel.woworker.dto.response.ResponseWorkingHoursStatus;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

/**
 * Flat list of the daily (list mode 1) or weekly (list mode 2) totals of working hours: one row
 * per interval with its day or week and its duration. A click on a row hands the row's interval
 * (kept as the row's tag) to the row listener.
 */
public class IntervalAdapter extends RecyclerView.Adapter implements IntervalAdapterApi {

    private final Activity activity;
    /**
     * Holds IntervalItem entries; the list is shared with the caller and changed in place.
     */
    private final ArrayList intervals;
    private final int listMode;
    private ResponseWorkingHoursStatus status;
    private final View.OnClickListener rowListener;
    private View.OnClickListener footerListener;
    private boolean loading;

    public IntervalAdapter(Activity activity, ArrayList intervals, int listMode, ResponseWorkingHoursStatus status,
                           View.OnClickListener rowListener, View.OnClickListener footerListener) {
        this.activity = activity;
        this.intervals = intervals;
        this.listMode = listMode;
        this.status = status;
        this.rowListener = rowListener;
        this.footerListener = footerListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        IntervalItemBinding binding = IntervalItemBinding.inflate(LayoutInflater.from(activity), parent, false);
        return new RowHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RowHolder row = (RowHolder) holder;
        Interval interval = ((IntervalItem) intervals.get(position)).getInterval();
        // Mode 2 labels a row "week / year"; any other mode labels it by day.
        if (listMode == 2) {
            row.binding.inTimeText.setText(interval.getWeek() + " / " + interval.getYear());
        } else {
            row.binding.inTimeText.setText(interval.getDay());
        }
        // The totals follow the same rule as the detailed list: hidden history shows no time.
        if (status != null && status.getWorkingHoursConfig() != null && status.getWorkingHoursConfig().isAllWorkHistoryHidden()) {
            row.binding.durationText.setText("");
        } else {
            row.binding.durationText.setText(AppUtils.formatDurationShort(interval.getDuration()));
        }
        // Totals show only a label and a duration, so the layout's in/out icons, out text, markers
        // and buttons are hidden on every bind.
        row.binding.inIcon.setVisibility(View.GONE);
        row.binding.outIcon.setVisibility(View.GONE);
        row.binding.outText.setVisibility(View.GONE);
        row.binding.autoOutIcon.setVisibility(View.GONE);
        row.binding.modifiedIcon.setVisibility(View.GONE);
        row.binding.buttonsLayout.setVisibility(View.GONE);
        // The tag lets the one shared row listener tell which interval was tapped.
        row.binding.getRoot().setTag(interval);
        row.binding.getRoot().setOnClickListener(rowListener);
    }

    @Override
    public int getItemCount() {
        return intervals.size();
    }

    @Override
    public void setFooterListener(View.OnClickListener listener) {
        this.footerListener = listener;
    }

    @Override
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public ArrayList getIntervals() {
        // The live list, not a copy.
        return intervals;
    }

    @Override
    public Interval getLastInterval() {
        // Throws on an empty list; callers need at least one row.
        return ((IntervalItem) intervals.get(intervals.size() - 1)).getInterval();
    }

    @Override
    public void updateData(ResponseWorkingHoursStatus status, ArrayList list) {
        this.status = status;
        // Appends the next page rather than replacing the list; the status replaces the old one
        // and loading ends.
        intervals.addAll(list);
        loading = false;
        notifyDataSetChanged();
    }

    @Override
    public void clearIntervals() {
        // Does not notify the view; the rows change on screen only at the next notify, such as in
        // updateData.
        intervals.clear();
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        final IntervalItemBinding binding;

        RowHolder(IntervalItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
