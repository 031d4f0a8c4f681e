/*
 * Shows a survey question answered with a calendar date and a 24-hour time, and turns the pick
 * into one free-text answer. bind wires the calendar and time picker listeners. Each listener
 * rebuilds answerText from the shared date and time fields and reveals the host's Next control.
 * getAnswers and getNextDestination then read answerText. restoreAnswers refills answerText,
 * splits it back into date and time, and moves both widgets to it; bind must run first, since
 * every other method reads the question it stores.
 */
package app.survey;

import com.valtevel.woworker.R;
import app.databinding.DateTimeQuestionBinding;

import strings.StringDecoder;
import app.util.DateUtils;
import app.util.LanguageManager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TimePicker;

import androidx.core.content.ContextCompat;

import app.calendar2.CalendarCellDay;
import app.calendar2.DateSelectionListener;

import com.valtevel.woworker.beans.Answer;
import com.valtevel.woworker.beans.Decision;
import com.valtevel.woworker.beans.Question;
import com.valtevel.woworker.beans.SurveyGroup;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class DateTimeQuestionView implements AnswerOption {
    private final DateTimeQuestionBinding binding;
    private final SurveyHost callback;
    private Question question;

    /**
     * Rebuilt on every getAnswers call, so it only holds the list returned last.
     */
    private ArrayList answers;
    /**
     * Combined answer string, date then separator then time. It stays null until a pick, the
     * required-question default or restoreAnswers sets it.
     */
    private String answerText;
    /**
     * date and time start from fixed decoded strings and are replaced by the pickers or by
     * restoreAnswers. Each listener joins both, so a pick on one widget combines with whatever the
     * other side currently holds.
     */
    private String date = StringDecoder.decode(-9120102240928543376L);
    private String time = StringDecoder.decode(-9120102245223510672L);

    public DateTimeQuestionView(Context context, SurveyHost callback) {
        this.callback = callback;
        // Inflated with no parent and not attached; the host adds the root that getView returns.
        binding = DateTimeQuestionBinding.inflate((LayoutInflater) context.getSystemService(StringDecoder.decode(-9120102249518477968L)), null, false);
    }

    @Override
    public View getView() {
        return binding.getRoot();
    }

    @Override
    public String getQuestionType() {
        return StringDecoder.decode(-9120102743439717008L);
    }

    @Override
    public void bind(Question question, SurveyGroup group, boolean enabled) {
        this.question = question;

        binding.questionText.setText(question.getQuestion());
        binding.groupTitle.setText(group.getTitle());
        callback.setHasImages(false);

        // A colour string that Color.parseColor cannot read throws IllegalArgumentException here.
        // An empty colour leaves the title background untinted and uses the primary colour for the
        // text.
        if (!TextUtils.isEmpty(group.getColor())) {
            int color = Color.parseColor(group.getColor());

            // Dark group colours get one text colour resource and light ones another, so the title
            // stays readable on its tinted background.
            if (AppUtils.isDarkColor(color)) {
                binding.groupTitle.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.category_counter_selected));
            } else {
                binding.groupTitle.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.comment_entry_stroke));
            }

            binding.groupTitle.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        } else {
            binding.groupTitle.setTextColor(AppUtils.primaryColor);
        }

        if (enabled) {
            // Only an enabled question gets a date listener; when disabled, the calendar has no
            // click handler and the time picker is switched off.
            binding.calendarView.setClickCell(new DateSelectionListener() {
                @Override
                public void onDateSelected(int year, int month, int dayOfMonth, CalendarCellDay calendarDay) {
                    // Adds 1 to the listener's month before formatting, so a month of 0 is written
                    // as twoDigits(1). Year, month and day are joined by decoded separators.
                    date = year + StringDecoder.decode(-9120103426339517072L) + AppUtils.twoDigits(month + 1) + StringDecoder.decode(-9120103434929451664L) + AppUtils.twoDigits(dayOfMonth);

                    answerText = date + StringDecoder.decode(-9120103443519386256L) + time;
                    if (!TextUtils.isEmpty(date) && !TextUtils.isEmpty(time)) {
                        callback.setNextVisibility(question, View.VISIBLE);
                    }

                    // From here on the local Date shadows the date field. The combined string is
                    // parsed back; on success the calendar moves to that instant and is redrawn,
                    // and a null result leaves it where it was.
                    Date date = DateUtils.parse(answerText, StringDecoder.decode(-9120103452109320848L));
                    if (date != null) {
                        binding.calendarView.setDate(date.getTime());
                        binding.calendarView.updateMonthView();
                    }
                }
            });
        } else {
            binding.timePicker.setEnabled(false);
        }

        binding.infoText.setText(LanguageManager.translate(StringDecoder.decode(-9120102318237954704L)));
        binding.infoText.setText(LanguageManager.translate(StringDecoder.decode(-9120102369777562256L)));

        Display display = callback.getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // The calendar gets the full screen width in pixels less the pixel value dpToPx returns
        // for 24.
        int width = size.x - app.util.AppUtils.dpToPx(24);

        binding.calendarView.setColor(AppUtils.primaryColor);

        binding.calendarView.setWidth(width);
        binding.calendarView.updateMonthView();

        // The 24-hour view makes the hour arrive as 0-23, the same range that restoreAnswers reads
        // from HOUR_OF_DAY.
        binding.timePicker.setIs24HourView(Boolean.TRUE);

        // Attached even when the question is disabled; the setEnabled(false) call above keeps the
        // user from changing the picker.
        binding.timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker timePicker, int hourOfDay, int minute) {
                // Hour and minute are each passed through twoDigits and joined by a decoded
                // separator, then combined with the current date field.
                time = AppUtils.twoDigits(hourOfDay) + StringDecoder.decode(-9120105496513753744L) + AppUtils.twoDigits(minute);

                answerText = date + StringDecoder.decode(-9120105505103688336L) + time;
                if (!TextUtils.isEmpty(date) && !TextUtils.isEmpty(time)) {
                    callback.setNextVisibility(question, View.VISIBLE);
                }
            }
        });

        // Required questions start with the current date and time as their answer
        if (question.getRequired() == 1) {
            // Only answerText gets the current clock time; the date and time fields keep their
            // current values.
            answerText = DateUtils.formatDate(Calendar.getInstance().getTime(), StringDecoder.decode(-9120102421317169808L));
            this.callback.setNextVisibility(question, View.VISIBLE);
        }
    }

    @Override
    public ArrayList getAnswers() {
        // Always returns a list, never null. It is empty when answerText is null or empty, and
        // otherwise holds one answer with the question id and the combined string as free text.
        answers = new ArrayList();

        if (!TextUtils.isEmpty(answerText)) {
            Answer answer = new Answer();
            answer.setId(question.getId());
            answer.setFreeText(answerText);

            answers.add(answer);
        }

        return answers;
    }

    @Override
    public String getNextDestination() {
        // Decisions are checked in order and the first that holds decides. Operator 0 matches an
        // equal date, 1 a later one, 2 an earlier one, and 3 matches unconditionally. With no
        // answer, or no decision holding, the decoded default is returned.
        String nextStep = StringDecoder.decode(-9120102511511483024L);

        if (answerText != null) {
            for (Decision decision : question.getDecisions()) {
                if (decision.getOperator() == 0) {
                    boolean isEqual = DateUtils.isEqualDate(answerText, decision.getValueDate(), StringDecoder.decode(-9120102524396384912L));

                    if (isEqual) {
                        nextStep = decision.getDestinationId();
                        break;
                    }
                } else if (decision.getOperator() == 1) {
                    boolean isGreater = DateUtils.isAfter(answerText, decision.getValueDate(), StringDecoder.decode(-9120102597410828944L));

                    if (isGreater) {
                        nextStep = decision.getDestinationId();
                        break;
                    }
                } else if (decision.getOperator() == 2) {
                    boolean isLess = DateUtils.isBefore(answerText, decision.getValueDate(), StringDecoder.decode(-9120102670425272976L));

                    if (isLess) {
                        nextStep = decision.getDestinationId();
                        break;
                    }
                } else if (decision.getOperator() == 3) {
                    nextStep = decision.getDestinationId();
                    break;
                }
            }
        }

        return nextStep;
    }

    @Override
    public void restoreAnswers(ArrayList answers) {
        // Reads only the first answer, so an empty list throws IndexOutOfBoundsException.
        // answerText is restored even when parseCalendar returns null; in that case the widgets
        // and the date and time fields stay unchanged.
        answerText = ((Answer)answers.get(0)).getFreeText();
        if (!TextUtils.isEmpty(answerText)) {
            Calendar calendar = DateUtils.parseCalendar(answerText);

            if (calendar != null) {
                // date is the part before the first separator; time is everything after it,
                // skipping one character.
                date = answerText.substring(0, answerText.indexOf(StringDecoder.decode(-9120102494331613840L)));
                time = answerText.substring(answerText.indexOf(StringDecoder.decode(-9120102502921548432L)) + 1);

                binding.calendarView.setDate(calendar.getTimeInMillis());
                binding.calendarView.updateMonthView();
                binding.timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
                binding.timePicker.setMinute(calendar.get(Calendar.MINUTE));
            }
        }
    }
}
