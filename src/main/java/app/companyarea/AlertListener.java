package app.companyarea;

import com.valtevel.woworker.beans.CompanyArea;

/**
 * The screen that hosts an area (the wall): shows a message to the user and puts the area in its
 * header again when the area has changed (GroupDetailPresenterImpl after an area update).
 */
public interface AlertListener {

    /**
     * The message arrives as finished text; no title or error object is passed.
     */
    void showMessage(String message);

    void showAreaHeader(CompanyArea area);
}
