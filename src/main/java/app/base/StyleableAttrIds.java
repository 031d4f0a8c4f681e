package app.base;

import com.valtevel.woworker.R;

/**
 * The attribute sets the app's custom views read from their layouts.
 */
public final class StyleableAttrIds {

    /**
     * roundedImageView is the R array itself, not a copy; writing to it changes
     * R.styleable.RoundedImageView.
     */
    private StyleableAttrIds() {
    }

    /**
     * adjustViewBounds, backgroundColor, bottomLeftRadius, bottomRightRadius, fixedAspect, radius,
     * topLeftRadius, topRightRadius, at indices 0 to 7.
     */
    public static final int[] roundedImageView = R.styleable.RoundedImageView;
}
