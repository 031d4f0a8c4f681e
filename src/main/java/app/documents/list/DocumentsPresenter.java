/*
 * Presents the user's documents: the constructor wires a new DocumentsRepository to this presenter
 * and shows the cached list it returns at once when that list is non-empty. The network result is
 * left to onDocumentsLoaded, which replaces the stored list and redraws. Loading and error
 * callbacks are forwarded to the view.
 */
package app.documents.list;

import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public class DocumentsPresenter implements DocumentsListener {
    private final DocumentsLoadView view;
    private final DocumentsRepository repository;

    /**
     * Sent with every load; it becomes true once a non-empty cached list has been shown, so the
     * repository then skips its loading message.
     */
    private boolean loaded = false;

    ArrayList documents = new ArrayList<>();

    public DocumentsPresenter(DocumentsLoadView view) {
        this.view = view;
        this.repository = new DocumentsRepository(view.getContext());
        // Must come before loadDocuments, because the repository skips startLoading and drops
        // results while it has no listener.
        repository.setListener(this);
        documents = repository.loadDocuments(loaded);
        // Get user's document list
        if (documents.size() > 0) {
            view.showDocuments(documents);
            loaded = true;
        }
    }

    @Override
    public void onDocumentsLoaded(ArrayList documents) {
        // Hide loader
        view.finishLoading();
        // Store document results and show list
        this.documents = documents;
        view.showDocuments(documents);
    }

    public void refresh() {
        // The returned cached list is ignored here; the fresh list comes back through
        // onDocumentsLoaded.
        repository.loadDocuments(loaded);
    }

    @Override
    public void errorService(HappyException error) {
        view.errorService(error);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void startLoading(String message, boolean cancellable) {
        view.showMessage(message);
    }
}
