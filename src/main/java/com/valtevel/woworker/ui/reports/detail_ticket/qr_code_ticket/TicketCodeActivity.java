/*
 * Shows a ticket's QR code over a blurred copy of a stored bitmap, fading the content in on open
 * and out on close. onCreate sizes the code from the screen width and creates the
 * TicketCodePresenter. The presenter talks to this screen through the TicketCodeView methods:
 * showTicket, the progress methods, setTint and onWindowReady. The background is applied only once
 * the window has a width. The close button, the back key and a downward fling all leave through
 * the same delayed fade-out.
 */
package com.valtevel.woworker.ui.reports.detail_ticket.qr_code_ticket;

import app.base.BaseActivity;

import app.databinding.TicketCodeBinding;

import app.display.ScreenUtils;

import strings.StringDecoder;

import ticketcode.TicketCodePresenter;
import ticketcode.TicketCodeView;

import app.util.AppLogger;
import app.util.BitmapBlurUtils;
import app.media.ImageLoader;
import app.util.LanguageManager;

import com.journeyapps.barcodescanner.BarcodeEncoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.utils.AppUtils;

public class TicketCodeActivity extends BaseActivity implements TicketCodeView {
    private static final String TAG = StringDecoder.decode(-9120041153608692368L);
    private GestureDetector gestureDetector;
    private TicketCodePresenter presenter;
    private Bitmap background;
    private int qrSize;
    /**
     * In dp, and subtracted from the screen width to get qrSize.
     */
    private final int padding = 20;
    /**
     * qrSize is divided by these to get the bitmap's width and height.
     */
    private final double widthRatio = 1.5d;
    private final double heightRatio = 1.5d;

    private TicketCodeBinding binding;

    /**
     * Read once in onCreate to tint the close button.
     */
    private int accentColor = AppUtils.primaryColor;

    @Override
    public void showTicket(Ticket ticket, String code) {
        // The title is a translated label, a separator, then the ticket's guid.
        binding.titleText.setText(LanguageManager.translate(StringDecoder.decode(-9120040852960981648L)) + StringDecoder.decode(-9120040883025752720L) + ticket.getGuid());
        binding.messageText.setText(LanguageManager.translate(StringDecoder.decode(-9120040891615687312L)));
        Bitmap bitmap = createQrCode(code);
        // createQrCode returns null when encoding fails, and then no image is loaded.
        if (bitmap != null) {
            ImageLoader.with(this.getApplicationContext()).load(bitmap).into(binding.qrImage);
        }

    }

    @Override
    public void showProgressMessage(String message) {
        setProgressMessage(message);
        showProgress();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Gestures are checked before the touch reaches child views, so a fling over any child
        // still closes the screen. Unconsumed events dispatch normally.
        if (gestureDetector != null && gestureDetector.onTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void finishLoading() {
        dismissProgress();
    }

    @Override
    public Context getContext() {
        // Gives callers the application context, not this activity.
        return getApplicationContext();
    }

    @Override
    public void setTint(int tint) {
        this.accentColor = tint;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TicketCodeBinding.inflate( getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().setBackgroundDrawableResource(R.color.white);

        gestureDetector = new GestureDetector(new FlingListener());
        // For example, a 1080 px wide screen where dpToPx(20) gives 60 px yields a qrSize of 1020.
        qrSize = ScreenUtils.getScreenWidth(this) - app.util.AppUtils.dpToPx(padding);
        // The presenter is created before the close button's color filter is applied. A tint set
        // through setTint during that construction therefore reaches the button, while later calls
        // change only the field.
        this.presenter = new TicketCodePresenter(this, getIntent());
        binding.closeButton.setColorFilter(accentColor, android.graphics.PorterDuff.Mode.SRC_ATOP);
        binding.closeButton.setOnClickListener(this::onCloseClicked);
    }

    private void onCloseClicked(View v) {
        fadeOutAndClose();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the stored bitmap file when the activity is destroyed.
        app.util.AppUtils.deleteBitmapFile(this, StringDecoder.decode(-9120041106364052112L));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // gestureDetector is set in onCreate, before any touch can arrive.
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public void onBackPressed() {
        fadeOutAndClose();
    }

    private Bitmap createQrCode(String code) {
        Bitmap qr = null;
        // Both sides use a ratio of 1.5. With a qrSize of 1020, that gives a 680 by 680 request to
        // the encoder.
        int w = (int) (qrSize / widthRatio);
        int h = (int) (qrSize / heightRatio);
        BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
        try {
            qr = barcodeEncoder.encodeBitmap(code, BarcodeFormat.QR_CODE, w, h);
        } catch (WriterException e) {
            AppLogger.logError(StringDecoder.decode(-9120040964630131344L), StringDecoder.decode(-9120041046234509968L), e);
        }
        return qr;
    }

    private void fadeInViews() {
        // Waits 400 ms, then fades both layouts to full opacity over 400 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.contentLayout.animate().alpha(1f).setDuration(400);
                binding.footerLayout.animate().alpha(1f).setDuration(400);
            }
        }, 400);
    }

    private void fadeOutAndClose() {
        binding.contentLayout.animate().alpha(0f).setDuration(200);
        binding.footerLayout.animate().alpha(0f).setDuration(200);

        // The nested delays give 200 ms and then 300 ms, so finish runs 500 ms after the 200 ms
        // fade starts. The stay_in and fade_out transition replaces the default exit animation.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                        overridePendingTransition(R.anim.stay_in, R.anim.fade_out);
                    }
                }, 300);
            }
        }, 200);
    }

    @Override
    public void onWindowReady() {
        final View rootView = getWindow().getDecorView().getRootView();
        // A width above zero means the window is already laid out. Otherwise the work waits for
        // the next layout pass.
        if (rootView.getWidth() > 0) {
            applyBackground();
            fadeInViews();
        } else {
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first, so the background and fade-in run only
                    // once.
                    rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    applyBackground();
                    fadeInViews();
                }
            });
        }
    }

    private void applyBackground() {
        background = app.util.AppUtils.loadBitmapFile(this, StringDecoder.decode(-9120040805716341392L));
        // With no stored bitmap, the window keeps a plain white background.
        if (background != null) {
            Bitmap blurred = BitmapBlurUtils.blurBitmap(this, background);
            getWindow().setBackgroundDrawable(new BitmapDrawable(getResources(), blurred));
        } else {
            getWindow().setBackgroundDrawableResource(R.color.white);
        }
    }

    private class FlingListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // a downward swipe closes the screen
            if (e2.getY() - e1.getY() > 120
                    && Math.abs(velocityY) > 200) {
                // Needs more than 120 px of downward travel and a vertical speed above 200 px/s.
                // For example, 150 px at 300 px/s closes the screen, but 100 px does not, and
                // returning false leaves the event unconsumed.
                fadeOutAndClose();
                return true;
            }
            return false;
        }
    }

}
