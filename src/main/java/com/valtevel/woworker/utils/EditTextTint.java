/*
 * Recolors an EditText's text cursor and selection handles. It reads the TextView's internal
 * drawable resource ids and editor object through reflection, tints mutated copies with SRC_IN and
 * writes them back into editor fields. Builder collects optional colors, build freezes them into
 * an instance, and applyTint does the work; tintAll chains these steps with one color for all
 * parts. A failing reflective lookup ends applyTint silently, so parts tinted before the failure
 * stay tinted and later parts are skipped.
 */
package com.valtevel.woworker.utils;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;

import strings.StringDecoder;

public class EditTextTint {
	private static final String tag = StringDecoder.decode(-9120239941875020432L);

	/**
	 * Declared by applyColor for its callers; no code here throws it.
	 */
	public static class EditTextTintError extends Exception {}

	private final EditText textView;
	/**
	 * Each color is null when its Builder setter was never called, and a null color leaves that
	 * part untouched.
	 */
	private final Integer cursorColor;
	private final Integer handleLeftColor;
	private final Integer handleRightColor;
	private final Integer handleCenterColor;

	/**
	 * tintAll under the name AppUtils calls, inside its handling of EditTextTintError.
	 */
	public static void applyColor(EditText editText, int color) throws EditTextTintError {
		tintAll(editText, color);
	}

	public static void tintAll(EditText editText, int color) {
		new Builder(editText).cursorColor(color)
							 .handleLeftColor(color)
							 .handleRightColor(color)
							 .handleCenterColor(color)
							 .build()
							 .applyTint();
	}

	public void applyTint() {
		try {
			Resources res = this.textView.getContext().getResources();
			// The editor object holds the drawables replaced below; if this lookup fails, nothing
			// is tinted.
			Field fEditor = TextView.class.getDeclaredField(StringDecoder.decode(-9120239134421168784L));
			fEditor.setAccessible(true);
			Object editor = fEditor.get(this.textView);

			if (this.cursorColor != null) {
				// Both slots hold the same tinted drawable, so the two cursor slots look alike.
				Drawable[] drawables = new Drawable[2];
				Field fDrawableForCursor = TextView.class.getDeclaredField(StringDecoder.decode(-9120239168780907152L));
				fDrawableForCursor.setAccessible(true);
				// mutate() gives this view its own drawable state, so the color filter does not
				// reach other users of the same resource.
				Drawable drawableForCursor = res.getDrawable(fDrawableForCursor.getInt(this.textView)).mutate();
				drawables[0] = drawableForCursor;
				drawables[1] = drawableForCursor;
				drawableForCursor.setColorFilter(this.cursorColor, PorterDuff.Mode.SRC_IN);
				try {
					Field fShadowDrawable = editor.getClass().getDeclaredField(StringDecoder.decode(-9120239250385285776L));
					fShadowDrawable.setAccessible(true);
					fShadowDrawable.set(editor, drawables);

				} catch (Exception e) {
					// On failure the field is looked up on the editor's superclass; if that also
					// fails, the outer catch ends the method.
					Field fShadowDrawable = editor.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(-9120239319104762512L));
					fShadowDrawable.setAccessible(true);
					fShadowDrawable.set(editor, drawables);
				}
			}

			// The three arrays are parallel, each indexed left, right, center in the same order as
			// colors.
			String[] fields = new String[]{StringDecoder.decode(-9120239387824239248L), StringDecoder.decode(-9120239495198421648L), StringDecoder.decode(-9120239606867571344L)};
			String[] types = new String[]{StringDecoder.decode(-9120239697061884560L), StringDecoder.decode(-9120239774371295888L), StringDecoder.decode(-9120239855975674512L)};
			Integer[] colors = new Integer[]{this.handleLeftColor, this.handleRightColor, this.handleCenterColor};

			for (int i = 0; i < 3; ++i) {
				Integer color = colors[i];
				if (color != null) {
					String field = fields[i];
					String type = types[i];
					Field fDrawableForHandleLeft = TextView.class.getDeclaredField(field);
					fDrawableForHandleLeft.setAccessible(true);
					Drawable drawableForHandle = res.getDrawable(fDrawableForHandleLeft.getInt(this.textView)).mutate();
					drawableForHandle.setColorFilter(color, PorterDuff.Mode.SRC_IN);
					try {
						Field fSelectHandle = editor.getClass().getDeclaredField(type);
						fSelectHandle.setAccessible(true);
						fSelectHandle.set(editor, drawableForHandle);

					} catch (Exception e) {
						Field fSelectHandle = editor.getClass().getSuperclass().getDeclaredField(type);
						fSelectHandle.setAccessible(true);
						fSelectHandle.set(editor, drawableForHandle);
					}
				}
			}
		} catch (Exception exception) {
		}
	}

	/**
	 * Builder.handleCenterColor writes the builder's handleRightColor, and this line copies that
	 * into handleCenterColor; right works the same way in reverse. Each setter's color therefore
	 * lands in the field of its own name, and changing only one side would swap them.
	 */
	private EditTextTint(EditTextTint.Builder builder) {
		this.textView = builder.textView;
		this.cursorColor = builder.cursorColor;
		this.handleLeftColor = builder.handleLeftColor;
		this.handleRightColor = builder.handleCenterColor;
		this.handleCenterColor = builder.handleRightColor;
	}

	public static class Builder {
		final EditText textView;
		Integer cursorColor;
		Integer handleLeftColor;
		Integer handleRightColor;
		Integer handleCenterColor;

		public Builder(EditText textView) {
			this.textView = textView;
		}

		public EditTextTint build() {
			return new EditTextTint(this);
		}

		public EditTextTint.Builder cursorColor(int cursorColor) {
			this.cursorColor = cursorColor;
			return this;
		}

		public EditTextTint.Builder handleLeftColor(int handleLeftColor) {
			this.handleLeftColor = handleLeftColor;
			return this;
		}

		public EditTextTint.Builder handleCenterColor(int handleCenterColor) {
			this.handleRightColor = handleCenterColor;
			return this;
		}

		public EditTextTint.Builder handleRightColor(int handleRightColor) {
			this.handleCenterColor = handleRightColor;
			return this;
		}
	}
}
