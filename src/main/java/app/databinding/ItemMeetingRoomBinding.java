package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;

/** View binding for layout item_meeting_room.xml. */
public final class ItemMeetingRoomBinding {
    private final LinearLayout rootView;

    public final ImageView roomImage;
    public final TextView roomName;

    private ItemMeetingRoomBinding(LinearLayout rootView, ImageView roomImage, TextView roomName) {
        this.rootView = rootView;
        this.roomImage = roomImage;
        this.roomName = roomName;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemMeetingRoomBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent only supplies layout params here; attaching is a separate step and needs a
     * non-null parent.
     */
    public static ItemMeetingRoomBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_meeting_room, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id always holds the ID being looked up, so breaking out of missingId reports exactly the
     * view that was absent. The block is left only by break; on success it returns from inside.
     */
    public static ItemMeetingRoomBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.room_image;
            ImageView roomImage = ViewBindings.findChildViewById(rootView, id);
            if (roomImage == null) {
                break missingId;
            }
            id = R.id.room_name;
            TextView roomName = ViewBindings.findChildViewById(rootView, id);
            if (roomName == null) {
                break missingId;
            }
            return new ItemMeetingRoomBinding((LinearLayout) rootView, roomImage, roomName);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
