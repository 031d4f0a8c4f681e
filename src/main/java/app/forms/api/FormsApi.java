/*
 * Declares forms operations in the JVM shape of Kotlin suspend functions. Each takes a
 * Continuation last and returns Object, which is either the result or the coroutine-suspended
 * marker, and a suspended call delivers its result later through the Continuation.
 */
package app.forms.api;

import app.forms.model.FormsRequest;

import kotlin.coroutines.Continuation;

public interface FormsApi {
    Object fetchByKey(String key, Continuation continuation);

    Object fetchById(String id, Continuation continuation);

    Object fetchByName(String name, Continuation continuation);

    Object fetchByToken(String token, Continuation continuation);

    Object logoutForms(Continuation continuation);

    Object loadForms(Continuation continuation);

    Object refreshForms(Continuation continuation);

    Object syncForms(Continuation continuation);

    Object setSyncEnabled(boolean enabled, Continuation continuation);

    Object removeForm(String str, Continuation continuation);

    Object clearCache(Continuation continuation);

    Object submitRequest(FormsRequest formsRequest, Continuation continuation);

    Object fetchConfig(Continuation continuation);

    Object fetchUser(Continuation continuation);
}
