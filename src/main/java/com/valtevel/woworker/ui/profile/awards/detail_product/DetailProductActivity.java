/*
 * Displays one catalog product from the awards section and lets the user redeem it with coins.
 * onCreate inflates the binding, styles the toolbar and then builds the presenter, whose
 * constructor reads the intent and calls showProduct before onCreate returns. The options menu
 * reads the coin and balance back from the presenter to fill the coin badge. Redeeming passes
 * through a confirmation dialog to presenter.redeem, and a success later arrives through
 * showRedeemedMessage, which sets a result and closes the screen.
 */
package com.valtevel.woworker.ui.profile.awards.detail_product;

import com.valtevel.woworker.R;
import app.base.BaseActivity;

import app.databinding.ActivityDetailProductBinding;

import app.util.DateUtils;
import app.util.DeviceUtils;
import app.util.HtmlTagHandler;
import app.media.ImageLoader;
import app.util.LanguageManager;

import app.display.ScreenUtils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;

import app.dialogs.DialogUtils;

import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.beans.ProductCatalog;
import com.valtevel.woworker.ui.image_viewer.FullScreenImageGalleryActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * This class is the logic to manage a DetailProduct
 */
public class DetailProductActivity extends BaseActivity implements DetailProductView {

    /**
     * Assigned last in onCreate and null before that, which is why onPrepareOptionsMenu checks it
     * before reading the coin.
     */
    private DetailProductPresenterContract presenter;
    private ActivityDetailProductBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDetailProductBinding.inflate(this.getLayoutInflater());
        setContentView(binding.getRoot());
        setupToolbar();
        // The presenter constructor calls showProduct synchronously, so the binding must already
        // be inflated and set as content view before this line runs.
        presenter = new DetailProductPresenter(this, getIntent());
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The title is an HTML string in which decoded fragments wrap the hex form of the
            // category_counter_selected color and a translated label, so Html.fromHtml renders the
            // title in that color.
            actionBar.setTitle(Html.fromHtml(strings.StringDecoder.decode(-9120330694533984912L) + com.valtevel.woworker.utils.AppUtils.colorToHex(this, R.color.category_counter_selected) + strings.StringDecoder.decode(-9120330754663527056L) + LanguageManager.translate(strings.StringDecoder.decode(-9120330767548428944L)) + strings.StringDecoder.decode(-9120330797613200016L)));
            Drawable upArrow = getResources().getDrawable(R.drawable.ic_back_arrow);
            // SRC_ATOP paints the tint only where the arrow is opaque, so the arrow keeps its
            // shape and takes the same color as the title.
            upArrow.setColorFilter(ContextCompat.getColor(this, R.color.category_counter_selected), PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(upArrow);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            // Masking with 0xFFFFFF drops the alpha byte before formatting, so only the RGB part
            // goes into the string that Color.parseColor reads back; for example 0xFF3366CC
            // becomes 0x3366CC.
            String colorString = String.format(strings.StringDecoder.decode(-9120330831972938384L), 0xFFFFFF & ContextCompat.getColor(this, R.color.awards_primary));
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(colorString)));
            setStatusBarColor(getResources().getColor(R.color.awards_primary));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean result = super.onPrepareOptionsMenu(menu);
        MenuItem item = menu.findItem(R.id.coin);
        // The coin item in R.menu.main carries an action view holding the clickable layout, the
        // coin icon and the counter text; all three are looked up on each prepare.
        LinearLayout layout_icono = (LinearLayout) item.getActionView().findViewById(R.id.layout_coin);
        ImageView coinImage = (ImageView) item.getActionView().findViewById(R.id.coin_icon);
        TextView coinCount = (TextView) item.getActionView().findViewById(R.id.element_tv);
        // If the presenter or its coin is missing, the badge views are left as the menu layout
        // defines them and no listener is set.
        if (presenter != null && presenter.getCoin() != null) {
            ImageLoader.with(getApplicationContext()).load(presenter.getCoin().getCoinIcon()).into(coinImage);
            // The balance is grouped by the default locale, so 12345 shows as "12,345" under an
            // English locale.
            coinCount.setText(String.valueOf(NumberFormat.getNumberInstance(Locale.getDefault()).format(presenter.getCoinCount())));
            // Only a balance of exactly 0 makes the badge clickable, opening a dialog that
            // explains the coin; any other balance clears the listener so one set on an earlier
            // prepare does not remain.
            if (presenter.getCoinCount() == 0) {
                layout_icono.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String defaultInfoDialog = com.valtevel.woworker.utils.AppUtils.fillPlaceholder(LanguageManager.translate(strings.StringDecoder.decode(-9120330509850391184L)), presenter.getCoin().getCoinNamePlural());
                        // The coin's own info text wins; when it is null or empty, a translated
                        // default with the plural coin name filled in is used instead.
                        String infoDialog = !TextUtils.isEmpty(presenter.getCoin().getCoinInfoText()) ? presenter.getCoin().getCoinInfoText() : defaultInfoDialog;
                        DialogUtils.showTextWithClick(
                                DetailProductActivity.this,
                                com.valtevel.woworker.utils.AppUtils.fillPlaceholder(LanguageManager.translate(strings.StringDecoder.decode(-9120330574274900624L)), presenter.getCoin().getCoinNamePlural()),
                                infoDialog,
                                presenter.getCoin().getCoinIcon(),
                                LanguageManager.translate(strings.StringDecoder.decode(-9120330647289344656L)),
                                getResources().getColor(R.color.awards_primary),
                                null
                        );
                    }
                });
            } else {
                layout_icono.setOnClickListener(null);
            }
        }
        return result;
    }

    @Override
    public void showProduct(Coin coin, int coinCount, final ProductCatalog product) {
        String coinWidWithValue;
        // A value of exactly 1 is printed unformatted with the singular coin name; every other
        // value, including 0, is locale-formatted with the plural name, e.g. 1500 gives "1,500"
        // followed by the plural name.
        if (product.getValue() == 1) {
            coinWidWithValue = (product.getValue() + strings.StringDecoder.decode(-9120330857742742160L) + coin.getCoinName());
        } else {
            coinWidWithValue = (NumberFormat.getNumberInstance(Locale.getDefault()).format(product.getValue()) + strings.StringDecoder.decode(-9120330866332676752L) + coin.getCoinNamePlural());
        }

        // A status of -1 means the product has not been redeemed yet
        if (product.getStatus() != -1) {
            // For an already redeemed product the plain category icon and its background are
            // hidden, and the redeemed variant is shown with a tinted icon inside a ring.
            binding.categoryIconBackground.setVisibility(View.GONE);
            binding.categoryIcon.setVisibility(View.GONE);
            ImageLoader.with(getApplicationContext()).load(product.getProductCatalogCategory().getImage()).into(binding.redeemedCategoryIcon);
            binding.redeemedCategoryIcon.setColorFilter(ContextCompat.getColor(this, R.color.category_counter_selected), PorterDuff.Mode.SRC_ATOP);
            // Oval filled with awards_primary and outlined by a 5-pixel stroke in the title color;
            // the same shape is built for the unredeemed icon below.
            GradientDrawable shape =  new GradientDrawable();
            shape.setColor(getResources().getColor(R.color.awards_primary));
            shape.setShape(GradientDrawable.OVAL);
            shape.setStroke(5, ContextCompat.getColor(this, R.color.category_counter_selected));
            binding.redeemedCategoryIconBackground.setBackground(shape);
            binding.dateText.setText(DateUtils.formatDate(product.getDate(), strings.StringDecoder.decode(-9120330874922611344L), strings.StringDecoder.decode(-9120330960821957264L)));

            // Each known redeemed status maps to a translated, uppercased label and its own color;
            // any status other than 0, 1 or 2 leaves the status text as the layout defines it.
            switch (product.getStatus()) {
                case 0:
                    binding.statusText.setText(LanguageManager.translate(strings.StringDecoder.decode(-9120331012361564816L)).toUpperCase());
                    binding.statusText.setTextColor(getResources().getColor(R.color.state_done));
                    break;
                case 1:
                    binding.statusText.setText(LanguageManager.translate(strings.StringDecoder.decode(-9120331085376008848L)).toUpperCase());
                    binding.statusText.setTextColor(getResources().getColor(R.color.important_badge_background));
                    break;
                case 2:
                    binding.statusText.setText(LanguageManager.translate(strings.StringDecoder.decode(-9120331128325681808L)).toUpperCase());
                    binding.statusText.setTextColor(getResources().getColor(R.color.settings_footer_link));
                    break;
            }
            // Status 2 shows the bare value in its own color; statuses 0 and 1 prefix the value
            // with a decoded fragment.
            if (product.getStatus() == 2) {
                binding.valueText.setText(coinWidWithValue);
                binding.valueText.setTextColor(getResources().getColor(R.color.story_summary_text_read_only));
            } else {
                binding.valueText.setText(strings.StringDecoder.decode(-9120331166980387472L) + coinWidWithValue);
                binding.valueText.setTextColor(getResources().getColor(R.color.settings_footer_link));
            }
            // A redeemed product never offers the redeem button.
            binding.redeemButton.setVisibility(View.GONE);
        } else {
            // From here the product can still be redeemed, so the redeemed date and status block
            // is hidden.
            binding.redeemedInfoLayout.setVisibility(View.GONE);

            ImageLoader.with(getApplicationContext()).load(product.getProductCatalogCategory().getImage()).into(binding.categoryIcon);
            binding.categoryIcon.setColorFilter(ContextCompat.getColor(this, R.color.category_counter_selected), PorterDuff.Mode.SRC_ATOP);
            GradientDrawable shape =  new GradientDrawable();
            shape.setColor(getResources().getColor(R.color.awards_primary));
            shape.setShape(GradientDrawable.OVAL);
            shape.setStroke(5, ContextCompat.getColor(this, R.color.category_counter_selected));
            binding.categoryIconBackground.setBackground(shape);

            binding.valueText.setText(coinWidWithValue);
            binding.redeemButton.setText(LanguageManager.translate(strings.StringDecoder.decode(-9120331175570322064L)));
            binding.redeemButton.setColorButton(getResources().getColor(R.color.awards_primary));
            String coinIcon = coin.getCoinIcon();
            binding.redeemButton.setIconUrl(coinIcon);

            final String finalCoinWidWithValue = coinWidWithValue;
            // The dialog fills the product title and the value text into a translated template;
            // its listener calls presenter.redeem, which starts the network request through the
            // interactor.
            binding.redeemButton.setThrottledClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    DialogUtils.showTwoButtonsDialog(
                            DetailProductActivity.this,
                            LanguageManager.translate(strings.StringDecoder.decode(-9120330295102026384L)),
                            com.valtevel.woworker.utils.AppUtils.fillTwoPlaceholders(LanguageManager.translate(strings.StringDecoder.decode(-9120330333756732048L)), product.getTitle(), finalCoinWidWithValue),
                            LanguageManager.translate(strings.StringDecoder.decode(-9120330406771176080L)),
                            LanguageManager.translate(strings.StringDecoder.decode(-9120330445425881744L)),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    presenter.redeem();
                                }
                            }
                    );
                }
            });

            // The button shows only when the balance covers the price, equality included: with 40
            // coins and a value of 50 it is hidden and the bottom padding is 12dp, while with 50
            // coins it shows and the 64dp bottom padding leaves room for it.
            if (coinCount < product.getValue()) {
                // No se puede canjear
                binding.contentLayout.setPadding(DeviceUtils.dpToPx(12), DeviceUtils.dpToPx(12), DeviceUtils.dpToPx(12), DeviceUtils.dpToPx(12));
                binding.contentLayout.requestLayout();
                binding.redeemButton.setVisibility(View.GONE);
            } else {
                // Se puede canjear
                binding.contentLayout.setPadding(DeviceUtils.dpToPx(12), DeviceUtils.dpToPx(12), DeviceUtils.dpToPx(12), DeviceUtils.dpToPx(64));
                binding.contentLayout.requestLayout();
                binding.redeemButton.setVisibility(View.VISIBLE);
            }
        }

        ImageLoader.with(getApplicationContext()).load(product.getImage()).into(binding.productImage);
        // The image height is derived from the screen width less 40dp together with the 16 and 9
        // ratio terms, and it is written straight into the existing layout params.
        int height = com.valtevel.woworker.utils.AppUtils.proportionalValue((ScreenUtils.getScreenWidth(this) - DeviceUtils.dpToPx(40)), 16, 9);
        binding.productImage.getLayoutParams().height = height;
        // Tapping the image opens the full-screen gallery with a one-item list built from the
        // product image URL.
        binding.productImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<MultimediaFile> multimediaFiles = new ArrayList<>();
                String urlFile = product.getImage();
                multimediaFiles.add(new MultimediaFile(urlFile, com.valtevel.woworker.utils.AppUtils.getFileNameWithoutExtension(urlFile), true));
                FullScreenImageGalleryActivity.start(DetailProductActivity.this, multimediaFiles, binding.productImage, false, 0, 0);
            }
        });

        binding.categoryTag.setText(product.getProductCatalogCategory().getName());
        binding.categoryTag.setTextColor(getResources().getColor(R.color.awards_primary));
        // mutate() gives this view its own copy of the background drawable, so changing the stroke
        // does not alter other views that share the same drawable resource; the cast requires the
        // layout to give the tag a GradientDrawable background.
        GradientDrawable shapeTag = (GradientDrawable) binding.categoryTag.getBackground().mutate();
        shapeTag.setStroke(2, getResources().getColor(R.color.awards_primary));

        String coinIcon = coin.getCoinIcon();
        ImageLoader.with(getApplicationContext()).load(coinIcon).into(binding.coinIcon);
        binding.titleText.setText(product.getTitle());
        // The description goes through four steps in order: trailing breaks are trimmed, stripHtml
        // is applied, the result is parsed as HTML with the custom tag handler, and trailing
        // characters are trimmed from the spanned text.
        String descriptor = com.valtevel.woworker.utils.AppUtils.trimTrailingBreaks(product.getDescription());
        descriptor = com.valtevel.woworker.utils.AppUtils.stripHtml(descriptor);
        binding.descriptionText.setText(com.valtevel.woworker.utils.AppUtils.trimEnd(Html.fromHtml(descriptor, null, new HtmlTagHandler())));
        // Instructions appear only when they are non-empty and the status is not 0, which includes
        // unredeemed products (status -1); otherwise the section keeps its visibility from the
        // layout.
        if (!TextUtils.isEmpty(product.getInstructions()) && product.getStatus() != 0) {
            binding.instructionsLayout.setVisibility(View.VISIBLE);
            binding.instructionsText.setText(product.getInstructions());
        }
    }

    @Override
    public void showRedeemedMessage() {
        // Shown after a successful redemption; the dialog's button returns result code 148 with an
        // empty intent and closes the activity, so the screen that launched it can react.
        DialogUtils.showConfirmWithIcon(
                this,
                LanguageManager.translate(strings.StringDecoder.decode(-9120331214225027728L)),
                LanguageManager.translate(strings.StringDecoder.decode(-9120331300124373648L)),
                LanguageManager.translate(strings.StringDecoder.decode(-9120331407498556048L)),
                getResources().getColor(R.color.awards_primary),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        setResult(148, intent);
                        finish();
                    }
                }
        );
    }

    @Override
    public void errorService(HappyException exception) {
        handleError(exception);
    }

    @Override
    public void showLoading(String message) {
        setProgressMessage(message);
        showProgress();
    }

    @Override
    public void finishLoading() {
        dismissProgress();
    }

    @Override
    public Context getContext() {
        // Returns the application context rather than the activity, so the interactor built from
        // it holds no reference to this screen.
        return getApplicationContext();
    }
}
