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
     * Looks up the Mapper from the service locator at each call, so it must be registered before
     * this runs.
     */
    private static Object resolveWithCredentials(Reducer credentials, Continuation continuation) {
        Mapper repo = ServiceLocator.get(Mapper.class);
        return repo.map(credentials, continuation);
    }

    private static void registerCredentials(Reducer credentials) {
        AsyncHelper.launch(continuation -> resolveWithCredentials(credentials, (Continuation) continuation));
    }

    private static Object provideUnauthenticated(Continuation continuation) {
        SessionRepository repo = ServiceLocator.get(SessionRepository.class);
        return repo.update(false, continuation);
    }

    /**
     * Credentials are built on the caller's thread, then registration runs on a background task,
     * which launches the async mapping.
     */
    public static void initSession(String userId, String token) {
        Reducer credentials = new Reducer(userId, token);
        BackgroundTask executor = new BackgroundTask();
        executor.execute(() -> registerCredentials(credentials));
    }

    public static void registerListener(SessionListener listener) {
        ServiceLocator.get(SessionRegistry.class).addListener(listener);
    }

    /**
     * Marks the session as unauthenticated by passing false to the repository update.
     */
    public static void registerDefaults() {
        AsyncHelper.launch(continuation -> provideUnauthenticated((Continuation) continuation));
    }
}
