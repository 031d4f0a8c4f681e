package presentation;

/**
 * Receives loading messages for a view attached before any message arrives.
 */
public interface ResultListener {
    void attachView(ClientCodePresenterContract view);

    void requestClientCode(String code);
}
