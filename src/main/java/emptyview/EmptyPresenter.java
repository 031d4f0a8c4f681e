package emptyview;

/**
 * Presenter of an EmptyView: attached to the view, started once, and told about the group action.
 */
public interface EmptyPresenter {

    void attachView(EmptyViewContract view);

    void start();

    /**
     * Called when the user acts on the empty state of a group.
     */
    void onGroupAction(String groupId);
}
