/*
 * Shows a list of CompanyArea rows, optionally followed by one footer row whose text reflects the
 * loading state. The footer exists only while a header click listener is set: getItemCount adds
 * one, getItemViewType returns 2 for the position just past the last area, and onCreateViewHolder
 * inflates the footer layout for that type. setLoading and setAreas both refresh the whole list,
 * and setAreas also clears the loading flag, which stops the footer's cycling text. Area rows are
 * tagged with their CompanyArea and share the item click listener; meeting rooms also get a button
 * tagged with the area.
 */
package app.group;

import app.databinding.AreaItemBinding;
import app.databinding.FooterTextItemBinding;
import app.media.ImageLoader;
import strings.StringDecoder;
import app.util.AppUtils;
import app.util.DateUtils;
import app.util.ImageUrls;
import app.util.LanguageManager;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.dto.response.ResponseLogin;
import java.util.ArrayList;
import java.util.HashSet;

public class GroupListAdapter extends RecyclerView.Adapter {

	private final LayoutInflater inflater;
	/**
	 * The list passed to the constructor is the same one setAreas clears and refills, so the
	 * caller's list changes too.
	 */
	private ArrayList areas;
	private final Context context;
	private final ResponseLogin user;
	private final boolean showDescriptions;
	/**
	 * Non-null means a footer row follows the areas; footer clicks are forwarded to it only while
	 * not loading.
	 */
	private View.OnClickListener headerClickListener;
	private final ImageLoader imageLoader;
	private View.OnClickListener itemClickListener;
	private final View.OnClickListener meetingClickListener;
	/**
	 * Read by the footer's repeating runnable on each tick; setting it false ends the cycle.
	 */
	private boolean loading = false;

	public static class AreaViewHolder extends RecyclerView.ViewHolder {

		private final View root;

		ImageView avatar;
		ImageView recommendedIcon;
		TextViewCF title;
		TextViewCF description;
		TextViewCF commentCount;
		TextViewCF lastMessage;
		LinearLayout textContainer;
		ImageView availabilityIcon;
		TextView meetingButton;

		public AreaViewHolder (AreaItemBinding binding) {

			super(binding.getRoot());
			root = binding.getRoot();
			avatar = binding.avatar;
			recommendedIcon = binding.recommendedIcon;
			title = binding.title;
			description = binding.description;
			commentCount = binding.commentCount;
			lastMessage = binding.lastMessage;
			textContainer = binding.textContainer;
			availabilityIcon = binding.availabilityIcon;
			meetingButton = binding.meetingButton;
		}

		public void setTag(Object tag) {

			root.setTag(tag);
		}
	}

	public static class LoadingViewHolder extends RecyclerView.ViewHolder {

		private final View root;

		TextViewCF message;

		public LoadingViewHolder (FooterTextItemBinding binding) {

			super(binding.getRoot());
			root = binding.getRoot();
			message = binding.footerText;
		}
	}

	public GroupListAdapter (Context context,
							 ResponseLogin user,
							 ArrayList areas,
							 boolean showDescriptions,
							 View.OnClickListener itemClickListener,
							 View.OnClickListener meetingClickListener)
	{

		inflater = LayoutInflater.from(context);
		this.areas = areas;
		this.context = context;
		this.user = user;
		this.showDescriptions = showDescriptions;
		imageLoader = new ImageLoader(context);
		this.itemClickListener = itemClickListener;
		this.meetingClickListener = meetingClickListener;
	}

	private boolean isHeaderPosition (int position) {

		// Example: with 5 areas and a header listener, position 5 is the footer and positions 0 to
		// 4 are areas.
		return (headerClickListener != null && position == areas.size());
	}

	private void onHeaderClicked (View v) {

		if (! loading && headerClickListener != null) {

			headerClickListener.onClick(v);
		}
	}

	public void setHeaderClickListener (View.OnClickListener listener) {

		headerClickListener = listener;
	}

	public void setLoading (boolean loading) {

		this.loading = loading;
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {

		int count = areas.size();
		int extraCount = (headerClickListener != null) ? 1 : 0;

		return count + extraCount;
	}

	/**
	 * Ids equal positions, so a row's id changes whenever items before it are added or removed.
	 */
	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public int getItemViewType(int position) {

		if (isHeaderPosition(position)) {

			// 2 marks the footer and 1 an area row; onCreateViewHolder checks the same numbers.
			return 2;

		} else {

			return 1;
		}
	}

	public void setAreas (ArrayList areas) {

		// Compares as sets, so order and duplicates are ignored: current [a, b] against new [b, a]
		// keeps the current list and its order. The list is replaced only when membership differs,
		// judged by the elements' equals and hashCode.
		HashSet currentSet = new HashSet(this.areas);
		HashSet newSet = new HashSet(areas);

		if (! currentSet.equals(newSet)) {

			this.areas.clear();
			this.areas.addAll(areas);
		}

		// Loading ends and the view refreshes even when the list is kept.
		this.loading = false;
		notifyDataSetChanged();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

		if (holder instanceof AreaViewHolder) {

			AreaViewHolder h = (AreaViewHolder) holder;
			h.setTag(areas.get(position));
			CompanyArea area = (CompanyArea) areas.get(position);

			h.title.setText(area.getName());
			// A non-empty formatted date takes the description slot with top gravity; only without
			// a date does showDescriptions decide whether the description text appears.
			String notificationDate = DateUtils.formatDate(area.getDatetimeUtc());

			if (TextUtils.isEmpty(notificationDate)) {

				if (this.showDescriptions) {

					h.description.setText(area.getDescription());

					// A null or empty description hides the line and centers the remaining text
					// vertically.
					if (area.getDescription() != null) {

						if (area.getDescription().length() > 0) {

							h.description.setVisibility(View.VISIBLE);
							h.textContainer.setGravity(Gravity.TOP);

						} else {

							h.description.setVisibility(View.GONE);
							h.textContainer.setGravity(Gravity.CENTER_VERTICAL);
						}

					} else {

						h.description.setVisibility(View.GONE);
						h.textContainer.setGravity(Gravity.CENTER_VERTICAL);
					}

				} else {

					h.description.setVisibility(View.GONE);
					h.textContainer.setGravity(Gravity.CENTER_VERTICAL);
				}

			} else {

				h.description.setVisibility(View.VISIBLE);
				h.description.setText(notificationDate);
				h.textContainer.setGravity(Gravity.TOP);
			}

			// Last-message visibility is changed only when descriptions are off.
			if (! this.showDescriptions) {

				if (! TextUtils.isEmpty(area.getLastMessage())) {

					String type = StringDecoder.decode(-9120018441821631120L);
					String subject = "";

					// The prefix depends on the sender: a translated label when the current user
					// sent the last message, the sender's name for non-individual areas, and none
					// otherwise.
					if (user.getId().equals(area.getUserIdLastMessage())) {

						subject = LanguageManager.translate(StringDecoder.decode(-9120018446116598416L)) + StringDecoder.decode(-9120018463296467600L);

					} else if (! area.isIndividual()) {

						subject = area.getUserNameLastMessage() + StringDecoder.decode(-9120018476181369488L);
					}

					String lastMessageText = subject + area.getLastMessage();
					h.lastMessage.setText(lastMessageText);
					h.lastMessage.setVisibility(View.VISIBLE);

				} else {

					h.lastMessage.setVisibility(View.GONE);
				}
			}

			// The counter shows only for a positive count, with its background tinted in the
			// primary color.
			if (area.getNumComments() > 0) {

				h.commentCount.setVisibility(View.VISIBLE);
				h.commentCount.getBackground().setColorFilter(com.valtevel.woworker.utils.AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
				h.commentCount.setText(String.valueOf(area.getNumComments()));

			} else {

				h.commentCount.setVisibility(View.GONE);
			}

			String url = ImageUrls.build(area.getIcon(), StringDecoder.decode(-9120018489066271376L));
			imageLoader.forView(h.avatar).load(url, true, true);

			// Zero hides the availability icon; a non-zero value shows it only when loadDrawable
			// returns a drawable, and otherwise visibility is left unchanged.
			if (area.getUserAvailability() != 0) {

				Drawable drawableAvailability = AppUtils.loadDrawable(context, area.getUserAvailability());

				if (drawableAvailability != null) {

					h.availabilityIcon.setVisibility(View.VISIBLE);
					imageLoader.forView(h.availabilityIcon).setDrawable(drawableAvailability);
				}

			} else {

				h.availabilityIcon.setVisibility(View.GONE);
			}

			h.recommendedIcon.setColorFilter(com.valtevel.woworker.utils.AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);

			if (area.isRecommendedGroup()) {

				h.recommendedIcon.setVisibility(View.VISIBLE);

			} else {

				h.recommendedIcon.setVisibility(View.GONE);
			}

			if (area.isMeetingRoom()) {

				String btnText = LanguageManager.translate(StringDecoder.decode(-9120018514836075152L));
				// Tagging the button with the area tells the shared meeting listener which row was
				// pressed.
				h.meetingButton.setTag(area);
				h.meetingButton.setText(btnText);
				h.meetingButton.setVisibility(View.VISIBLE);
				h.meetingButton.setOnClickListener(this.meetingClickListener);
				h.meetingButton.getBackground().setColorFilter(com.valtevel.woworker.utils.AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);

			} else {

				h.meetingButton.setVisibility(View.GONE);
			}

		} else if (holder instanceof LoadingViewHolder) {

			final LoadingViewHolder h = (LoadingViewHolder) holder;

			// Footer clicks go through onHeaderClicked, which drops them while loading.
			h.root.setOnClickListener(v -> onHeaderClicked(v));
			h.message.setTextColor(com.valtevel.woworker.utils.AppUtils.primaryColor);

			// With no header listener the text depends only on whether any areas exist.
			if (headerClickListener == null) {

				if (areas.size() > 0) {

					h.message.setText(LanguageManager.translate(StringDecoder.decode(-9120018592145486480L)));

				} else {

					h.message.setText(StringDecoder.decode(-9120018643685094032L));
				}

			} else {

				if (loading) {

					// The no-argument Handler uses the calling thread's looper, which during
					// binding is the main thread, so the runnable may update views.
					final Handler handler = new Handler();

					// Cycles the loading text every 600 ms while loading lasts
					handler.postDelayed(new Runnable() {

						int dots = 0;

						@Override
						public void run () {

							// dots runs 1, 2, 3 and wraps to 0 after 3, so the text cycles through
							// three variants: first change at 300 ms, then 900 ms, 1500 ms, and
							// back to the first variant at 2100 ms.
							dots++;

							if (loading && dots == 1) {

								h.message.setText(LanguageManager.translate(StringDecoder.decode(-9120018300087710352L)) + StringDecoder.decode(-9120018334447448720L));

							} else if (loading && dots == 2) {

								h.message.setText(LanguageManager.translate(StringDecoder.decode(-9120018343037383312L)) + StringDecoder.decode(-9120018377397121680L));

							} else if (loading && dots == 3) {

								h.message.setText(LanguageManager.translate(StringDecoder.decode(-9120018390282023568L)) + StringDecoder.decode(-9120018424641761936L));
							}

							if (dots == 3) {

								dots = 0;
							}

							// Rescheduling stops once loading is false. Each bind of the footer
							// while loading starts its own runnable.
							if (loading) {

								handler.postDelayed(this, 600);
							}
						}
					}, 300);

				} else {

					h.message.setText(LanguageManager.translate(StringDecoder.decode(-9120018647980061328L)));
				}
			}
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		// Type 2 is the footer; only area rows get the item click listener.
		if (viewType == 2) {

			FooterTextItemBinding binding = FooterTextItemBinding.inflate(inflater, parent, false);
			return new LoadingViewHolder(binding);

		} else {

			AreaItemBinding binding = AreaItemBinding.inflate(inflater, parent, false);
			binding.getRoot().setOnClickListener(this.itemClickListener);

			return new AreaViewHolder(binding);
		}
	}
}
