/*
 * Maps type codes 2, 5 and 8 to one handler instance each, shared by every lookup. getHandler
 * returns null for any other code.
 */
package app.session2;

import java.util.HashMap;

public class SessionHandlerRegistry {

    private HashMap handlers;

    public SessionHandlerRegistry() {
        handlers = new HashMap();
        handlers.put(2, new LoginLogoutHandler());
        handlers.put(5, new SimpleLogoutHandler());
        handlers.put(8, new OpenIdLogoutHandler());
    }

    public SessionHandler getHandler(int type) {
        return (SessionHandler) handlers.get(type);
    }
}
