package com.valtevel.woworker.ui.profile.evaluations.period_detail.add_notes;

interface AddNotesInteractor {

    void attachPresenter(AddNotesPresenter presenter);

    /**
     * Parameter names differ from the implementation's; arguments are positional.
     */
    void sendNotes(String ticketId, String notes, int levelId, int id, boolean canEdit);

    String loadNotes(String periodId);

    /**
     * Saves evaluator notes for a review period.
     */
    void sendPeriodNotes(int periodId, String notes);
}
