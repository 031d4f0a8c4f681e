/*
 * Factory for one popup menu entry; PopupOptionRegistry calls create on every lookup.
 */
package app.popup2;

import com.valtevel.woworker.beans.PopupOption;

public interface PopupOptionProvider {

    PopupOption create();
}
