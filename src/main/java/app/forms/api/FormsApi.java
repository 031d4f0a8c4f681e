package app.forms.api;

import app.forms.model.FormsRequest;

import pf.d_2;

/**
 * Each call takes a continuation and returns an Object, so results may arrive asynchronously
 * through that continuation rather than as the return value.
 */
public interface FormsApi {
    Object fetchByKey(String str, d_2 continuation);

    Object fetchById(String str, d_2 continuation);

    Object fetchByName(String str, d_2 continuation);

    Object fetchByToken(String str, d_2 continuation);

    Object logoutForms(d_2 continuation);

    Object loadForms(d_2 continuation);

    Object refreshForms(d_2 continuation);

    Object syncForms(d_2 continuation);

    Object setSyncEnabled(boolean enabled, d_2 continuation);

    Object removeForm(String str, d_2 continuation);

    Object clearCache(d_2 continuation);

    /**
     * The request object carries the payload; the other calls take only a string or a flag.
     */
    Object submitRequest(FormsRequest formsRequest, d_2 continuation);

    Object fetchConfig(d_2 continuation);

    Object fetchUser(d_2 continuation);
}
