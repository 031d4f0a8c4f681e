/*
 * Callback contract between the group creation backend and its presenter. The backend reports
 * upload results, created groups, errors and the end of loading through it. The screen drives
 * start, save, image and coworker actions through it.
 */
package app.group.create;

import android.os.Bundle;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface GroupCreateCallbacks {

	void start();

	void showMessage(String message);

	void restoreState(Bundle savedInstanceState);

	void setImagePath(String absolutePath, String sPathImagenResponse);

	void finishLoading();

	void onGroupCreated(CompanyArea area);

	void errorService(HappyException errorMessage);

	void saveGroup();

	void removeUploadedImage();

	void removeCoworker(Coworker coworker);

	void onImageSelected(String absolutePath);

	boolean hasGuest();
}
