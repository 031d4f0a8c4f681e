package app.network;

import android.os.Bundle;

import app.base.ApiFailureListener;

/**
 * The sending path of the chat screens for replies, background sends and messages pending
 * removal (their request carries deleted = 1). It posts to the same chat service as
 * ChatEventHandler and reports through the same handlers.
 */
public final class ChatEventSender {

    private ChatEventSender() {
    }

    /**
     * Same preconditions as dispatch: a non-null direct and a listener of the handler type it
     * selects.
     */
    public static void send(String url, Bundle bundle, Boolean direct, ApiFailureListener listener) {
        ChatEventHandler.dispatch(url, bundle, direct, listener);
    }
}
