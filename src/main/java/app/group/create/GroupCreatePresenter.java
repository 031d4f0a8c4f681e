/*
 * Coordinates the group creation screen: it keeps the chosen coworkers and the uploaded image's
 * path, sets up the form on start, and turns a save into a create request through its data source.
 * Coworkers are assigned only in restoreState, so that call must come before start, saveGroup or
 * removeCoworker, which all use the list. Results from the data source come back through the
 * callback methods, which mostly forward them to the view.
 */
package app.group.create;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import app.storage.ImageFileHelper;
import app.util.LanguageManager;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.DataRemoveFiles;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import strings.StringDecoder;

public class GroupCreatePresenter implements GroupCreateCallbacks {

	private final GroupCreateFormView view;
	/**
	 * Signed-in user, read once at construction. When it is null, no personal-group option is set
	 * and no group is made private.
	 */
	private final ResponseLogin userData;
	private final GroupCreateDataSource dataSource;
	/**
	 * Raw list of Coworker objects; it is null until restoreState finds it in a saved bundle.
	 */
	private ArrayList coworkers;
	/**
	 * True when at least one coworker in the list is a guest; it is recomputed on start and after
	 * each removal.
	 */
	private boolean hasGuestFlag = false;
	/**
	 * Starts at a decoded default and is replaced by the local path of each successful upload. It
	 * is sent with the create request and used when the upload is deleted.
	 */
	private String imagePath = StringDecoder.decode(-9120026258662109840L);

	public GroupCreatePresenter(GroupCreateFormView view) {
		this.view = view;
		dataSource = new GroupCreateDataSourceImpl(view.getActivity());
		// Registering this presenter before any request lets the data source report back to it.
		dataSource.setView(this);
		userData = dataSource.getUserData();
	}

	private void updateGuestFlag() {
		hasGuestFlag = false;
		// The loop stops at the first guest; for example, with [member, guest, member] it ends
		// after index 1.
		for (int i = 0; i < coworkers.size() && !hasGuestFlag; i++) {
			Coworker coworker = (Coworker)coworkers.get(i);
			if (coworker.isGuest()) {
				hasGuestFlag = true;
			}
		}
	}

	private void updatePersonalGroupOptions() {
		if (userData != null) {
			// With both options enabled the view offers a choice (true). With only one enabled,
			// the choice is off and a translated message explains which one applies. With neither,
			// the view is not touched.
			if (userData.getConfig().isCreatePersonalGroupEnabled() && userData.getConfig().isCreatePrivatePersonalGroupEnabled()) {
				view.setPersonalGroupOption(true, StringDecoder.decode(-9120026262957077136L));
			}
			else if (userData.getConfig().isCreatePersonalGroupEnabled()) {
				view.setPersonalGroupOption(false, LanguageManager.translate(StringDecoder.decode(-9120026267252044432L)));
			}
			else if (userData.getConfig().isCreatePrivatePersonalGroupEnabled()) {
				view.setPersonalGroupOption(false, LanguageManager.translate(StringDecoder.decode(-9120026378921194128L)));

			}
		}
	}

	@Override
	public void start() {
		// The guest flag and the options are computed before the coworker list is shown.
		view.showProgress();
		updateGuestFlag();
		updatePersonalGroupOptions();
		view.setupSaveButton();
		view.showCoworkers(coworkers);
		view.setupAddPhotoButton();
	}

	/**
	 * Decides the private flag sent on save from the user's configuration, returning false when no
	 * user is loaded.
	 */
	private boolean canCreatePrivateGroup() {
		boolean hasPermission = false;
		if (userData != null) {
			if (userData.getConfig().isCreatePersonalGroupEnabled() && userData.getConfig().isCreatePrivatePersonalGroupEnabled()) {
				// With both options enabled the view decides; with only private personal groups it is
				// always private, otherwise never.
				hasPermission = view.isPrivateGroupAllowed();
			}
			else if (userData.getConfig().isCreatePrivatePersonalGroupEnabled()) {
				hasPermission = true;
			}
		}
		return hasPermission;
	}

	@Override
	public void showMessage(String message) {
		view.showMessage(message);
	}

	@Override
	public void restoreState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			// The list is read back under a decoded key; a bundle without that entry leaves
			// coworkers null.
			coworkers = (ArrayList)savedInstanceState.getSerializable(StringDecoder.decode(-9120026494885311120L));
		}
	}

	@Override
	public void setImagePath(String absolutePath, String sPathImagenResponse) {
		// The local path is kept for the create request and a later removal, while the view is
		// given the remote URL to display.
		imagePath = absolutePath;
		view.setImage(sPathImagenResponse);
	}

	@Override
	public void finishLoading() {
		view.finishLoading();
	}

	@Override
	public void onGroupCreated(CompanyArea area) {
		view.returnArea(area);
	}

	@Override
	public void errorService(HappyException errorMessage) {
		view.errorService(errorMessage);
	}

	@Override
	public void onImageSelected(String absolutePath) {
		ImageFileHelper fileHelper = new ImageFileHelper(view.getContext());
		// The selected path is resolved to a file and uploaded as a file URI; the outcome returns
		// through setImagePath or errorService.
		Uri imageUri = Uri.fromFile(fileHelper.getImageFile(absolutePath));
		dataSource.uploadPhoto(imageUri);
	}

	@Override
	public void saveGroup() {
		// Only the coworkers' ids go into the request, in list order.
		ArrayList p_id = new ArrayList();
		for (Coworker coworker : (ArrayList<Coworker>) coworkers) {
			p_id.add(coworker.getId());
		}
		String name = view.getGroupName();
		String description = view.getGroupDescription();
		// A null or empty name stops the request and shows a translated dialog instead; the
		// description may be empty.
		if (!TextUtils.isEmpty(name)) {
			boolean isPrivate = canCreatePrivateGroup();
			dataSource.createGroup(name, description, p_id, isPrivate, imagePath);
		}
		else {
			view.showDialog(LanguageManager.translate(StringDecoder.decode(-9120026533540016784L)),
						LanguageManager.translate(StringDecoder.decode(-9120026559309820560L)) +
							StringDecoder.decode(-9120026623734330000L) +
							LanguageManager.translate(StringDecoder.decode(-9120026636619231888L)));
		}
	}

	@Override
	public boolean hasGuest() {
		return this.hasGuestFlag;
	}

	@Override
	public void removeUploadedImage() {
		DataRemoveFiles dt_rem_files = new DataRemoveFiles();
		// The current image path is queued for deletion, and the data source sends nothing if the
		// holder reports no data.
		dt_rem_files.addImage(imagePath);
		dataSource.removeFiles(dt_rem_files);
	}

	@Override
	public void removeCoworker(Coworker coworker) {
		// The list removes the coworker by equality. The guest flag is then recalculated so
		// hasGuest reflects the remaining coworkers.
		this.coworkers.remove(coworker);
		updateGuestFlag();
	}
}
