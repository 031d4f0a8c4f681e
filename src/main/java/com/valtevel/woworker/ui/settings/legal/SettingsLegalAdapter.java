/*
 * Adapts legal histories to an expandable list. Each group row shows the first response of the
 * history's first version, and each child row shows one further version response. Both row kinds
 * reuse recycled views through holders and bind a date, an accepted or not-accepted status and a
 * tinted icon. They also put a LegalVersionResponse on the clickable layout, so the one shared
 * click listener can tell which entry was tapped.
 */
package com.valtevel.woworker.ui.settings.legal;

import app.databinding.ItemLegalHistoryBinding;
import app.databinding.ItemLegalResponseBinding;

import legal.LegalVersionResponse;

import strings.StringDecoder;

import app.util.LanguageManager;
import app.util.DateUtils;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.LegalHistory;
import com.valtevel.woworker.beans.LegalResponse;

import java.util.ArrayList;

/**
 * Groups are LegalHistory objects and children are per-group lists of LegalVersionResponse; both lists are
 * indexed the same.
 */
public class SettingsLegalAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private final View.OnClickListener clickListener;
    /**
     * getChildrenCount and getChild cast each entry of children to ArrayList, so every group index
     * needs a list there, even an empty one.
     */
    private ArrayList groups;
    private ArrayList children;

    public SettingsLegalAdapter(Context context, ArrayList groups,
                                ArrayList children,
                                View.OnClickListener clickListener) {
        this.context = context;
        this.groups = groups;
        this.children = children;
        this.clickListener = clickListener;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return ((ArrayList) children.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return ((ArrayList) children.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and change whenever the lists are reordered, which fits
        // hasStableIds reporting false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        LegalHistory title = (LegalHistory) getGroup(groupPosition);

        GroupViewHolder holder;
        // A new row is inflated only when nothing is recycled, and its holder is kept as the
        // view's plain tag so a recycled row skips the binding lookups.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(StringDecoder.decode(-9119973752686916240L));
            ItemLegalHistoryBinding binding = ItemLegalHistoryBinding.inflate(inflater, parent, false);
            convertView = binding.getRoot();
            holder = new GroupViewHolder(binding);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        // Needs each history to have at least one version, and that version at least one response,
        // because both are read at index 0.
        holder.title.setText(title.getVersions().get(0).getTitle());
        LegalResponse response = title.getVersions().get(0).getResponses().get(0);
        holder.dateView.setText(DateUtils.formatDate(response.getDate(), StringDecoder.decode(-9119973821406392976L)));
        // Only an accepted value of exactly 1 gets the first label in white; any other value gets
        // the second label in brown-grey.
        if (response.getAccepted() == 1) {
            holder.statusView.setText(LanguageManager.translate(StringDecoder.decode(-9119973907305738896L)));
            holder.statusView.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.statusView.setText(LanguageManager.translate(StringDecoder.decode(-9119973945960444560L)));
            holder.statusView.setTextColor(context.getResources().getColor(R.color.brown_grey));
        }
        holder.icon.setColorFilter(ContextCompat.getColor(context, R.color.secondary), PorterDuff.Mode.SRC_ATOP);

        // The arrow follows the expanded state. It is hidden below when the group has no children,
        // for example a history whose only version holds one response, since buildGroups removes
        // that single entry.
        if (isExpanded) {
            holder.arrow.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_drop_up));
        } else {
            holder.arrow.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_drop_down));
        }

        if (getChildrenCount(groupPosition) == 0) {
            holder.arrow.setVisibility(View.GONE);
        } else {
            holder.arrow.setVisibility(View.VISIBLE);
        }

        holder.layout.setOnClickListener(clickListener);
        // Tags the layout with the pair at version index 0 and response index 0, the one
        // isFirstVersionResponse reports as true.
        holder.layout.setTag(new LegalVersionResponse(title.getVersions().get(0), response));

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        LegalVersionResponse child = (LegalVersionResponse) getChild(groupPosition, childPosition);

        ChildViewHolder viewHolder;
        // Inflates only when nothing is recycled; otherwise the holder is read back from the same
        // keyed tag it was stored under.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(StringDecoder.decode(-9119973499283845776L));
            ItemLegalResponseBinding binding = ItemLegalResponseBinding.inflate(inflater, parent, false);
            convertView = binding.getRoot();
            viewHolder = new ChildViewHolder(binding);
            convertView.setTag(R.id.layout, viewHolder);
        } else {
            viewHolder = (ChildViewHolder) convertView.getTag(R.id.layout);
        }

        LegalResponse response = child.getResponse();
        // Child rows have no title or arrow and show only their own response's date, status and
        // icon.
        viewHolder.dateView.setText(DateUtils.formatDate(response.getDate(), StringDecoder.decode(-9119973568003322512L)));
        if (response.getAccepted() == 1) {
            viewHolder.statusView.setText(LanguageManager.translate(StringDecoder.decode(-9119973653902668432L)));
            viewHolder.statusView.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            viewHolder.statusView.setText(LanguageManager.translate(StringDecoder.decode(-9119973692557374096L)));
            viewHolder.statusView.setTextColor(context.getResources().getColor(R.color.brown_grey));
        }
        viewHolder.icon.setColorFilter(ContextCompat.getColor(context, R.color.secondary), PorterDuff.Mode.SRC_ATOP);

        // Every child row shares the one listener given to the constructor, which identifies the
        // row through the tag set next.
        viewHolder.layout.setOnClickListener(clickListener);
        // The item goes on the layout's tag for the click listener and on the holder; the holder
        // itself is kept under a keyed tag on the view.
        viewHolder.setTag(child);
        viewHolder.layout.setTag(child);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report selectable, while taps are handled by the listener on each row's layout.
        return true;
    }

    public static class GroupViewHolder {

        private final View root;
        TextView title;
        ImageView arrow;
        RelativeLayout layout;
        TextView dateView;
        TextView statusView;
        ImageView icon;

        /**
         * The group row embeds a response row layout, so its clickable layout, date, status and
         * icon come from that nested binding and match a child row's widgets.
         */
        public GroupViewHolder(ItemLegalHistoryBinding binding) {
            root = binding.getRoot();
            this.title = binding.title;
            this.arrow = binding.arrow;
            ItemLegalResponseBinding bindingG = binding.response;
            this.layout = bindingG.layout;
            this.dateView = bindingG.date;
            this.statusView = bindingG.status;
            this.icon = bindingG.icon;
        }
    }

    public static class ChildViewHolder {

        private final View root;
        RelativeLayout layout;
        TextView dateView;
        TextView statusView;
        ImageView icon;

        /**
         * Set on each bind, so it always holds the LegalVersionResponse currently shown in this recycled row.
         */
        private Object tag;

        public ChildViewHolder(ItemLegalResponseBinding binding) {
            root = binding.getRoot();
            this.layout = binding.layout;
            this.dateView = binding.date;
            this.statusView = binding.status;
            this.icon = binding.icon;
        }

        public Object getTag() {
            return tag;
        }

        public void setTag(Object tag) {
            this.tag = tag;
        }
    }
}
