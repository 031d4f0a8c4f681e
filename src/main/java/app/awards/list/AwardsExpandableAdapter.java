package app.awards.list;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.valtevel.woworker.beans.Award;
import com.valtevel.woworker.beans.AwardType;
import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.utils.ViewUtils;

import java.util.ArrayList;

import app.databinding.ItemAwardBinding;
import app.media.ImageLoader;

/**
 * Awards that can be assigned, grouped by award type: each group header names the type and each
 * child shows one award with its value in the coin. Tapping a header asks the listener to open
 * or close that group; tapping an award picks it.
 */
public class AwardsExpandableAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private final Coin coin;
    /**
     * The lists are kept, not copied; changes to them show only after notifyDataSetChanged.
     */
    private final ArrayList<ArrayList<Award>> groups;
    private final AwardsItemListener listener;

    public AwardsExpandableAdapter(Context context, Coin coin, ArrayList<ArrayList<Award>> groups,
                                   AwardsItemListener listener) {
        this.context = context;
        this.coin = coin;
        this.groups = groups;
        this.listener = listener;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups, which hasStableIds returning false allows.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
        TextView header = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int padding = ViewUtils.dpToPx(12);
        // Padding and typeface are set on every bind, so a recycled header needs no reset.
        header.setPadding(padding, padding, padding, padding);
        header.setTypeface(Typeface.DEFAULT_BOLD);

        ArrayList<Award> awards = groups.get(groupPosition);
        // The first award's type names the group; an empty group or an award without a type gives
        // an empty header.
        AwardType type = awards.isEmpty() ? null : awards.get(0).getAwardType();
        header.setText(type != null ? type.getName() : null);

        // isExpanded is the state at bind time; the adapter only reports the tap and leaves
        // opening and closing to the listener.
        header.setOnClickListener(v -> {
            if (isExpanded) {
                listener.onGroupCollapse(groupPosition);
            } else {
                listener.onGroupExpand(groupPosition);
            }
        });
        return header;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ItemAwardBinding binding = convertView != null && convertView.getTag() instanceof ItemAwardBinding
                ? (ItemAwardBinding) convertView.getTag()
                : ItemAwardBinding.inflate(LayoutInflater.from(context), parent, false);
        // Tagging the root lets a recycled row reuse its binding instead of inflating again.
        binding.getRoot().setTag(binding);

        final Award award = groups.get(groupPosition).get(childPosition);
        binding.titleText.setText(award.getTitle());
        if (!TextUtils.isEmpty(award.getImage())) {
            ImageLoader.with(context).load(award.getImage()).into(binding.awardImage);
        } else {
            // Cleared so a recycled row does not keep the previous award's image.
            binding.awardImage.setImageDrawable(null);
        }

        // A zero value or a missing coin hides the whole value row.
        if (award.getValue() != 0 && coin != null) {
            binding.valueLayout.setVisibility(View.VISIBLE);
            // Example: value 1 shows "1 " plus the singular coin name; 5 or -1 show the plural.
            binding.valueText.setText(award.getValue() + " "
                    + (award.getValue() == 1 ? coin.getCoinName() : coin.getCoinNamePlural()));
            if (!TextUtils.isEmpty(coin.getCoinIcon())) {
                ImageLoader.with(context).load(coin.getCoinIcon()).into(binding.coinIcon);
            } else {
                binding.coinIcon.setImageDrawable(null);
            }
        } else {
            binding.valueLayout.setVisibility(View.GONE);
        }

        binding.getRoot().setOnClickListener(v -> listener.onAwardSelected(award));
        return binding.getRoot();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
