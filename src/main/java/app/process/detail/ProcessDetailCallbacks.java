/*
 * Callbacks the process detail repository and screen use to drive the presenter: loading state,
 * messages, saved-state restore, a refresh request, a received process and service errors.
 */
package app.process.detail;

import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseDetailProcess;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface ProcessDetailCallbacks  {

	void showLoading();

	void showMessage(String message);

	void restoreState(Bundle savedInstanceState);

	void updateView();

	void showProcess(ResponseDetailProcess receiveItem);

	void errorService(HappyException errorMessage);

	void finishLoading();
}
