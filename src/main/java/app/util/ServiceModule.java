/*
 * Static entry points that hand work to services fetched from ServiceLocator and run coroutine
 * bodies through AsyncHelper.launch. initSession wraps a tag and message in a Reducer and, from a
 * BackgroundTask, launches a coroutine that passes it to the Mapper service. registerDefaults
 * launches one that calls SessionRepository.update(false), and registerListener adds to
 * SessionRegistry directly.
 */
package app.util;

import app.di.ServiceLocator;
import app.dispatch.Mapper;
import app.auth.Reducer;
import kotlin.coroutines.Continuation;
import app.session.SessionListener;
import registry.SessionRegistry;
import app.session.SessionRepository;
import background.BackgroundTask;

public abstract class ServiceModule {
    /**
     * Returns whatever the suspending map call returns, either its result or a suspension marker.
     */
    private static Object addLogEntry(Reducer entry, Continuation continuation) {
        Mapper repo = ServiceLocator.get(Mapper.class);
        return repo.map(entry, continuation);
    }

    private static void launchAddLogEntry(Reducer entry) {
        AsyncHelper.launch(continuation -> addLogEntry(entry, (Continuation) continuation));
    }

    private static Object disableYdevMode(Continuation continuation) {
        SessionRepository repo = ServiceLocator.get(SessionRepository.class);
        return repo.update(false, continuation);
    }

    /**
     * The log entry is built on the caller's thread, then a background task launches its async
     * adding to the ydev mode records.
     */
    public static void initSession(String tag, String message) {
        Reducer entry = new Reducer(tag, message);
        BackgroundTask executor = new BackgroundTask();
        executor.execute(() -> launchAddLogEntry(entry));
    }

    public static void registerListener(SessionListener listener) {
        ServiceLocator.get(SessionRegistry.class).addListener(listener);
    }

    public static void registerDefaults() {
        AsyncHelper.launch(continuation -> disableYdevMode((Continuation) continuation));
    }
}
