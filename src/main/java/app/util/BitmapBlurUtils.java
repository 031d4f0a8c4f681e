/*
 * Produces a blurred copy of a bitmap at half its width and height. The image is scaled down,
 * passed through RenderScript's intrinsic blur at radius 25 (the largest that script accepts), and
 * every RenderScript object is destroyed before the scaled result is returned.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public abstract class BitmapBlurUtils {
    public static Bitmap blurBitmap(Context context, Bitmap source) {
        //Scale image and instantiate bluring attr.
        int width = Math.round(source.getWidth() * 0.5f);
        // Each side is halved and rounded, e.g. a 101 by 60 source becomes 51 by 30.
        int height = Math.round(source.getHeight() * 0.5f);
        Bitmap input = Bitmap.createScaledBitmap(source, width, height, false);
        // The second bitmap holds the blur output, so the script never reads and writes the same
        // pixels.
        Bitmap output = Bitmap.createBitmap(input);

        RenderScript rs = RenderScript.create(context);
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation sourceAllocation = Allocation.createFromBitmap(rs, input);
        Allocation destAllocation = Allocation.createFromBitmap(rs, output);

        script.setRadius(25f);
        script.setInput(sourceAllocation);
        script.forEach(destAllocation);
        // Copies the blurred pixels out of the allocation into the returned bitmap; the destroy
        // calls after it free native memory.
        destAllocation.copyTo(output);
        sourceAllocation.destroy();
        destAllocation.destroy();
        script.destroy();
        rs.destroy();
        return output;
    }
}
