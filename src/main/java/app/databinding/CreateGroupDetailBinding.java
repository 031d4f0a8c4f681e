package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.add_member.AddMemberViewer;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

/** View binding for layout create_group_detail.xml. */
public final class CreateGroupDetailBinding {
    private final LinearLayout rootView;

    public final Toolbar toolbar;
    public final ImageView groupImage;
    public final ImageView groupImagePlaceholder;
    public final ImageView addPhotoButton;
    public final EditText groupNameInput;
    public final EditText descriptionInput;
    public final Switch privacySwitch;
    public final TextView privacyStateText;
    public final AddMemberViewer coworkersView;
    public final ButtonView saveButton;

    /**
     * Private, so instances come only from bind, after every child was found; no field is null.
     */
    private CreateGroupDetailBinding(LinearLayout rootView, Toolbar toolbar, ImageView groupImage, ImageView groupImagePlaceholder, ImageView addPhotoButton, EditText groupNameInput, EditText descriptionInput, Switch privacySwitch, TextView privacyStateText, AddMemberViewer coworkersView, ButtonView saveButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.groupImage = groupImage;
        this.groupImagePlaceholder = groupImagePlaceholder;
        this.addPhotoButton = addPhotoButton;
        this.groupNameInput = groupNameInput;
        this.descriptionInput = descriptionInput;
        this.privacySwitch = privacySwitch;
        this.privacyStateText = privacyStateText;
        this.coworkersView = coworkersView;
        this.saveButton = saveButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Without a parent the root's layout_ attributes are dropped, as the inflater has nothing to
     * build layout params from.
     */
    public static CreateGroupDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is always false so inflate returns the layout root itself, not parent. parent
     * must be non-null when attachToParent is true.
     */
    public static CreateGroupDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.create_group_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CreateGroupDetailBinding bind(View rootView) {
        // id is set before each lookup, so on a break it still names the view that was not found.
        int id;
        // The block ends in a return, so the code after it runs only when a break left it, that
        // is, only on failure.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.group_image;
            ImageView groupImage = ViewBindings.findChildViewById(rootView, id);
            if (groupImage == null) {
                break missingId;
            }
            id = R.id.group_image_placeholder;
            ImageView groupImagePlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (groupImagePlaceholder == null) {
                break missingId;
            }
            id = R.id.add_photo_button;
            ImageView addPhotoButton = ViewBindings.findChildViewById(rootView, id);
            if (addPhotoButton == null) {
                break missingId;
            }
            id = R.id.group_name_input;
            EditText groupNameInput = ViewBindings.findChildViewById(rootView, id);
            if (groupNameInput == null) {
                break missingId;
            }
            id = R.id.description_input;
            EditText descriptionInput = ViewBindings.findChildViewById(rootView, id);
            if (descriptionInput == null) {
                break missingId;
            }
            id = R.id.privacy_switch;
            Switch privacySwitch = ViewBindings.findChildViewById(rootView, id);
            if (privacySwitch == null) {
                break missingId;
            }
            id = R.id.privacy_state_text;
            TextView privacyStateText = ViewBindings.findChildViewById(rootView, id);
            if (privacyStateText == null) {
                break missingId;
            }
            id = R.id.coworkers_view;
            // The lookup is generic, so a view of another type under this id fails with
            // ClassCastException at the assignment, not with the missing-view error.
            AddMemberViewer coworkersView = ViewBindings.findChildViewById(rootView, id);
            if (coworkersView == null) {
                break missingId;
            }
            id = R.id.save_button;
            ButtonView saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }
            // The root cast comes after all lookups. A missing child is therefore reported before
            // a root that is not a LinearLayout fails.
            return new CreateGroupDetailBinding((LinearLayout) rootView, toolbar, groupImage, groupImagePlaceholder, addPhotoButton, groupNameInput, descriptionInput, privacySwitch, privacyStateText, coworkersView, saveButton);
        }
        // getResourceName throws Resources.NotFoundException if the id is not in the app's
        // resources, replacing this message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
