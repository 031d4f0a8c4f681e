package com.valtevel.woworker.customviews.story.actions;

import android.os.Bundle;

import app.events.BusEventType;
import commands.CommandHandler;

/**
 * A handler on the ActionBus that takes an event when acceptsEvent says its type is one it
 * waits for. Screens that handle the events themselves override onPanelCreated instead.
 */
public interface ActionListener extends CommandHandler {

    /**
     * By default nothing is accepted, so a listener that overrides neither method never consumes
     * an event.
     */
    default boolean acceptsEvent(BusEventType type, Bundle data) {
        return false;
    }

    @Override
    default boolean onPanelCreated(BusEventType type, Bundle data) {
        return acceptsEvent(type, data);
    }
}
