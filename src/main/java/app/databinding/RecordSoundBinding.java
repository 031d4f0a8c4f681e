package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/** View binding for layout record_sound.xml. */
public final class RecordSoundBinding {
    private final LinearLayout rootView;

    public final TextView titleText;
    public final FrameLayout waveContainer;
    public final Chronometer chronometer;
    public final ImageView cancelButton;
    public final ImageView stopButton;

    private RecordSoundBinding(LinearLayout rootView, TextView titleText, FrameLayout waveContainer, Chronometer chronometer, ImageView cancelButton, ImageView stopButton) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.waveContainer = waveContainer;
        this.chronometer = chronometer;
        this.cancelButton = cancelButton;
        this.stopButton = stopButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root has no container to build its layout params from and stays
     * detached.
     */
    public static RecordSoundBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RecordSoundBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.record_sound, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Five children are required, checked in this order. A layout lacking any of them never yields
     * a binding; it throws NullPointerException naming the first absent id.
     */
    public static RecordSoundBinding bind(View rootView) {
        int id;
        // id is reassigned before every lookup, so after a break it identifies the view that came
        // back null.
        missingId: {
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.wave_container;
            FrameLayout waveContainer = ViewBindings.findChildViewById(rootView, id);
            if (waveContainer == null) {
                break missingId;
            }
            id = R.id.chronometer;
            Chronometer chronometer = ViewBindings.findChildViewById(rootView, id);
            if (chronometer == null) {
                break missingId;
            }
            id = R.id.cancel_button;
            ImageView cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }
            id = R.id.stop_button;
            ImageView stopButton = ViewBindings.findChildViewById(rootView, id);
            if (stopButton == null) {
                break missingId;
            }
            // The root cast runs last, so a root that is not a LinearLayout throws
            // ClassCastException even when every child exists.
            return new RecordSoundBinding((LinearLayout) rootView, titleText, waveContainer, chronometer, cancelButton, stopButton);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
