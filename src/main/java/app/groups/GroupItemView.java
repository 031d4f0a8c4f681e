/*
 * Builds one list row showing a group's icon and name next to a switch that reflects the group's
 * enabled flag. The constructor stores the group and listener before bindViews inflates and fills
 * the row. Each toggle by the user retints the switch and hands this row to the click listener,
 * which can then read isChecked and getGroup.
 */
package app.groups;

import app.databinding.ItemGroupToggleBinding;

import app.media.ImageLoader;

import app.util.ImageUrls;
import app.util.LanguageManager;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.core.content.ContextCompat;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.GroupContentHome;
import com.valtevel.woworker.utils.AppUtils;

public class GroupItemView extends LinearLayout {

    private ViewHolder holder;
    private final GroupContentHome group;
    private final View.OnClickListener clickListener;

    public GroupItemView(Context context, GroupContentHome group, View.OnClickListener clickListener) {
        super(context);

        this.group = group;
        this.clickListener = clickListener;

        bindViews();
    }

    private void bindViews() {
        // Inflating with attachToRoot true makes the layout a child of this LinearLayout.
        ItemGroupToggleBinding binding = ItemGroupToggleBinding.inflate((LayoutInflater) getContext().getSystemService(strings.StringDecoder.decode(-9120132735196344976L)), this, true);
        ImageLoader imageLoader = new ImageLoader(getContext());
        holder = new GroupItemView.ViewHolder(binding);

        // Names longer than two lines are cut off with an ellipsis.
        holder.toggle.setEllipsize(TextUtils.TruncateAt.END);
        holder.toggle.setMaxLines(2);

        // The id "-2" gets a translated fixed label and the bundled default drawable tinted with
        // the primary color, in place of the group's name and remote icon.
        if (String.valueOf(-2).equals(group.getId())) {
            holder.toggle.setText(LanguageManager.translate(strings.StringDecoder.decode(-9120132803915821712L)));

            imageLoader.forView(holder.icon)
                    .setDrawable(getResources().getDrawable(R.drawable.default_group));
            holder.icon.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        } else {
            holder.toggle.setText(group.getName());

            // Other groups load their icon from a URL built from the group's icon value.
            String iconUrl = ImageUrls.build(group.getIcon(), strings.StringDecoder.decode(-9120132851160461968L));
            imageLoader.forView(holder.icon)
                    .load(iconUrl);
        }

        // The initial state is set before the listener is attached below, so setting it here never
        // reaches clickListener.
        if(AppUtils.isTypeOne(group.getEnabled())){
            holder.toggle.setChecked(true);
            AppUtils.tintSwitch(holder.toggle, AppUtils.primaryColor);
        } else {
            holder.toggle.setChecked(false);
            AppUtils.tintSwitch(holder.toggle, ContextCompat.getColor(getContext(), R.color.grey_light));
        }

        holder.toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The tint follows each change: primary color when on, light grey when off.
                if (isChecked) {
                    AppUtils.tintSwitch(holder.toggle, AppUtils.primaryColor);
                } else {
                    AppUtils.tintSwitch(holder.toggle, ContextCompat.getColor(getContext(), R.color.grey_light));
                }
                // Passes the row rather than the switch, so the listener can reach getGroup and
                // isChecked.
                clickListener.onClick(GroupItemView.this);
            }
        });
    }

    public boolean isChecked() {
        return holder.toggle.isChecked();
    }

    public GroupContentHome getGroup() {
        return group;
    }

    /**
     * Holds the switch and icon taken from the binding once in bindViews.
     */
    public static class ViewHolder {
        Switch toggle;
        ImageView icon;

        public ViewHolder(ItemGroupToggleBinding viewBinding) {
            this.icon = viewBinding.icon;
            this.toggle = viewBinding.toggle;
        }
    }
}
