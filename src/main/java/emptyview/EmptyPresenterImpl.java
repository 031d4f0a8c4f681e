package emptyview;

/**
 * Passes the user's action on an empty state on to the view's listener, which decides what to do
 * with it (the screen showing the empty state knows the group and reloads).
 */
public class EmptyPresenterImpl implements EmptyPresenter {

    private EmptyViewContract view;

    @Override
    public void attachView(EmptyViewContract view) {
        this.view = view;
    }

    /**
     * The empty state has nothing to load of its own: its text and image are set by the screen
     * that shows it.
     */
    @Override
    public void start() {
    }

    @Override
    public void onGroupAction(String groupId) {
        // Before attachView the action is ignored. groupId is not passed on because the listener's
        // screen knows the group.
        if (view != null) {
            view.notifyListener();
        }
    }
}
