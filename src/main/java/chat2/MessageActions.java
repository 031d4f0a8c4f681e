/*
 * Requests a message view can send to the chat screen: resending and jumping to messages, opening
 * links, menus and avatars, offering downloads, fetching link previews, reporting connection
 * changes and retries, and folding new or updated messages into the list.
 */
package chat2;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.dto.response.ResponsePreview;

public interface MessageActions {
    void sendUnsentMessage(MsgChat chat);
    void jumpToMessage(MsgChat chat);
    void openUrl(String url);
    void onWritingStatus(MsgChat chat);
    void onMessageMenu(Activity activity, View anchor, MsgChat chat, boolean admin);
    void onAvatarClick(Coworker user, View sharedElement);
    void offerDownload(String url);
    ResponsePreview fetchPreview(String url);
    void onConnectionChanged(boolean connected);
    void onRetry();
    Fragment getFragment();
    /**
     * With moveToEnd set, a message already listed is moved to the end instead of replaced in place.
     */
    boolean onMessageUpdated(MsgChat chat, boolean moveToEnd);
    boolean onNewMessage(MsgChat chat);
}
