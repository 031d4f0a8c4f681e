package decoration;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valtevel.woworker.beans.Decoration;

import app.media.ImageLoader;

/**
 * Paints the company's decoration behind a screen: the decoration's background image, scaled to
 * fill the view. Without a decoration or an image the view's background is cleared.
 */
public class DecorationHelper {

    public static void apply(View container, Decoration decoration, Context context) {
        // A missing decoration or image also clears any background left from earlier.
        if (decoration == null || TextUtils.isEmpty(decoration.getBackgroundApp())) {
            container.setBackground(null);
            return;
        }
        // Loads through the application context rather than the given one.
        ImageLoader.with(context.getApplicationContext())
                .load(decoration.getBackgroundApp())
                .centerCrop()
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        container.setBackground(resource);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        // After a clear the loaded drawable must no longer be shown, so the
                        // placeholder replaces it.
                        container.setBackground(placeholder);
                    }
                });
    }
}
