/*
 * Base for tab menus: by default a tab is available, has no intent and no button, and
 * filterVisibleUsers builds a new list of users visible to the user, dropping hidden ones unless
 * includeHidden is set.
 */
package app.tabs2;

import android.app.Activity;
import android.content.Intent;

import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class BaseTabMenu {
    protected final Activity activity;
    protected final boolean includeHidden;

    public BaseTabMenu(Activity activity, boolean includeHidden) {
        this.activity = activity;
        this.includeHidden = includeHidden;
    }

    public boolean isAvailable() {
        return true;
    }

    public Intent createIntent() {
        return null;
    }

    public ButtonView getButton(String tabName) {
        return null;
    }

    public ArrayList filterVisibleUsers(ArrayList users) {
        ArrayList filtered = new ArrayList();
        Iterator<UserInfo> iterator = users.iterator();
        while (iterator.hasNext()) {
            UserInfo user = iterator.next();
            // Equivalent to isVisibleToUser() && (includeHidden || !isHidden()): with
            // includeHidden false, a hidden user is dropped even when visible.
            if (user.isVisibleToUser() && !(!this.includeHidden && user.isHidden())) {
                filtered.add(user);
            }
        }
        return filtered;
    }
}
