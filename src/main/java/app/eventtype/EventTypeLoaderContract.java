/*
 * Presenter contract: load an area's event types and attach the receiving view.
 */
package app.eventtype;

import java.util.ArrayList;

import app.presenter.BasePresenter;

public interface EventTypeLoaderContract extends BasePresenter {

	ArrayList loadEventTypes (String area_id);
	void attachView (EventTypePickerContract view);
}
