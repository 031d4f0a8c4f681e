package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import androidx.viewbinding.ViewBindings;
import com.isseiaoki.simplecropview.CropImageView;
import com.valtevel.woworker.R;

/** View binding for layout image_editor.xml. */
public final class ImageEditorBinding {
    private final LinearLayout rootView;

    public final ImageView closeButton;
    public final ImageView doneButton;
    /**
     * Crop view from the simplecropview library; the view under crop_view must be that class or
     * the assignment in bind() throws ClassCastException.
     */
    public final CropImageView cropView;
    public final ImageView rotateButton;
    public final ImageView resetButton;
    /**
     * Brightness and contrast sliders are separate required SeekBars; neither is optional in
     * bind().
     */
    public final SeekBar brightnessSeekBar;
    public final SeekBar contrastSeekBar;

    private ImageEditorBinding(LinearLayout rootView, ImageView closeButton, ImageView doneButton, CropImageView cropView, ImageView rotateButton, ImageView resetButton, SeekBar brightnessSeekBar, SeekBar contrastSeekBar) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.doneButton = doneButton;
        this.cropView = cropView;
        this.rotateButton = rotateButton;
        this.resetButton = resetButton;
        this.brightnessSeekBar = brightnessSeekBar;
        this.contrastSeekBar = contrastSeekBar;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ImageEditorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation is detached so the returned root is the layout root; when attachToParent is true
     * the parent must be non-null and receives it afterwards.
     */
    public static ImageEditorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.image_editor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ImageEditorBinding bind(View rootView) {
        // Set before each lookup, so after a break it holds the ID that was absent; seven lookups
        // run in field order and stop at the first miss.
        int id;
        missingId: {
            id = R.id.close_button;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.done_button;
            ImageView doneButton = ViewBindings.findChildViewById(rootView, id);
            if (doneButton == null) {
                break missingId;
            }
            id = R.id.crop_view;
            CropImageView cropView = ViewBindings.findChildViewById(rootView, id);
            if (cropView == null) {
                break missingId;
            }
            id = R.id.rotate_button;
            ImageView rotateButton = ViewBindings.findChildViewById(rootView, id);
            if (rotateButton == null) {
                break missingId;
            }
            id = R.id.reset_button;
            ImageView resetButton = ViewBindings.findChildViewById(rootView, id);
            if (resetButton == null) {
                break missingId;
            }
            id = R.id.brightness_seek_bar;
            SeekBar brightnessSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (brightnessSeekBar == null) {
                break missingId;
            }
            id = R.id.contrast_seek_bar;
            SeekBar contrastSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (contrastSeekBar == null) {
                break missingId;
            }
            // Only reached with all seven children present; the LinearLayout cast is the last
            // check.
            return new ImageEditorBinding((LinearLayout) rootView, closeButton, doneButton, cropView, rotateButton, resetButton, brightnessSeekBar, contrastSeekBar);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
