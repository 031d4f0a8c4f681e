package forms;

import app.forms.model.FormsRequest;

import kotlin.coroutines.Continuation;

/**
 * Data Source to manage reading and writing to the local data store.
 * Every method receives the caller's continuation as its last argument.
 */
public interface LocalDataSource {

    Object loadAll(Continuation continuation);

    Object loadLatest(Continuation continuation);

    Object loadByKey(String key, Continuation continuation);

    Object saveForm(FormsRequest form, Continuation continuation);

    Object setEnabled(boolean isEnabled, Continuation continuation);

    Object removeByKey(String key, Continuation continuation);

    /**
     * getByKey, loadByKey and findByKey also share one signature, key first and continuation last.
     */
    Object getByKey(String key, Continuation continuation);

    Object clear(Continuation continuation);

    /**
     * delete and removeByKey have the same signature; this interface does not tell them apart.
     */
    Object delete(String key, Continuation continuation);

    Object count(Continuation continuation);

    Object sync(Continuation continuation);

    Object refresh(Continuation continuation);

    Object reset(Continuation continuation);

    Object findByKey(String key, Continuation continuation);
}
