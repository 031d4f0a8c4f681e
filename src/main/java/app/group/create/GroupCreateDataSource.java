/*
 * Operations the group creation presenter asks of its backend: registering the callback receiver,
 * reading the signed-in user, uploading a photo, deleting uploaded files and submitting a new
 * group.
 */
package app.group.create;

import android.net.Uri;

import com.valtevel.woworker.beans.DataRemoveFiles;
import com.valtevel.woworker.dto.response.ResponseLogin;

import java.util.ArrayList;

public interface GroupCreateDataSource {

	void setView(GroupCreateCallbacks view);

	ResponseLogin getUserData();

	void uploadPhoto(Uri uri);

	void removeFiles(DataRemoveFiles dt_rem_files);

	void createGroup(String name, String description, ArrayList selectedCoworker, boolean privateGroup, String sIdImagen);
}
