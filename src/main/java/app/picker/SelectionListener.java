/*
 * Callback used by the picker dialogs for a chosen text entry or a chosen date.
 */
package app.picker;

import java.util.Date;

public interface SelectionListener {
    void onTagSelected(String tag);
    void onDateSelected(Date date);
}
