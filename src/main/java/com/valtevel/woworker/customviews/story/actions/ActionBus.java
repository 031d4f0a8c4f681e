package com.valtevel.woworker.customviews.story.actions;

import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.events.BusEventType;
import commands.CommandHandler;

/**
 * The app's event bus: an event dispatched here is offered to every registered handler, on the
 * caller's thread, and the answer says whether any of them consumed it (so a dispatch also serves
 * to ask whether some screen has the event pending). Handlers stay registered until they
 * unregister themselves.
 */
public class ActionBus {

    /**
     * A copy-on-write list lets a handler register or unregister while a dispatch is running. The
     * running loop keeps the list as it was when the loop began.
     */
    private static final List<CommandHandler> handlers = new CopyOnWriteArrayList<>();

    public static void register(CommandHandler handler) {
        // Registering twice has no effect, so a handler gets each event once.
        if (!handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    public static void unregister(CommandHandler handler) {
        handlers.remove(handler);
    }

    public static boolean dispatch(BusEventType type, Bundle data) {
        boolean consumed = false;
        // Every handler is offered the event, even after another has consumed it.
        for (CommandHandler handler : handlers) {
            if (handler.onPanelCreated(type, data)) {
                consumed = true;
            }
        }
        return consumed;
    }
}
