/*
 * An image view that clips its drawing to a rounded rectangle with per-corner radii and paints a
 * GradientDrawable background with the same radii. Radii, background color and aspect mode come
 * from XML attributes, and the radius setters change the shared radii array in place. The setters
 * do not invalidate, so new radii show on the next draw, when the clip path and background are
 * rebuilt. Measuring caps the height at 16:9 of the width and, by default, forces exactly that
 * height.
 */
package com.valtevel.woworker.customviews;

import app.base.StyleableAttrIds;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.valtevel.woworker.R;

/**
 * RoundedImageView
 */
public class RoundedImageView extends AppCompatImageView {
	/**
	 * Corner
	 */
	public enum Corner { TOP_LEFT, TOP_RIGHT, BOTTOM_RIGHT, BOTTOM_LEFT }

	/**
	 * Eight values, one x and y pair per corner clockwise from top-left, the layout both
	 * addRoundRect and setCornerRadii expect.
	 */
	private final float[] cornerRadii;
	private final int backgroundColor;
	private final boolean fixedAspect;

	/**
	 * RoundedImageView
	 *
	 * @param context Context
	 */
	public RoundedImageView(Context context) {
		this(context, null);
	}

	/**
	 * RoundedImageView
	 *
	 * @param context Context
	 * @param attr AttributeSet
	 */
	public RoundedImageView(Context context, AttributeSet attr) {
		this(context, attr, 0);
	}

	/**
	 * RoundedImageView
	 *
	 * @param context Context
	 * @param attributeSet AttributeSet
	 * @param defStyleAttr int
	 */
	public RoundedImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
		super(context, attributeSet, defStyleAttr);

		// Attributes are resolved through the shared styleable id array and read with R.styleable
		// indices; adjustViewBounds defaults to true.
		TypedArray a = context
				.obtainStyledAttributes(attributeSet, StyleableAttrIds.roundedImageView, defStyleAttr, 0);

		setAdjustViewBounds(a.getBoolean(R.styleable.RoundedImageView_android_adjustViewBounds, true));

		float radius = a.getDimension(R.styleable.RoundedImageView_radius, 0);
		// Each corner falls back to the common radius, which itself defaults to 0.
		float topLeftRadius = a.getDimension(R.styleable.RoundedImageView_topLeftRadius, radius);
		float topRightRadius = a.getDimension(R.styleable.RoundedImageView_topRightRadius, radius);
		float bottomLeftRadius = a.getDimension(R.styleable.RoundedImageView_bottomLeftRadius, radius);
		float bottomRightRadius = a.getDimension(R.styleable.RoundedImageView_bottomRightRadius, radius);
		cornerRadii = new float[] { topLeftRadius,topLeftRadius,
				topRightRadius,topRightRadius,
				bottomRightRadius,bottomRightRadius,
				bottomLeftRadius, bottomLeftRadius
		};
		fixedAspect = a.getBoolean(R.styleable.RoundedImageView_fixedAspect, true);
		backgroundColor = a.getColor(R.styleable.RoundedImageView_backgroundColor, ContextCompat.getColor(getContext(), R.color.common_image_background_rounded));
		a.recycle();
	}

	/**
	 * Set radius
	 *
	 * @param radius int
	 */
	public void setRadius(int radius){
		// Sets all eight values to the same radius.
		fillRadii(cornerRadii, radius);
	}

	private void fillRadii(float[] rad, int fillValue) {
		int n = rad.length;
		rad[0] = fillValue;
		// Doubles the filled prefix on each pass: i = 1 copies one value, 2 copies two and 4
		// copies four, so the eight slots are filled in three copies.
		for (int i = 1; i < n; i += i) {
			System.arraycopy(rad, 0, rad, i, Math.min(n - i, i));
		}
	}

	private void applyBackground() {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(backgroundColor);
		drawable.setCornerRadii(cornerRadii);
		setBackground(drawable);
	}

	/**
	 * Set corner
	 *
	 * @param topLeft int
	 * @param topRight int
	 * @param bottomLeft int
	 * @param bottomRight int
	 */
	public void setCornerRadii(int topLeft, int topRight, int bottomLeft, int bottomRight) {
		setCornerRadius(Corner.TOP_LEFT, topLeft);
		setCornerRadius(Corner.TOP_RIGHT, topRight);
		setCornerRadius(Corner.BOTTOM_LEFT, bottomLeft);
		setCornerRadius(Corner.BOTTOM_RIGHT, bottomRight);
	}

	/**
	 * Set corner
	 *
	 * @param corner RoundedImageView.Corner
	 * @param radius int
	 */
	public void setCornerRadius(Corner corner, int radius) {
		switch (corner) {
			case TOP_LEFT	   : cornerRadii[0] = cornerRadii[1] = radius; break;
			case TOP_RIGHT	  : cornerRadii[2] = cornerRadii[3] = radius; break;
			case BOTTOM_RIGHT   : cornerRadii[4] = cornerRadii[5] = radius; break;
			case BOTTOM_LEFT	: cornerRadii[6] = cornerRadii[7] = radius; break;
		}
	}

	/**
	 * Draw view component
	 *
	 * @param canvas Canvas
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		// The clip is applied before super draws, so the image is cut to the current radii.
		Path clippingPath = new Path();
		clippingPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), cornerRadii, Path.Direction.CW);
		canvas.clipPath(clippingPath);
		super.onDraw(canvas);
		// The background is rebuilt after each draw so it follows radius changes made through the
		// setters.
		applyBackground();
	}

	/**
	 * Measurement
	 *
	 * @param widthMeasureSpec int
	 * @param heightMeasureSpec int
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int measuredWidth = getMeasuredWidth();
		// Integer division rounds down, so a width of 1080 gives 607.
		int measuredHeight = (measuredWidth * 9) / 16;
		// The height is never above the 16:9 value: with fixedAspect off, a width of 1000 turns a
		// measured 700 into 562, while a measured 400 stays 400.
		if(fixedAspect || getMeasuredHeight() >= measuredHeight){
			setMeasuredDimension(measuredWidth, measuredHeight);
		}else{
			setMeasuredDimension(measuredWidth, getMeasuredHeight());
		}
	}

}
