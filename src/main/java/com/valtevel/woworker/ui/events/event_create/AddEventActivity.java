package com.valtevel.woworker.ui.events.event_create;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.MultiAutoCompleteTextView;

import androidx.activity.result.ActivityResult;

import com.valtevel.woworker.beans.EventType;
import com.valtevel.woworker.beans.LocationEvent;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.story.AddPhotoView;
import com.valtevel.woworker.ui.events.event_list_selector.AddEventListSelectorActivity;
import com.valtevel.woworker.ui.events.event_list_selector.EventListSelectorPresenterFactory;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

import app.base.BaseActivity;
import app.databinding.ActivityAddEventBinding;
import app.story.StoryCreatePresenter;
import app.story.StoryEditView;
import app.util.DateUtils;
import strings.StringDecoder;

/**
 * Form for creating an event in a category of an area, or editing one: title, start and end,
 * event type and place (picked on AddEventListSelectorActivity), description with mentions, and
 * pictures or a video. StoryCreatePresenter checks the fields and dates and sends the story; the
 * caller gets RESULT_OK once it is saved.
 */
public class AddEventActivity extends BaseActivity implements StoryEditView {

    private ActivityAddEventBinding binding;
    private StoryCreatePresenter presenter;
    /**
     * startDate and endDate stay null until set through setStartDate or setEndDate. A pick only
     * reaches them through those methods.
     */
    private Date startDate;
    private Date endDate;
    private EventType eventType;
    private LocationEvent location;
    /** Which date the open picker sets: 0 the start, 1 the end, -1 none. */
    private int pickingDate = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddEventBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setToolbar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The presenter reads the intent: the story being edited, if any, and the company area
        // used for the selectors and the update.
        presenter = new StoryCreatePresenter(this, getIntent());
        presenter.refreshButtonState();

        // An event being edited fills the form with what it has.
        Story story = presenter.getStory();
        // An edited event fills the fields through the same setters a pick uses, so each field and
        // its shown text agree.
        if (story != null) {
            binding.titleInput.setText(story.getTitle());
            binding.descriptionInput.setText(story.getText());
            setStartDate(DateUtils.parse(story.getEventDateStart()));
            setEndDate(DateUtils.parse(story.getEventDateFinish()));
            showEventType(story.getEventType());
            showLocation(story.getEventLocation());
            if (story.getImages() != null) {
                binding.addPhotoView.addImageUrls(story.getImages());
            }
            // This comes after the description is set. The description field is the one
            // getMentionsInput returns.
            presenter.applyMentions();
        } else {
            // A new event starts with the presenter's placeholder titles, while eventType and
            // location stay null.
            showEventType(null);
            showLocation(null);
        }

        binding.startDateText.setOnClickListener(v -> pickDate(0));
        binding.endDateText.setOnClickListener(v -> pickDate(1));
        binding.eventTypeText.setOnClickListener(v -> openSelector(EventListSelectorPresenterFactory.EVENT_TYPES));
        binding.locationText.setOnClickListener(v -> openSelector(EventListSelectorPresenterFactory.LOCATIONS));
        binding.sendButton.setOnClickListener(v -> submit());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void submit() {
        hideKeyboard();
        // Nothing is saved here. The presenter checks the fields, and saving goes on in
        // onSaveSuccess once the form is valid.
        presenter.validateAndSubmit(binding.titleInput.getText().toString(), startDate, eventType, location,
                binding.descriptionInput.getText().toString());
    }

    /**
     * A day and then a time; the presenter checks the result against the other date.
     */
    private void pickDate(int which) {
        // Recorded before the dialogs open, so onDatePicked knows which field the result belongs
        // to.
        pickingDate = which;
        // The pickers open on the field's current date, or on now when it is empty.
        final Calendar calendar = Calendar.getInstance();
        Date current = which == 0 ? startDate : endDate;
        if (current != null) {
            calendar.setTime(current);
        }
        new DatePickerDialog(this, (view, year, month, day) -> {
            // month is zero-based, as DatePickerDialog gives it. The hour and minute already in
            // calendar become the time picker's defaults.
            calendar.set(year, month, day);
            // true shows a 24-hour clock.
            new TimePickerDialog(this, (timeView, hour, minute) -> {
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, minute);
                // Seconds and milliseconds are zeroed, so the current time's seconds do not carry
                // into the picked minute.
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                onDatePicked(calendar.getTime());
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void onDatePicked(Date date) {
        // Both dates go to the presenter so it can check one against the other. When pickingDate
        // is -1, a late pick is ignored.
        if (pickingDate == 0) {
            presenter.onDateSelected(date, endDate, 0);
        } else if (pickingDate == 1) {
            presenter.onDateSelected(startDate, date, 1);
        }
    }

    /**
     * The selector lists the event types or the places of the area, with the current one marked.
     */
    private void openSelector(int listKind) {
        Intent intent = new Intent(this, AddEventListSelectorActivity.class);
        // The list kind tells the selector which presenter to use; see
        // EventListSelectorPresenterFactory.
        intent.putExtra(StringDecoder.decode(-9119926258938557072L), listKind);
        // Both lists need the company area. The current selection is added only when one is set,
        // so the selector sees no extra otherwise.
        if (listKind == EventListSelectorPresenterFactory.LOCATIONS) {
            intent.putExtra(StringDecoder.decode(-9119924025555563152L), presenter.getCompanyArea());
            if (location != null) {
                intent.putExtra(StringDecoder.decode(-9119924085685105296L), location);
            }
        } else {
            intent.putExtra(StringDecoder.decode(-9119925206671569552L), presenter.getCompanyArea());
            if (eventType != null) {
                intent.putExtra(StringDecoder.decode(-9119925275391046288L), eventType);
            }
        }
        // onSelectorResult is called when the selector returns.
        activityLauncher.launch(intent, this::onSelectorResult);
    }

    /**
     * The selector answers 134 with an event type and 120 with a place.
     */
    private void onSelectorResult(ActivityResult result) {
        // A selector closed without a pick returns no data, and the current selection stays.
        if (result.getData() == null) {
            return;
        }
        // Any other result code is ignored.
        if (result.getResultCode() == 134) {
            showEventType((EventType) result.getData().getSerializableExtra(StringDecoder.decode(-9119926430737248912L)));
        } else if (result.getResultCode() == 120) {
            showLocation((LocationEvent) result.getData().getSerializableExtra(StringDecoder.decode(-9119926477981889168L)));
        }
    }

    private void showEventType(EventType type) {
        eventType = type;
        // With no type, the label shows the presenter's placeholder title while eventType stays
        // null.
        binding.eventTypeText.setText(type != null ? type.getTitle() : presenter.createEmptyEventType().getTitle());
    }

    private void showLocation(LocationEvent event) {
        location = event;
        // With no place, the label shows the presenter's placeholder title while location stays
        // null.
        binding.locationText.setText(event != null ? event.getTitle() : presenter.createEmptyLocationEvent().getTitle());
    }

    private String formatForScreen(Date date) {
        // A null date gives null text, which empties the field. Otherwise the date is medium and
        // the time short, in the device's locale.
        return date == null ? null : DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(date);
    }

    // region StoryEditView

    @Override
    public void setStartDate(Date date) {
        startDate = date;
        binding.startDateText.setText(formatForScreen(date));
    }

    @Override
    public void setEndDate(Date date) {
        endDate = date;
        binding.endDateText.setText(formatForScreen(date));
    }

    @Override
    public MultiAutoCompleteTextView getMentionsInput() {
        return binding.descriptionInput;
    }

    @Override
    public void clearForm() {
        // Clearing goes through the setters so each field and its label are reset together.
        binding.titleInput.setText(null);
        binding.descriptionInput.setText(null);
        setStartDate(null);
        setEndDate(null);
        showEventType(null);
        showLocation(null);
    }

    @Override
    public void setHeaderText(String title) {
        setActionBarTitle(title);
    }

    @Override
    public void errorService(HappyException exception) {
        handleError(exception);
    }

    @Override
    public AddPhotoView getAddPhotoView() {
        return binding.addPhotoView;
    }

    @Override
    public void onStoryCompleted() {
        // RESULT_OK is set only here. Leaving through the home button finishes with no result.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * The uploads are set up for the user's session.
     */
    @Override
    public void setUserId(String userId) {
        binding.addPhotoView.setup(this, userId);
    }

    @Override
    public void setSendEnabled(boolean enabled) {
        binding.sendButton.setEnabled(enabled);
    }

    /**
     * A start in the past was accepted: the date picking in progress is over.
     */
    @Override
    public void resetDateSelection() {
        pickingDate = -1;
    }

    /**
     * The form is valid and its files are uploaded: a new event is created, an edited one updated.
     */
    @Override
    public void onSaveSuccess() {
        String title = binding.titleInput.getText().toString();
        String description = binding.descriptionInput.getText().toString();
        // typeId is null when no event type was picked.
        String typeId = eventType != null ? eventType.getId() : null;
        // With no story the event is new; otherwise the edited story is updated in the presenter's
        // area.
        if (presenter.getStory() == null) {
            presenter.createStory(title, DateUtils.formatDate(startDate), DateUtils.formatDate(endDate), description,
                    location, typeId, binding.addPhotoView.getImages(), binding.addPhotoView.getVideo(), false, false);
        } else {
            presenter.updateStory(presenter.getCompanyArea().getId(), DateUtils.formatDate(startDate),
                    DateUtils.formatDate(endDate), title, typeId, description, location, false,
                    presenter.getMentions(), false, false, false);
        }
    }

    @Override
    public void showLoading(String message) {
        // The message is set before the progress is shown, so the progress never shows a stale
        // message.
        setProgressMessage(message);
        showProgress();
    }

    @Override
    public void finishLoading() {
        dismissProgress();
    }

    @Override
    public android.content.Context getContext() {
        return this;
    }

    @Override
    public android.app.Activity getActivity() {
        return this;
    }

    // endregion
}
