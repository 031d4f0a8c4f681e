/*
 * Gets the logged-in user's data by asking ResponseLogin for its instance with the context given
 * at construction. Each call asks again rather than keeping the first result.
 */
package app.coworkers;

import android.content.Context;

import app.cache.CacheDatabase;

import com.valtevel.woworker.dto.response.ResponseLogin;

public class UserDataProviderImpl implements UserDataProvider {

    private final Context context;
    private final CacheDatabase storage;

    public UserDataProviderImpl(Context context) {
        this.context = context;
        this.storage = CacheDatabase.getInstance(context);
    }

    @Override
    public ResponseLogin getUserData() {
        return ResponseLogin.getInstance(context);
    }

}
