package app.util;

import android.content.Context;

/**
 * The key a user signs anonymous stories with, as AppUtils builds it from the user's stored mail
 * and token.
 */
public final class AnonymousKeyStore {

    private AnonymousKeyStore() {
    }

    public static String getKey(Context context, String userId) {
        return AppUtils.getUserKey(context, userId);
    }
}
