package evaluations;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.valtevel.woworker.beans.EvaluationHeader;
import com.valtevel.woworker.beans.Period;
import com.valtevel.woworker.utils.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;

import app.databinding.PeriodItemBinding;
import app.media.ImageLoader;

/**
 * The user's evaluations as groups, each headed by the evaluation's title, with its periods as
 * children. A child is the Period itself, so a click can open it.
 */
public class EvaluationsGroupAdapter extends BaseExpandableListAdapter {
    private final Activity activity;
    /**
     * headers holds EvaluationHeader objects; periodsByHeader maps each header to an ArrayList of
     * Period.
     */
    private ArrayList headers;
    private HashMap periodsByHeader;

    public EvaluationsGroupAdapter(Activity activity, ArrayList headers, HashMap periodsByHeader) {
        this.activity = activity;
        this.headers = headers;
        this.periodsByHeader = periodsByHeader;
    }

    public void updateData(ArrayList headers, HashMap periodsByHeader) {
        this.headers = headers;
        this.periodsByHeader = periodsByHeader;
        notifyDataSetChanged();
    }

    private ArrayList periodsOf(int groupPosition) {
        // A header missing from the map has no periods instead of failing.
        Object periods = periodsByHeader.get(headers.get(groupPosition));
        return periods != null ? (ArrayList) periods : new ArrayList();
    }

    @Override
    public int getGroupCount() {
        return headers.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return periodsOf(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return headers.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return periodsOf(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are the periods' ids, while group ids are only positions.
        return ((Period) getChild(groupPosition, childPosition)).getId();
    }

    @Override
    public boolean hasStableIds() {
        // Group ids are positions, which do not follow a group when the data is replaced.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The recycled view is reused only when it is a TextView, the kind this method creates.
        TextView title = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        int padding = ViewUtils.dpToPx(16);
        title.setPadding(padding, padding, padding, ViewUtils.dpToPx(8));
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setText(((EvaluationHeader) headers.get(groupPosition)).getTitle());
        return title;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The binding is kept in the root's tag so that a recycled row is not inflated again.
        PeriodItemBinding binding = convertView != null && convertView.getTag() instanceof PeriodItemBinding
                ? (PeriodItemBinding) convertView.getTag()
                : PeriodItemBinding.inflate(LayoutInflater.from(activity), parent, false);
        binding.getRoot().setTag(binding);

        Period period = (Period) getChild(groupPosition, childPosition);
        // Falls back to the period's title when no evaluated person is named.
        binding.name.setText(TextUtils.isEmpty(period.getEvaluatedName()) ? period.getTitle() : period.getEvaluatedName());
        binding.state.setText(period.getStateName());
        if (!TextUtils.isEmpty(period.getEvaluatedImage())) {
            ImageLoader.with(activity).load(period.getEvaluatedImage()).into(binding.avatar);
        } else {
            // Cleared so a recycled row does not keep the avatar of its previous period.
            ImageLoader.with(activity).clear(binding.avatar);
        }
        return binding.getRoot();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
