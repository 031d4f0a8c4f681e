package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.multi_auto_complete.MultiAutoCompleteTextViewCF;
import com.valtevel.woworker.customviews.story.AddPhotoView;

/** View binding for layout activity_add_event.xml. */
public final class ActivityAddEventBinding {
    private final LinearLayout rootView;

    public final Toolbar toolbar;
    public final EditText titleInput;
    public final TextView startDateText;
    public final TextView endDateText;
    public final TextView eventTypeText;
    public final TextView locationText;
    public final MultiAutoCompleteTextViewCF descriptionInput;
    public final AddPhotoView addPhotoView;
    public final ImageView sendButton;

    private ActivityAddEventBinding(LinearLayout rootView, Toolbar toolbar, EditText titleInput, TextView startDateText,
                                    TextView endDateText, TextView eventTypeText, TextView locationText,
                                    MultiAutoCompleteTextViewCF descriptionInput, AddPhotoView addPhotoView, ImageView sendButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.titleInput = titleInput;
        this.startDateText = startDateText;
        this.endDateText = endDateText;
        this.eventTypeText = eventTypeText;
        this.locationText = locationText;
        this.descriptionInput = descriptionInput;
        this.addPhotoView = addPhotoView;
        this.sendButton = sendButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * A null parent means the root's layout_ attributes yield no layout params.
     */
    public static ActivityAddEventBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent without attaching, then adds the root by hand. attachToParent true
     * requires a non-null parent.
     */
    public static ActivityAddEventBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_add_event, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first missing view, checked in the order of the
     * fields.
     */
    public static ActivityAddEventBinding bind(View rootView) {
        int id;
        // Breaking out of this block leaves id set to the view that was not found, which the code
        // after the block reports.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.title_input;
            // The result is cast to the declared type, so a view of a different class under this
            // id throws ClassCastException.
            EditText titleInput = ViewBindings.findChildViewById(rootView, id);
            if (titleInput == null) {
                break missingId;
            }
            id = R.id.start_date_text;
            TextView startDateText = ViewBindings.findChildViewById(rootView, id);
            if (startDateText == null) {
                break missingId;
            }
            id = R.id.end_date_text;
            TextView endDateText = ViewBindings.findChildViewById(rootView, id);
            if (endDateText == null) {
                break missingId;
            }
            id = R.id.event_type_text;
            TextView eventTypeText = ViewBindings.findChildViewById(rootView, id);
            if (eventTypeText == null) {
                break missingId;
            }
            id = R.id.location_text;
            TextView locationText = ViewBindings.findChildViewById(rootView, id);
            if (locationText == null) {
                break missingId;
            }
            id = R.id.description_input;
            MultiAutoCompleteTextViewCF descriptionInput = ViewBindings.findChildViewById(rootView, id);
            if (descriptionInput == null) {
                break missingId;
            }
            id = R.id.add_photo_view;
            AddPhotoView addPhotoView = ViewBindings.findChildViewById(rootView, id);
            if (addPhotoView == null) {
                break missingId;
            }
            id = R.id.send_button;
            ImageView sendButton = ViewBindings.findChildViewById(rootView, id);
            if (sendButton == null) {
                break missingId;
            }
            // The root cast happens only once all nine children are found.
            return new ActivityAddEventBinding((LinearLayout) rootView, toolbar, titleInput, startDateText, endDateText,
                    eventTypeText, locationText, descriptionInput, addPhotoView, sendButton);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
