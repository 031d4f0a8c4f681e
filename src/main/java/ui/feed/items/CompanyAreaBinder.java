/*
 * Shows a company area row and, on tap, opens the wall screen for that area. onItemClick asks an
 * AreaDialog for the area. If the area comes back at once, the wall opens directly. Otherwise a
 * progress message is shown, and the later callbacks (onAreaSelected, successCall, failureCall)
 * open the wall and close the progress. selectedArea and login hold the state between the tap and
 * those callbacks, so a second tap before a callback replaces them.
 */
package ui.feed.items;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.api2.ApiCall;
import app.base.BaseActivity;
import app.media.ImageLoader;
import app.util.ImageUrls;
import app.util.LanguageManager;

import ui.area.AreaDialog;
import ui.area.AreaListener;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.ui.wall.wall.WallActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import strings.StringDecoder;

import ui.feed.ItemAdapter;

public class CompanyAreaBinder implements ItemBinder, AreaListener, ApiCall.ApiCallListener {

    private Activity activity;
    private CompanyArea selectedArea;
    /**
     * Read again from ResponseLogin on every tap and handed to the AreaDialog.
     */
    private ResponseLogin login;

    public CompanyAreaBinder(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(Object item) {
        // Kept in a field because successCall later reads its id, after onItemClick has returned.
        selectedArea = (CompanyArea) item;
        login = ResponseLogin.getInstance(activity);

        // The binder passes itself to the dialog, so the dialog can call back onAreaSelected and
        // onCoworkerSelected.
        AreaDialog areaDialog = new AreaDialog(activity, login, this);
        // A null result means the area is not ready yet; the progress shown below is closed by
        // onAreaSelected, successCall or failureCall.
        CompanyArea area = areaDialog.findArea(selectedArea.getId(), false, true, true, 1550);

        // This direct path puts the whole area object in the extra, while successCall puts only
        // selectedArea's id, so WallActivity can be started with either form.
        if (area != null) {
            Intent intent = new Intent(activity, WallActivity.class);
            intent.putExtra(StringDecoder.decode(-9120016204143669904L), area);
            activity.startActivity(intent);
        } else if (activity instanceof BaseActivity) {

            ((BaseActivity) activity).setProgressMessage(LanguageManager.translate(StringDecoder.decode(-9120016229913473680L)));
            ((BaseActivity) activity).showProgress();
        }
    }

    @Override
    public void bindView(Object item, ItemAdapter.ItemViewHolder holder, ImageLoader imageLoader) {
        CompanyArea area = (CompanyArea) item;

        holder.title.setText(area.getName());
        // Area rows have no date, so the date view is hidden and the icon goes into the avatar
        // while the large image stays hidden.
        holder.date.setVisibility(View.GONE);

        holder.description.setText(area.getDescription());

        imageLoader.forView(holder.avatar)
                .load(ImageUrls.build(area.getIcon(), StringDecoder.decode(-9120016178373866128L)));

        holder.image.setVisibility(View.GONE);
    }

    @Override
    public void onAreaSelected(CompanyArea area, boolean isSelected, boolean isOnline, boolean isSurvey) {
        // A null area starts nothing, but the progress is still dismissed below, so the waiting
        // state from onItemClick ends on this path too.
        if (area != null) {
            Intent intent = new Intent(activity, WallActivity.class);
            intent.putExtra(StringDecoder.decode(-9120016272863146640L), area);
            activity.startActivity(intent);
        }

        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).dismissProgress();
        }
    }

    @Override
    public void successCall(Bundle data) {
        Intent intent = new Intent(activity, WallActivity.class);
        // Sends only the id saved at tap time, not a full area object.
        intent.putExtra(StringDecoder.decode(-9120016298632950416L), selectedArea.getId());
        activity.startActivity(intent);
        ((BaseActivity) activity).dismissProgress();
    }

    @Override
    public void onCoworkerSelected(CompanyArea area, boolean hasCoworkers, Coworker coworker) {
    }

    /**
     * Unlike onAreaSelected, this casts without checking, so a non-BaseActivity host throws here.
     */
    @Override
    public void failureCall(HappyException exception) {
             ((BaseActivity) activity).dismissProgress();
    }

}
