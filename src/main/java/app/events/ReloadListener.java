package app.events;

/**
 * The screen showing a documentary area: asked to load it again once a document in it was
 * renamed or deleted.
 */
public interface ReloadListener {

    /**
     * Loads the whole area again rather than updating the changed document.
     */
    void reload();
}
