/*
 * Screen contract the group creation presenter drives. The presenter reads the group name,
 * description and private-group choice from the form. It pushes coworkers, the uploaded image,
 * personal-group options, dialogs, progress and results back to the screen.
 */
package app.group.create;

import com.valtevel.woworker.beans.Coworker;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.view.BaseView;

public interface GroupCreateFormView  extends BaseView  {

	void showCoworkers(ArrayList coworkers);

	void setImage(String sPathImagenResponse);

	void setupSaveButton();

	void setPersonalGroupOption(boolean typeActive,String message);

	String getGroupName();

	String getGroupDescription();

	boolean isPrivateGroupAllowed();

	void showProgress();

	void setupAddPhotoButton();

	void errorService(HappyException errorMessage);

	void returnArea(CompanyArea area);

	void showMessage(String message);

	void showDialog(String title, String message);

	void onCreateDone();

	void removeCoworker(Coworker coworker);

	void showCreateError();
}
