/*
 * Shows a row of coworker avatars and tints a status icon. setCoworkers clears the row, rebuilds
 * it from the list, then applies the tint. Each avatar sits in its own ConstraintLayout, with a
 * small badge added when that coworker is in a video call. Taps on any avatar go to the single
 * listener given to setClickListener, and the tapped view carries its Coworker as its tag.
 */
package app.coworkers2;

import app.databinding.CoworkerListBinding;

import strings.StringDecoder;

import app.util.AppUtils;
import app.media.ImageLoader;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Coworker;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class CoworkerListView extends LinearLayout {
	/**
	 * Created by init during construction; holds the coworkersContainer row and the statusIcon
	 * used below.
	 */
	private CoworkerListBinding binding;
	// Click listener assigned to each element
	private OnClickListener clickListener;

	public CoworkerListView(Context context) {
		super(context);
		init();
	}

	// Apply constraints
	private void applyConstraints(ConstraintLayout constraintLayout, ImageView imageView, ImageView icon) {
		ConstraintSet constraintSet = new ConstraintSet();
		// Cloning copies the constraints of the children already in the layout, so the avatar and
		// badge must be added before this call.
		constraintSet.clone(constraintLayout);
		constraintSet.connect(imageView.getId(), ConstraintSet.TOP, constraintLayout.getId(), ConstraintSet.TOP);
		constraintSet.connect(imageView.getId(), ConstraintSet.BOTTOM, constraintLayout.getId(), ConstraintSet.BOTTOM);
		constraintSet.connect(imageView.getId(), ConstraintSet.START, constraintLayout.getId(), ConstraintSet.START);
		constraintSet.connect(imageView.getId(), ConstraintSet.END, constraintLayout.getId(), ConstraintSet.END);
		if (icon != null) {
			// Pins the badge to the bottom-end corner so it overlaps the centred avatar.
			constraintSet.connect(icon.getId(), ConstraintSet.BOTTOM, constraintLayout.getId(), ConstraintSet.BOTTOM);
			constraintSet.connect(icon.getId(), ConstraintSet.END, constraintLayout.getId(), ConstraintSet.END);
		}
		constraintLayout.setConstraintSet(constraintSet);
	}

	private void init() {
		setId(1649816546);
		// Inflate layout
		binding = CoworkerListBinding.inflate(
				(LayoutInflater) getContext().getSystemService(StringDecoder.decode(-9120133379441439376L)), this, true);
	}

	private void onItemClick(View v) {
		// The receiver can read the tapped Coworker back with getTag on the view passed in.
		clickListener.onClick(v);
	}

	private void tintStatus(boolean status) {
		if (status) {
			binding.statusIcon.setColorFilter(getResources().getColor(R.color.fb_green2));
		} else {
			binding.statusIcon.setColorFilter(getResources().getColor(R.color.health_screening_red));
		}
	}

	private void renderCoworkers(ArrayList coworkerList) {
		// Remove all views
		binding.coworkersContainer.removeAllViews();

		// Each element is cast to Coworker, so any other type throws ClassCastException; an empty
		// list leaves the row empty.
		for (Object object : coworkerList) {
			Coworker coworker = (Coworker) object;
			// Create constraint layout
			ConstraintLayout layout = new ConstraintLayout(getContext());
			// ConstraintSet links views by id, so each new view gets a generated one before it is
			// constrained.
			layout.setId(View.generateViewId());
			layout.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));

			// Create image
			CircleImageView image = new CircleImageView(getContext());
			image.setId(View.generateViewId());
			image.setPaddingRelative(AppUtils.dpToPx(2), AppUtils.dpToPx(2), AppUtils.dpToPx(2), AppUtils.dpToPx(2));
			image.setTag(coworker);
			// Set click listener
			image.setOnClickListener(v -> {
				onItemClick(v);
			});

			// Add constraint layout to main layout
			binding.coworkersContainer.addView(layout);
			// Add image to constraint layout
			layout.addView(image);
			// Create icon
			ImageView icon = null;
			// Without a video call the icon stays null, and applyConstraints then constrains only
			// the avatar.
			if (coworker.isInVideocall()) {
				icon = new ImageView(getContext());
				icon.setId(View.generateViewId());
				layout.addView(icon);
				// Set image
				ImageLoader.with(getContext().getApplicationContext()).load(R.drawable.ic_v_gruesa)
						.override(AppUtils.dpToPx(22), AppUtils.dpToPx(22)).into(icon);
			}
			// Runs after both views are added because the cloned constraint set reads the current
			// children.
			applyConstraints(layout, image, icon);
			// Now load the coworker image
			ImageLoader.with(getContext().getApplicationContext()).load(coworker.getImage())
					.override(AppUtils.dpToPx(42), AppUtils.dpToPx(42)).into(image);
		}
	}

	/**
	 * Replaces any previously shown avatars rather than appending to them.
	 */
	public void setCoworkers(ArrayList coworkerList, boolean status) {
		// Render coworkers
		renderCoworkers(coworkerList);
		// Apply tint color
		tintStatus(status);
	}

	public void setClickListener(OnClickListener clickListener) {
		this.clickListener = clickListener;
	}
}
