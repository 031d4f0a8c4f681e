/*
 * A date button for one story: setDate renders the story's start and finish as text plus a
 * smaller, colored trailing label, and a click builds a calendar intent from that story. The story
 * is held in a field, so clicks do nothing until setDate has run. init runs after the superclass
 * constructor has created the views, swapping the icon and attaching the click handler.
 * createDatesButton is separate: it formats the concurrent dates of the story it is given, returns
 * a styled IconTextButton, and opens a list dialog whose selection goes to the StoryCallback.
 */
package app.story2;

import app.base.BaseActivity;

import app.presenter.StoryCallback;

import app.util.DateUtils;
import app.util.LanguageManager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.CalendarContract;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import app.dialogs.DialogUtils;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.ConcurrentDate;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.UniversalLink;
import com.valtevel.woworker.utils.AppUtils;

import java.util.TimeZone;

import strings.StringDecoder;

public class StoryDateView extends IconTextButton {

  /**
   * Set by setDate and read later by addToCalendar and buildEventUrl; it stays null until setDate
   * is called.
   */
  private Story story;

  public StoryDateView(Context context) {
    super(context);
    init();
  }

  /** Generate a set date intent for local calendar */
  private void addToCalendar(Context context) {
    // A click before setDate reaches here with a null story and starts nothing.
    if (story != null) {
      String eventDateStart = story.getEventDateStart();
      String eventDateFinish = story.getEventDateFinish();
      Intent calIntent = new Intent(StringDecoder.decode(-9120099578048819856L));
      // The intent targets CalendarContract.Events.CONTENT_URI; the story title and converted
      // times go in as extras.
      calIntent.setData(CalendarContract.Events.CONTENT_URI);
      calIntent.putExtra(StringDecoder.decode(-9120099702602871440L), story.getTitle());
      calIntent.putExtra(StringDecoder.decode(-9120099728372675216L), DateUtils.toMillis(eventDateStart));
      // With no finish date, the start time is converted a second time and used as the end value.
      if (TextUtils.isEmpty(eventDateFinish)) {
        calIntent.putExtra(StringDecoder.decode(-9120099771322348176L), DateUtils.toMillis(eventDateStart));
      } else {
        calIntent.putExtra(StringDecoder.decode(-9120099814272021136L), DateUtils.toMillis(eventDateFinish));
      }
      calIntent.putExtra(StringDecoder.decode(-9120099848631759504L), buildEventUrl());
      calIntent.putExtra(StringDecoder.decode(-9120099900171367056L), false);
      calIntent.putExtra(StringDecoder.decode(-9120099930236138128L), 1);
      // Uses the device's default time zone, whatever the story's dates contain.
      calIntent.putExtra(StringDecoder.decode(-9120099968890843792L), TimeZone.getDefault().getDisplayName());
      calIntent.putExtra(StringDecoder.decode(-9120100029020385936L), AppUtils.primaryColor);
      context.startActivity(calIntent);
    }
  }

  /**
   * Builds a translated prefix plus the formatted start; an empty end leaves just that, and an end
   * on another day appends a separator, a translated word and the end date.
   */
  @NonNull
  private String formatDateRange(String startDate, String endDate) {
    String textDate =
        LanguageManager.translate(StringDecoder.decode(-9120099109897384592L))
            + StringDecoder.decode(-9120099135667188368L);
    textDate += DateUtils.formatDate(startDate, StringDecoder.decode(-9120099148552090256L));
    if (!TextUtils.isEmpty(endDate)) {
      if (DateUtils.isSameDay(startDate, endDate)) {
        // Plain assignment, not +=: on a same-day range the prefix is dropped and the text
        // restarts as start and end, each in its own pattern.
        textDate = DateUtils.formatDate(startDate, StringDecoder.decode(-9120099204386665104L));
        textDate += StringDecoder.decode(-9120099260221239952L);
        textDate += DateUtils.formatDate(endDate, StringDecoder.decode(-9120099268811174544L));
      } else {
        textDate += StringDecoder.decode(-9120099307465880208L);
        textDate +=
            LanguageManager.translate(StringDecoder.decode(-9120099316055814800L))
                + StringDecoder.decode(-9120099333235683984L);
        textDate += DateUtils.formatDate(endDate, StringDecoder.decode(-9120099346120585872L));
      }
    }
    return textDate;
  }

  @NonNull
  private String formatConcurrentCount(int size) {
    // Puts the count into the translated template's placeholder; for example, size 3 inserts "3".
    return AppUtils.fillPlaceholder(
        LanguageManager.translate(StringDecoder.decode(-9120099419135029904L)), String.valueOf(size));
  }
  private static void onDateSelected(
      StoryCallback callback, Story story, Object item, AlertDialog dialog) {
    // The dialog item must be a ConcurrentDate whose id is a numeric string, or the cast or
    // parseInt throws.
    ConcurrentDate date = (ConcurrentDate) item;
    callback.selectConcurrentDate(story, Integer.parseInt(date.getId()));
  }
  private static void showDatesDialog(
      Activity activity, Story story, StoryCallback callback, View view) {
    // The activity must be a BaseActivity, or this cast throws ClassCastException.
    DialogUtils.showListDialog(
        (BaseActivity) activity,
        story.getTitle()
            + StringDecoder.decode(-9120100235178816144L)
            + LanguageManager.translate(StringDecoder.decode(-9120100243768750736L))
            + StringDecoder.decode(-9120100295308358288L),
        story.getConcurrentDates(),
        (item, dialog) -> onDateSelected(callback, story, item, dialog));
  }

  /**
   * Formatting writes into the passed story's dates, and the label count reads the same story.
   */
  public View createDatesButton(
      final Activity activity, final Story story, final StoryCallback callback) {
    // Format dates.
    for (ConcurrentDate date : story.getConcurrentDates()) {
      // Writes the formatted text back into each date bean, so calling this again overwrites the
      // earlier values.
      String textDate = formatDateRange(date.getEventDateStart(), date.getEventDateFinish());
      date.setDateFormatted(textDate);
    }
    // A plain IconTextButton, not a StoryDateView, so it has the shared styling but no calendar
    // click handler.
    IconTextButton view = new IconTextButton(activity);
    // Exactly one date gets a fixed translated label; zero or several get the count label, so an
    // empty list shows "0".
    if (story.getConcurrentDates().size() == 1) {
      view.setText(LanguageManager.translate(StringDecoder.decode(-9120098985343333008L)));
    } else {
      view.setText(formatConcurrentCount(story.getConcurrentDates().size()));
    }
    view.setIcon(R.drawable.ic_calendar_green);
    // The dialog reads story.getConcurrentDates() when clicked, not when the button was built.
    view.setOnClickListener(v -> showDatesDialog(activity, story, callback, v));
    return view;
  }

  @SuppressLint("ClickableViewAccessibility")
  protected void init() {
    // views already exists here because the superclass constructor ran initViews.
    views.icon.setImageDrawable(ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.ic_add_to_calendar, null));
    // Setting a click listener also makes the whole view clickable.
    setOnClickListener(this::onCalendarClicked);
  }

  /**
   * Same three cases as formatDateRange but through DateUtils.format: no finish gives the prefix
   * and start, the same day gives start and finish with no prefix, and different days give the
   * prefix, start, separator, translated word and finish.
   */
  public void setDate(Story story) {
    this.story = story;
    String textDate;
    if (TextUtils.isEmpty(story.getEventDateFinish())) {
      textDate =
          LanguageManager.translate(StringDecoder.decode(-9120098392637846160L)) + StringDecoder.decode(-9120098418407649936L);
      textDate += DateUtils.format(this.story.getEventDateStart(), StringDecoder.decode(-9120098431292551824L));
    } else {
      if (DateUtils.isSameDay(this.story.getEventDateStart(), this.story.getEventDateFinish())) {
        textDate = DateUtils.format(this.story.getEventDateStart(), StringDecoder.decode(-9120098517191897744L));
        textDate += DateUtils.format(this.story.getEventDateFinish(), StringDecoder.decode(-9120098603091243664L));
      } else {
        textDate =
            LanguageManager.translate(StringDecoder.decode(-9120098641745949328L)) + StringDecoder.decode(-9120098667515753104L);
        textDate += DateUtils.format(this.story.getEventDateStart(), StringDecoder.decode(-9120098680400654992L));
        textDate += StringDecoder.decode(-9120098766300000912L);
        textDate += LanguageManager.translate(StringDecoder.decode(-9120098774889935504L)) + StringDecoder.decode(-9120098792069804688L);
        textDate += DateUtils.format(this.story.getEventDateFinish(), StringDecoder.decode(-9120098804954706576L));
      }
    }
    SpannableString text =
        new SpannableString(
            textDate
                + StringDecoder.decode(-9120098890854052496L)
                + LanguageManager.translate(StringDecoder.decode(-9120098899443987088L)));
    // The spans start at textDate.length(), so only the appended label is colored and shrunk; a
    // 20-character date followed by a 15-character label styles characters 20 to 35.
    text.setSpan(
        new ForegroundColorSpan(getResources().getColor(R.color.add_to_calendar)),
        textDate.length(),
        text.length(),
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    text.setSpan(new RelativeSizeSpan(0.8f), textDate.length(), text.length(), 0);
    // Sets the text view directly, which keeps the spans.
    views.text.setText(text);
  }

  private void onCalendarClicked(View v) {
    addToCalendar(v.getContext());
  }

  /**
   * Needs a non-null story; its only caller is addToCalendar, which checks this first. The link
   * joins the story id and the event-date id with a separator.
   */
  private String buildEventUrl() {
    String protocolSlug = StringDecoder.decode(-9120100076265026192L);
    UniversalLink universalLink =
        new UniversalLink(protocolSlug, StringDecoder.decode(-9120100200819077776L), story.getId() + StringDecoder.decode(-9120100226588881552L) + story.getIdEventDate());
    return universalLink.getGeneratedUrl();
  }
}
