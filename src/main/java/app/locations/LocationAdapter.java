/*
 * Shows location events as selectable rows, marks the selected event with a tinted check icon, and
 * embeds a map card for each event that has a latitude. One listener is set on every row root when
 * the row is created. Because onBindViewHolder stores the row's LocationEvent as the root's tag,
 * the listener finds the tapped event with view.getTag(). The withCoordinates flag is fixed at
 * construction and sets the row height for the whole list.
 */
package app.locations;

import app.util.AppUtils;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.LocationItemBinding;

import com.valtevel.woworker.beans.LocationEvent;

import java.util.ArrayList;
import java.util.Objects;

import app.chat.location.LocationCardView;

public class LocationAdapter extends RecyclerView.Adapter {

    private final LayoutInflater inflater;
    private final Context context;

    /**
     * Shared with the caller by reference and exposed through getItems; each element is cast to
     * LocationEvent when bound.
     */
    private final ArrayList items;
    private final LocationEvent selectedEvent;
    // Rows get a fixed height when any event of the list shows a map
    boolean withCoordinates = false;

    private View.OnClickListener clickListener;

    public LocationAdapter(Context context, ArrayList items, LocationEvent selectedEvent, boolean hasCoordinates, View.OnClickListener onItemClicked) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
        this.selectedEvent = selectedEvent;
        this.withCoordinates = hasCoordinates;
        this.clickListener = onItemClicked;
    }

    public ArrayList getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LocationItemBinding callbackItemBinding = LocationItemBinding.inflate(inflater, parent, false);
        // Set once per created row and still correct after recycling, because each bind updates
        // the tag the listener reads.
        callbackItemBinding.getRoot().setOnClickListener(clickListener);

        return new LocationViewHolder(callbackItemBinding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        LocationViewHolder viewHolder = (LocationViewHolder) holder;

        LocationEvent event = (LocationEvent) items.get(position);
        // The click listener reads this tag to learn which event was tapped.
        viewHolder.setTag(event);

        if (withCoordinates) {
            // When any event in the list has a map, every row gets the same 76 dp height;
            // otherwise each row wraps its content.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) viewHolder.container.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = AppUtils.dpToPx(76);

            viewHolder.container.setLayoutParams(layoutParams);
        } else {
            viewHolder.container.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        // Details are hidden on every bind.
        viewHolder.details.setVisibility(View.GONE);

        // SRC_ATOP draws the app's primary color only over the icon's own pixels.
        viewHolder.checkIcon.setColorFilter(com.valtevel.woworker.utils.AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);

        // Rows match the selection by id through Objects.equals, so two null ids also count as a
        // match. With no selected event, the icon keeps whatever visibility it last had.
        if (selectedEvent != null) {
            if (Objects.equals(event.getId(), selectedEvent.getId())) {
                viewHolder.checkIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.checkIcon.setVisibility(View.GONE);
            }
        }

        // A null or empty latitude means no map, and the longitude is not checked.
        if (TextUtils.isEmpty(event.getLatitude())) {
            viewHolder.mapContainer.setVisibility(View.GONE);
        } else {
            viewHolder.mapContainer.setVisibility(View.VISIBLE);

            LocationCardView mapForEvent = new LocationCardView(context, 1, event.getTitle(), event.getLatitude(), event.getLongitude());
            // A new map view is added on every bind, replacing any map left from a recycled row.
            viewHolder.mapContainer.removeAllViews();
            viewHolder.mapContainer.addView(mapForEvent);
        }

        viewHolder.title.setText(event.getTitle());
    }

    /**
     * Holds direct references to the binding's views. setTag writes to the row root, the same view
     * the click listener is set on.
     */
    public static class LocationViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        LinearLayout details;
        LinearLayout mapContainer;

        TextView title;
        ImageView checkIcon;

        private final View rootView;

        public LocationViewHolder(LocationItemBinding binding) {
            super(binding.getRoot());

            rootView = binding.getRoot();
            container = binding.container;
            details = binding.details;
            title = binding.title;
            checkIcon = binding.checkIcon;
            mapContainer = binding.mapContainer;
        }

        public void setTag(Object tag) {
            rootView.setTag(tag);
        }
    }
}
