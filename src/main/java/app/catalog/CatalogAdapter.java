/*
 * Binds a list of catalog products to RecyclerView rows, one row per element with no header or
 * footer. onCreateViewHolder inflates each row through its generated binding and attaches the
 * shared click listener to the root view. onBindViewHolder fills that holder from the product at
 * its position and stores the product as the root's tag, so a listener that receives the clicked
 * root can read the product through getTag. The coin supplies the icon and names in every price,
 * and updateData swaps coin and list together.
 */
package app.catalog;

import app.databinding.ProductItemBinding;

import app.display.ScreenUtils;

import strings.StringDecoder;

import app.util.AppUtils;
import app.media.ImageLoader;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.beans.ProductCatalog;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class CatalogAdapter extends RecyclerView.Adapter {

    private final LayoutInflater inflater;
    private final Activity activity;
    /**
     * Read on every bind for the icon and the singular and plural names, so it must not be null
     * while rows are bound.
     */
    private Coin coin;
    /**
     * Each element is cast to ProductCatalog when bound, and getItemCount calls size on it, so the
     * list must not be null.
     */
    private ArrayList products;
    private View.OnClickListener clickListener;

    public CatalogAdapter(Activity activity, Coin coin, ArrayList products, View.OnClickListener clickListener) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.coin = coin;
        this.products = products;
        this.clickListener = clickListener;
    }

    /**
     * notifyDataSetChanged makes every visible row rebind against the new coin and list.
     */
    public void updateData(Coin coin, ArrayList products) {
        this.coin = coin;
        this.products = products;

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns ProductViewHolder instances.
        ProductViewHolder productViewHolder = (ProductViewHolder) holder;

        final ProductCatalog result = (ProductCatalog) products.get(position);

        // Set before the activity check, so the row's tag names its current product even when
        // nothing else is bound.
        productViewHolder.setTag(result);

        if (activity != null) {
            ImageLoader.with(activity.getApplicationContext()).load(result.getImage()).into(productViewHolder.image);

            // Image height keeps a 16:9 ratio of the usable screen width
            int screenWidth = ScreenUtils.getScreenWidth(activity) - AppUtils.dpToPx(40);
            // If proportionalValue scales by 9/16 as the comment above states, a 1080 px screen
            // with 40 dp converted to 120 px gives 960 px of width and a 540 px image height.
            int proportionalHeight = com.valtevel.woworker.utils.AppUtils.proportionalValue(screenWidth, 16, 9);
            productViewHolder.image.getLayoutParams().height = proportionalHeight;

            ImageLoader.with(activity.getApplicationContext()).load(coin.getCoinIcon()).into(productViewHolder.coinIcon);

            // Exactly 1 pairs the raw number with the singular name. Any other value, including 0,
            // is grouped for the default locale and uses the plural, so 1500 shows as 1,500 under
            // an English locale.
            if (result.getValue() == 1) {
                productViewHolder.priceText.setText(result.getValue() + StringDecoder.decode(-9120330277922157200L) + coin.getCoinName());
            } else {
                productViewHolder.priceText.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(result.getValue()) + StringDecoder.decode(-9120330286512091792L) + coin.getCoinNamePlural());
            }

            productViewHolder.titleText.setText(result.getTitle());

            productViewHolder.categoryText.setText(result.getProductCatalogCategory().getName());
            productViewHolder.categoryText.setTextColor(activity.getResources().getColor(R.color.black_default));
            // mutate gives this row's background its own state, so the stroke change does not
            // spread to other views that use the same drawable resource. The cast requires the
            // label's background to be a shape drawable.
            GradientDrawable background = (GradientDrawable) productViewHolder.categoryText.getBackground().mutate();
            background.setStroke(2, activity.getResources().getColor(R.color.black_default));

            if (activity != null)
                ImageLoader.with(activity.getApplicationContext()).load(result.getProductCatalogCategory().getImage()).into(productViewHolder.categoryImage);

            productViewHolder.categoryImage.setColorFilter(
                    ContextCompat.getColor(productViewHolder.categoryImage.getContext(), R.color.dark_icon), PorterDuff.Mode.SRC_ATOP);

            // A new oval is built on each bind, filled with black_default and given a 5 px
            // dark_icon stroke.
            GradientDrawable statusDrawable = new GradientDrawable();
            statusDrawable.setColor(activity.getResources().getColor(R.color.black_default));
            statusDrawable.setShape(GradientDrawable.OVAL);
            statusDrawable.setStroke(5, ContextCompat.getColor(activity, R.color.dark_icon));

            productViewHolder.statusFrame.setBackground(statusDrawable);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ProductItemBinding binding = ProductItemBinding.inflate(inflater, parent, false);
        // One listener serves every row. It can tell rows apart only through the tag that is set
        // on this root during binding.
        binding.getRoot().setOnClickListener(clickListener);

        return new ProductViewHolder(binding);
    }

    public static class ProductViewHolder extends RecyclerView.ViewHolder {

        private final View conta;
        ImageView image;
        LinearLayout container;
        ImageView coinIcon;
        TextView priceText;
        TextView titleText;
        FrameLayout statusFrame;
        ImageView categoryImage;
        TextView categoryText;

        public ProductViewHolder(ProductItemBinding binding) {
            super(binding.getRoot());
            // The root is kept so that setTag can reach it, and it is also the view that receives
            // the clicks.
            conta = binding.getRoot();

            image = binding.image;
            container = binding.container;
            coinIcon = binding.coinIcon;
            priceText = binding.priceText;
            titleText = binding.titleText;
            statusFrame = binding.statusFrame;
            categoryImage = binding.categoryImage;
            categoryText = binding.categoryText;
        }

        public void setTag(Object tag) {
            conta.setTag(tag);
        }
    }

}
