/*
 * Operations a presenter for the whatsup screen exposes. WhatsupDataSourceImpl calls showWhatsup
 * with each loaded response and getActivity to host the logout dialog. The other methods cover
 * progress, navigation, user reports and working-hours status.
 */
package app.whatsup2;

import android.app.Activity;
import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseWhatsup;
import com.valtevel.woworker.dto.response.ResponseWorkingHoursStatus;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Contract WhatsupPresenterImpl fulfils for WhatsupActivity; errorService gets service failures.
 */
public interface WhatsupPresenterContract {

	void setupView();

	void showWhatsup(ResponseWhatsup whatsup);

	void showUserReport(Bundle userReportInfo);

	void logout();

	void closeView();

	void errorService(HappyException e);

	void showProgress();

	void navigate(String screen, Object object);

	Activity getActivity();

	void hideProgress();

	void showWorkingHoursStatus(ResponseWorkingHoursStatus workingHoursStatus);
}
