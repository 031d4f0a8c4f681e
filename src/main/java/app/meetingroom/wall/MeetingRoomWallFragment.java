/*
 * Hosts the meeting-room wall screen: it inflates the layout, creates its presenter, and forwards
 * gestures and bus events to it. The presenter calls back through the MeetingRoomWallView methods
 * to attach the adapter, show dialogs and open a room chat. The order in onCreateView matters: the
 * binding must exist before initViews uses it, and restoreState must supply the category before
 * onResume calls updateWall.
 */
package app.meetingroom.wall;

import app.base.BaseActivity;
import app.base.BaseFragment;

import app.databinding.FragmentMeetingRoomWallBinding;

import app.display.ScreenUtils;

import app.util.AppUtils;
import app.util.LanguageManager;

import app.validation.Validator;
import app.validation.ValidationHub;

import app.wall2.WallActionListener;
import app.wall2.WallCallback;

import app.events.BusEventType;

import com.valtevel.woworker.customviews.story.actions.ActionBus;

import commands.CommandHandler;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.dialogs.DialogUtils;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.ui.wall.meetting_room.room.RoomChatActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

public class MeetingRoomWallFragment extends BaseFragment
        implements MeetingRoomWallView, WallCallback, CommandHandler, Validator {

    private FragmentMeetingRoomWallBinding binding;
    private MeetingRoomWallPresenter presenter;
    /**
     * Usable width for the two-column grid; it stays 0 if initViews runs without a context, and
     * getItemWidth then returns 0.
     */
    private int screenWidth = 0;

    /**
     * Stores the category and company area as serializable arguments, which the presenter's
     * restoreState reads back in onCreateView.
     */
    public static BaseFragment newInstance(Category category, CompanyArea companyArea) {
        MeetingRoomWallFragment fragment = new MeetingRoomWallFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(strings.StringDecoder.decode(-9119875518194922128L), category);
        bundle.putSerializable(strings.StringDecoder.decode(-9119875556849627792L), companyArea);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMeetingRoomWallBinding.inflate(inflater, container, false);

        presenter = new MeetingRoomWallPresenterImpl(this);
        presenter.initView();
        // Must run before the first updateWall in onResume, because updateWall and refreshWall
        // both call getId on the category restored here.
        presenter.restoreState(getArguments());

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume: the cached wall is shown at once, and a newer server response
        // replaces it when it arrives.
        presenter.updateWall();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister calls in onStop, so the fragment is registered only while it
        // is started.
        ActionBus.register(this);
        ValidationHub.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        ActionBus.unregister(this);
        ValidationHub.unregister(this);
    }

    @Override
    public boolean onPanelCreated(BusEventType eventType, Bundle bundle) {
        // Only WALL_REFRESH is consumed; returning false leaves other actions to other listeners.
        if (eventType == BusEventType.WALL_REFRESH) {
            presenter.updateWall();
            return true;
        }
        return false;
    }

    private void refreshData() {
        // Pull-to-refresh path. refreshWall discards the cached copy that loadWall returns, so the
        // list changes only if the server response differs from the cache, and finishLoading then
        // stops the spinner.
        presenter.refreshWall();
    }

    private void onJoinConfirmed(MeetingRoom room, DialogInterface dialogInterface, int which) {
        presenter.joinRoom(room);
    }

    @Override
    public void initViews() {
        if (getContext() != null) {
            // Screen width minus a 22 dp margin. For example, with a 1080 px screen and dpToPx(22)
            // returning 66, screenWidth is 1014 and getItemWidth returns 507.
            screenWidth = ScreenUtils.getScreenWidth(getContext()) - AppUtils.dpToPx(22);

            binding.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

            binding.swipeRefresh.setColorSchemeColors(com.valtevel.woworker.utils.AppUtils.primaryColor);
            binding.swipeRefresh.setOnRefreshListener(this::refreshData);
        }
    }

    @Override
    public void setAdapter(MeetingRoomAdapter adapter) {
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public int getItemWidth() {
        return screenWidth / 2;
    }

    @Override
    public boolean check(String type, String failureReason, int validationId) {
        // A failure reason of "21" refreshes the wall and returns false. Any other reason,
        // including null, returns true and does nothing else.
        if (String.valueOf(21).equals(failureReason)) {
            presenter.refreshWall();
            return false;
        }
        return true;
    }

    @Override
    public void openChat(Bundle bundle) {
        Intent intent = new Intent(getActivity(), RoomChatActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void showConfirmDialog(String message, MeetingRoom room) {
        // The dialog callback passes the room to onJoinConfirmed, which starts the join request
        // through the presenter.
        DialogUtils.showTwoButtonsDialog((BaseActivity) getActivity(), strings.StringDecoder.decode(-9119875582619431568L), message, LanguageManager.translate(strings.StringDecoder.decode(-9119875586914398864L)), LanguageManager.translate(strings.StringDecoder.decode(-9119875616979169936L)), (dialog, which) -> onJoinConfirmed(room, dialog, which));
    }

    @Override
    public void errorService(HappyException appException) {
        // getActivity() is null while the fragment is detached, and an error arriving then is not
        // shown.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).handleError(appException);
        }
    }

    @Override
    public void reload() {
        // No implementado
    }

    @Override
    public void finishLoading() {
        dismissProgressDialog();
        // Closes both loading indicators: the progress dialog opened by showMessage and the
        // swipe-refresh spinner.
        binding.swipeRefresh.setRefreshing(false);
    }

    @Override
    public void showMessage(String message) {
        setDialogMessage(message);
        showProgressDialog();
    }

    @Override
    public void showAlert(String title, String message) {

        DialogUtils.showMessageAlert((BaseActivity) getActivity(), title, message);
    }

    @Override
    public void setActionListener(WallActionListener actionListener) {
        // No implementado
    }

    @Override
    public void onStoryMarked(Story story) {
        // No implementado
    }
}
