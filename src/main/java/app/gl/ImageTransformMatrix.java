/*
 * Combines a texture transform with a crop transform built from an ImageSetup and returns the
 * product as a new 4x4 matrix, leaving the passed matrix unchanged. The crop transform translates,
 * rotates about Z, then scales, and one axis of both the scale and the translation is divided by
 * the texture's own scale.
 */
package app.gl;

import android.opengl.Matrix;

import app.imaging.ImageSetup;

public abstract class ImageTransformMatrix {
    public static float[] buildTextureMatrix(float[] texMatrix, ImageSetup imageSetup) {
        float translateX;
        float translateY;
        float scale = texMatrix[0];
        // A zero in element 0 selects the portrait case, whose scale is then read from element 4;
        // for example texMatrix[0] = 2 gives reciprocal 0.5.
        boolean portrait = scale == 0.0f;
        float reciprocal = 1.0f / (portrait ? Math.abs(texMatrix[4]) : Math.abs(scale));
        float scaleX;
        float scaleY;
        if (portrait) {
            scaleX = imageSetup.scale.x;
            scaleY = imageSetup.scale.y * reciprocal;
        } else {
            scaleX = imageSetup.scale.x * reciprocal;
            scaleY = imageSetup.scale.y;
        }
        if (portrait) {
            // Maps the 0..1 center to -1..1 and flips y; center (0.75, 0.25) gives x 0.5 and y 0.5
            // before the reciprocal is applied.
            translateX = (imageSetup.center.x * 2.0f) - 1.0f;
            translateY = (1.0f - (imageSetup.center.y * 2.0f)) * reciprocal;
        } else {
            translateX = ((imageSetup.center.x * 2.0f) - 1.0f) * reciprocal;
            translateY = 1.0f - (imageSetup.center.y * 2.0f);
        }
        float[] cropMatrix = new float[16];
        Matrix.setIdentityM(cropMatrix, 0);
        Matrix.translateM(cropMatrix, 0, translateX, translateY, 0.0f);
        Matrix.rotateM(cropMatrix, 0, imageSetup.rotation, 0.0f, 0.0f, 1.0f);
        Matrix.scaleM(cropMatrix, 0, scaleX, scaleY, 1.0f);
        float[] result = new float[16];
        // Computes texMatrix times cropMatrix, so coordinates pass through the crop first.
        Matrix.multiplyMM(result, 0, texMatrix, 0, cropMatrix, 0);
        return result;
    }
}
