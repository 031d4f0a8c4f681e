package com.valtevel.woworker;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valtevel.woworker.ui.splash.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start, as Android does it: the application, then the launcher's SplashActivity
 * with its progress. (Its next step, the maintenance check and the encrypted settings, hang on
 * hidden strings: an address and a cipher name the decoder gives as ids.) Also the README's start command:
 * with -Dstart.png=FILE it prints the texts the screen shows and saves a picture of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreenTest {

    @Test
    public void theLauncherOpensTheSplashScreenWithItsProgress() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // The intent is built the way the launcher sends it: ACTION_MAIN with CATEGORY_LAUNCHER.
        Activity screen = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The application must be the program's own AndroidApplication, with its app context
        // already set.
        assertTrue(RuntimeEnvironment.getApplication() instanceof AndroidApplication);
        assertNotNull(AndroidApplication.getAppContext());
        assertTrue(find(screen.getWindow().getDecorView(), ProgressBar.class));
        show(screen);
    }

    /**
     * A depth-first search of the view tree that stops at the first view of the given type.
     */
    private static boolean find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (find(group.getChildAt(i), type)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void show(Activity screen) throws Exception {
        String png = System.getProperty("start.png");
        // Without the property the test only checks. Nothing is printed or saved.
        if (png == null) {
            return;
        }
        View root = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getName());
        // Set when the application start stopped early, and printed so the picture can be read
        // with that in mind.
        if (TestAndroidApplication.startFailure != null) {
            System.out.println("Application start stopped at: " + TestAndroidApplication.startFailure);
        }
        printTexts(root);
        // Measured exactly at 1080 by 1920 and laid out in the same box, so the bitmap of that
        // size is fully drawn.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(png))) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + new File(png).getAbsolutePath());
    }

    private static void printTexts(View view) {
        // Only visible text views with non-empty text are printed, indented two spaces. Every
        // group is still walked, including hidden ones.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println("  " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
