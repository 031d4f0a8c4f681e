/*
 * Screen contract for the process detail presenter: it receives the list adapter, loading and
 * error state, intents to open, messages and a status summary for a tapped action.
 */
package app.process.detail;

import android.content.Intent;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.view.BaseView;

public interface ProcessDetailFormView extends BaseView {
	void setAdapter(ProcessAdapter adapter);

	void hideLoading();

	void openIntent(Intent intent);

	void errorService(HappyException errorMessage);

	void showActionStatus(String name, String title, int icon);

	void showMessage(String message);
}
