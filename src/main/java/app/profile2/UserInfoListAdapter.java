/*
 * Expandable list adapter whose groups are UserInfoParent headers and whose children are UserInfo
 * items, looked up in a map keyed by the group object itself. Group rows show the parent name with
 * only its first letter capitalised. Child rows show an icon, a link or document marker, a
 * visibility marker for certain types, a coloured title/value span and, for verifiable types one
 * and two, a verification pill. Rows are recycled through holders kept in the view tag, so each
 * branch sets every visibility it may have changed. updateData swaps both collections and
 * refreshes the list.
 */
package app.profile2;

import app.databinding.ItemUserInfoBinding;
import app.databinding.ItemUserInfoGroupBinding;

import strings.StringDecoder;

import app.media.ImageLoader;
import app.util.ImageUrls;
import app.util.LanguageManager;
import app.util.StringKeys;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.DefaultContent;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.beans.UserInfoParent;
import com.valtevel.woworker.customviews.TextViewCF;

import java.util.ArrayList;
import java.util.HashMap;

public class UserInfoListAdapter extends BaseExpandableListAdapter {
    private final Context context;
    /**
     * Groups in display order; each group must also be a key in childrenByGroup, otherwise
     * getChild and getChildrenCount fail on a null list.
     */
    private ArrayList groups;
    private HashMap childrenByGroup;
    private final LayoutInflater inflater;
    /**
     * When true, the visibility icon is never shown, whatever the item says.
     */
    private final boolean hideVisibility;

    public UserInfoListAdapter(Context context, boolean hideVisibility, ArrayList groups, HashMap childrenByGroup) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.hideVisibility = hideVisibility;
        this.groups = groups;
        this.childrenByGroup = childrenByGroup;
    }

    /**
     * Construye un SpannableString con el título y el valor, cada uno con su color y tamaño.
     */
    private SpannableString buildTitleSpan(UserInfo info) {
        String valor = getDisplayValue(info);
        String titulo = info.getTitle();

        int valorColor;

        // Hidden items get extra translated text appended to the value, which is shown in red;
        // visible items show the value in green.
        if (info.isHidden()) {
            valor =  valor + StringDecoder.decode(-9119822707277050512L) + LanguageManager.translate(StringDecoder.decode(-9119822720161952400L)) + StringDecoder.decode(-9119822750226723472L);
            valorColor = context.getResources().getColor(R.color.red);
        } else {
            valorColor = context.getResources().getColor(R.color.green);
        }

        // Value spans start at title length plus one; for example, a 5-character title gets red
        // text at 0.7 size over 0–5, and the value colour runs from 6 to the end.
        SpannableString spannable = new SpannableString(titulo + StringDecoder.decode(-9119822758816658064L) + valor);
        spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red)), 0, titulo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(valorColor), titulo.length() + 1, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The title is drawn at 70% of the text size, while the value keeps full size.
        spannable.setSpan(new RelativeSizeSpan(0.7f), 0, titulo.length(), 0);
        spannable.setSpan(new RelativeSizeSpan(1f), titulo.length() + 1, spannable.length(), 0);
        return spannable;
    }

    /**
     * Maps the stored key to its label: the first DefaultContent whose key equals valueInfo
     * supplies the value. With no match, or no options, the raw valueInfo is shown.
     */
    private String getDisplayValue(UserInfo info) {
        String value = info.getValueInfo();

        if (!info.getValues().isEmpty()) {
            for (DefaultContent item : info.getValues()) {
                if (item.getKey().equals(value)) {
                    value = item.getValue();
                    break;
                }
            }
        }
        return value;
    }

    /**
     * Replaces both collections by reference, without copying them, and redraws.
     */
    public void updateData(ArrayList groups, HashMap childrenByGroup) {
        this.groups = groups;
        this.childrenByGroup = childrenByGroup;
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Children are found by using the group object as the map key, so lookup depends on the
        // group's equals and hashCode.
        Object group = groups.get(groupPosition);
        ArrayList children = (ArrayList) childrenByGroup.get(group);
        Object info = children.get(childPosition);

        return info;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // A child's id is just its position within the group, so ids repeat across groups.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        UserInfo info = (UserInfo) getChild(groupPosition, childPosition);
        ChildViewHolder holder;

        // Inflates only when no recycled row is given; otherwise it reuses the holder stored in
        // the tag.
        if (convertView == null) {
            ItemUserInfoBinding binding = ItemUserInfoBinding.inflate(inflater, parent, false);
            convertView = binding.getRoot();
            holder = new ChildViewHolder(binding);
            convertView.setTag(holder);
        } else {
            holder = ((ChildViewHolder) convertView.getTag());
        }
        Context ctx = this.context;
        if (ctx != null) {
            // The icon loads from a URL built from the item's icon and a fixed variant, and all
            // three icons get the theme accent tint.
            ImageLoader.with(ctx.getApplicationContext())
                    .load(ImageUrls.build(info.getIcon(), StringDecoder.decode(-9119822582722998928L)))
                    .into(holder.iconView);
            holder.iconView.setColorFilter(ctx.getResources().getColor(R.color.theme_accent_1), PorterDuff.Mode.SRC_ATOP);
            holder.documentIcon.setColorFilter(ctx.getResources().getColor(R.color.theme_accent_1), PorterDuff.Mode.SRC_ATOP);
            holder.visibilityIcon.setColorFilter(ctx.getResources().getColor(R.color.theme_accent_1), PorterDuff.Mode.SRC_ATOP);

            // Determine if a link or a document exists based on available fields
            if (!TextUtils.isEmpty(info.getUrl())) {
                // There's a url, show the link icon
                holder.documentIcon.setVisibility(View.VISIBLE);
                // A URL takes precedence over a document, so an item with both shows only the link
                // icon.
                holder.documentIcon.setImageDrawable(ResourcesCompat.getDrawable(ctx.getResources(), R.drawable.icon_link, null));
            } else if (!TextUtils.isEmpty(info.getDocument_id()) || !TextUtils.isEmpty(info.getDocument_url())) {
                // Otherwise, show the document icon if there's a document
                holder.documentIcon.setVisibility(View.VISIBLE);
                holder.documentIcon.setImageDrawable(ResourcesCompat.getDrawable(ctx.getResources(), R.drawable.icon_file_2, null));
            } else {
                holder.documentIcon.setVisibility(View.GONE);
            }
        }

        /* Show visibility icon when applicable */
        if ((!this.hideVisibility && info.isVisibleToUser()) &&
                (info.getType() == StringKeys.one.intValue() || info.getType() == StringKeys.two.intValue()
                        || info.getType() == StringKeys.three.intValue() || info.getType() == StringKeys.four.intValue()
                        || info.getType() == StringKeys.seven.intValue() || info.getType() == StringKeys.eight.intValue()
                        || info.getType() == 10 || info.getType() == 11 || info.getType() == 15)) {
            // Shown only when visibility is not hidden adapter-wide, the item is visible to the
            // user and its type is one of the listed values. For example, type 15 shows it only if
            // hideVisibility is false and isVisibleToUser is true.
            holder.visibilityIcon.setVisibility(View.VISIBLE);
        } else {
            holder.visibilityIcon.setVisibility(View.GONE);
        }

        /* Show Name and Value */
        SpannableString titleSpan = buildTitleSpan(info);
        holder.nameView.setText(titleSpan);

        // Show verification pill when applicable
        if (info.isVerifiable() && (info.getType() == StringKeys.one.intValue() || info.getType() == StringKeys.two.intValue())) {
            // Verified items get a green pill with a white-tinted check icon; unverified items get
            // a grey pill with no icon.
            int pillColor;
            String pillText;
            Drawable iconDrawable = null;

            if (info.isVerified()) {
                pillColor = context.getResources().getColor(R.color.green2);
                pillText = StringDecoder.decode(-9119822608492802704L) + LanguageManager.translate(StringDecoder.decode(-9119822617082737296L));
                iconDrawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_done, null);
                if (iconDrawable != null) {
                    iconDrawable.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_ATOP);
                }
            } else {
                pillColor = context.getResources().getColor(R.color.gray);
                pillText = LanguageManager.translate(StringDecoder.decode(-9119822655737442960L));
            }

            holder.verifiedLabel.setVisibility(View.VISIBLE);
            // The tint is applied to the pill's background drawable itself, so the layout must
            // give the label a background.
            holder.verifiedLabel.getBackground().setColorFilter(pillColor, PorterDuff.Mode.SRC_ATOP);
            holder.verifiedLabel.setText(pillText);
            // A null drawable here removes any check icon left on a recycled row by a verified
            // item.
            holder.verifiedLabel.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null);
        } else {
            holder.verifiedLabel.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Uses the same map lookup as getChild; every group needs a list in the map, an empty one
        // when it has no children.
        Object group = groups.get(groupPosition);
        ArrayList<UserInfo> children = ((ArrayList<UserInfo>) childrenByGroup.get(group));
        return children.size();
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
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        UserInfoParent info = (UserInfoParent) getGroup(groupPosition);
        String group = info.getParentName();
        GroupViewHolder holder;

        if (convertView == null) {
            ItemUserInfoGroupBinding binding = ItemUserInfoGroupBinding.inflate(inflater, parent, false);
            convertView = binding.getRoot();
            holder = new GroupViewHolder(binding);
            convertView.setTag(holder);
        } else {
            holder = ((GroupViewHolder) convertView.getTag());
        }
        // Capitalises only the first letter and lowercases the rest, so "PERSONAL data" becomes
        // "Personal data"; null or empty names are set as they are.
        String text = group;
        if (!TextUtils.isEmpty(group)) {
            text = group.substring(0, 1).toUpperCase() + group.substring(1).toLowerCase();
        }
        holder.titleView.setText(text);
        // A fixed 17sp size is set on every bind, overriding the layout's size.
        holder.titleView.setTextSize(17f);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, so they do not stay stable across data changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child can be selected, so child click listeners on the list receive taps.
        return true;
    }

    /**
     * Holds the group title view so recycled group rows can skip the lookup.
     */
    public static class GroupViewHolder {
        TextViewCF titleView;

        public GroupViewHolder(ItemUserInfoGroupBinding binding) {
            this.titleView = binding.title;
        }
    }

    /**
     * Built on RecyclerView.ViewHolder, but used here as a plain holder kept in the row view's
     * tag.
     */
    public static class ChildViewHolder extends RecyclerView.ViewHolder {

        /**
         * The same root view that is passed to super.
         */
        private final View itemView;
        ImageView iconView;
        TextViewCF nameView;
        ImageView documentIcon;
        ImageView visibilityIcon;
        // Pill label for the verification state
        TextView verifiedLabel;

        public ChildViewHolder(ItemUserInfoBinding binding) {
            super(binding.getRoot());
            this.itemView = binding.getRoot();
            this.iconView = binding.icon;
            this.nameView = binding.title;
            this.documentIcon = binding.documentIcon;
            this.visibilityIcon = binding.visibilityIcon;
            this.verifiedLabel = binding.verifiedLabel;
        }
    }
}
