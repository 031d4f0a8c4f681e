package com.valtevel.woworker.customviews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.content.ContextCompat;

import com.valtevel.woworker.R;

/**
 * Search field with a clear mark at its end while it holds text. Tapping the mark empties the
 * field and tells the listener, so the screen can go back to its unfiltered list.
 */
public class ClearableEditText extends EditTextCF {

    public interface OnClearListener {
        void onClear();
    }

    private OnClearListener listener;
    private final Drawable clearIcon;

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearIcon = ContextCompat.getDrawable(context, R.drawable.ic_clear_text);
        // setCompoundDrawablesRelative draws a drawable with its current bounds, unlike the
        // WithIntrinsicBounds variant, so the bounds are set here by hand.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
        // Covers text the layout already supplied, because the watcher only sees later changes.
        updateClearIcon();
    }

    public void setListener(OnClearListener listener) {
        this.listener = listener;
    }

    private void updateClearIcon() {
        // Start, top and bottom drawables are kept; only the end slot changes.
        Drawable[] drawables = getCompoundDrawablesRelative();
        Drawable end = getText() != null && getText().length() > 0 ? clearIcon : null;
        setCompoundDrawablesRelative(drawables[0], drawables[1], end, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 is the end drawable, which is non-null only while the field holds text.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawablesRelative()[2] != null) {
            // In right-to-left layouts the end side is on the left, so the hit area is measured
            // from the other edge. For example, with width 400, end padding 16 and a 24 px icon,
            // left-to-right taps at x ≥ 360 clear the field.
            boolean onIcon = getLayoutDirection() == LAYOUT_DIRECTION_RTL
                    ? event.getX() <= getPaddingStart() + clearIcon.getBounds().width()
                    : event.getX() >= getWidth() - getPaddingEnd() - clearIcon.getBounds().width();
            if (onIcon) {
                setText("");
                if (listener != null) {
                    listener.onClear();
                }
                // Consumes the touch so the base class does not handle it as well.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
