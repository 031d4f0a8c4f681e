package com.valtevel.woworker.customviews;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view that, when its text runs past its maximum lines, cuts the text at the end of the last
 * line and ends it with its own ellipsis (for example a coloured "... see more").
 */
public class TextViewEllipsable extends AppCompatTextView {

    private CharSequence ellipsis;
    private int extraTrim;
    private CharSequence fullText;
    private BufferType fullType = BufferType.NORMAL;
    /**
     * True while onMeasure sets the cut text, so setText does not record it as the new full text.
     */
    private boolean cutting;

    public TextViewEllipsable(Context context) {
        super(context);
    }

    public TextViewEllipsable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewEllipsable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The ellipsis that ends a cut text; extraTrim more characters of the text are dropped before
     * it, to leave it room on the last line.
     */
    public void setEllipsis(CharSequence ellipsis, int extraTrim) {
        this.ellipsis = ellipsis;
        this.extraTrim = extraTrim;
        // Reapplies the full text so the next measure cuts it with the new ellipsis.
        if (fullText != null) {
            setText(fullText, fullType);
        }
    }

    /**
     * Shows the text on at most maxLines lines, ended by the ellipsis when it is longer.
     */
    public void setStyledText(CharSequence text, String ellipsis, int maxLines) {
        this.ellipsis = ellipsis;
        this.extraTrim = 0;
        setMaxLines(maxLines);
        setText(text, BufferType.SPANNABLE);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Only texts set from outside are remembered; the cut copy never replaces fullText.
        if (!cutting) {
            fullText = text;
            fullType = type;
        }
        super.setText(text, type);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Layout layout = getLayout();
        int maxLines = getMaxLines();
        // Integer.MAX_VALUE is what getMaxLines returns when no limit is set, and then nothing is
        // cut.
        if (cutting || ellipsis == null || fullText == null || layout == null || maxLines <= 0
                || maxLines == Integer.MAX_VALUE || layout.getLineCount() <= maxLines) {
            return;
        }
        // Example: the last allowed line ends at 120, the ellipsis is 12 characters and extraTrim
        // is 3, so 105 characters are kept.
        int end = layout.getLineEnd(maxLines - 1) - ellipsis.length() - extraTrim;
        // Clamped so that a long ellipsis on a short text does not give a negative index.
        if (end < 0) {
            end = 0;
        }
        SpannableStringBuilder cut = new SpannableStringBuilder(fullText.subSequence(0, end)).append(ellipsis);
        cutting = true;
        try {
            super.setText(cut, BufferType.SPANNABLE);
        } finally {
            cutting = false;
        }
        // Measures again so the view's size fits the cut text.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
