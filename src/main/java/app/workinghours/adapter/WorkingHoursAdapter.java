/*
 * Builds the rows of a working-hours list from one shared list of IntervalItem entries. Each entry
 * reports a view type, and that type picks one of four row holders: a day header, a button row, an
 * interval row or a footer. Binding combines each row's Interval with the current
 * ResponseWorkingHoursStatus config to choose icons, texts, visibility and click handlers. Clicks
 * open WorkingHoursChecker popups, incidence dialogs or toasts, or call the two
 * IntervalActionListener callbacks. The footer row shares the loading flag and footer listener
 * with setLoading and updateData, and every change to them ends with a notify call so the rows
 * rebind.
 */
package app.workinghours.adapter;

import app.base.BaseActivity;

import app.databinding.ButtonItemBinding;
import app.databinding.DateHeaderItemBinding;
import app.databinding.FooterTextItemBinding;
import app.databinding.IntervalItemBinding;

import app.workhours.dialog.WorkingHoursChecker;
import app.workhours.dialog.WorkingHoursListener;

import app.util.DateUtils;
import app.util.LanguageManager;
import app.util.AppLogger;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.dialogs.DialogUtils;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Interval;
import com.valtevel.woworker.beans.WorkingHourIncidence;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.button_happy.ButtonView;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseWorkingHoursStatus;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;

import strings.StringDecoder;

/**
 * The list given to the constructor is the same object that updateData, clearIntervals and
 * getIntervals later read and change, so the caller and this adapter share one list.
 */
public class WorkingHoursAdapter extends RecyclerView.Adapter
	implements IntervalAdapterApi
{
	public static final String KEY_PRIMARY = StringDecoder.decode(-9119994892515947152L);
	public static final String KEY_SECONDARY = StringDecoder.decode(-9119994905400849040L);
	/**
	 * Callbacks to the hosting screen: the planned icon in the button row calls
	 * onOpenPlannedRegister, and a row's delete icon calls onRecordsRequested with that row's
	 * interval.
	 */
	public interface IntervalActionListener {
		void onOpenPlannedRegister();
		void onRecordsRequested(Interval interval);
	}
	private final Context context;
	private final ResponseLogin login;
	/**
	 * Rows in display order. Every element is cast to IntervalItem when counted, typed or bound,
	 * so any other element type throws ClassCastException.
	 */
	private final ArrayList
		intervals;
	/**
	 * Replaced by each updateData call. Its config decides the planned icon, defer and edit icons,
	 * hidden durations and whether auto-out rows can be edited.
	 */
	private ResponseWorkingHoursStatus
		workingHoursStatus;
	/**
	 * True while the next page is being fetched. It blocks footer clicks and keeps the footer
	 * animation running, and updateData clears it.
	 */
	private boolean
		loading = false;
	/**
	 * When false, the add button in the button row is hidden (GONE).
	 */
	private final boolean
		canEdit;
	private final WorkingHoursListener
		dialogDelegate;
	/**
	 * Null means the footer shows a fixed message and ignores clicks. It can be replaced later
	 * through setFooterListener.
	 */
	private View.OnClickListener
		footerClickListener;
	private final
		IntervalActionListener intervalListener;
	public WorkingHoursAdapter(
		Context context,
		ResponseLogin login,
		ArrayList intervals,
		ResponseWorkingHoursStatus status,
		boolean canEdit,
		WorkingHoursListener dialogDelegate,
		View.OnClickListener footerClickListener,
		IntervalActionListener intervalListener
	) {
		this.context = context;
		this.login = login;
		this.intervals = intervals;
		this.workingHoursStatus = status;
		this.canEdit = canEdit;
		this.dialogDelegate = dialogDelegate;
		this.footerClickListener = footerClickListener;
		this.intervalListener = intervalListener;
	}
	/**
	 * Static accessor, so the footer's anonymous Runnable reads the current flag on each tick
	 * instead of the value it had at bind time.
	 */
	static boolean isLoading(WorkingHoursAdapter adapter) {
		return adapter.loading;
	}
	/**
	 * Opens the incidence dialog for this incidence. The dialog callback passes the chosen status
	 * to applyIncidence, which writes it into the row and refreshes it. type is the in or out
	 * marker passed by onInStatusClick or onOutStatusClick.
	 */
	private void showIncidenceDialog(WorkingHourIncidence incidence, IntervalItem item, String type) {
		DialogUtils.showIncidenceDialog((BaseActivity) context, login.getSessionId(), incidence, status -> {
			applyIncidence(item, type, incidence, status);
		});
	}
	/**
	 * Returns fullText with the first occurrence of target in bold and coloured, green for the out
	 * side and orange for the in side. If target is absent, the text comes back unstyled. Example:
	 * fullText "Out at 18:00" and target "18:00" give start 7 and end 12.
	 */
	private SpannableString highlightText(String fullText, String target, boolean isOut) {
		SpannableString spannable = new SpannableString(fullText);
		if (fullText.contains(target)) {
			int start = fullText.indexOf(target);
			int end = start + target.length();
			try {
				spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, 0);
				spannable.setSpan(
					new ForegroundColorSpan(
						ContextCompat.getColor(context, isOut ? R.color.green : R.color.orange)
					), start, end, 0
				);
			}
			catch (IndexOutOfBoundsException e) {
				// The bounds come from indexOf on the same string, so this branch only logs, and
				// the spannable is still returned.
				AppLogger.logError(StringDecoder.decode(-9119994192436277904L), StringDecoder.decode(-9119994209616147088L), e);
			}
		}
		return spannable;
	}
	/**
	 * The caller passes empty as duration == 0, so an open interval gets the add icon and a closed
	 * one gets the edit icon. ResourcesCompat.getDrawable may return null, and the caller checks
	 * for that.
	 */
	private Drawable getIncidenceDrawable(boolean empty) {
		return !empty
			? ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_wh_edit, null)
			: ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_wh_add, null);
	}
	/**
	 * Compares the status against three constants in order, and anything that matches none gets
	 * the gray clock icon. status must not be null, because equals is called on it.
	 */
	private int getStatusIconRes(String status) {
		int iconRes;
		if (status.equals(StringDecoder.decode(-9119994076472160912L))) {
			iconRes = R.drawable.ic_wh_success;
		}
		else if (status.equals(StringDecoder.decode(-9119994110831899280L))) {
			iconRes = R.drawable.ic_wh_warning;
		}
		else if (status.equals(StringDecoder.decode(-9119994149486604944L))) {
			iconRes = R.drawable.ic_wh_error;
		}
		else {
			iconRes = R.drawable.ic_wf_clock_gray;
		}
		return iconRes;
	}
	/**
	 * When the config hides the in/out status button, one fixed translated label is used whatever
	 * empty is. Otherwise the label depends on whether the interval has zero duration.
	 */
	private String getStatusText(boolean empty) {
		return !workingHoursStatus.isHideInOutStatusButton()
			? empty
				? LanguageManager.translate(StringDecoder.decode(-9119994325580264080L))
				: LanguageManager.translate(StringDecoder.decode(-9119994407184642704L))
			: LanguageManager.translate(StringDecoder.decode(-9119994261155754640L));
	}
	/**
	 * Writes a dialog result back into the row. It finds the row's index with indexOf, picks the
	 * out or in incidence by the type marker and sets one of two status values. It then stores the
	 * dialog's incidence on the interval and rebinds only that row.
	 */
	private void applyIncidence(IntervalItem item, String type, WorkingHourIncidence incidence, String status) {
		int index = intervals.indexOf(item);
		WorkingHourIncidence incidenceBean;
		Interval interval = item.getInterval();
		boolean isOut = type.equals(StringDecoder.decode(-9119994596163203728L));
		if (isOut) {
			incidenceBean = interval.getIncidenceOut();
		}
		else {
			incidenceBean = interval.getIncidenceIn();
		}
		// The dialog status is mapped to one of two stored values: a match on this constant gives
		// the first value, and anything else gives the second.
		if (status.equals(StringDecoder.decode(-9119994613343072912L))) {
			incidenceBean.setStatus(StringDecoder.decode(-9119994647702811280L));
		}
		else {
			incidenceBean.setStatus(StringDecoder.decode(-9119994651997778576L));
		}
		// A second comparison on type chooses which side of the interval receives the incidence
		// that was passed to the dialog.
		if (type.equals(StringDecoder.decode(-9119994686357516944L))) {
			((IntervalItem) intervals.get(index)).getInterval().setIncidenceOut(incidence);
		}
		else {
			((IntervalItem) intervals
				.get(index))
				.getInterval()
				.setIncidenceIn(incidence);
		}
		// Only this row is rebound, so the other rows keep their state.
		notifyItemChanged(index);
	}
	/**
	 * Opens the checker popup with no interval id, which starts a new record rather than one tied
	 * to an existing interval.
	 */
	private void onAddIntervalClick(View v) {
		new WorkingHoursChecker(
			(Activity) this.context,
			this.login,
			null,
			this.dialogDelegate
		).showPopup(0, 0, null);
	}
	private void onPlannedClick(View v) {
		this.intervalListener.onOpenPlannedRegister();
	}
	private void onDeleteClick(Interval interval, View v) {
		this.intervalListener.onRecordsRequested(interval);
	}
	/**
	 * A click is forwarded only when no fetch is running and a listener exists, so repeated taps
	 * while loading cannot start a second load.
	 */
	private void onFooterClick(View v) {
		if (!this.loading) {
			if (this.footerClickListener != null) {
				this.footerClickListener.onClick(v);
			}
		}
	}
	private void onOutIncidenceClick(Interval interval, View v) {
		showIncidenceComment(interval.getIncidenceOut());
	}
	private void onOutStatusClick(Interval interval, IntervalItem item, View v) {
		showIncidenceDialog(interval.getIncidenceOut(), item, StringDecoder.decode(-9119994875336077968L));
	}
	private void onInIncidenceClick(Interval interval, View v) {
		showIncidenceComment(interval.getIncidenceIn());
	}
	private void onInStatusClick(Interval interval, IntervalItem item, View v) {
		showIncidenceDialog(interval.getIncidenceIn(), item, StringDecoder.decode(-9119994862451176080L));
	}
	/**
	 * Opens the same popup call as onDeferClick, with this row's interval id.
	 */
	private void onEditIncidenceClick(Interval interval, View v) {
		new WorkingHoursChecker(
			(Activity) this.context,
			this.login,
			null,
			this.dialogDelegate
		).showPopup(0, 2, interval.getId());
	}
	private void onDeferClick(Interval interval, View v) {
		new WorkingHoursChecker((Activity) this.context, this.login, null, this.dialogDelegate).showPopup(
			0,
			2,
			interval.getId()
		);
	}
	private void onAutoOutClick(Interval interval, View v) {
		if (this.workingHoursStatus.getWorkingHoursConfig().getAllowEdition() == 1) {
			new WorkingHoursChecker((Activity) this.context, this.login, null, this.dialogDelegate).showPopup(
				0,
				1,
				interval.getId()
			);
			return;
		}
		Toast
			.makeText(
				this.context,
				LanguageManager.translate(StringDecoder.decode(-9119994772256862864L)),
				Toast.LENGTH_SHORT
			)
			.show();
	}
	private void onModifiedClick(View v) {
		Toast
			.makeText(
				this.context,
				LanguageManager.translate(StringDecoder.decode(-9119994703537386128L)),
				Toast.LENGTH_SHORT
			)
			.show();
	}
	/**
	 * Uses the incidence name as the title. When the comment is null or empty, a default built
	 * from a translated phrase between two fixed strings is shown instead.
	 */
	private void showIncidenceComment(WorkingHourIncidence incidence) {
		String incidenceComment =
			StringDecoder.decode(-9119994484494054032L) +
			LanguageManager.translate(StringDecoder.decode(-9119994493083988624L)) +
			StringDecoder.decode(-9119994587573269136L);
		if (!TextUtils.isEmpty(incidence.getComment())) {
			incidenceComment = incidence.getComment();
		}
		DialogUtils.showMessageAlert(
			(BaseActivity) this.context,
			incidence.getName(),
			incidenceComment
		);
	}
	/**
	 * The footer text depends on whether a listener exists, so every row is rebound.
	 */
	@Override
	public void setFooterListener(View.OnClickListener listener) {
		this.footerClickListener = listener;
		this.notifyDataSetChanged();
	}
	@Override
	public void setLoading(boolean loading) {
		this.loading = loading;
		this.notifyDataSetChanged();
	}
	@Override
	public int getItemCount() {
		return this.intervals.size();
	}
	@Override
	public int getItemViewType(int position) {
		// The item's own type drives onCreateViewHolder: 1 is a day header, 3 a footer, 4 a button
		// row, and any other value an interval row.
		return ((IntervalItem) this.intervals.get(position)).getViewType();
	}
	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(
		@NonNull ViewGroup parent,
		int viewType) {
		if (viewType == 1) {
			DateHeaderItemBinding binding = DateHeaderItemBinding.inflate(
				LayoutInflater.from(parent.getContext()),
				parent,
				false
			);
			return new DayHeaderViewHolder(binding);
		}
		else if (viewType == 3) {
			FooterTextItemBinding binding = FooterTextItemBinding.inflate(
				LayoutInflater.from(parent.getContext()),
				parent,
				false
			);
			return new FooterViewHolder(binding);
		}
		else if (viewType == 4) {
			ButtonItemBinding binding = ButtonItemBinding.inflate(
				LayoutInflater.from(parent.getContext()),
				parent,
				false
			);
			return new ButtonViewHolder(binding);
		}
		else {
			IntervalItemBinding binding = IntervalItemBinding.inflate(
				LayoutInflater.from(parent.getContext()),
				parent,
				false
			);
			return new IntervalViewHolder(binding);
		}
	}
	@Override
	public ArrayList getIntervals() {
		return this.intervals;
	}
	/**
	 * Skips a trailing footer (type 3) so it returns the last real row's interval. The list needs
	 * at least one row, or two when the last one is a footer; an empty list throws
	 * IndexOutOfBoundsException.
	 */
	@Override
	public Interval getLastInterval() {
		IntervalItem item = (IntervalItem) this.intervals.get(this.intervals.size() - 1);
		if (item.getViewType() == 3) {
			item = (IntervalItem) this.intervals.get(this.intervals.size() - 2);
		}
		return item.getInterval();
	}
	@Override
	public void updateData(ResponseWorkingHoursStatus status, ArrayList list) {
		this.workingHoursStatus = status;
		if (!this.intervals.isEmpty()) {
			IntervalItem item = (IntervalItem) this.intervals.get(this.intervals.size() - 1);
			if (item.getViewType() == 3) {
				this.intervals.remove(item);
			}
		}
		this.intervals.addAll(list);
		this.loading = false;
		this.notifyDataSetChanged();
	}
	@Override
	public void onBindViewHolder(
		@NonNull RecyclerView.ViewHolder holder,
		int position
	) {
		// Dispatches on the holder's class, which was chosen from the view type in
		// onCreateViewHolder.
		if (holder instanceof ButtonViewHolder) {
			ButtonViewHolder buttonViewHolder = (ButtonViewHolder) holder;
			Interval interval = ((IntervalItem) this.intervals.get(position)).getInterval();
			if (this.canEdit) {
				buttonViewHolder.getButton().setVisibility(View.VISIBLE);
				buttonViewHolder.getButton().setColorButton(AppUtils.primaryColor);
				buttonViewHolder.getButton().setThrottledClickListener((v) -> {
					onAddIntervalClick(v);
				});
				boolean empty = interval.getDuration() == 0;
				Drawable iconDrawable = getIncidenceDrawable(empty);
				String statusText = getStatusText(empty);
				if (iconDrawable != null) {
					buttonViewHolder.getButton().setIconDrawable(iconDrawable);
				}
				buttonViewHolder.getButton().setText(statusText);
			}
			else {
				buttonViewHolder.getButton().setVisibility(View.GONE);
			}
			// INVISIBLE rather than GONE keeps the icon's space, so the button keeps its place
			// when planning is off.
			if (this.workingHoursStatus.getWorkingHoursConfig().isAllowPlanned()) {
				buttonViewHolder.getIcon().setVisibility(View.VISIBLE);
				buttonViewHolder
					.getIcon()
					.getBackground()
					.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
				buttonViewHolder
					.getIcon()
					.setOnClickListener((v) -> {
						onPlannedClick(v);
					});
			}
			else {
				buttonViewHolder.getIcon().setVisibility(View.INVISIBLE);
			}
		}
		else if (holder instanceof DayHeaderViewHolder) {
			DayHeaderViewHolder dayVh = (DayHeaderViewHolder) holder;
			Interval interval = ((IntervalItem) this.intervals.get(position)).getInterval();
			String dayOfWeek;
			// The day string is parsed to test for today, which gets a translated word; any other
			// day is formatted into a day name.
			if (
				DateUtils.isToday(
					DateUtils.parse(
						interval.getDay(),
						StringDecoder.decode(-9119993466586804880L)
					)
				)
			) {
				dayOfWeek =
					LanguageManager.translate(StringDecoder.decode(-9119993513831445136L));
			}
			else {
				dayOfWeek =
					DateUtils.formatDate(
						interval.getDay(),
						StringDecoder.decode(-9119993539601248912L),
						StringDecoder.decode(-9119993586845889168L)
					);
			}
			// Capitalises only the first character, so "monday" becomes "Monday". dayOfWeek must
			// not be empty, or substring(0, 1) throws.
			String text =
				dayOfWeek.substring(0, 1).toUpperCase() + dayOfWeek.substring(1);
			dayVh.dayText.setText(text);
		}
		else if (holder instanceof IntervalViewHolder) {
			IntervalViewHolder ivh = (IntervalViewHolder) holder;
			IntervalItem item = (IntervalItem) this.intervals.get(position);
			Interval interval = item.getInterval();
			// Set only when the in or out incidence has type 3. It then hides the defer, edit,
			// auto-out and modified icons further down.
			boolean hasIncidence = false;
			if (interval.getIncidenceOut() != null) {
				int outIconRes;
				// Type 3 gets the calendar icon and other types get the bell, and both open the
				// comment alert on click. Type 4 then replaces the icon and the handler with the
				// status icon and the incidence dialog.
				if (interval.getIncidenceOut().getType() == 3) {
					hasIncidence = true;
					outIconRes = R.drawable.ic_wh_calendar_green;
				}
				else {
					outIconRes = R.drawable.ic_wh_bell_blue;
				}
				ivh.outIcon.setImageDrawable(
					ResourcesCompat.getDrawable(context.getResources(), outIconRes, null)
				);
				ivh.outIcon.setOnClickListener((v) -> {
					onOutIncidenceClick(interval, v);
				});
				if (interval.getIncidenceOut().getType() == 4) {
					int statusIcon = getStatusIconRes(
						interval.getIncidenceOut().getStatus()
					);
					ivh.outIcon.setImageDrawable(
						ResourcesCompat.getDrawable(context.getResources(), statusIcon, null)
					);
					ivh.outIcon.setOnClickListener((v) -> {
						onOutStatusClick(interval, item, v);
					});
				}
			}
			else {
				// No out incidence: a gray bullet is shown and the click is cleared, because a
				// recycled holder would otherwise keep the previous row's listener.
				ivh.outIcon.setImageDrawable(
					ResourcesCompat.getDrawable(
						context.getResources(),
						R.drawable.ic_wh_bullet_gray,
						null
					)
				);
				ivh.outIcon.setOnClickListener(null);
			}
			if (interval.getIncidenceIn() != null) {
				int inIconRes;
				if (interval.getIncidenceIn().getType() == 3) {
					hasIncidence = true;
					inIconRes = R.drawable.ic_wh_calendar_green;
				}
				else {
					inIconRes = R.drawable.ic_wh_bell_blue;
				}
				ivh.inIcon.setImageDrawable(
					ResourcesCompat.getDrawable(context.getResources(), inIconRes, null)
				);
				ivh.inIcon.setOnClickListener((v) -> {
					onInIncidenceClick(interval, v);
				});
				if (interval.getIncidenceIn().getType() == 4) {
					int statusIcon = getStatusIconRes(
						interval.getIncidenceIn().getStatus()
					);
					ivh.inIcon.setImageDrawable(
						ResourcesCompat.getDrawable(context.getResources(), statusIcon, null)
					);
					ivh.inIcon.setOnClickListener((v) -> {
						onInStatusClick(interval, item, v);
					});
				}
			}
			else {
				// A missing in incidence uses a different icon from the missing out side, and its
				// listener is cleared for the same recycling reason.
				ivh.inIcon.setImageDrawable(
					ResourcesCompat.getDrawable(
						context.getResources(),
						R.drawable.ic_wh_calendar_red,
						null
					)
				);
				ivh.inIcon.setOnClickListener(null);
			}
			// Defer and edit are both hidden unless the interval is editable, the config's
			// allowDeferred equals 1 and there is no type 3 incidence. When they can show, open
			// intervals (duration 0) get defer and closed ones get edit.
			if (
				!interval.isAllowEdit() ||
				this.workingHoursStatus.getWorkingHoursConfig().getAllowDeferred() != 1 ||
				hasIncidence
			) {
				ivh.deferIcon.setVisibility(View.GONE);
				ivh.editIcon.setVisibility(View.GONE);
			}
			else if (interval.getDuration() == 0) {
				ivh.deferIcon.setVisibility(View.VISIBLE);
				ivh
					.deferIcon
					.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
				ivh.deferIcon.setOnClickListener((v) -> {
					onDeferClick(interval, v);
				});
				ivh.editIcon.setVisibility(View.GONE);
			}
			else {
				ivh.editIcon.setVisibility(View.VISIBLE);
				ivh
					.editIcon
					.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
				ivh.editIcon.setOnClickListener((v) -> {
					onEditIncidenceClick(interval, v);
				});
				ivh.deferIcon.setVisibility(View.GONE);
			}
			// Open interval: the out text is a fixed translated label. The duration is either a
			// fixed string, when current status is hidden, or the time elapsed up to the moment of
			// binding, so it does not update until the row is rebound.
			if (interval.getDuration() == 0) {
				ivh.outText.setText(
					LanguageManager.translate(StringDecoder.decode(-9119993659860333200L))
				);
				if (this.workingHoursStatus.getWorkingHoursConfig().isHideCurrentStatus()) {
					ivh.durationText.setText(StringDecoder.decode(-9119993754349613712L));
				}
				else {
					ivh.durationText.setText(
						AppUtils.formatDurationShort(
							interval.getElapsedSecondsFromInitDate(
								Calendar.getInstance().getTime()
							)
						)
					);
				}
			}
			else {
				// Closed interval: the translated template's placeholder is filled with the
				// formatted out date, and the translated word is highlighted in green.
				String outTextStr = LanguageManager.translate(
					StringDecoder.decode(-9119993758644581008L)
				);
				String datePart = DateUtils.formatDate(
					interval.getDateOut(),
					StringDecoder.decode(-9119993814479155856L)
				);
				outTextStr = AppUtils.fillPlaceholder(outTextStr, datePart);
				String lastWord = LanguageManager.translate(
					StringDecoder.decode(-9119993840248959632L)
				);
				SpannableString spannableOut = highlightText(
					outTextStr,
					lastWord,
					true
				);
				ivh.outText.setText(spannableOut);
				// When all work history is hidden, a fixed string replaces the real duration.
				if (this.workingHoursStatus.getWorkingHoursConfig().isAllWorkHistoryHidden()) {
					ivh.durationText.setText(
						StringDecoder.decode(-9119993857428828816L)
					);
				}
				else {
					ivh.durationText.setText(
						AppUtils.formatDurationShort(interval.getDuration())
					);
				}
			}
			// The in line is always built the same way and highlighted in orange, whether or not
			// the interval is open.
			String inTextStr = LanguageManager.translate(
				StringDecoder.decode(-9119993861723796112L)
			);
			String inDatePart = DateUtils.formatDate(
				interval.getDateIn(),
				StringDecoder.decode(-9119993913263403664L)
			);
			inTextStr = AppUtils.fillPlaceholder(inTextStr, inDatePart);
			String inLastWord = LanguageManager.translate(
				StringDecoder.decode(-9119993939033207440L)
			);
			SpannableString spannableIn = highlightText(
				inTextStr,
				inLastWord,
				false
			);
			ivh.inTimeText.setText(spannableIn);
			if (interval.isAutogeneratedOut() && !hasIncidence) {
				ivh.deferIcon.setVisibility(View.GONE);
				ivh.editIcon.setVisibility(View.GONE);
				ivh.autoOutIcon.setVisibility(View.VISIBLE);
				ivh.autoOutIcon.setOnClickListener((v) -> {
					onAutoOutClick(interval, v);
				});
			}
			else {
				ivh.autoOutIcon.setVisibility(View.GONE);
				ivh.autoOutIcon.setOnClickListener(null);
			}
			// The modified marker shows only when modified equals 1 and there is no type 3
			// incidence, and tapping it shows a translated toast.
			if (interval.getModified() == 1 && !hasIncidence) {
				ivh.modifiedIcon.setVisibility(View.VISIBLE);
				ivh.modifiedIcon.setOnClickListener((v) -> {
					onModifiedClick(v);
				});
			}
			else {
				ivh.modifiedIcon.setVisibility(View.GONE);
				ivh.modifiedIcon.setOnClickListener(null);
			}
			// Rows for days before today are drawn at half opacity. The else branch resets to full
			// opacity, because a recycled holder may still be dimmed.
			if (DateUtils.isBeforeToday(interval.getDay())) {
				ivh.outIcon.setAlpha(0.5f);
				ivh.outText.setAlpha(0.5f);
				ivh.inIcon.setAlpha(0.5f);
				ivh.inTimeText.setAlpha(0.5f);
				ivh.durationText.setAlpha(0.5f);
				ivh.modifiedIcon.setAlpha(0.5f);
			}
			else {
				ivh.outIcon.setAlpha(1f);
				ivh.outText.setAlpha(1f);
				ivh.inIcon.setAlpha(1f);
				ivh.inTimeText.setAlpha(1f);
				ivh.durationText.setAlpha(1f);
				ivh.modifiedIcon.setAlpha(1f);
			}
			// The delete icon depends only on the interval's canDelete, not on hasIncidence or the
			// config.
			if (interval.canDelete()) {
				ivh.deleteIcon.setVisibility(View.VISIBLE);
				ivh.deleteIcon.setOnClickListener((v) -> {
					onDeleteClick(interval, v);
				});
			}
			else {
				ivh.deleteIcon.setVisibility(View.GONE);
			}
		}
		else if (holder instanceof FooterViewHolder) {
			FooterViewHolder fvh = (FooterViewHolder) holder;
			// The whole footer view is clickable, but onFooterClick ignores taps while loading or
			// when no listener is set.
			fvh.footerView.setOnClickListener((v) -> {
				onFooterClick(v);
			});
			fvh.footerText.setTextColor(AppUtils.primaryColor);
			// With an empty list the footer text is hidden.
			if (this.intervals.size() == 0) {
				fvh.footerText.setVisibility(View.GONE);
			}
			else if (this.footerClickListener == null) {
				fvh.footerText.setVisibility(View.VISIBLE);
				fvh.footerText.setText(
					LanguageManager.translate(StringDecoder.decode(-9119993981982880400L))
				);
			}
			else {
				fvh.footerText.setVisibility(View.VISIBLE);
				// The Handler is tied to the thread that binds the row. The first tick runs after
				// 300 ms, and each later tick reposts itself.
				if (this.loading) {
					Handler handler = new Handler();
					// Cycles through three loading texts every 600 ms while loading is active
					handler.postDelayed(
						new Runnable() {
							// Counts 1, 2, 3 to pick the text, then resets to 0 so the next tick
							// shows the first text again.
							int count = 0;
							@Override
							public void run() {
								count++;
								// When loading is false the runnable stops reposting. The rebind
								// from setLoading or updateData then sets the idle text.
								if (isLoading(WorkingHoursAdapter.this)) {
									if (count == 1) {
										fvh.footerText.setText(
											LanguageManager.translate(
												StringDecoder.decode(-9119994922580718224L)
											) +
											StringDecoder.decode(-9119994956940456592L)
										);
									}
									else if (count == 2) {
										fvh.footerText.setText(
											LanguageManager.translate(
												StringDecoder.decode(-9119994965530391184L)
											) +
											StringDecoder.decode(-9119994999890129552L)
										);
									}
									else if (count == 3) {
										fvh.footerText.setText(
											LanguageManager.translate(
												StringDecoder.decode(-9119995012775031440L)
											) +
											StringDecoder.decode(-9119995047134769808L)
										);
									}
									if (count == 3) {
										count = 0;
									}
									handler.postDelayed(this, 600);
								}
							}
						},
						300
					);
				}
				else {
					// Idle state with a listener: the translated prompt the user taps to load
					// more.
					fvh.footerText.setText(
						LanguageManager.translate(
							StringDecoder.decode(-9119994033522487952L)
						)
					);
				}
			}
		}
	}
	/**
	 * Empties the shared list without notifying the RecyclerView, so the caller must trigger a
	 * rebind, for example through updateData.
	 */
	@Override
	public void clearIntervals() {
		this.intervals.clear();
	}
	/**
	 * Holds the date header's text view, which onBindViewHolder fills with the capitalised day
	 * label.
	 */
	public static class DayHeaderViewHolder
		extends RecyclerView.ViewHolder {
		TextViewCF dayText;
		private final View root;
		public DayHeaderViewHolder(DateHeaderItemBinding binding) {
			super(binding.getRoot());
			this.root = binding.getRoot();
			this.dayText = binding.dateText;
		}
	}
	/**
	 * Holds every view of an interval row. The fields are package-private so onBindViewHolder can
	 * set them directly, and each bind must reset their visibility and listeners because holders
	 * are reused.
	 */
	public static class IntervalViewHolder
		extends RecyclerView.ViewHolder {
		LinearLayout buttonsLayout;
		ImageView outIcon, autoOutIcon, inIcon;
		TextView outText;
		TextView inTimeText;
		ImageView modifiedIcon;
		ImageView deferIcon, editIcon;
		TextView durationText;
		ImageView deleteIcon;
		private final View root;
		public IntervalViewHolder(IntervalItemBinding binding) {
			super(binding.getRoot());
			this.root = binding.getRoot();
			this.buttonsLayout = binding.buttonsLayout;
			this.outIcon = binding.outIcon;
			this.outText = binding.outText;
			this.autoOutIcon = binding.autoOutIcon;
			this.inIcon = binding.inIcon;
			this.inTimeText = binding.inTimeText;
			this.modifiedIcon = binding.modifiedIcon;
			this.deferIcon = binding.deferIcon;
			this.editIcon = binding.editIcon;
			this.durationText = binding.durationText;
			this.deleteIcon = binding.deleteIcon;
		}
	}
	/**
	 * footerView is the row's root and receives the click, while footerText shows the status or
	 * loading text.
	 */
	public static class FooterViewHolder
		extends RecyclerView.ViewHolder {
		TextViewCF footerText;
		View footerView;
		public FooterViewHolder(FooterTextItemBinding binding) {
			super(binding.getRoot());
			this.footerView = binding.getRoot();
			this.footerText = binding.footerText;
		}
	}
	/**
	 * Exposes the add/status button and the planned icon through getters for onBindViewHolder.
	 */
	public static class ButtonViewHolder
		extends RecyclerView.ViewHolder {
		private final ImageView icon;
		private final ButtonView button;
		private final ConstraintLayout root;
		public ButtonViewHolder(ButtonItemBinding binding) {
			super(binding.getRoot());
			this.root = binding.getRoot();
			this.button = binding.button;
			this.icon = binding.icon;
		}
		public ImageView getIcon() {
			return this.icon;
		}
		public ButtonView getButton() {
			return this.button;
		}
	}
}
