/*
 * Feeds a RecyclerView with a header row followed by one card per blocked or silenced coworker.
 * Position 0 is always the header (view type 10), and each later position p shows users[p - 1]
 * (view type 11), so the item count is the list size plus one. Each card's root carries its
 * Coworker as a tag and shares one click listener, which lets the listener find the tapped user.
 */
package com.valtevel.woworker.ui.settings.block_user;

import app.media.ImageLoader;

import app.databinding.FooterTextItemBinding;
import app.databinding.ItemUserCardBinding;

import strings.StringDecoder;

import app.util.ImageUrls;
import app.util.LanguageManager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.customviews.TextViewCF;

import java.util.ArrayList;

class BlockUserAdapter extends RecyclerView.Adapter {

    /**
     * An untyped list of Coworker objects. setData clears and refills the same instance that was
     * passed to the constructor, so the caller's list changes along with it.
     */
    private final ArrayList users;
    private final ImageLoader imageLoader;
    private final Context context;
    private final View.OnClickListener clickListener;

    /**
     * Holds the single header row, built from the footer text layout.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        TextViewCF titleView;
        private final View headerView;

        public HeaderViewHolder(FooterTextItemBinding binding) {
            super(binding.getRoot());

            headerView = itemView;
            titleView = binding.footerText;
        }
    }

    /**
     * Caches the card's views; setTag stores the bound Coworker on the root so click handling can
     * read it back.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        private final View rootView;
        ImageView avatarView;
        TextViewCF nameView;
        TextViewCF extraView;
        TextViewCF secondaryView;
        ImageView blockIconView;
        ImageView checkView;

        public ItemViewHolder(ItemUserCardBinding binding) {
            super(binding.getRoot());

            rootView = itemView;
            avatarView = binding.avatar;
            nameView = binding.name;
            extraView = binding.extra;
            secondaryView = binding.secondary;
            blockIconView = binding.blockIcon;
            checkView = binding.check;
        }

        public void setTag(Object tag) {
            rootView.setTag(tag);
        }
    }

    public BlockUserAdapter(Context context,
                            ArrayList users,
                            View.OnClickListener clickListener) {
        super();
        this.context = context;
        this.users = users;
        imageLoader = new ImageLoader(context);
        this.clickListener = clickListener;
    }

    /**
     * One extra slot is counted for the header; for example, three users give four rows, and an
     * empty list still gives one header row.
     */
    @Override
    public int getItemCount() {
        return users.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The header text is set on every bind from a decoded, translated string.
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).titleView.setText(LanguageManager.translate(StringDecoder.decode(-9119975049767039632L)));
            return;
        }

        if (holder instanceof ItemViewHolder) {

            ItemViewHolder itemHolder = (ItemViewHolder) holder;

            // The position is shifted by one to skip the header; for example, position 1 binds
            // users[0].
            Coworker cw = (Coworker) users.get(position - 1);
            itemHolder.setTag(cw);

            // The avatar is loaded from a URL built from the user's image value and a decoded
            // string; the two true flags are passed to the loader as they are.
            imageLoader.forView(itemHolder.avatarView)
                    .load(ImageUrls.build(cw.getImage(), StringDecoder.decode(-9119975135666385552L)), true,
                            true);

            itemHolder.nameView.setText(cw.getCompleteName());
            RelativeLayout.LayoutParams lp;
            lp = (RelativeLayout.LayoutParams) itemHolder.nameView.getLayoutParams();
            // The name is centred since the extra and secondary lines are
            // hidden.
            lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

            itemHolder.extraView.setVisibility(View.GONE);
            itemHolder.secondaryView.setVisibility(View.GONE);

            // block type 1 is a silenced user, 2 is a blocked user
            if (cw.getBlockType() == 1) {
                itemHolder.blockIconView.setImageDrawable(ResourcesCompat.getDrawable(
                        context.getResources(),
                        R.drawable.silence_box_action,
                        null
                ));
            } else if (cw.getBlockType() == 2) {
                itemHolder.blockIconView.setImageDrawable(ResourcesCompat.getDrawable(
                        context.getResources(),
                        R.drawable.irreverent_box_action,
                        null
                ));
            }

            itemHolder.checkView.setVisibility(View.GONE);
        }
    }


    /**
     * Type 10 gets the header layout. Any other type gets a user card, whose root receives the
     * shared click listener once at creation rather than on every bind.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                         int viewType) {

        // view type 10 is the header row
        if (viewType == 10) {
            FooterTextItemBinding headerBinding;
            headerBinding = FooterTextItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new HeaderViewHolder(headerBinding);
        } else {
            ItemUserCardBinding itemBinding =
                    ItemUserCardBinding.inflate(LayoutInflater.from(parent.getContext()),
                            parent,
                            false);

            itemBinding.getRoot().setOnClickListener(clickListener);

            return new ItemViewHolder(itemBinding);
        }
    }

    /**
     * Clears and refills the held list, then notifyDataSetChanged rebinds every row, header
     * included.
     */
    public void setData(ArrayList newData) {
        users.clear();
        users.addAll(newData);
        notifyDataSetChanged();
    }

    /**
     * Only position 0 is the header; every other position is a user card.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 10;
        }

        return 11;
    }
}
