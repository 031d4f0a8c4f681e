/*
 * Screen operations the presenter drives: the header and its color, reading and writing the note
 * text and hint, reporting service errors, returning the updated ticket and level, and locking the
 * editor.
 */
package com.valtevel.woworker.ui.profile.evaluations.period_detail.add_notes;

import app.view.BaseView;

import com.valtevel.woworker.beans.LevelTicket;
import com.valtevel.woworker.dto.response.ResponseTicketItem;
import com.valtevel.woworker.utils.exceptions.HappyException;

interface AddNotesView extends BaseView {

    void showHeader(String subject);

    void setColor(int color);

    void setNotes(String notes);

    String getNotes();

    void setNotesHint(String hint);

    void errorService(HappyException e);

    void setResultTicket(ResponseTicketItem ticket, LevelTicket level);

    void lockEditing();
}
