package app.presenter;

import com.valtevel.woworker.dto.response.ResponseLogin;

/**
 * Base of the screens' data sources: each can hand over the logged-in user's data.
 */
public interface BasePresenter {
    /**
     * Callers such as ProfileApiImpl check the result for null before using the session.
     */
    ResponseLogin getUserData();
}
