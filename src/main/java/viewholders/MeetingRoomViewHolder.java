package viewholders;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ItemMeetingRoomBinding;
import app.media.ImageLoader;

import com.valtevel.woworker.beans.MeetingRoom;

/**
 * One cell of the meeting-room wall: the room's picture and name, as wide as the wall's column.
 * The cell carries its room as the tag, which the wall's click listener reads back.
 */
public class MeetingRoomViewHolder extends RecyclerView.ViewHolder {

    private final Activity activity;
    private final ItemMeetingRoomBinding binding;

    public MeetingRoomViewHolder(Activity activity, ItemMeetingRoomBinding binding) {
        super(binding.getRoot());
        this.activity = activity;
        this.binding = binding;
    }

    /**
     * itemWidth is the column width in pixels; 0 leaves the cell's own width.
     */
    public void bind(MeetingRoom room, int itemWidth) {
        // The tag is reset on every bind, so a recycled cell gives the click listener its current
        // room.
        itemView.setTag(room);
        if (itemWidth > 0) {
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            // Before the cell has layout params, the width is left as it is.
            if (params != null) {
                params.width = itemWidth;
                // Assigning the params again makes the new width take effect in the next layout.
                itemView.setLayoutParams(params);
            }
        }
        binding.roomName.setText(room.getName());
        // A closed room is shown dimmed.
        itemView.setAlpha(room.isClosed() ? 0.5f : 1f);
        if (TextUtils.isEmpty(room.getBackground())) {
            // This clears the previous room's picture from a recycled cell.
            binding.roomImage.setImageDrawable(null);
        } else {
            ImageLoader.with(activity).load(room.getBackground()).into(binding.roomImage);
        }
    }
}
