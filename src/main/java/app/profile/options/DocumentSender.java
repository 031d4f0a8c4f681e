/*
 * Sends a document request and reports progress to an attached presenter.
 */
package app.profile.options;

public interface DocumentSender {
    void attachView(DetailPresenter detailPresenter);
    void send(String container, String fileName, String type, String subType);
}
