package app.notify;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import strings.StringDecoder;

/**
 * Opens what a tapped notification points at. The notification's intent (see
 * FcmMessageListenerService) carries the message type, the id of the item and, for a chat, its
 * author; a chat message (type 22) opens the chat with the author, any other type the item under
 * its type. With keepExtras the extras stay after they are handled, so refresh and retry can open
 * the same destination again (after a new login, or when opening it failed).
 */
public class NavigationHelper {

    private static final int CHAT_MESSAGE = 22;

    private final Activity activity;
    private final NotificationDestinationListener listener;
    private final boolean keepExtras;
    /**
     * The one pending notification; each handleExtras replaces it.
     */
    private Bundle extras;

    public NavigationHelper(Activity activity, NotificationDestinationListener listener, boolean keepExtras) {
        this.activity = activity;
        this.listener = listener;
        this.keepExtras = keepExtras;
    }

    public void handleExtras(Bundle extras) {
        this.extras = extras;
        open();
    }

    public void refresh() {
        open();
    }

    public void retry() {
        open();
    }

    private void open() {
        Bundle current = extras;
        // When the activity is finishing, this returns before clearing, so the extras stay even
        // without keepExtras.
        if (current == null || activity.isFinishing()) {
            return;
        }
        // The extras are cleared before they are read, so without keepExtras each one is tried at
        // most once, even when it turns out invalid.
        if (!keepExtras) {
            extras = null;
        }
        // The keys are the ones FcmMessageListenerService writes into the notification's intent.
        String id = current.getString(StringDecoder.decode(-9120650506388779664L));
        String type = current.getString(StringDecoder.decode(-9120650553633419920L));
        // Only a non-empty, all-digit type goes on to parseInt.
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(type) || !TextUtils.isDigitsOnly(type)) {
            return;
        }
        if (Integer.parseInt(type) == CHAT_MESSAGE) {
            // The author is read as is and may be null when the intent has none.
            listener.onCreateChat(id, current.getString(StringDecoder.decode(-9120650609467994768L)));
        } else {
            // The type is passed as the category, and the position is always "0".
            listener.onSelectDestination(type, id, String.valueOf(0));
        }
    }
}
