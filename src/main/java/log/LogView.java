package log;

import app.view.BaseView;

/**
 * The screen listing the changes made to a user's information.
 */
public interface LogView extends BaseView {
    void setAdapter(LogAdapter adapter);

    void showProgressMessage(String message);

    /**
     * LogPresenterImpl.start calls this before setAdapter.
     */
    void setupLayoutManager();
}
