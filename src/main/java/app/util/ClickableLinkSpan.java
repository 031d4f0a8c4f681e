/*
 * Clickable text span that draws in a fixed color and forwards clicks to a required listener. With
 * position -1 it reports the text the span covers; otherwise it reports only that position.
 */
package app.util;

import strings.StringDecoder;

import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

public class ClickableLinkSpan extends ClickableSpan {

    private final int color;
    /**
     * -1 selects text mode in onClick; any other value is passed to onItemClick unchanged.
     */
    private int position;
    private OnSpanClickListener listener;

    public ClickableLinkSpan(int linkColor, OnSpanClickListener listener, int position) {
        color = linkColor;
        this.listener = listener;
        this.position = position;
        // The check comes after the fields are assigned, but a null listener still aborts
        // construction with a RuntimeException.
        if (listener == null) {
            throw new RuntimeException(StringDecoder.decode(-9120291945339040400L));
        }
    }

    @Override
    public void onClick(View widget) {
        // Assumes the span sits inside a TextView whose text is Spanned.
        TextView textView = (TextView) widget;
        Spanned spanned = (Spanned) textView.getText();
        int start = spanned.getSpanStart(this);
        int end = spanned.getSpanEnd(this);
        if (position == -1) {
            // Start and end are this span's own bounds, so only the linked text is passed, e.g. a
            // span over "help" in "get help" yields "help".
            listener.onTextClick(textView.getText().subSequence(start, end).toString());
        } else {
            listener.onItemClick(position);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super is not called, so the default ClickableSpan underline and link color are not
        // applied; only this color is.
        ds.setColor(color);
    }

    public interface OnSpanClickListener {
        void onTextClick(String content);

        void onItemClick(int position);
    }
}
