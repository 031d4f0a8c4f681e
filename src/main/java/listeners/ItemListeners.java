package listeners;

import com.valtevel.woworker.beans.UserInfo;

/**
 * Listeners of the items of the profile.
 */
public final class ItemListeners {

    /**
     * Only a holder of nested listener types; never instantiated.
     */
    private ItemListeners() {
    }

    /**
     * A piece of the user's information was tapped.
     */
    public interface ItemClickListener {
        void updateUserInfo(UserInfo info);
    }
}
