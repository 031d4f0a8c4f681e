package userinfo;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;

import listeners.ItemListeners;

/**
 * The user's information on the profile screen; a tap on an entry goes to the profile's item
 * listener.
 */
public class UserInfoListView extends UserInfoView {

    public UserInfoListView(Context context) {
        super(context);
    }

    public UserInfoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItems(ArrayList infos, int colorRes, ItemListeners.ItemClickListener listener) {
        // The method reference is bound at this point, so a null listener throws
        // NullPointerException here and not on a tap.
        bind(infos, colorRes, listener::updateUserInfo);
    }
}
