/*
 * The contract the share screen implements. It covers leaving with a chosen destination or for
 * notification settings, the cancel dialog, loading and title, the destination list, and one
 * handler per kind of incoming share that turns intent extras into the pending shared item.
 */
package com.valtevel.woworker.ui.share;

import android.content.Intent;

import app.view.BaseView;
import adapters.DestinationAdapter;

import com.valtevel.woworker.beans.Destination;

interface ShareView extends BaseView {
    void openWallAndFinish(Destination selectedDestination);
    void returnDestination(Destination selectedDestination);
    void openSettingsNotifications(String typeKey);

    void showCancelDialog();
    void showLoading(String message);
    void setTitle(String s);
    void setAdapter(DestinationAdapter adapter);
    /**
     * In ShareActivity, true hides the list and shows the placeholder.
     */
    void showList(boolean isVisible);
    void handleUriShare(Intent receivedIntent);
    void handleVideoShare(Intent receivedIntent);
    void handleFileShare(Intent receivedIntent);
    void handleTextExtras(Intent receivedIntent);
    void handleTextShare(Intent intent);
    void handleChatShare(Intent receivedIntent);
    void handleEmailShare(Intent receivedIntent);


}
