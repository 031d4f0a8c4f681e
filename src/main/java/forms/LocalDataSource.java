package forms;

import app.forms.model.FormsRequest;

import pf.d_2;

/**
 * Data Source to manage reading and writing to the local data store.
 * Every method receives the caller's continuation as its last argument.
 */
public interface LocalDataSource {

    Object loadAll(d_2 continuation);

    Object loadLatest(d_2 continuation);

    Object loadByKey(String key, d_2 continuation);

    Object saveForm(FormsRequest form, d_2 continuation);

    Object setEnabled(boolean isEnabled, d_2 continuation);

    Object removeByKey(String key, d_2 continuation);

    /**
     * getByKey, loadByKey and findByKey also share one signature, key first and continuation last.
     */
    Object getByKey(String key, d_2 continuation);

    Object clear(d_2 continuation);

    /**
     * delete and removeByKey have the same signature; this interface does not tell them apart.
     */
    Object delete(String key, d_2 continuation);

    Object count(d_2 continuation);

    Object sync(d_2 continuation);

    Object refresh(d_2 continuation);

    Object reset(d_2 continuation);

    Object findByKey(String key, d_2 continuation);
}
