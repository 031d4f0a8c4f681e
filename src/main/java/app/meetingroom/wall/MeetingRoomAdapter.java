/*
 * Feeds a RecyclerView with meeting rooms. onCreateViewHolder inflates one item binding per holder
 * and attaches the shared click listener to its root. onBindViewHolder passes the room at each
 * position, with the stored display mode, to MeetingRoomViewHolder.bind. The list changes only
 * through setData, which redraws every row.
 */
package app.meetingroom.wall;

import app.databinding.ItemMeetingRoomBinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.MeetingRoom;

import java.util.ArrayList;

import viewholders.MeetingRoomViewHolder;

public class MeetingRoomAdapter extends RecyclerView.Adapter {

    private final Activity activity;
    /**
     * Not final so that setData can swap the list; each element is cast to MeetingRoom when bound.
     */
    private ArrayList items;
    private final int displayMode;
    private final View.OnClickListener clickListener;

    public MeetingRoomAdapter(Activity activity, ArrayList items, int displayMode, View.OnClickListener clickListener) {
        this.activity = activity;
        this.items = items;
        this.displayMode = displayMode;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same view type, so a single holder layout is used.
        return 1450;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only creates MeetingRoomViewHolder, so holders from this adapter
        // always pass this check.
        if (holder instanceof MeetingRoomViewHolder) {
            ((MeetingRoomViewHolder) holder)
                    .bind((MeetingRoom) items.get(position), displayMode);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(strings.StringDecoder.decode(-9119881793142141584L));
        ItemMeetingRoomBinding binding = ItemMeetingRoomBinding.inflate(inflater, parent, false);
        // The listener is attached once per created view rather than per bind, so recycled rows
        // keep it; the presenter's listener reads the clicked room from the view's tag.
        binding.getRoot().setOnClickListener(clickListener);
        return new MeetingRoomViewHolder(activity, binding);
    }

    public void setData(ArrayList items) {
        this.items = items;
        // Every row is rebound, since the new list is not compared with the old one.
        notifyDataSetChanged();
    }
}
