/*
 * Binds a list of EventType objects into RecyclerView rows that show a title, a tinted icon
 * container, an icon and a check mark. Each row's root view is tagged with its EventType and
 * shares one click listener from the caller, so that listener reads the clicked item from the
 * view's tag. The selected type given at construction decides which row shows the check mark,
 * matched by id.
 */
package app.eventtype;

import com.valtevel.woworker.R;
import app.databinding.EventTypeItemBinding;
import androidx.core.content.ContextCompat;
import strings.StringDecoder;
import app.util.AppUtils;
import app.media.ImageLoader;
import app.util.ImageUrls;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.EventType;
import java.util.ArrayList;

public class EventTypeAdapter extends RecyclerView.Adapter {

	private final LayoutInflater inflater;
	private final Context context;
	/**
	 * Untyped list of EventType objects; onBindViewHolder casts each element, so any other element
	 * type throws ClassCastException at bind time.
	 */
	private final ArrayList items;
	/**
	 * May be null, in which case onBindViewHolder leaves the check mark visibility unchanged.
	 */
	private final EventType selectedType;
	private View.OnClickListener clickListener;

	public static class EventTypeViewHolder extends RecyclerView.ViewHolder {

		private final View root;

		LinearLayout container;
		ImageView icon;
		TextView title;
		ImageView check;

		public EventTypeViewHolder (EventTypeItemBinding binding) {

			super(binding.getRoot());
			root = binding.getRoot();
			container = binding.iconContainer;
			icon = binding.icon;
			title = binding.title;
			check = binding.check;
		}

		/**
		 * Tags the row root so the click listener set in onCreateViewHolder can get the bound
		 * EventType back from the clicked view.
		 */
		public void setTag(Object tag) {

			root.setTag(tag);
		}
	}

	public EventTypeAdapter (Context context, ArrayList items, EventType selectedType, View.OnClickListener clickListener) {

		inflater = LayoutInflater.from(context);
		this.context = context;
		this.items = items;
		this.selectedType = selectedType;
		this.clickListener = clickListener;
	}

	/**
	 * Returns the backing list itself, not a copy, so callers see exactly the items the adapter
	 * binds.
	 */
	public ArrayList getItems () {

		return this.items;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

		EventTypeViewHolder h = (EventTypeViewHolder) holder;
		EventType eventType = (EventType) items.get(position);
		h.setTag(eventType);
		h.title.setText(eventType.getTitle());

		// The cast assumes the container background is a GradientDrawable; its color filter is
		// changed in place on that drawable.
		GradientDrawable drawable = (GradientDrawable) h.container.getBackground();

		// One decoded id gets the app's primary color; otherwise a non-empty color string is
		// parsed, and a string Color.parseColor cannot read throws IllegalArgumentException. An
		// empty color leaves the filter as it was.
		if (eventType.getId().equals(StringDecoder.decode(-9119925627578364560L))) {

			drawable.setColorFilter(com.valtevel.woworker.utils.AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);

		} else if (! TextUtils.isEmpty(eventType.getColor())) {

			drawable.setColorFilter(Color.parseColor(eventType.getColor()), PorterDuff.Mode.SRC_ATOP);
		}

		h.icon.setColorFilter(ContextCompat.getColor(h.icon.getContext(), R.color.category_counter_selected), PorterDuff.Mode.SRC_ATOP);

		// Images load only when a context was supplied; with a null context the icon image is left
		// as it was.
		if (null != context) {

			String url = ImageUrls.build(eventType.getIconUrl(), StringDecoder.decode(-9119925636168299152L));

			// For one decoded id a bundled drawable is loaded at 15 dp square; every other type
			// loads the URL built from its icon URL.
			if (eventType.getId().equals(StringDecoder.decode(-9119925661938102928L))) {

				ImageLoader.with(context.getApplicationContext())
						.load(ContextCompat.getDrawable(context, R.drawable.ic_event_type_all))
						.override(AppUtils.dpToPx(15), AppUtils.dpToPx(15))
						.into(h.icon);

			} else {

				ImageLoader.with(context.getApplicationContext())
						.load(url)
						.into(h.icon);
			}
		}

		// For one decoded id the container is shown even without an icon URL; otherwise it is
		// hidden when the icon URL is empty and shown when it is not.
		if (eventType.getId().equals(StringDecoder.decode(-9119925670528037520L))) {

			h.container.setVisibility(View.VISIBLE);

		} else if (TextUtils.isEmpty(eventType.getIconUrl())) {

			h.container.setVisibility(View.GONE);

		} else {

			h.container.setVisibility(View.VISIBLE);
		}

		h.check.setColorFilter(com.valtevel.woworker.utils.AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
		if(selectedType != null){
			if(eventType.getId().equals(selectedType.getId())){
				h.check.setVisibility(View.VISIBLE);
			} else {
				h.check.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		// The view is inflated unattached because RecyclerView attaches it itself; the shared
		// click listener is set once per created view, not on every bind.
		EventTypeItemBinding binding = EventTypeItemBinding.inflate(inflater, parent, false);
		binding.getRoot().setOnClickListener(clickListener);

		return new EventTypeViewHolder(binding);
	}
}
