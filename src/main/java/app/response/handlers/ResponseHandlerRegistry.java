/*
 * Maps response type numbers to handler instances created once in the constructor and shared by
 * every lookup.
 */
package app.response.handlers;

import java.util.HashMap;

public class ResponseHandlerRegistry {
    private HashMap handlers;

    public ResponseHandlerRegistry() {
        this.handlers = new HashMap();

        handlers.put(2, new NavigationResponseHandler());
        handlers.put(5, new LoginResponseHandler());
        handlers.put(8, new ExpenseResponseHandler());
        handlers.put(3, new MessageResponseHandler());
        handlers.put(4, new DefaultResponseHandler());
    }

    /**
     * Types 2, 3, 4, 5 and 8 have handlers; any other number gets null from the map, which callers
     * must check.
     */
    public ResponseHandler getHandler(int type) {
        return (ResponseHandler) handlers.get(type);
    }
}
