/*
 * Holds screen state for one of two modes chosen by the launch intent: a review period or a ticket
 * level. The constructor reads the intent, then pushes the color and header to the view and fills
 * the notes; for a period it prefers cached data over the intent copy. save sends the current text
 * through the interactor. Its callbacks replace the stored ticket and level, or the period, so
 * later checks for unsaved changes compare against the saved version. Only ticket levels that
 * forbid editing get locked.
 */
package com.valtevel.woworker.ui.profile.evaluations.period_detail.add_notes;

import com.valtevel.woworker.R;
import app.util.AppLogger;
import app.util.LanguageManager;
import app.util.ResponseParser;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.List;

import strings.StringDecoder;

import com.valtevel.woworker.beans.LevelTicket;
import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.dto.response.ResponseTicketItem;
import com.valtevel.woworker.utils.exceptions.HappyException;

class AddNotesPresenterImpl implements AddNotesPresenter {

    private final static String TAG = StringDecoder.decode(-9119805067846365840L);

    private final AddNotesView view;
    private final AddNotesInteractor interactor;

    private int color;
    private ResponseTicketItem ticket;
    private LevelTicket level;
    /**
     * Kept from the intent's level so the same level can be found again in a refreshed ticket.
     */
    private int levelId;
    private UserPeriodComplete periodComplete;

    public AddNotesPresenterImpl(AddNotesView view, Intent intent) {

        this.view = view;
        interactor = new AddNotesInteractorImpl(view.getContext());
        interactor.attachPresenter(this);

        readIntent(intent);
        // The color reaches the view before showHeader, which paints the action bar with it.
        view.setColor(color);

        if (periodComplete != null) {

            view.showHeader(periodComplete.getEvaluatedName());

            String notes = interactor.loadNotes(String.valueOf(periodComplete.getId()));
            // An empty or missing cache entry keeps the intent's period and leaves the field
            // unfilled.
            if (!TextUtils.isEmpty(notes)) {

                try {
                    periodComplete = ResponseParser.parseUserPeriodComplete(notes);
                } catch (HappyException ex) {
                    AppLogger.logError(StringDecoder.decode(-9119804367766696592L), StringDecoder.decode(-9119804445076107920L), ex);
                }

                // Notes are shown only for status 1; any other status leaves the field unfilled.
                if (periodComplete.getStatus() == 1) {
                    showNotes(periodComplete.getEvaluatorNotes());
                }
            }

        } else {
            // Ticket mode needs a level extra, because readIntent leaves level null when the
            // intent has no extras.
            view.showHeader(level.getName());
            showNotes(level.getObservations());
        }
    }

    private void showNotes(String notes) {
        view.setNotes(notes);
    }

    private LevelTicket findLevel(int levelId) {

        LevelTicket level = null;

        List<LevelTicket> levels = ticket.getTicket().getLevels();

        //Buscamos por id
        for (LevelTicket item : levels) {
            // There is no break, so with duplicate ids the last match wins.
            if (item.getId() == levelId) {
                level = item;
            }
        }

        //Si no lo encontramos, sacamos el primero
        if (level == null) {
            // Falls back to the first level, e.g. ids [3, 5] with levelId 7 give the level with id
            // 3; an empty list makes get(0) throw.
            level = ticket.getTicket().getLevels().get(0);
        }

        return level;
    }

    private void readIntent(Intent intent) {
        // Without extras neither mode's fields are set and color stays 0.
        if (intent.getExtras() != null) {

            if (intent.hasExtra(StringDecoder.decode(-9119804492320748176L))) {
                periodComplete = (UserPeriodComplete) intent.getSerializableExtra(StringDecoder.decode(-9119804582515061392L));
                color = view.getContext().getResources().getColor(R.color.evaluations_primary);
            } else {
                color = intent.getIntExtra(StringDecoder.decode(-9119804672709374608L), view.getContext().getResources().getColor(R.color.tickets_default_color));

                ticket = (ResponseTicketItem) intent.getSerializableExtra(StringDecoder.decode(-9119804698479178384L));

                level = (LevelTicket) intent.getSerializableExtra(StringDecoder.decode(-9119804788673491600L));

                levelId = level.getId();
            }
        }
    }

    @Override
    public void save() {

        if (periodComplete != null) {
            interactor.sendPeriodNotes(periodComplete.getId(), view.getNotes());
        } else {
            interactor.sendNotes(ticket.getTicket().getGuid(), view.getNotes(), ticket.getTicket().getLevelId(), levelId, true);
        }
    }

    @Override
    public boolean hasUnsavedChanges() {

        if (periodComplete != null) {
            // getNotes never returns null, so if the saved value is null, any text, even an empty
            // field, counts as changed.
            return !view.getNotes().equals(periodComplete.getEvaluatorNotes());
        } else {
            return !view.getNotes().equals(level.getObservations());
        }
    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void prepareResult() {
        // Period mode sets no result.
        if (periodComplete == null) {
            view.setResultTicket(ticket, level);
        }
    }

    @Override
    public void checkEditable() {

        // Locks only in ticket mode when canEditObservations is 0; the hint is replaced only when
        // there are no observations to show.
        if (periodComplete == null && level.getCanEditObservations() == 0) {
            view.lockEditing();

            if (TextUtils.isEmpty(level.getObservations())) {
                view.setNotesHint(LanguageManager.translate(StringDecoder.decode(-9119805007716823696L)));
            }
        }
    }

    @Override
    public void startLoading(String message, boolean showTransparent) {
        // showTransparent is not used.
        view.showLoading(message);
    }

    @Override
    public void onTicketSaved(ResponseTicketItem ticket) {
        Toast.makeText(view.getContext(), LanguageManager.translate(StringDecoder.decode(-9119804926112445072L)), Toast.LENGTH_SHORT).show();

        this.ticket = ticket;
        // Finds the level again by the intent's id in the refreshed ticket, so the shown
        // observations and the unsaved-change check follow the server copy.
        this.level = findLevel(levelId);

        showNotes(level.getObservations());
    }

    @Override
    public void onPeriodSaved(UserPeriodComplete userPeriodComplete) {
        Toast.makeText(view.getContext(), LanguageManager.translate(StringDecoder.decode(-9119804844508066448L)), Toast.LENGTH_SHORT).show();

        this.periodComplete = userPeriodComplete;
        showNotes(periodComplete.getEvaluatorNotes());
    }
}
