package com.warkiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

public class b_2 extends View {
	private Context p;
	private float s;
	private float t;
	private String v;
	private int i;
	private int n;
	private float o;
	private float u;
	private Paint r;
	private Path q;

	b_2(Context context, float textSize, int textColor, int colorBg, String progressText) {
		super(context, null, 0);
		this.p = context;
		this.o = textSize;
		this.i = textColor;
		this.n = colorBg;
		this.a(progressText);
	}

	/**
	 * Width is the text width plus k_2.a(p, 4), but never less than k_2.a(p, 36). Height is 1.2 ×
	 * width, e.g. 40 gives 48.
	 */
	private void a(String progressText) {
		this.r = new Paint();
		this.r.setAntiAlias(true);
		this.r.setStrokeWidth(1.0F);
		this.r.setTextAlign(Paint.Align.CENTER);
		this.r.setTextSize(this.o);
		Rect bubbleTextBounds = new Rect();
		this.r.getTextBounds(progressText, 0, progressText.length(), bubbleTextBounds);
		this.s = bubbleTextBounds.width() + k_2.a(this.p, 4.0F);
		int minWidth = k_2.a(this.p, 36.0F);
		if (this.s < (float)minWidth) {
			this.s = (float)minWidth;
		}

		this.u = (float)bubbleTextBounds.height();
		this.t = this.s * 1.2F;
		this.b();
	}

	// Round head with a pointed tail below it.
	private void b() {
		this.q = new Path();
		RectF oval = new RectF(0.0F, 0.0F, this.s, this.s);
		// The arc starts at 135° and sweeps 270°, leaving the bottom quarter open for the tail to
		// the point at (s/2, t).
		this.q.arcTo(oval, 135.0F, 270.0F);
		this.q.lineTo(this.s / 2.0F, this.t);
		this.q.close();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		this.r.setColor(this.n);
		canvas.drawPath(this.q, this.r);
		this.r.setColor(this.i);
		// v stays null until setProgress runs. The baseline sits u/4 below the bubble's vertical
		// midpoint.
		canvas.drawText(this.v, this.s / 2.0F, this.t / 2.0F + this.u / 4.0F, this.r);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Size is fixed by the text given at construction. Later setProgress text is not
		// remeasured.
		this.setMeasuredDimension((int)this.s, (int)this.t);
	}

	void setProgress(String progressText) {
		this.v = progressText;
		this.invalidate();
	}
}
