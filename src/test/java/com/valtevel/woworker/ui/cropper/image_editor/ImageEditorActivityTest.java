package com.valtevel.woworker.ui.cropper.image_editor;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.SeekBar;

import com.isseiaoki.simplecropview.CropImageView;
import com.valtevel.woworker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import strings.StringDecoder;

/**
 * Image crop and edit: a photo of a new post opens the editor (AddPhotoView: the photo's uri and
 * its position), which shows the crop view with its rotate, reset, done and close buttons and the
 * brightness and contrast bars.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageEditorActivityTest {

    @Test
    public void photoOpensTheEditorWithItsCropView() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageEditorActivity.class);
        // The photo's uri goes under the key AddPhotoView uses. Only the views are checked, not
        // the image.
        intent.putExtra(StringDecoder.decode(-9120088389659013776L), Uri.parse("file:///sdcard/photo.jpg"));
        // Position 0, the first photo of the post.
        intent.putExtra(StringDecoder.decode(-9120088441198621328L), 0);

        // setup() runs create, start, resume and makes the screen visible, so the views are
        // inflated.
        Activity screen = Robolectric.buildActivity(ImageEditorActivity.class, intent).setup().get();

        assertTrue(screen.findViewById(R.id.crop_view) instanceof CropImageView);
        assertTrue(screen.findViewById(R.id.brightness_seek_bar) instanceof SeekBar);
        assertTrue(screen.findViewById(R.id.contrast_seek_bar) instanceof SeekBar);
        assertNotNull(screen.findViewById(R.id.rotate_button));
        assertNotNull(screen.findViewById(R.id.reset_button));
        assertNotNull(screen.findViewById(R.id.done_button));
        assertNotNull(screen.findViewById(R.id.close_button));
    }
}
