package app.callbacks;

/**
 * Only the contract is declared here.
 */
public interface Actions {
    void onRetry();
    void onBack();
    void onDismiss();
    void setPagerState(int count, int page, boolean isFirst, boolean isLast);
    void onRefresh();
    void onStartAction();
    void onStopAction();
    void onDataReceived(Object data);

}
