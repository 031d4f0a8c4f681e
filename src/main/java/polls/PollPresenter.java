/*
 * Drives a poll-editing form through the PollView interface. It checks the chosen end date against
 * a window from 59 minutes to seven days ahead, applies bounds of two and eight option rows, and
 * builds a Poll for sending once validation passes. The poll field is set only by restoreState.
 * loadPoll copies that poll's end date and options into the view, and hasChanges later compares
 * the view back against it. Options are read from the view on every call rather than cached, so
 * each method sees the form as it currently is.
 */
package polls;

import strings.StringDecoder;

import app.util.DateUtils;
import app.util.LanguageManager;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.valtevel.woworker.beans.Poll;
import com.valtevel.woworker.beans.PollOptions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import app.poll.PollOptionEditView;

public class PollPresenter implements BasePresenter {
    private final PollView view;
    /**
     * Lower bound used by submit validation and by cleanOptions, which removes an empty row only
     * while more rows than this exist.
     */
    private final int minOptions = 2;
    /**
     * Upper bound on option rows: cleanOptions and loadPoll show the add button only below it, or
     * in cleanOptions after a removal.
     */
    private final int maxOptions = 8;

    /**
     * Null when nothing was restored; hasUnsavedChanges, hasChanges and loadPoll branch on it.
     */
    private Poll poll;

    public PollPresenter(PollView view) {
        this.view = view;
    }

    /**
     * Returns the concatenated messages, which stay empty when both checks pass; onSubmit treats
     * an empty result as valid. Each message is translated and wrapped in decoded fragments.
     */
    private String buildErrors(ArrayList options, Date endDate) {
        StringBuilder errors = new StringBuilder();

        if (options.size() < minOptions) {
            errors.append(StringDecoder.decode(-9119882626365797008L)).append(
                    LanguageManager.translate(StringDecoder.decode(-9119882639250698896L))).append(StringDecoder.decode(-9119882720855077520L));
        }

        if (endDate == null) {
            errors.append(StringDecoder.decode(-9119882729445012112L)).append(
                    LanguageManager.translate(StringDecoder.decode(-9119882742329914000L))).append(StringDecoder.decode(-9119882823934292624L));
        }

        return errors.toString();
    }

    /**
     * Options are cast to PollOptions and added in list order, so the view's option list must hold
     * only PollOptions.
     */
    private Poll buildPoll(ArrayList options, Date endDate) {
        final Poll p = new Poll();

        p.setDate_to(DateUtils.toDateString(endDate));

        for (final Object o : options) {
            p.getOptions().add((PollOptions) o);
        }

        return p;
    }

    /**
     * Checks the poll date provided before.
     *
     * @param date The new poll date.
     */
    public void validateEndDate(Date date) {
        // date is at least 59 minutes in the future from now.
        final Calendar from = Calendar.getInstance();
        from.setTime(new Date());
        from.add(Calendar.MINUTE, 59);
        final Date fromDate = from.getTime();

        // date is at most 7 days in the future from now.
        final Calendar to = Calendar.getInstance();
        to.setTime(new Date());
        to.add(Calendar.DATE, 7);
        final Date toDate = to.getTime();

        // date must be non-null. The bounds come from the clock at call time and are inclusive
        // because before and after are strict. For a call at 10:00, 10:30 is rejected as too early
        // and 10:59 is accepted.
        if (date.before(fromDate)) {
            view.showAlert(LanguageManager.translate(StringDecoder.decode(-9119882918423573136L)),
                    LanguageManager.translate(StringDecoder.decode(-9119882944193376912L)));
        } else if (date.after(toDate)) {
            view.showAlert(
                    LanguageManager.translate(StringDecoder.decode(-9119883017207820944L)),
                    LanguageManager.translate(StringDecoder.decode(-9119883042977624720L))
            );
        } else {
            // Only an accepted date reaches the view; a rejected one leaves the previous end date
            // in place.
            view.setEndDate(date);
        }
    }

    /**
     * Determines if the form has unsaved changes.
     *
     * @return {@code true} if the form has unsaved changes.
     */
    public boolean hasUnsavedChanges() {
        // An empty form gives false. Data with no restored poll gives true. Data with a restored
        // poll falls through to the detailed comparison.
        if (hasData()) {
            if (poll != null) {
                return hasChanges();
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * The option count is compared first, then texts index by index, then the end date as a string
     * formatted with a decoded pattern against the stored date_to. With no poll it returns false.
     */
    private boolean hasChanges() {
        boolean result = false;

        final ArrayList<PollOptions> options = view.getOptions();

        if (poll != null) {
            if (poll.getOptions().size() != options.size()) {
                result = true;
            } else {
                for (int i = 0; i < options.size(); i++) {
                    // The loop does not stop at the first difference; once set, result simply
                    // stays true.
                    if (!poll.getOptions().get(i).getText().equals(options.get(i).getText()))
                        result = true;
                }
            }

            if (!poll.getDate_to().equals(DateUtils.format(view.getEndDate(),
                    StringDecoder.decode(-9119882832524227216L)))) {
                result = true;
            }
        }

        return result;
    }

    private boolean hasData() {
        // The form counts as having data if at least one option exists or an end date is set.
        boolean data = view.getOptions().size() > 0;

        if (view.getEndDate() == null)
            return data;
        else
            return true;
    }

    public void refreshOptionViews() {
        // Calls requestInputFocus on every PollOptionEditView child in container order; other
        // child types are skipped.
        for (int i = 0; i < view.getOptionsContainer().getChildCount(); i++) {
            final View child = view.getOptionsContainer().getChildAt(i);
            if (child instanceof PollOptionEditView) {
                final PollOptionEditView optionView = (PollOptionEditView) child;
                optionView.requestInputFocus();
            }
        }
    }

    /**
     * Renumber the option views on the view starting from index 1.
     */
    public void renumberOptions() {
        // Numbers come from the container index, not from a count of option views. A non-option
        // child at index 0 therefore makes the first option's title 2.
        for (int i = 0; i < view.getOptionsContainer().getChildCount(); i++) {
            final View child = view.getOptionsContainer().getChildAt(i);
            if (child instanceof PollOptionEditView) {
                final PollOptionEditView optionView = (PollOptionEditView) child;
                optionView.setTitle(i + 1);
            }
        }
    }

    public void resetOptionViews() {
        for (int i = 0; i < view.getOptionsContainer().getChildCount(); i++) {
            // Like the other container walks, only PollOptionEditView children are touched.
            final View child = view.getOptionsContainer().getChildAt(i);
            if (child instanceof PollOptionEditView) {
                final PollOptionEditView optionView = (PollOptionEditView) child;
                optionView.showRemoveButton();
            }
        }
    }

    @Override
    public void cleanOptions() {
        // visiting all option views.
        final ArrayList<PollOptionEditView> options = view.getOptionViews();

        int index = 0;
        boolean removed = false;
        boolean complete = true;

        // checking for an empty option.
        while (index < options.size() && complete) {
            final PollOptionEditView opt = options.get(index);
            if (TextUtils.isEmpty(opt.getText())) {
                complete = false;

                if (options.size() > minOptions) {
                    // removed!
                    removed = true;
                    view.removeOption(index);
                }
            }
            index++;
        }

        // Example: with three filled options, complete stays true and 3 is below 8, so the add
        // button is shown. With two options and one empty, nothing is removed because 2 is not
        // above 2, and refreshUi runs.
        if (complete && options.size() < maxOptions) {
            view.showAddButton();
        } else if (removed && options.size() > minOptions) {
            // a view was removed and there is still room for more
            view.showAddButton();
        } else {
            view.refreshUi();
        }
    }

    public void addEmptyOption() {
        // Runs cleanOptions first, which may remove one empty row, then places a blank (null)
        // option at index getOptionCount().
        cleanOptions();
        view.setOption(view.getOptionCount(), null);
        view.refreshUi();
    }

    public void onSubmit() {
        final ArrayList options = view.getOptions();
        final Date endDate = view.getEndDate();

        final String errors = buildErrors(options, endDate);

        if (errors.length() == 0) {
            // Reached only when buildErrors returned an empty string.
            view.sendPoll(buildPoll(options, endDate));
        } else {
            // The title joins two translated texts with a decoded separator; the alert body is the
            // full error list.
            final String title = LanguageManager.translate(StringDecoder.decode(-9119883133171937936L)) +
                    StringDecoder.decode(-9119883197596447376L) + LanguageManager.translate(StringDecoder.decode(-9119883210481349264L));
            view.showAlert(title, errors);
        }

    }

    public void resetView() {
        view.resetForm();
    }

    public void loadPoll() {
        if (poll != null) {
            // The stored date_to string is parsed back into a Date for the view.
            view.setEndDate(DateUtils.parse(poll.getDate_to()));
            // add the options
            for (int i = 0; i < poll.getOptions().size(); i++) {
                // Options go in at indices starting from 1, whereas addEmptyOption uses
                // getOptionCount(). renumberOptions afterwards sets titles from container
                // positions.
                view.setOption(1 + i, poll.getOptions().get(i));
            }
            // only if less than maxOptions
            if (poll.getOptions().size() < maxOptions) {
                view.showAddButton();
            }

            renumberOptions();
        } else {
            // Reached when no poll was restored, so the view shows its empty state.
            view.showEmpty();
        }
    }

    public boolean hasPoll() {
        return poll != null;
    }

    /**
     * Restore the state of the Poll got by the Bundle.
     *
     * @param savedInstanceState
     */
    public void restoreState(Bundle savedInstanceState) {
        // A null Bundle leaves poll unchanged. The key is checked first, so a Bundle without it
        // also leaves poll unchanged.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(StringDecoder.decode(-9119882583416124048L)))
                poll = (Poll) savedInstanceState
                        .getSerializable(StringDecoder.decode(-9119882604890960528L));
        }
    }

}
