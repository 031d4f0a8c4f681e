package com.valtevel.woworker.customviews.attach.gallery.selector;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.valtevel.woworker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import strings.StringDecoder;

import testing.MemoryKeyStore;

/**
 * The album's picker grid, opened as GalleryFragment opens it: in image mode with room for five.
 * Its album query's selection is a hidden string (the decoder gives its id), which Robolectric's
 * media store cannot run, so the device here has no media store and the grid stays empty. Frames
 * run only as the clock moves, so a menu that keeps rebuilding itself shows as a new menu item
 * instead of a test that never ends.
 */
@RunWith(RobolectricTestRunner.class)
public class GallerySelectorActivityTest {

    @Test
    public void openedSelectorBuildsItsMenuOnceAndLetsTheMainThreadRest() {
        MemoryKeyStore.install();
        Robolectric.setupContentProvider(NoMediaStore.class, MediaStore.AUTHORITY);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GallerySelectorActivity.class);
        intent.putExtra(StringDecoder.decode(-9120124647772926608L), 5);
        intent.putExtra(StringDecoder.decode(-9120124742262207120L), true);
        intent.putExtra(StringDecoder.decode(-9120124845341422224L), "Camera");
        ShadowChoreographer.setPaused(true);
        GallerySelectorActivity selector = Robolectric.buildActivity(GallerySelectorActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Toolbar toolbar = selector.findViewById(R.id.toolbar);
        MenuItem select = toolbar.getMenu().findItem(R.id.menu_gallery);
        assertTrue(select.isVisible());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertSame(select, toolbar.getMenu().findItem(R.id.menu_gallery));
    }

    public static class NoMediaStore extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
