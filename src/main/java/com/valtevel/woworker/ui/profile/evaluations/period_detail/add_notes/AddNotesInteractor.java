/*
 * Declares the presenter link, the two server sends (ticket-level notes and period notes) and the
 * cached period lookup by id.
 */
package com.valtevel.woworker.ui.profile.evaluations.period_detail.add_notes;

interface AddNotesInteractor {

    void attachPresenter(AddNotesPresenter presenter);

    void sendNotes(String guid, String notes, int levelId, int ticketId, boolean canEdit);

    String loadNotes(String periodId);

    void sendPeriodNotes(int periodId, String notes);
}
