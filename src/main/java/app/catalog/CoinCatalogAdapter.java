/*
 * Lists catalog items priced in a coin, followed by one footer row that shows a quantity of that
 * coin. The row count is the item count plus one. getItemViewType gives the last position type 2
 * for the footer and every other position type 1, and onCreateViewHolder inflates a separate
 * layout for each type, attaching the click listener only to item rows. onBindViewHolder
 * dispatches on the holder class. Item rows show image, title, a status label and tint, a date and
 * the value, and store the item as the root's tag, while the footer shows the quantity. updateData
 * replaces coin, quantity and items together and redraws everything.
 */
package app.catalog;

import app.databinding.CoinItemBinding;
import app.databinding.FooterItemBinding;

import strings.StringDecoder;

import app.util.DateUtils;
import app.media.ImageLoader;
import app.util.LanguageManager;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.beans.ProductCatalog;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class CoinCatalogAdapter extends RecyclerView.Adapter {

    private final Activity activity;
    private Coin coin;
    /**
     * Appears only in the footer text.
     */
    private int quantity;
    /**
     * Each element is cast to ProductCatalog. The footer position equals the list size, so it
     * never indexes this list.
     */
    private ArrayList items;
    private View.OnClickListener clickListener;

    public CoinCatalogAdapter(Activity activity, Coin coin, int quantity, ArrayList items, View.OnClickListener clickListener) {
        this.activity = activity;
        this.coin = coin;
        this.quantity = quantity;
        this.items = items;
        this.clickListener = clickListener;
    }

    // The row after the last item is the footer
    private boolean isFooterPosition(int pos) {
        // With 3 items, positions 0 to 2 are items and 3 is the footer. An empty list leaves only
        // the footer at 0.
        return pos == items.size();
    }

    public void updateData(Coin coin, int quantity, ArrayList items) {
        this.coin = coin;
        this.quantity = quantity;
        this.items = items;

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The extra row is the footer, present even when the list is empty.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooterPosition(position)) {
            // These values must match the viewType test in onCreateViewHolder, where 2 selects the
            // footer layout.
            return 2;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatching on the holder class works because each view type gets its own holder class.
        if (holder instanceof FooterViewHolder) {
            final FooterViewHolder footerHolder = (FooterViewHolder) holder;

            // Forced visible on every bind, whatever the layout sets.
            footerHolder.container.setVisibility(View.VISIBLE);

            if (activity != null) {
                ImageLoader.with(activity.getApplicationContext()).load(coin.getCoinIcon()).into(footerHolder.coinIcon);
                footerHolder.message.setTextColor(activity.getResources().getColor(R.color.midnight));
            }

            // Exactly 1 pairs the raw number with the singular coin name. Every other quantity,
            // including 0, is grouped for the default locale and uses the plural, so 2500 becomes
            // 2,500 under an English locale.
            if (quantity == 1) {
                footerHolder.message.setText(StringDecoder.decode(-9120329899965035152L) + quantity + StringDecoder.decode(-9120329908554969744L) + coin.getCoinName());
            } else
                footerHolder.message.setText(StringDecoder.decode(-9120329917144904336L) + NumberFormat.getNumberInstance(Locale.getDefault()).format(quantity) + StringDecoder.decode(-9120329925734838928L) + coin.getCoinNamePlural());

        } else if (holder instanceof ItemViewHolder) {
            final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

            // Only positions below the list size reach this branch, since the footer uses the
            // other holder.
            final ProductCatalog result = (ProductCatalog) items.get(position);

            itemViewHolder.setTag(result);

            if (activity != null) {
                ImageLoader.with(activity.getApplicationContext()).load(result.getImage()).into(itemViewHolder.image);

                itemViewHolder.title.setText(result.getTitle());

                // Statuses 0, 1 and 2 each set a translated label and a background tint. Any other
                // value changes neither the text nor the tint.
                switch (result.getStatus()) {
                    case 0:
                        itemViewHolder.statusText.setText(LanguageManager.translate(StringDecoder.decode(-9120329934324773520L)));
                        // SRC_ATOP tints only the painted pixels of the label's background.
                        itemViewHolder.statusText.getBackground().setColorFilter(activity.getResources().getColor(R.color.mine_shaft), PorterDuff.Mode.SRC_ATOP);

                        break;

                    case 1:
                        itemViewHolder.statusText.setText(LanguageManager.translate(StringDecoder.decode(-9120330007339217552L)));
                        itemViewHolder.statusText.getBackground().setColorFilter(activity.getResources().getColor(R.color.senary), PorterDuff.Mode.SRC_ATOP);

                        break;

                    case 2:
                        itemViewHolder.statusText.setText(LanguageManager.translate(StringDecoder.decode(-9120330050288890512L)));
                        itemViewHolder.statusText.getBackground().setColorFilter(activity.getResources().getColor(R.color.midnight), PorterDuff.Mode.SRC_ATOP);

                        break;
                }

                // The raw date goes to DateUtils.formatDate together with two decoded pattern
                // strings.
                itemViewHolder.dateText.setText(DateUtils.formatDate(result.getDate(), StringDecoder.decode(-9120330088943596176L), StringDecoder.decode(-9120330174842942096L)));

                ImageLoader.with(activity.getApplicationContext()).load(coin.getCoinIcon()).into(itemViewHolder.coinIconView);

                // Status 2 shows the plain amount in electric_violet. Other statuses put a decoded
                // prefix before the amount and use midnight. For example, a value of 1500 at
                // status 1 shows the prefix, then 1,500 under an English locale, then the plural
                // name.
                if (result.getStatus() == 2) {
                    if (result.getValue() == 1) {
                        itemViewHolder.valueText.setText(result.getValue() + StringDecoder.decode(-9120330226382549648L) + coin.getCoinName());
                    } else {
                        itemViewHolder.valueText.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(result.getValue()) + StringDecoder.decode(-9120330234972484240L) + coin.getCoinNamePlural());
                    }

                    itemViewHolder.valueText.setTextColor(activity.getResources().getColor(R.color.electric_violet));

                } else {
                    if (result.getValue() == 1) {
                        itemViewHolder.valueText.setText(StringDecoder.decode(-9120330243562418832L) + result.getValue() + StringDecoder.decode(-9120330252152353424L) + coin.getCoinName());
                    } else
                        itemViewHolder.valueText.setText(StringDecoder.decode(-9120330260742288016L) + NumberFormat.getNumberInstance(Locale.getDefault()).format(result.getValue()) + StringDecoder.decode(-9120330269332222608L) + coin.getCoinNamePlural());

                    itemViewHolder.valueText.setTextColor(activity.getResources().getColor(R.color.midnight));
                }

            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 2 gets the footer layout and any other type an item layout.
        if (viewType == 2) {
            FooterItemBinding binding = FooterItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

            return new FooterViewHolder(binding);
        } else {
            CoinItemBinding binding = CoinItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            // Only item rows receive clicks, and the footer has no listener.
            binding.getRoot().setOnClickListener(clickListener);

            return new ItemViewHolder(binding);
        }
    }

    /**
     * Holds one item row's views from its binding so binding does not look them up again.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        private final View conta;
        ImageView image;
        TextView title;
        TextView statusText;
        TextView dateText;
        LinearLayout statusBackground;
        ImageView coinIconView;
        TextView valueText;

        public ItemViewHolder(CoinItemBinding binding) {
            super(binding.getRoot());

            conta = binding.getRoot();

            image = binding.image;
            title = binding.title;
            statusText = binding.statusText;
            dateText = binding.dateText;
            statusBackground = binding.statusBackground;
            coinIconView = binding.coinIconView;
            valueText = binding.valueText;
        }

        /**
         * Stores the item on the root, the same view that gets the click listener.
         */
        public void setTag(Object tag) {
            conta.setTag(tag);
        }
    }

    /**
     * Holds the footer's views. Its root gets no tag and no click listener.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        private final View conta;
        LinearLayout container;
        ImageView coinIcon;
        TextView message;

        public FooterViewHolder(FooterItemBinding binding) {
            super(binding.getRoot());

            conta = binding.getRoot();

            container = binding.container;
            coinIcon = binding.coinIcon;
            message = binding.message;
        }
    }
}
