package app.session;

/**
 * A party registered (ServiceModule.registerListener) to follow the user's session: the main
 * screen and the retry callbacks of the screens.
 */
public interface SessionListener {
}
