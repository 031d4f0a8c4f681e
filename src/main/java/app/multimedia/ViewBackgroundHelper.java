/*
 * Tints a view group with a colour taken from a Palette. getBackgroundColor asks the palette for
 * six swatch colours, using 0 as the absent default, and returns the first non-zero one in an
 * order set by backgroundType, or -1 when none is found. applyBackground leaves the view alone on
 * -1 and otherwise sets the colour at low opacity.
 */
package app.multimedia;

import android.view.ViewGroup;

public class ViewBackgroundHelper {

    /**
     * This field is final and set to IMAGE, so getBackgroundColor always takes the IMAGE ordering.
     */
    private final FieldEntry backgroundType = FieldEntry.IMAGE;

    private int getBackgroundColor(androidx.palette.graphics.Palette mediaInfo) {
        // Palette returns the passed default when a swatch is absent, so 0 in any of these means
        // that colour profile was not found in the image.
        int imageColor = mediaInfo.getVibrantColor(0);
        int videoColor = mediaInfo.getLightMutedColor(0);
        int audioColor = mediaInfo.getDarkVibrantColor(0);
        int multimediaColor = mediaInfo.getMutedColor(0);
        int externalColor = mediaInfo.getDominantColor(0);
        int documentColor = mediaInfo.getDarkMutedColor(0);

        // Each case tries its own colour first and then falls back through the others. For
        // example, with IMAGE, a palette lacking a vibrant swatch but having a light muted one
        // yields the light muted colour.
        switch (backgroundType) {
            case IMAGE:
                if (imageColor != 0) {
                    return imageColor;
                }
                if (videoColor != 0) {
                    return videoColor;
                } else if (audioColor != 0) {
                    return audioColor;
                }
                if (multimediaColor != 0) {
                    return multimediaColor;
                }
                if (externalColor != 0) {
                    return externalColor;
                }
                if (documentColor != 0) {
                    return documentColor;
                }
                return -1;

            case VIDEO:
                if (videoColor != 0) {
                    return videoColor;
                }
                if (imageColor != 0) {
                    return imageColor;
                }
                if (audioColor != 0) {
                    return audioColor;
                }
                if (multimediaColor != 0) {
                    return multimediaColor;
                }
                if (externalColor != 0) {
                    return externalColor;
                }

                if (documentColor != 0) {
                    return documentColor;
                }
                return -1;

            case AUDIO:
                if (audioColor != 0) {
                    return audioColor;
                }
                if (imageColor != 0) {
                    return imageColor;
                }
                if (videoColor != 0) {
                    return videoColor;
                }
                if (multimediaColor != 0) {
                    return multimediaColor;
                }
                if (externalColor != 0) {
                    return externalColor;
                }

                if (documentColor != 0) {
                    return documentColor;
                }
                return -1;

            // MULTIMEDIA, EXTERNAL and DOCUMENT each try the muted, dominant and dark muted group,
            // starting with their own colour, before the vibrant, light muted and dark vibrant
            // group.
            case MULTIMEDIA:
                if (multimediaColor != 0) {
                    return multimediaColor;
                } else if (externalColor != 0) {
                    return externalColor;
                }
                if (documentColor != 0) {
                    return documentColor;
                }
                if (imageColor != 0) {
                    return imageColor;
                }
                if (videoColor != 0) {
                    return videoColor;
                }
                else if (audioColor != 0) {
                    return audioColor;
                }
                return -1;

            case EXTERNAL:
                if (externalColor != 0) {
                    return externalColor;
                } else if (multimediaColor != 0) {
                    return multimediaColor;
                }
                if (documentColor != 0) {
                    return documentColor;
                }
                if (imageColor != 0) {
                    return imageColor;
                }
                if (videoColor != 0) {
                    return videoColor;
                }
                else if (audioColor != 0) {
                    return audioColor;
                }
                return -1;

            case DOCUMENT:
                if (documentColor != 0) {
                    return documentColor;
                } else if (multimediaColor != 0) {
                    return multimediaColor;
                } else if (externalColor != 0) {
                    return externalColor;
                }
                if (imageColor != 0) {
                    return imageColor;
                }
                if (videoColor != 0) {
                    return videoColor;
                }
                else if (audioColor != 0) {
                    return audioColor;
                }
                return -1;
        }
        // This is returned when backgroundType matches none of the listed cases.
        return -1;
    }

    public void applyBackground(androidx.palette.graphics.Palette mediaInfo, ViewGroup viewGroup) {
        int bgColor = this.getBackgroundColor(mediaInfo);
        // -1 is the no-colour result, so in that case the view keeps its existing background.
        if (bgColor != -1) {
            viewGroup.setBackgroundColor(bgColor);
            if (viewGroup.getBackground() != null) {
                // Alpha 35 out of 255 makes the tint about 14% opaque; the null check guards the
                // drawable lookup.
                viewGroup.getBackground().setAlpha(35);
            }
        }
    }
}
