package presentation;

/**
 * Sends the client-code request and reports to the presenter attached before it.
 */
public interface ClientCodeInteractorContract {
    void attachView(ClientCodePresenterContract view);

    /**
     * Returns nothing; the outcome comes through the presenter attached before this call.
     */
    void requestClientCode(String code);
}
