/*
 * Turns a month of stories into RecyclerView rows. The rows are a filter spinner, a month
 * calendar, one card per story in the selected filter and a footer, so a card at row p shows story
 * p - 2. StoryTimelineGrouper holds the filtered lists, and every lookup goes through
 * getStories(selectedFilter). Changing the spinner updates that shared index and rebinds all rows.
 * Story cards show a date header when the day changes from the card above, and a section header
 * where timeline section 1 or 3 begins. Taps on cards, favourites, days and month changes are
 * passed to the presenter.
 */
package app.events;

import app.calendar2.CalendarCellDay;

import app.databinding.CalendarItemBinding;
import app.databinding.FilterBinding;
import app.databinding.FooterTextItemBinding;
import app.databinding.StoryItemBinding;

import app.util.DateUtils;
import app.util.HtmlTagHandler2;
import app.util.ImageUrls;
import app.util.LanguageManager;
import com.valtevel.woworker.utils.ViewUtils;

import app.media.ImageLoader;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.event_view.calendar.CalendarEvents;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;

public class StoryTimelineAdapter extends RecyclerView.Adapter {
    private final LayoutInflater inflater;
    private final Activity activity;
    /**
     * The list instance passed in by the caller. updateStories clears and refills this same list
     * and does not swap in a new one.
     */
    private final ArrayList stories;
    private final EventsPresenterContract presenter;
    /**
     * Built from the same story list; getStories(filter) gives the list the rows and the calendar
     * use for each filter.
     */
    private final StoryTimelineGrouper storyManager;
    private final Category category;
    private final ImageLoader imageLoader;
    /**
     * Index of the chosen spinner item (0 to 2, in the order the items are built). It starts at 0
     * and selects which grouper list every row lookup uses.
     */
    private int selectedFilter = 0;

    public StoryTimelineAdapter(Activity activity,
                                Category category,
                                ArrayList stories,
                                EventsPresenterContract presenter,
                                Calendar currentDate) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.category = category;
        this.stories = stories;
        // The grouper receives the user id from the presenter and the month date along with the
        // stories.
        this.storyManager = new StoryTimelineGrouper(stories,
                presenter.getUserId(),
                currentDate);
        imageLoader = new ImageLoader(activity);
        this.presenter = presenter;
    }

    /**
     * position - 2 is this story's index in the filtered list, and position - 3 is the story above
     * it. The label appears on the first card or when the day differs from the card above. For
     * example, row 2 always shows a label, and row 5 compares index 3 with index 2. If the day is
     * the same, the label is made INVISIBLE rather than GONE, so it keeps its space and the cards
     * stay aligned.
     */
    private void bindDateLabel(int position, Story story, StoryHolder holder) {
        String date = dateOf(story);
        //Is valid to show the date header on this item?
        if ((position - 2) == 0 || !DateUtils.isSameDay(date,
                dateOf((Story) storyManager.getStories(selectedFilter).get(position - 3)))) {
            holder.dateLabel.setVisibility(View.VISIBLE);

            // Stories without a real date get their header tinted with the primary color. Dated
            // stories get a grey header, and stories in timeline section 3 show only day and
            // month.
            if (DateUtils.isEmptyDate(date)) {
                //Date label for stories with an empty date
                SpannableString day = AppUtils.formatDateHeader(date, true);
                holder.dateLabel.setText(day);
                holder.dateLabel.getBackground().setColorFilter(
                        AppUtils.primaryColor,
                        PorterDuff.Mode.SRC_ATOP);
            } else {
                //Date label for stories with a date
                SpannableString day;
                if (story.getEventTimeLine() == 3) {
                    day = AppUtils.formatDayMonth(date);
                } else {
                    day = AppUtils.formatDateHeader(date, false);
                }
                holder.dateLabel.setText(day);
                holder.dateLabel.getBackground().setColorFilter(
                        ContextCompat.getColor(holder.dateLabel.getContext(), R.color.Black38),
                        PorterDuff.Mode.SRC_ATOP);
            }
        } else {
            //Hide date label
            holder.dateLabel.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * todayDate is used only when it is non-empty and the start date is not empty. For example, if
     * todayDate is set but the start date is empty, the start date is returned.
     */
    private String dateOf(Story story) {
        String date;
        //Use the "todayDate" field when it is set and the start date is not empty
        if (!TextUtils.isEmpty(story.getTodayDate())
                && !DateUtils.isEmptyDate(story.getEventDateStart())) {
            date = story.getTodayDate();
        } else {
            date = story.getEventDateStart();
        }
        return date;
    }

    private void bindSectionHeader(int position, Story story, StoryHolder holder) {
        // Recycled holders keep views from earlier binds, so they are cleared first; otherwise
        // headers would pile up on reused cards.
        holder.contentLayout.removeAllViews();

        // Section 1 and section 3 each get a bold label in the primary color, followed by a one-dp
        // line. Stories in any other section get no header.
        if (isSectionStart(position, story, 1)) {
            holder.contentLayout.setVisibility(View.VISIBLE);
            TextView textView = new TextView(activity);
            textView.setText(LanguageManager.translate(strings.StringDecoder.decode(-9119929505933832848L)).toUpperCase());
            textView.setTextColor(AppUtils.primaryColor);
            textView.setTypeface(null, Typeface.BOLD);

            View view = new View(activity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewUtils.dpToPx(1)
            );
            view.setLayoutParams(params);
            // The margins are set after setLayoutParams, but on the same params object the view
            // holds, so the ten-dp left margin still applies at the next layout.
            params.setMargins(ViewUtils.dpToPx(10), 0, 0, 0);
            view.setBackgroundColor(AppUtils.primaryColor);

            holder.contentLayout.addView(textView);
            holder.contentLayout.addView(view);
        } else if (isSectionStart(position, story, 3)) {
            holder.contentLayout.setVisibility(View.VISIBLE);
            TextView textView = new TextView(activity);
            textView.setText(LanguageManager.translate(strings.StringDecoder.decode(-9119929548883505808L)).toUpperCase());
            textView.setTextColor(AppUtils.primaryColor);
            textView.setTypeface(null, Typeface.BOLD);

            View view = new View(activity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewUtils.dpToPx(1)
            );
            view.setLayoutParams(params);
            params.setMargins(ViewUtils.dpToPx(10), 0, 0, 0);
            view.setBackgroundColor(AppUtils.primaryColor);

            holder.contentLayout.addView(textView);
            holder.contentLayout.addView(view);
        } else {
            //If a section doesn't start in this item just don't show anything
            holder.contentLayout.setVisibility(View.GONE);
        }
    }

    private void onMonthChanged(CalendarHolder holder, View view) {
        // Month and year are read back from the calendar view after it has changed, and the
        // presenter is asked to load that month.
        final int month = holder.calendar.getMonth();
        final int year = holder.calendar.getYear();
        presenter.loadMonth(month, year, true);
    }

    private void onDayClicked(int day, int month, int year, CalendarCellDay dayObject) {
        // Only dayObject is used; the day, month and year values are not.
        presenter.showSummary(dayObject);
    }

    private void onFavouriteClicked(Story story, View view) {
        // Goes through the presenter and does not flip the flag here, so the change happens only
        // if the presenter acts on it.
        presenter.confirmToggleFavourite(story);
    }

    private void onStoryItemClicked(View view) {
        // The story comes from the root view's tag, which onBindViewHolder resets on every bind,
        // so the listener set once per holder always sees the currently bound story.
        Story story = (Story) view.getTag();
        presenter.openStory(story);
    }

    /**
     * For example, with section 1 at filtered indices 0 to 2, row 2 is a start because it is the
     * first card, and row 3 is not because index 0 is also in section 1.
     */
    private boolean isSectionStart(int position, Story story, int timelineSection) {
        return story.getEventTimeLine() == timelineSection
                //we are on the first visible item (there is no previous item)
                //or previous item doesn't have the same time line value
                && ((position - 2) == 0
                || ((Story) storyManager.getStories(selectedFilter).get(position - 3)).getEventTimeLine() != timelineSection);
    }

    /**
     * Searches the full story list, not the filtered one. It returns 0 when no id matches, which
     * is the same result as a match on the first story. A story with a null id would throw at
     * equals.
     */
    public int indexOfStory(String uuid) {
        int index = 0;
        for (int i = 0; i < stories.size(); ++i) {
            if (((Story) stories.get(i)).getId().equals(uuid)) {
                index = i;
                break;
            }
        }
        return index;
    }

    private void bindStoryTitle(Story story, StoryHolder holder) {
        // The displayed text is title, separator, date text, then cancelled text, each piece built
        // from a decoded constant or translated label.
        String titleText = story.getTitle();
        //Add event dates
        String dateText = LanguageManager.translate(strings.StringDecoder.decode(-9119929621897949840L)) + strings.StringDecoder.decode(-9119929647667753616L) + DateUtils.formatDate(story.getEventDateStart(),
                strings.StringDecoder.decode(-9119929660552655504L));
        // With a finish date on the same day, the date text becomes start and finish each
        // formatted with their own pattern. With a finish on another day, the finish date is
        // appended after a translated connector.
        if (!TextUtils.isEmpty(story.getEventDateFinish())) {
            if (DateUtils.isSameDay(story.getEventDateStart(), story.getEventDateFinish())) {
                dateText = DateUtils.formatDate(story.getEventDateStart(),
                        strings.StringDecoder.decode(-9119929716387230352L)) + strings.StringDecoder.decode(-9119929772221805200L) + DateUtils.formatDate(story.getEventDateFinish(),
                        strings.StringDecoder.decode(-9119929780811739792L));
            } else {
                dateText += strings.StringDecoder.decode(-9119929819466445456L) + LanguageManager.translate(strings.StringDecoder.decode(-9119929828056380048L)) + strings.StringDecoder.decode(-9119929845236249232L) + DateUtils.formatDate(story.getEventDateFinish(),
                        strings.StringDecoder.decode(-9119929858121151120L));
            }
        }
        //Add cancelled tag
        String cancelledText = strings.StringDecoder.decode(-9119929931135595152L);
        // Only a cancelled value of exactly 1 adds the uppercase translated cancelled label.
        if (story.getCancelled() == 1) {
            cancelledText = strings.StringDecoder.decode(-9119929935430562448L) + LanguageManager.translate(strings.StringDecoder.decode(-9119929944020497040L)).toUpperCase();
        }

        SpannableString spannableText;
        int startIndex;
        // Titles that contain either marker are parsed as HTML with HtmlTagHandler2 and have
        // trailing whitespace trimmed, so startIndex is the length of the rendered text and not of
        // the raw markup.
        if (titleText.contains(strings.StringDecoder.decode(-9119929986970170000L)) || titleText.contains(strings.StringDecoder.decode(-9119930004150039184L))) {
            CharSequence cleanTitle = AppUtils.trimEnd(Html.fromHtml(titleText, null, new HtmlTagHandler2()));
            spannableText = new SpannableString(cleanTitle + strings.StringDecoder.decode(-9119930034214810256L) + dateText + cancelledText);
            startIndex = cleanTitle.length();
        } else {
            spannableText = new SpannableString(titleText + strings.StringDecoder.decode(-9119930025624875664L) + dateText + cancelledText);
            startIndex = titleText.length();
        }

        // The span ranges come only from startIndex and the lengths of the date and cancelled
        // texts. For example, with a title of length 10 and date text of length 20, the title is
        // bold over 0–10 and the date size span covers 10–30.
        spannableText.setSpan(new StyleSpan(Typeface.BOLD),
                0,
                startIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableText.setSpan(new StyleSpan(Typeface.BOLD),
                (startIndex + dateText.length()),
                (startIndex + dateText.length() + cancelledText.length()),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.titleText.setText(spannableText);
        //Title relative size
        spannableText.setSpan(new RelativeSizeSpan(0.7F),
                0,
                startIndex,
                0);

        //Dates relative size
        spannableText.setSpan(new RelativeSizeSpan(0.3F),
                startIndex,
                (dateText.length() + startIndex),
                0);

        //Cancelled tag relative size
        spannableText.setSpan(new RelativeSizeSpan(0.8F),
                (startIndex + dateText.length()),
                (startIndex + dateText.length() + cancelledText.length()),
                0);
    }

    public void updateStories(ArrayList stories, Calendar date) {
        // This list is shared with the grouper, so it is refilled in place and the grouper is then
        // reloaded with it and the new date.
        this.stories.clear();
        this.stories.addAll(stories);
        storyManager.reload(this.stories, date);
        // A full refresh is needed because the number of story rows, and so the footer position,
        // can change.
        notifyDataSetChanged();
    }

    public void toggleFavourite(int position) {
        // position is a data index in the full list; the row notified is position + 2. For
        // example, index 0 updates row 2, the first card after the filter and calendar rows.
        Story story = (Story) stories.get(position);
        story.setIsFavourite(!story.isFavourite());
        notifyItemChanged(position + 2);
    }

    @Override
    public int getItemCount() {
        // One extra row each for the filter, the calendar and the footer; an empty filter still
        // gives 3 rows.
        return storyManager.getStories(selectedFilter).size() + 3;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with 4 filtered stories, row 0 is the filter, row 1 the calendar, rows 2 to
        // 5 are cards and row 6 is the footer.
        int type;
        if (position == 0) {
            //filter item
            type = 0;
        } else if (position == 1) {
            //calendar item
            type = 1;
        } else if (position == storyManager.getStories(selectedFilter).size() + 2) {
            //footer item
            type = 3;
        } else {
            //story item
            type = 2;
        }
        return type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FilterHolder) {
            FilterHolder filterHolder = (FilterHolder) holder;

            // For informative categories the filter container is shrunk to 0×0 with no margins,
            // which hides it while keeping row 0 in place.
            if (category.getCategoryInformative() == 1) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 0);
                params.setMargins(0, 0, 0, 0);
                filterHolder.container.setLayoutParams(params);
                filterHolder.container.requestLayout();
            } else {
                //Configure filter spinner options
                String[] items = new String[]{
                        LanguageManager.translate(strings.StringDecoder.decode(-9119929265415664272L)),
                        (storyManager.getPendingCount()
                                + strings.StringDecoder.decode(-9119929308365337232L)
                                + LanguageManager.translate(strings.StringDecoder.decode(-9119929316955271824L))),
                        LanguageManager.translate(strings.StringDecoder.decode(-9119929368494879376L))
                };

                // The three items are in the order selectedFilter indexes them; the middle one
                // shows the grouper's pending count.
                filterHolder.filterSpinner.setAdapter(new ArrayAdapter(
                        activity,
                        android.R.layout.simple_dropdown_item_1line,
                        items
                ));
                filterHolder.filterSpinner.getBackground().setColorFilter(
                        AppUtils.primaryColor,
                        PorterDuff.Mode.SRC_ATOP
                );

                filterHolder.filterBackground.getBackground().setColorFilter(
                        AppUtils.withAlpha(AppUtils.primaryColor, 1.0F),
                        PorterDuff.Mode.SRC_ATOP
                );
                // Each bind creates a new spinner adapter, so the stored filter is selected again
                // here before the listener is attached.
                filterHolder.filterSpinner.setSelection(selectedFilter);
                filterHolder.filterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView parent, View view, int position, long id) {
                        // Only a real change of filter rebinds the rows, since the number of
                        // story rows may differ between filters.
                        if (selectedFilter != position) {
                            selectedFilter = position;
                            notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView parent) {
                    }
                });
            }
        } else if (holder instanceof CalendarHolder) {
            // The calendar width is the screen width minus 24 dp. For example, a 1080 px screen at
            // density 3 gives 1080 − 72 = 1008 px.
            CalendarHolder calendarHolder = (CalendarHolder) holder;
            //Get calendar width
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x - ViewUtils.dpToPx(24);
            // Listeners are attached again on every bind, so the latest holder is the one that
            // receives clicks.
            calendarHolder.calendar.setClickChangeMonth(view -> onMonthChanged(calendarHolder, view));
            calendarHolder.calendar.setClickCell((year, month, day, calendarDay) -> {
                onDayClicked(year, month, day, calendarDay);
            });
            //Set width
            calendarHolder.calendar.setWidth(width);
            //InitCalendar
            calendarHolder.calendar.setData(storyManager.getStories(selectedFilter));
            // The calendar gets the same filtered list as the cards, so switching the filter
            // changes both.
            calendarHolder.calendar.updateMonthView();
        } else if (holder instanceof StoryHolder) {
            // Row p shows filtered story p - 2, matching the offset used in getItemViewType.
            Story story = (Story) storyManager.getStories(selectedFilter).get(position - 2);
            StoryHolder storyHolder = (StoryHolder) holder;
            //Set root view tag
            storyHolder.setTag(story);
            //Bind date label
            bindDateLabel(position, story, storyHolder);

            //Set the color (with alpha) of the card.
            if (DateUtils.isValidDate(story.getEventDateStart())
                    && (TextUtils.isEmpty(story.getEventDateFinish())
                    || DateUtils.isValidDate(story.getEventDateFinish()))) {
                //Valid dates: apply the extra alpha to the card color
                storyHolder.cardBackground.getBackground().setColorFilter(
                        AppUtils.applyAlphaHex(
                                story.getEventType().getColor(),
                                strings.StringDecoder.decode(-9119929407149585040L)),
                        PorterDuff.Mode.SRC_ATOP);
            } else {
                //Just set the color with the default alpha
                storyHolder.cardBackground.getBackground().setColorFilter(
                        Color.parseColor(story.getEventType().getColor()),
                        PorterDuff.Mode.SRC_ATOP);
            }

            //Show the thumbnail if there is an image
            if (story.getImages().size() > 0) {
                // Only the first image is shown as the thumbnail; with no images the thumbnail is
                // removed from the layout.
                imageLoader.forView(storyHolder.thumbnail).load(
                        ImageUrls.build(
                                story.getImages().get(0),
                                strings.StringDecoder.decode(-9119929420034486928L)));
                storyHolder.thumbnail.setVisibility(View.VISIBLE);
            } else {
                storyHolder.thumbnail.setVisibility(View.GONE);
            }
            //Set the story type icon
            imageLoader.forView(storyHolder.typeIcon).load(ImageUrls.buildTinted(
                    story.getEventType().getIconUrl(),
                    strings.StringDecoder.decode(-9119929454394225296L),
                    AppUtils.toHexRgb(ContextCompat.getColor(
                            storyHolder.typeIcon.getContext(), R.color.Black38))),
                    true,
                    true);
            //Set the story state icon
            if (story.isEventInformative()) {
                // The informative check comes first. After it, the state string is compared
                // against "0", "1" and "2" through the constant's equals, so a null state matches
                // none of them.
                imageLoader.forView(storyHolder.stateIcon).setDrawable(
                        ResourcesCompat.getDrawable(
                                activity.getResources(), R.drawable.ic_info, null));
            } else if (String.valueOf(0).equals(story.getState())) {
                imageLoader.forView(storyHolder.stateIcon).setDrawable(
                        ResourcesCompat.getDrawable(
                                activity.getResources(), R.drawable.ic_not_assisting, null));
            } else if (String.valueOf(1).equals(story.getState())) {
                imageLoader.forView(storyHolder.stateIcon).setDrawable(
                        ResourcesCompat.getDrawable(
                                activity.getResources(), R.drawable.ic_open, null));
            } else if (String.valueOf(2).equals(story.getState())) {
                imageLoader.forView(storyHolder.stateIcon).setDrawable(
                        ResourcesCompat.getDrawable(
                                activity.getResources(), R.drawable.ic_assisting, null));
            }
            /*
             * Bind the timeline section header.
             * There should only be one per section.
             */
            bindSectionHeader(position, story, storyHolder);
            //Bind title and date
            bindStoryTitle(story, storyHolder);
            //Bind favourite icon
            if (story.isFavourite()
                    || story.getId().equals(strings.StringDecoder.decode(-9119929480164029072L))) {
                // The icon shows for favourites and for one fixed story id, tinted grey. The click
                // listener below is attached whether or not the icon is visible.
                storyHolder.favouriteIcon.setVisibility(View.VISIBLE);
                storyHolder.favouriteIcon.setColorFilter(ContextCompat.getColor(
                        storyHolder.favouriteIcon.getContext(), R.color.Black38),
                        PorterDuff.Mode.SRC_ATOP);
            } else {
                storyHolder.favouriteIcon.setVisibility(View.GONE);
            }
            //Set favourite icon click listener
            storyHolder.favouriteIcon.setOnClickListener((view) -> onFavouriteClicked(story, view));
            //Bind hidden icon
            if (story.isHidden()) {
                storyHolder.hiddenIcon.setVisibility(View.VISIBLE);
            } else {
                storyHolder.hiddenIcon.setVisibility(View.GONE);
            }
        } else if (holder instanceof FooterHolder) {
            FooterHolder footerHolder = (FooterHolder) holder;
            // The footer text is a fixed decoded string and is the same for every filter.
            footerHolder.footerText.setText(strings.StringDecoder.decode(-9119929501638865552L));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The view-type numbers here must match those from getItemViewType: 0 filter, 1 calendar,
        // 3 footer, and any other value is a story card.
        if (viewType == 0) {
            FilterBinding filterBinding = FilterBinding.inflate(inflater, viewGroup, false);
            return new FilterHolder(filterBinding);
        } else if (viewType == 1) {
            CalendarItemBinding binding = CalendarItemBinding.inflate(inflater, viewGroup, false);
            return new CalendarHolder(binding);
        } else if (viewType == 3) {
            FooterTextItemBinding binding = FooterTextItemBinding.inflate(
                    LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
            return new FooterHolder(binding);
        } else {
            StoryItemBinding binding = StoryItemBinding.inflate(inflater, viewGroup, false);
            // The click listener is attached once per holder, and it finds the bound story through
            // the tag that onBindViewHolder sets.
            binding.getRoot().setOnClickListener(this::onStoryItemClicked);
            return new StoryHolder(binding);
        }
    }

    /**
     * Holds the calendar view that is bound, sized and wired to month and day callbacks in
     * onBindViewHolder.
     */
    public static class CalendarHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        CalendarEvents calendar;

        public CalendarHolder(CalendarItemBinding binding) {
            super(binding.getRoot());
            rootView = binding.getRoot();
            calendar = binding.calendarEvents;
        }
    }

    /**
     * The container is kept so it can be collapsed for informative categories, and the spinner and
     * background for binding and tinting.
     */
    public static class FilterHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        LinearLayout container;
        AppCompatSpinner filterSpinner;
        View filterBackground;

        public FilterHolder(FilterBinding binding) {
            super(binding.getRoot());
            rootView = binding.getRoot();
            container = binding.container;
            filterSpinner = binding.filterSpinner;
            filterBackground = binding.filterBackground;
        }
    }

    public static class FooterHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        TextViewCF footerText;

        public FooterHolder(FooterTextItemBinding binding) {
            super(binding.getRoot());
            rootView = binding.getRoot();
            footerText = binding.footerText;
        }
    }

    /**
     * Caches every view a story card binds; rootView is private and reached only through setTag.
     */
    public static class StoryHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        TextView dateLabel;
        ImageView thumbnail;
        View cardBackground;
        ImageView typeIcon;
        TextView titleText;
        ImageView stateIcon;
        LinearLayout contentLayout;
        ImageView favouriteIcon;
        ImageView hiddenIcon;

        public StoryHolder(StoryItemBinding binding) {
            super(binding.getRoot());
            rootView = binding.getRoot();
            dateLabel = binding.dateLabel;
            thumbnail = binding.thumbnail;
            cardBackground = binding.cardBackground;
            typeIcon = binding.typeIcon;
            titleText = binding.titleText;
            stateIcon = binding.stateIcon;
            contentLayout = binding.contentLayout;
            favouriteIcon = binding.favouriteIcon;
            hiddenIcon = binding.hiddenIcon;
        }

        /**
         * Puts the bound story on the card's root view, where onStoryItemClicked reads it back.
         */
        public void setTag(Object tag) {
            rootView.setTag(tag);
        }
    }
}
