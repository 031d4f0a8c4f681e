/*
 * Leading-margin span that reserves a fixed indent on every line it covers and draws a text marker
 * only on the span's first line. The marker sits at margin times multiplier, for example 20 × 2 =
 * 40 pixels.
 */
package app.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

public final class IndentSpan implements LeadingMarginSpan {
    private final int margin;
    private final int multiplier;
    private final String text;

    public IndentSpan(int margin, int multiplier, String text) {
        this.margin = margin;
        this.multiplier = multiplier;
        this.text = text;
    }

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout l) {
        // Only draw the marker on the first line of the span
        if (((Spanned) text).getSpanStart(this) == start) {
            // The marker's x ignores the x and dir passed in, so its position comes only from the
            // two stored ints.
            c.drawText(this.text, (float) (this.margin * this.multiplier), (float) baseline, p);
        }
    }

    @Override
    public int getLeadingMargin(boolean first) {
        // The same width is returned whether or not the line is first, so wrapped lines stay
        // indented.
        return this.margin;
    }
}
