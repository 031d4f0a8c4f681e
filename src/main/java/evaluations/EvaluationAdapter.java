/*
 * Feeds an expandable list with evaluation headers as groups and Period entries as children.
 * Children are looked up in a map keyed by the group objects themselves. Group rows show a recased
 * title and, when a help URL exists, a tinted icon that opens it. Child rows show evaluator,
 * period title, a state label and a colour picked from the numeric state, plus the evaluated
 * person's image unless mode is 206. Both row kinds reuse recycled views through holders stored as
 * view tags. updateData swaps both collections and notifies the list, so groups and children must
 * be replaced together and stay consistent.
 */
package evaluations;

import com.valtevel.woworker.R;
import app.databinding.ChildItemBinding;
import app.databinding.GroupHeaderBinding;

import app.util.AppUtils;
import app.media.ImageLoader;
import app.util.LanguageManager;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtevel.woworker.beans.EvaluationHeader;
import com.valtevel.woworker.beans.Period;
import com.valtevel.woworker.customviews.TextViewCF;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;

import strings.StringDecoder;

public class EvaluationAdapter extends BaseExpandableListAdapter {
    private final Activity activity;
    /**
     * Raw list of group objects, cast to EvaluationHeader when a header row is drawn; each element
     * must also be a key of children.
     */
    private ArrayList groups;
    /**
     * Every group must have an entry here: the value is cast to ArrayList<Period> and used without
     * a null check.
     */
    private HashMap children;
    /**
     * Only the value 206 changes behaviour, hiding the evaluated image; any other value shows it.
     */
    private int mode;

    public EvaluationAdapter(Activity activity, ArrayList groups, HashMap children, int mode) {
        this.activity = activity;
        this.groups = groups;
        this.children = children;
        this.mode = mode;
    }

    /**
     * The clicked view is not used; only the header's URL is passed to AppUtils.openUri.
     */
    private void openHelpDocument(EvaluationHeader eval, View view) {
        AppUtils.openUri(activity, eval.getHelpDocumentUrl());
    }

    /**
     * Stores the given references as they are, then notifies so the list redraws every row from
     * the new data.
     */
    public void updateData(ArrayList groups, HashMap children) {
        this.groups = groups;
        this.children = children;
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Two lookups: the group object at groupPosition, then its Period list from the map, then
        // the child at childPosition.
        return ((ArrayList<Period>) children.get(groups.get(groupPosition))).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, matching hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        final Period period = (Period) getChild(groupPosition, childPosition);


        ChildViewHolder viewHolder;

        // First use of a row: inflate with attachToRoot false, because the list attaches the row
        // itself, then keep the holder in the tag for reuse.
        if (convertView == null) {

            ChildItemBinding childItemBinding = ChildItemBinding.inflate(LayoutInflater
                    .from(parent.getContext()), parent, false);

            convertView = childItemBinding.getRoot();

            viewHolder = new ChildViewHolder(childItemBinding);

            childItemBinding.getRoot().setTag(viewHolder);

        } else {

            // Recycled row: the holder saves repeated view lookups. Every field below is rebound
            // because the row may still show another child's values.
            viewHolder = (ChildViewHolder) convertView.getTag();

        }

        viewHolder.name.setText(period.getEvaluatorName());
        viewHolder.evaluatorTitle.setText(period.getTitle());
        // Tint is applied on every bind with SRC_ATOP, so the icon takes the colour while keeping
        // its shape.
        viewHolder.icon.setColorFilter(activity.getResources().getColor(R.color.switch_disabled),
                PorterDuff.Mode.SRC_ATOP);

        // 206: evaluations log mode, no evaluated person image
        if (mode == 206) {
            viewHolder.image.setVisibility(View.GONE);
        } else {
            if (activity != null) {
                viewHolder.image.setVisibility(View.VISIBLE);
                // The loader is given the application context rather than the activity itself.
                ImageLoader.with(activity.getApplicationContext()).load(period
                        .getEvaluatedImage()).into(viewHolder.image);
            }
        }

        // States 0 to 9 each map to a translated label and a colour. Some pairs share a colour:
        // states 3 and 7, 4 and 9, 5 and 8.
        switch (period.getState()) {
            case 0:
                viewHolder.status.setText(LanguageManager.translate(StringDecoder.decode(-9119798599625618064L)));
                viewHolder.status.setTextColor(activity.getResources().getColor(R.color.tooltip_text_alert));
                break;
            case 1:
                viewHolder.status.setText(LanguageManager.translate(StringDecoder.decode(-9119798633985356432L)));
                viewHolder.status.setTextColor(activity.getResources().getColor(R.color.state_in_progress));
                break;
            case 2:
                viewHolder.status.setText(LanguageManager.translate(StringDecoder.decode(-9119798706999800464L)));
                viewHolder.status.setTextColor(activity.getResources().getColor(R.color.state_done));
                break;
            case 3:
                viewHolder.status.setText(LanguageManager.translate(StringDecoder.decode(-9119798788604179088L)));
                viewHolder.status.setTextColor(activity.getResources().getColor(R.color.state_review));
                break;
            case 4:
                viewHolder.status.setText(LanguageManager.translate(StringDecoder.decode(-9119798870208557712L)));
                viewHolder.status.setTextColor(activity.getResources().getColor(R.color.important_badge_background));
                break;
            case 5:
                viewHolder.status.setText(LanguageManager.translate(StringDecoder.decode(-9119798908863263376L)));
                viewHolder.status.setTextColor(activity.getResources().getColor(R.color.settings_footer_link));
                break;
            case 6:
                viewHolder.status.setText(LanguageManager.translate(StringDecoder.decode(-9119798951812936336L)));
                viewHolder.status.setTextColor(activity.getResources().getColor(R.color.state_rejected));
                break;
            case 7:
                viewHolder.status.setText(LanguageManager.translate(StringDecoder.decode(-9119798981877707408L)));
                viewHolder.status.setTextColor(activity.getResources().getColor(R.color.state_review));
                break;
            case 8:
                viewHolder.status.setText(LanguageManager.translate(StringDecoder.decode(-9119799046302216848L)));
                viewHolder.status.setTextColor(activity.getResources().getColor(R.color.settings_footer_link));
                break;

            case 9:
                viewHolder.status.setText(LanguageManager.translate(StringDecoder.decode(-9119799136496530064L)));
                viewHolder.status.setTextColor(activity.getResources().getColor(R.color.important_badge_background));
                break;
            // Any other state value changes neither the status text nor its colour.
            default:
                break;

        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Same map lookup as getChild, so a group with no entry affects both methods alike.
        return ((ArrayList<Period>) children.get(groups.get(groupPosition))).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids are positions too, consistent with unstable ids.
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final EvaluationHeader header = (EvaluationHeader) getGroup(groupPosition);

        GroupViewHolder viewHolder;

        if (convertView == null) {

            GroupHeaderBinding headerBinding = GroupHeaderBinding.inflate(LayoutInflater.
                    from(parent.getContext()), parent, false);

            convertView = headerBinding.getRoot();

            viewHolder = new GroupViewHolder(headerBinding);

            headerBinding.getRoot().setTag(viewHolder);

        } else {

            viewHolder = (GroupViewHolder) convertView.getTag();
        }

        // Upper-cases the first character and lower-cases the rest, so "ANNUAL REVIEW" becomes
        // "Annual review". An empty title makes substring(0, 1) throw, so titles need at least one
        // character.
        String title = header.getTitle().substring(0, 1).toUpperCase() + header.getTitle().substring(1)
                .toLowerCase();

        viewHolder.title.setText(title);

        // TextView.setTextSize(float) uses scaled pixels, so this follows the user's font scale
        // and is reapplied on every bind.
        viewHolder.title.setTextSize(17);

        // TextUtils.isEmpty treats null and "" alike, so either one hides the help icon.
        if (TextUtils.isEmpty(header.getHelpDocumentUrl())) {

            viewHolder.helpIcon.setVisibility(View.GONE);

        } else {

            viewHolder.helpIcon.setColorFilter(activity.getResources().getColor(R.color.switch_disabled), PorterDuff.Mode.SRC_ATOP);
            viewHolder.helpIcon.setVisibility(View.VISIBLE);
            // The listener is replaced on each bind, so a recycled header opens the URL of the
            // header it now shows, not the previous one.
            viewHolder.helpIcon.setOnClickListener(v -> {
                openHelpDocument(header, v);
            });
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // False tells the list that ids are positions and may refer to different items after
        // updateData.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row can be selected, whatever its state.
        return true;
    }


    /**
     * Caches the child row's views from its binding so rebinding skips lookups; root is stored but
     * not read in this adapter.
     */
    public static class ChildViewHolder {
        private final View root;
        CircleImageView image;
        TextView name;
        TextView evaluatorTitle;
        TextView status;
        ImageView icon;

        public ChildViewHolder(ChildItemBinding childItemBinding) {

            root = childItemBinding.getRoot();

            image = childItemBinding.evaluatedImage;
            name = childItemBinding.evaluatorName;
            evaluatorTitle = childItemBinding.periodTitle;
            status = childItemBinding.periodState;
            icon = childItemBinding.stateIcon;
        }
    }

    /**
     * Holds the header row's title view and help icon, taken from the binding once per inflated
     * row.
     */
    public static class GroupViewHolder {

        TextViewCF title;
        ImageView helpIcon;


        public GroupViewHolder(GroupHeaderBinding headerBinding) {

            title = headerBinding.title;
            helpIcon = headerBinding.helpIcon;
        }
    }
}
