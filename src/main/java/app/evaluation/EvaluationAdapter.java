/*
 * Feeds an expandable list in which each group is an EvaluationHeader from the groups list and its
 * rows are the Period objects stored in the children map under that same group object. getChild
 * and getChildrenCount both look up the map by the group at a position, so every group object must
 * be a key in the map with an ArrayList value. Group and child views are inflated through view
 * bindings only when no recycled view is given, and their widgets are cached in a holder kept as
 * the view's tag. setData swaps both collections together and asks the list to redraw.
 */
package app.evaluation;

import com.valtevel.woworker.R;
import android.app.Activity;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.databinding.ChildItemBinding;
import app.databinding.GroupHeaderBinding;
import app.util.DateUtils;
import app.util.DeviceUtils;
import app.util.LanguageManager;

import com.valtevel.woworker.beans.EvaluationHeader;
import com.valtevel.woworker.beans.Period;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

import strings.StringDecoder;

public class EvaluationAdapter extends BaseExpandableListAdapter {

    /**
     * Supplies the resources for tints and state colours, the layout inflater service for child
     * rows and the context for opening help URLs.
     */
    private Activity activity;
    /**
     * Group objects in display order; a group position indexes this list, and getGroupView casts
     * each element to EvaluationHeader.
     */
    private ArrayList groups;
    /**
     * Keys are the same objects held in groups, and values are ArrayLists of Period rows, so
     * lookups depend on the group objects' equals and hashCode.
     */
    private HashMap children;

    public EvaluationAdapter(Activity activity, ArrayList groups, HashMap children) {
        this.activity = activity;
        this.groups = groups;
        this.children = children;
    }

    /**
     * Both references are replaced before notifyDataSetChanged, so the list re-queries counts and
     * views against a matching pair of groups and map.
     */
    public void setData(ArrayList groups, HashMap children) {
        this.groups = groups;
        this.children = children;
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // This is a two-step lookup: the group object at groupPosition is the map key, and
        // childPosition indexes the list stored under it.
        return ((ArrayList) this.children.get(this.groups.get(groupPosition))).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The id is just the position, and because hasStableIds returns false the list does not
        // use it to follow a row across data changes.
        return (long) childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        Period period = (Period) getChild(groupPosition, childPosition);
        View view = convertView;
        ChildHolder holder;
        // A recycled row brings the holder from its first inflation, so every widget below is set
        // on each call and overwrites values left from the previous Period.
        if (view == null) {
            // The inflater comes from the activity's system service lookup, and the binding is
            // built without a parent so the list can attach the returned root itself.
            ChildItemBinding binding = ChildItemBinding.inflate((LayoutInflater) this.activity.getSystemService(StringDecoder.decode(-9119814920501342864L)), null, false);
            view = binding.getRoot();
            holder = new ChildHolder(binding);
            view.setTag(holder);
        } else {
            holder = (ChildHolder) view.getTag();
        }
        holder.titleText.setText(period.getTitle());
        // The placeholder in the translated template is filled with the unfinished count as text;
        // for example, a count of 3 becomes "3".
        holder.unfinishedText.setText(AppUtils.fillPlaceholder(LanguageManager.translate(StringDecoder.decode(-9119814989220819600L)), String.valueOf(period.getUnfinishedEvaluations())));

        // Objectives dates
        String scheduledText = AppUtils.fillPlaceholder(LanguageManager.translate(StringDecoder.decode(-9119815088005067408L)), String.valueOf(period.getUnfinishedEvaluations()));
        // The line is built in this order: filled template, a constant separator, the formatted
        // objectives start date, another constant and the objectives end date.
        scheduledText = scheduledText + StringDecoder.decode(-9119815122364805776L);
        scheduledText = scheduledText + DateUtils.formatDate(period.getDateStartObjectives(), StringDecoder.decode(-9119815135249707664L), StringDecoder.decode(-9119815182494347920L));
        scheduledText = scheduledText + StringDecoder.decode(-9119815229738988176L);
        scheduledText = scheduledText + DateUtils.formatDate(period.getDateFinishObjectives(), StringDecoder.decode(-9119815246918857360L), StringDecoder.decode(-9119815294163497616L));
        holder.scheduleText.setText(scheduledText);

        // Result dates
        String validationText = AppUtils.fillPlaceholder(LanguageManager.translate(StringDecoder.decode(-9119815341408137872L)), String.valueOf(period.getUnfinishedEvaluations()));
        // This is built the same way as the schedule line, but with the result start and finish
        // dates.
        validationText = validationText + StringDecoder.decode(-9119815418717549200L);
        validationText = validationText + DateUtils.formatDate(period.getDateStartResult(), StringDecoder.decode(-9119815431602451088L), StringDecoder.decode(-9119815478847091344L));
        validationText = validationText + StringDecoder.decode(-9119815526091731600L);
        validationText = validationText + DateUtils.formatDate(period.getDateFinishResult(), StringDecoder.decode(-9119815543271600784L), StringDecoder.decode(-9119815590516241040L));
        holder.resultText.setText(validationText);

        // Every state gives the icon the same tint, so only the label and its colour vary in the
        // switch below.
        holder.stateIcon.setColorFilter(this.activity.getResources().getColor(R.color.switch_disabled), PorterDuff.Mode.SRC_ATOP);
        // Codes 0 to 9 each pick a translated label and colour. Codes 3 and 7, 4 and 9, and 5 and
        // 8 share colours but have different labels. Any other code leaves stateText as a recycled
        // row last set it.
        switch (period.getState()) {
            case 0:
                holder.stateText.setText(LanguageManager.translate(StringDecoder.decode(-9119815637760881296L)));
                holder.stateText.setTextColor(this.activity.getResources().getColor(R.color.tooltip_text_alert));
                break;
            case 1:
                holder.stateText.setText(LanguageManager.translate(StringDecoder.decode(-9119815672120619664L)));
                holder.stateText.setTextColor(this.activity.getResources().getColor(R.color.state_in_progress));
                break;
            case 2:
                holder.stateText.setText(LanguageManager.translate(StringDecoder.decode(-9119815745135063696L)));
                holder.stateText.setTextColor(this.activity.getResources().getColor(R.color.state_done));
                break;
            case 3:
                holder.stateText.setText(LanguageManager.translate(StringDecoder.decode(-9119815826739442320L)));
                holder.stateText.setTextColor(this.activity.getResources().getColor(R.color.state_review));
                break;
            case 4:
                holder.stateText.setText(LanguageManager.translate(StringDecoder.decode(-9119815908343820944L)));
                holder.stateText.setTextColor(this.activity.getResources().getColor(R.color.important_badge_background));
                break;
            case 5:
                holder.stateText.setText(LanguageManager.translate(StringDecoder.decode(-9119815946998526608L)));
                holder.stateText.setTextColor(this.activity.getResources().getColor(R.color.settings_footer_link));
                break;
            case 6:
                holder.stateText.setText(LanguageManager.translate(StringDecoder.decode(-9119815989948199568L)));
                holder.stateText.setTextColor(this.activity.getResources().getColor(R.color.state_rejected));
                break;
            case 7:
                holder.stateText.setText(LanguageManager.translate(StringDecoder.decode(-9119816020012970640L)));
                holder.stateText.setTextColor(this.activity.getResources().getColor(R.color.state_review));
                break;
            case 8:
                holder.stateText.setText(LanguageManager.translate(StringDecoder.decode(-9119816084437480080L)));
                holder.stateText.setTextColor(this.activity.getResources().getColor(R.color.settings_footer_link));
                break;
            case 9:
                holder.stateText.setText(LanguageManager.translate(StringDecoder.decode(-9119816174631793296L)));
                holder.stateText.setTextColor(this.activity.getResources().getColor(R.color.important_badge_background));
                break;
        }
        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Uses the same map lookup as getChild and returns the size of that group's list.
        return ((ArrayList) this.children.get(this.groups.get(groupPosition))).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return (long) groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        EvaluationHeader header = (EvaluationHeader) getGroup(groupPosition);
        View view = convertView;
        GroupHolder holder;
        if (view == null) {
            // Unlike child rows, the group header takes its inflater from the parent's context
            // rather than from the activity.
            GroupHeaderBinding binding = GroupHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), null, false);
            holder = new GroupHolder(binding);
            view = binding.getRoot();
            view.setTag(holder);
        } else {
            holder = (GroupHolder) view.getTag();
        }

        //Se coloca la primera letra en mayuscula
        String text = header.getTitle().substring(0, 1).toUpperCase();
        // Only the first character is upper-cased and the rest lower-cased, so "ANNUAL REVIEW"
        // becomes "Annual review". An empty title makes substring(0, 1) throw.
        text = text + header.getTitle().substring(1).toLowerCase();

        holder.title.setText(text);
        // The size is set again on every bind, so a recycled header cannot keep another size.
        holder.title.setTextSize(17.0f);

        // A null or empty URL hides the icon. Otherwise it is tinted, shown
        // and opens the URL on tap.
        if (TextUtils.isEmpty(header.getHelpDocumentUrl())) {
            holder.helpIcon.setVisibility(View.GONE);
        } else {
            holder.helpIcon.setColorFilter(this.activity.getResources().getColor(R.color.switch_disabled), PorterDuff.Mode.SRC_ATOP);
            holder.helpIcon.setVisibility(View.VISIBLE);
            // The listener captures this header, so rebinding a recycled view replaces it with one
            // that opens the new header's URL.
            holder.helpIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DeviceUtils.openUri(EvaluationAdapter.this.activity, header.getHelpDocumentUrl());
                }
            });
        }
        return view;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions and do not follow an item when the data changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row reports itself as selectable, so child clicks reach the list's
        // listeners.
        return true;
    }

    /**
     * Hace referencia a los componentes declarados en el layout del grupo al ser llenado mediante el ViewHolder
     *
     */
    public static class GroupHolder {

        TextViewCF title;
        ImageView helpIcon;

        /**
         * Copies the binding's title and help icon references once, so later binds reuse them
         * through the view tag.
         */
        public GroupHolder(GroupHeaderBinding binding) {
            title = binding.textTitle;
            helpIcon = binding.imageHelp;
        }
    }

    /**
     * Caches the child row's widgets. It is stored as the view tag when the row is first inflated.
     */
    public static class ChildHolder {

        private final View root;
        TextView titleText;
        TextView unfinishedText;
        TextView scheduleText;
        TextView resultText;
        TextView stateText;
        ImageView stateIcon;

        /**
         * scheduleText takes the objectives view and resultText the results view, matching the
         * lines that getChildView builds for each.
         */
        public ChildHolder(ChildItemBinding binding) {
            root = binding.getRoot();
            titleText = binding.textTitle;
            unfinishedText = binding.textUnfinished;
            scheduleText = binding.textObjectives;
            resultText = binding.textResults;
            stateText = binding.textState;
            stateIcon = binding.imageState;
        }
    }

}
