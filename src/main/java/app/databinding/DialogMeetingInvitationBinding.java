package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/** View binding for layout dialog_meeting_invitation.xml. */
public final class DialogMeetingInvitationBinding {
    private final LinearLayout rootView;

    public final ImageView closeButton;
    public final ProgressBar progress;
    public final LinearLayout content;
    public final ImageView iconImage;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView dateText;
    public final TextView locationText;
    public final TextView statusText;
    public final ImageView rejectButton;
    public final ImageView joinButton;

    /**
     * Private; bind passes only the eleven children it has found.
     */
    private DialogMeetingInvitationBinding(LinearLayout rootView, ImageView closeButton, ProgressBar progress, LinearLayout content, ImageView iconImage, TextView titleText, TextView subtitleText, TextView dateText, TextView locationText, TextView statusText, ImageView rejectButton, ImageView joinButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.progress = progress;
        this.content = content;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.locationText = locationText;
        this.statusText = statusText;
        this.rejectButton = rejectButton;
        this.joinButton = joinButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout_ attributes are not applied.
     */
    public static DialogMeetingInvitationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is always false so the returned view is the layout root. Attaching, when asked,
     * is a separate addView on parent.
     */
    public static DialogMeetingInvitationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_meeting_invitation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * One id variable serves all eleven lookups. It always holds the id of the lookup that just
     * ran, so after a break it names the missing view.
     */
    public static DialogMeetingInvitationBinding bind(View rootView) {
        int id;
        // Every path inside the block either breaks on a missing view or returns the binding. The
        // lines after it run only on failure.
        missingId: {
            id = R.id.close_button;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.progress;
            // progress must be a ProgressBar; another view type under this id fails here with
            // ClassCastException, not the missing-view error.
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }
            id = R.id.content;
            LinearLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }
            id = R.id.icon_image;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.date_text;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }
            id = R.id.location_text;
            TextView locationText = ViewBindings.findChildViewById(rootView, id);
            if (locationText == null) {
                break missingId;
            }
            id = R.id.status_text;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }
            id = R.id.reject_button;
            ImageView rejectButton = ViewBindings.findChildViewById(rootView, id);
            if (rejectButton == null) {
                break missingId;
            }
            id = R.id.join_button;
            ImageView joinButton = ViewBindings.findChildViewById(rootView, id);
            if (joinButton == null) {
                break missingId;
            }
            // The root cast is last, after every lookup. A wrong root type is only seen once all
            // children exist.
            return new DialogMeetingInvitationBinding((LinearLayout) rootView, closeButton, progress, content, iconImage, titleText, subtitleText, dateText, locationText, statusText, rejectButton, joinButton);
        }
        // Reached only by break, with id naming the first absent child in lookup order.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
