package com.warkiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

/**
 * The bubble indicator of the seek bar: a circle with a tail holding the progress text. Its size
 * is fixed once, from the sizing text.
 */
public class CircleBubbleView extends View {
	private Context context;
	private float bubbleWidth;
	private float bubbleHeight;
	private String progressText;
	private int textColor;
	private int bubbleColor;
	private float textSize;
	private float textHeight;
	private Paint paint;
	private Path path;

	/**
	 * sizingText must not be null, since its length is read.
	 */
	CircleBubbleView(Context context, float textSize, int textColor, int colorBg, String sizingText) {
		super(context, null, 0);
		this.context = context;
		this.textSize = textSize;
		this.textColor = textColor;
		this.bubbleColor = colorBg;
		this.init(sizingText);
	}

	/**
	 * Width is the text width plus SizeUtils.dpToPx(context, 4), but never less than
	 * SizeUtils.dpToPx(context, 36). Height is 1.2 × width, e.g. 40 gives 48.
	 */
	private void init(String sizingText) {
		this.paint = new Paint();
		this.paint.setAntiAlias(true);
		this.paint.setStrokeWidth(1.0F);
		this.paint.setTextAlign(Paint.Align.CENTER);
		this.paint.setTextSize(this.textSize);
		Rect bubbleTextBounds = new Rect();
		this.paint.getTextBounds(sizingText, 0, sizingText.length(), bubbleTextBounds);
		// At density 2, 4 dp is 8 px and 36 dp is 72 px. A text 50 px wide gives 58, which is
		// raised to 72.
		this.bubbleWidth = bubbleTextBounds.width() + SizeUtils.dpToPx(this.context, 4.0F);
		int minWidth = SizeUtils.dpToPx(this.context, 36.0F);
		if (this.bubbleWidth < (float)minWidth) {
			this.bubbleWidth = (float)minWidth;
		}

		this.textHeight = (float)bubbleTextBounds.height();
		this.bubbleHeight = this.bubbleWidth * 1.2F;
		this.initPath();
	}

	// Round head with a pointed tail below it.
	private void initPath() {
		this.path = new Path();
		// A square of bubbleWidth at the top makes the head a circle; the extra 0.2 × width below
		// it is the tail.
		RectF oval = new RectF(0.0F, 0.0F, this.bubbleWidth, this.bubbleWidth);
		// The arc starts at 135° and sweeps 270°, leaving the bottom quarter open for the tail to
		// the point at (bubbleWidth/2, bubbleHeight).
		this.path.arcTo(oval, 135.0F, 270.0F);
		this.path.lineTo(this.bubbleWidth / 2.0F, this.bubbleHeight);
		this.path.close();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The bubble is drawn first so the text lies on it. One Paint serves both, so its colour
		// is set each time.
		this.paint.setColor(this.bubbleColor);
		canvas.drawPath(this.path, this.paint);
		this.paint.setColor(this.textColor);
		// progressText stays null until setProgress runs. The baseline sits textHeight/4 below the
		// bubble's vertical midpoint.
		canvas.drawText(this.progressText, this.bubbleWidth / 2.0F, this.bubbleHeight / 2.0F + this.textHeight / 4.0F, this.paint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Size is fixed by the text given at construction. Later setProgress text is not
		// remeasured.
		this.setMeasuredDimension((int)this.bubbleWidth, (int)this.bubbleHeight);
	}

	void setProgress(String progressText) {
		// Only redraws; the size stays as measured.
		this.progressText = progressText;
		this.invalidate();
	}
}
