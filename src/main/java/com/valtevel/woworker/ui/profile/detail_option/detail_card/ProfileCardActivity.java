/*
 * Shows a user's profile cards in a ViewPager, with a barcode or QR image for the selected card.
 * onCreate sizes the cards from the screen width and creates a ProfileCardsPresenter from the
 * intent, which calls back into showProfile, showEmptyState and setPagingEnabled. setPagingEnabled
 * waits until the root view has a width, then sets a blurred stored bitmap as the window
 * background and schedules BounceRunnable to slide the pager in. Back and the close button both
 * fade the info views, slide the pager down and finish with a slide-out animation.
 */
package com.valtevel.woworker.ui.profile.detail_option.detail_card;

import app.base.BaseActivity;
import com.valtevel.woworker.R;

import app.databinding.ActivityProfileCardBinding;

import app.display.ScreenUtils;

import app.util.AppLogger;
import app.util.AppUtils;
import app.util.BitmapBlurUtils;
import app.media.ImageLoader;

import com.journeyapps.barcodescanner.BarcodeEncoder;

import profile.ProfileCardAdapter;
import profile.ProfileCardsPresenter;
import profile.ProfileView;

import strings.StringDecoder;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.viewpager.widget.ViewPager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.EnumMap;
import java.util.Map;
import java.util.Objects;

public class ProfileCardActivity extends BaseActivity implements ProfileView {

    private static final String TAG = StringDecoder.decode(-9119829901347271312L);
    private final int firstPage = 0;
    private final int secondPage = 1;
    /**
     * Subtracted from the screen width to get cardWidth, which sizes the pager cards and the QR
     * image.
     */
    private final int cardMarginDp = 50;
    /**
     * The QR side is cardWidth divided by this; for example, a cardWidth of 930 px gives a 620 x
     * 620 px QR image.
     */
    private final double qrDivisor = 1.5f;
    private final int barcodeHeightDp = 120;
    private final double pageScaleX = 1.5f;
    private final double pageScaleY = 1.5f;
    private ActivityProfileCardBinding binding;
    private ProfileCardsPresenter presenter;
    /**
     * Set in onCreate before the presenter is created, so showProfile and createQrCode always see
     * the computed width.
     */
    private int cardWidth;
    private GestureDetector gestureDetector;

    /**
     * Package-level accessor that lets BounceRunnable and BounceAnimatorListener reach this
     * activity's views.
     */
    static ActivityProfileCardBinding getBinding(ProfileCardActivity activity) {
        return activity.binding;
    }

    /**
     * The no-argument Handler posts to the calling thread's looper, here the main thread; the
     * bounce starts 400 ms later.
     */
    private void scheduleBounce(boolean showPoints) {
        Handler handler = new Handler();
        handler.postDelayed(new BounceRunnable(this, showPoints), 400);

    }

    private void onCloseClicked(View view) {
        closeWithAnimation();
    }

    /**
     * Only onFling is overridden, and it returns false, so flings are never reported as consumed
     * by the detector.
     */
    private class FlingIgnoreListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    }

    @Override
    public void showEmptyState(boolean showEmpty) {
        // When not empty, only the info layout is shown here; the pager and indicator become
        // visible when the bounce animation starts.
        if (showEmpty) {
            binding.emptyView.setVisibility(View.VISIBLE);
            binding.viewPager.setVisibility(View.GONE);
            binding.pageIndicator.setVisibility(View.GONE);
            binding.infoLayout.setVisibility(View.GONE);
        } else {
            binding.emptyView.setVisibility(View.GONE);
            binding.infoLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityProfileCardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A solid color fills the window first; applyWindowBackground replaces it with the blurred
        // bitmap later, once layout is done.
        getWindow().setBackgroundDrawableResource(R.color.category_counter_selected);
        gestureDetector = new GestureDetector(this, new FlingIgnoreListener());
        // For example, a 1080 px screen at density 3 loses 150 px for the 50 dp margin, which
        // gives a card width of 930 px.
        cardWidth = ScreenUtils.getScreenWidth(this) - AppUtils.dpToPx(cardMarginDp);
        presenter = new ProfileCardsPresenter(this, getIntent());
        presenter.updateView();

        binding.closeButton.setColorFilter(com.valtevel.woworker.utils.AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        binding.closeButton.setOnClickListener(this::onCloseClicked);
    }

    /**
     * Loads a stored bitmap by a decoded file name, blurs it and uses it as the window background;
     * if nothing loads, it falls back to the solid color.
     */
    private void applyWindowBackground() {
        Bitmap bitmap = AppUtils.loadBitmapFile(this, StringDecoder.decode(-9119829501915312784L));
        if (bitmap != null) {
            bitmap = BitmapBlurUtils.blurBitmap(this, bitmap);
            Drawable d = new BitmapDrawable(getResources(), bitmap);
            getWindow().setBackgroundDrawable(d);
        } else {
            getWindow().setBackgroundDrawableResource(R.color.category_counter_selected);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppUtils.trackEvent(this, StringDecoder.decode(-9119829854102631056L));
    }

    @Override
    public void showLoading(String message) {
        setProgressMessage(message);
        showProgress();
    }

    @Override
    public Context getContext() {
        return this.getApplicationContext();
    }

    @Override
    public void finishLoading() {
        dismissProgress();
    }

    @Override
    public void showProfile(ResponseProfile profile) {
        binding.viewPager.setAdapter(new ProfileCardAdapter(this, profile, cardWidth));
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The page index is also used as the card index, so the adapter's page count must
                // match profile.getCards().
                binding.pageIndicator.setCurrentPoint(i);
                int codeType = profile.getCards().get(i).getCodeType();
                // Code type 0 gets a barcode layout: full width, 120 dp high, with 30 dp top
                // padding. Any other value gets a QR layout with parent height, and its width
                // keeps whatever value an earlier page set.
                if (codeType == 0) {
                    binding.codeImage.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    binding.codeImage.getLayoutParams().height = AppUtils.dpToPx(barcodeHeightDp);
                    binding.codeImage.setPadding(0, AppUtils.dpToPx(30), 0, 0);
                    Bitmap barcode = createBarcode(presenter.getCodeValue(i));
                    // If encoding failed and returned null, the placeholder drawable is shown
                    // instead.
                    ImageLoader.with(getApplicationContext())
                            .load(!Objects.isNull(barcode) ? barcode : R.drawable.card_code_placeholder)
                            .into(binding.codeImage);
                } else {
                    binding.codeImage.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;

                    Bitmap qr = createQrCode(presenter.getCodeValue(i));
                    ImageLoader.with(getApplicationContext())
                            .load(!Objects.isNull(qr) ? qr : R.drawable.card_code_placeholder)
                            .into(binding.codeImage);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Turning off padding clipping and using a negative 35 dp page margin let neighbouring
        // cards overlap and show at the edges. Up to three pages on each side stay alive.
        binding.viewPager.setClipToPadding(false);
        binding.viewPager.setPageMargin(AppUtils.dpToPx(-35));
        binding.viewPager.setOffscreenPageLimit(3);

        binding.pageIndicator.setTotalPoints(profile.getCards().size());
        binding.pageIndicator.setPointsColor(com.valtevel.woworker.utils.AppUtils.primaryColor);
        binding.pageIndicator.setCurrentPoint(firstPage);

        // The page listener fires only on page changes, so the first card's code is set up here;
        // this needs at least one card, otherwise get(0) throws.
        if (profile.getCards().get(firstPage).getCodeType() == 0) {
            binding.codeImage.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            binding.codeImage.getLayoutParams().height = AppUtils.dpToPx(barcodeHeightDp);
            binding.codeImage.setPadding(0, AppUtils.dpToPx(30), 0, 0);

            Bitmap barcode = createBarcode(presenter.getCodeValue(firstPage));
            ImageLoader.with(getApplicationContext())
                    .load(!Objects.isNull(barcode) ? barcode : R.drawable.card_code_placeholder)
                    .into(binding.codeImage);
        } else {
            binding.codeImage.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;

            Bitmap qr = createQrCode(presenter.getCodeValue(firstPage));
            ImageLoader.with(getApplicationContext())
                    .load(!Objects.isNull(qr) ? qr : R.drawable.card_code_placeholder)
                    .into(binding.codeImage);
        }
    }

    /**
     * Encodes as CODE_39 at the computed width, then stretches the width by dpToPx(1), the pixels
     * per dp. For "ABC" at density 3: 168 becomes 504 px, and the height is 360 px. A
     * WriterException is logged and null is returned.
     */
    private Bitmap createBarcode(String code) {
        final int widthBarCodePx = calculateBarcodeWidth(code);
        final int heightPx = AppUtils.dpToPx(barcodeHeightDp);
        Bitmap barcode = null;

        try {
            BarcodeEncoder encoder = new BarcodeEncoder();
            barcode = encoder.encodeBitmap(code, BarcodeFormat.CODE_39, widthBarCodePx, heightPx);
            // Scaling with filtering off copies pixels without blending, so the bar edges stay
            // sharp.
            barcode = Bitmap.createScaledBitmap(barcode, widthBarCodePx * AppUtils.dpToPx(1), heightPx, false);
        } catch (WriterException e) {
            AppLogger.logError(StringDecoder.decode(-9119829549159953040L), StringDecoder.decode(-9119829635059298960L), e);
        }
        return barcode;
    }

    /**
     * Width is 24 per character for length plus 2, plus 2 per gap for length plus 1, plus 40
     * padding. For "ABC": 120 + 8 + 40 = 168. An empty code gives 48 + 2 + 40 = 90.
     */
    public int calculateBarcodeWidth(String code) {
        float defaultFontWidth = 24f;
        float defaultCharacterLength = 2.0f;
        float defaultLabelPadding = 40f;
        float barcodeWidth = 0f;

        int barcodeLength = code.length();

        // Width taken by the characters
        barcodeWidth += defaultFontWidth * (barcodeLength + 2);

        // Spacing between the characters
        barcodeWidth += defaultCharacterLength * (barcodeLength + 1);

        Math.round(barcodeWidth);

        // We add a padding that we define
        return Math.round(barcodeWidth + defaultLabelPadding);
    }

    /**
     * Encodes a square QR code with side cardWidth / 1.5, truncated to an int, using a character
     * set hint from a decoded string. On a WriterException it logs the error and returns null.
     */
    private Bitmap createQrCode(String code) {

        final int width = (int) (cardWidth / qrDivisor);
        final int height = (int) (cardWidth / qrDivisor);
        Bitmap qr = null;

        try {
            BarcodeEncoder encoder = new BarcodeEncoder();
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, StringDecoder.decode(-9119829686598906512L));
            qr = encoder.encodeBitmap(code, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException e) {
            AppLogger.logError(StringDecoder.decode(-9119829712368710288L), StringDecoder.decode(-9119829798268056208L), e);
        }
        return qr;
    }

    @Override
    public void errorService(HappyException error) {
        handleError(error);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch goes to the detector first; the event counts as consumed here only if the
        // detector handles it, otherwise normal dispatch continues.
        if (gestureDetector != null && gestureDetector.onTouchEvent(event)) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return this.gestureDetector.onTouchEvent(event);
    }

    @Override
    public void setPagingEnabled(boolean isPoints) {
        // BounceRunnable reads contentLayout's height, so the background and bounce wait until the
        // root view has been laid out.
        View rootView = getWindow().getDecorView().getRootView();

        if (rootView.getWidth() > 0) {
            applyWindowBackground();
            scheduleBounce(isPoints);
        } else {
            ViewTreeObserver vto = rootView.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself on its first call, so the background and bounce
                    // are set up only once.
                    rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    applyWindowBackground();
                    scheduleBounce(isPoints);
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        closeWithAnimation();
    }

    /**
     * Timeline: the info layout fades over 200 ms and the indicator over 300 ms. At 200 ms the
     * pager slides from 0 to the content height over 400 ms. The activity finishes 300 ms after
     * that slide starts, at about 500 ms, before the slide ends, using the stay and slide_out_down
     * animations.
     */
    private void closeWithAnimation() {
        binding.infoLayout.animate().alpha(0f).setDuration(200);
        binding.pageIndicator.animate().alpha(0f).setDuration(300);

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ObjectAnimator transition = ObjectAnimator
                        .ofFloat(binding.viewPager, StringDecoder.decode(-9119830098915766928L), 0, binding.contentLayout.getHeight());
                transition.setDuration(400);
                transition.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                                overridePendingTransition(R.anim.stay, R.anim.slide_out_down);
                            }
                        }, 300);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                transition.start();
            }
        }, 200);
    }
}
