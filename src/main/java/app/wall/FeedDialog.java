/*
 * Adds nothing to BaseTabMenu; both constructor arguments pass straight through.
 */
package app.wall;

import app.tabs2.BaseTabMenu;

import android.app.Activity;

public class FeedDialog extends BaseTabMenu {

    public FeedDialog(Activity activity, boolean toShow) {

        super(activity, toShow);
    }
}
