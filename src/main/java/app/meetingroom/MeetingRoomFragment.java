/*
 * Shows one meeting room as a chat screen and turns the presenter's requests into dialogs, a
 * toast, a coworker strip and an options menu. onCreateView creates the presenter before calling
 * the parent. Each room action then reaches the presenter by casting it to the room contract. The
 * leave, close, empty and reopen dialogs share one shape: a translated message, the room name as
 * title, the room icon, and a confirm button that calls one presenter method while cancel does
 * nothing. Loading, back presses and menu choices go to the presenter, and close() finishes the
 * host activity.
 */
package app.meetingroom;

import com.valtevel.woworker.R;
import static strings.StringDecoder.decode;

import app.base.BaseActivity;
import app.popup.PopupDialogScreen;
import app.util.CoworkerClickListener;
import app.util.AppUtils;
import app.media.ImageLoader;
import app.util.LanguageManager;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;

import app.dialogs.DialogUtils;

import com.bumptech.glide.RequestBuilder;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.ui.wall.meetting_room.room.RoomChatActivity;
import chat2.ChatFragment;
import chat2.MessageActions;

import java.util.ArrayList;

import app.coworkers2.CoworkerListView;

/**
 * Screen for a single meeting room, built on the shared chat fragment. Room-level actions are cast
 * to MeetingRoomChatPresenterContract, so the presenter set in onCreateView must implement that interface
 * or every such call throws ClassCastException.
 */
public class MeetingRoomFragment extends ChatFragment implements MeetingRoomView, CoworkerClickListener {

    /**
     * Coworker strip, created by the first addCoworkerList call and null until then, so
     * showCoworkers updates nothing before that call.
     */
    private CoworkerListView chatView;

    /**
     * These static handlers back the cancel buttons of the kick, close, leave, empty and reopen
     * dialogs; none calls the presenter, so cancelling leaves the room as it was.
     */
    private static void onKickCancelClick(View v) {
        //cancel - No action
    }

    private static void onCloseCancelClick(View v) {
    }

    private static void onLeaveCancelClick(View v) {
    }

    private static void onEmptyRoomCancelClick(View v) {
    }

    private static void onReopenCancelClick(View v) {
    }

    /**
     * Kicks the coworker captured when showKickDialog built the dialog; the clicked view is not
     * read.
     */
    private void onKickConfirm(Coworker coworker, View view) {
        ((MeetingRoomChatPresenterContract) presenter).kickCoworker(coworker);
    }

    /**
     * Joins the room captured by showJoinDialog; the dialog and button index are ignored.
     */
    private void onJoinConfirm(MeetingRoom room, DialogInterface dialog, int which) {
        ((MeetingRoomChatPresenterContract) presenter).joinRoom(room);
    }

    /**
     * Each strip entry carries its Coworker as the view tag. A null tag passes null on, and a tag
     * of another type throws ClassCastException. The presenter must also implement MessageActions
     * for the cast to hold.
     */
    private void onCoworkerTagClick(View view) {
        ((MessageActions) presenter).onAvatarClick((Coworker) view.getTag(), view);
    }



    /**
     * The info dialog's button finishes the room, while the error dialog's button and the join
     * cancel only call close().
     */
    private void onFinishDialogOk(DialogInterface dialog, int which) {
        finishRoom();
    }

    private void onErrorDialogOk(DialogInterface dialog, int which) {
        close();
    }

    /**
     * Declining to join closes the host activity instead of staying on the room.
     */
    private void onJoinCancel(DialogInterface dialog, int which) {
        close();
    }

    /**
     * Stores the room id under one decoded key and a boolean false under another, so whatever
     * reads these arguments must use the same decoded keys.
     */
    public static MeetingRoomFragment newInstance(String roomId) {
        MeetingRoomFragment fragment = new MeetingRoomFragment();
        Bundle b = new Bundle();
        String roomIdKey = decode(-9119879125967450768L);
        b.putString(roomIdKey, roomId);
        String flagKey = decode(-9119879181802025616L);
        b.putBoolean(flagKey, false);
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * Single-button error dialog whose button calls close(). The context must be a BaseActivity,
     * or the cast throws.
     */
    @Override
    public void showErrorDialog(String title, String message) {
        String buttonKey = decode(-9119880345738162832L);
        String buttonText = LanguageManager.translate(buttonKey);
        DialogUtils.showCancelableOptions((BaseActivity) getContext(), title, message, buttonText, (DialogInterface.OnClickListener) (dialog, which) -> onErrorDialogOk(dialog, which), false);
    }

    @Override
    public void showLeaveDialog() {
        String message = LanguageManager.translate(decode(-9119879834637054608L));
        String title = ((MeetingRoomChatPresenterContract) presenter).getRoomName();
        String confirmKey = decode(-9119879950601171600L);
        String confirmText = LanguageManager.translate(confirmKey);
        String cancelText = LanguageManager.translate(decode(-9119879980665942672L));
        // The app-wide primary color is shared by the kick, close, empty and reopen dialogs and by
        // the menu icon.
        int color = com.valtevel.woworker.utils.AppUtils.primaryColor;

        // The room icon is passed where showKickDialog passes an image, so this dialog slot
        // receives the icon. Only the confirm button calls the presenter, and cancel does
        // nothing.
        DialogUtils.showMessageDialog((BaseActivity) getActivity(), title, message, ((MeetingRoomChatPresenterContract) presenter).getRoomIcon(), confirmText, cancelText, color, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MeetingRoomChatPresenterContract) presenter).leaveRoom();
            }
        }, (View.OnClickListener) v -> onLeaveCancelClick(v), true);

    }

    /**
     * This fragment is passed as the CoworkerClickListener, and its onCoworkerClick forwards the
     * chosen coworker to openCoworkerChat.
     */
    @Override
    public void showUserSelector() {
        String title = LanguageManager.translate(decode(-9119880010730713744L));

        DialogUtils.showCoworkerSearchDialog((BaseActivity) getActivity(), title, ((MeetingRoomChatPresenterContract) presenter).getUserData(), this, 0);
    }

    /**
     * The message is one fixed translated text, since the method takes no arguments.
     */
    @Override
    public void showToast() {
        String message = LanguageManager.translate(decode(-9119880079450190480L));

        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showKickDialog(Coworker coworker) {
        // The coworker's full name is the title and the coworker picture fills the image slot,
        // where the room dialogs pass the room name and room icon.
        String name = coworker.getCompleteName();
        String message = LanguageManager.translate(decode(-9119880152464634512L));
        String image = coworker.getImage();
        String confirmText = LanguageManager.translate(decode(-9119880285608620688L));
        String cancelText = LanguageManager.translate(decode(-9119880315673391760L));
        int color = com.valtevel.woworker.utils.AppUtils.primaryColor;

        // Confirming asks the presenter to kick the coworker, and cancel is a no-op.
        // The cast to BaseActivity assumes the host context is one.
        DialogUtils.showMessageDialog((BaseActivity) getContext(), name, message, image, confirmText, cancelText, color, (View v) -> onKickConfirm(coworker, v), (View v) -> onKickCancelClick(v), true);

    }

    /**
     * The host activity is cast to RoomChatActivity, so it must be one. The null check skips the
     * call when the fragment has no activity.
     */
    @Override
    public void showRoomInfo(MeetingRoom room) {
        if (getActivity() != null) {
            ((RoomChatActivity) getActivity()).showRoomInfo(room);
        }

    }

    @Override
    public void showRoomImage(String imageUrl) {
        if (getActivity() != null) {
            // With no image URL (null or empty), the root gets a badge drawable tinted with the
            // poll option color. Otherwise the URL is loaded into the avatar and the root
            // background is left as it was.
            if (TextUtils.isEmpty(imageUrl)) {
                binding.getRoot().setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.important_badge_read, null));
                // The tint is applied to the drawable just set on the root, so this line must
                // follow setBackground.
                binding.getRoot().getBackground().setColorFilter(getResources().getColor(R.color.poll_option_background), PorterDuff.Mode.SRC_ATOP);
            } else {
                ((RequestBuilder) ImageLoader.with(getActivity()).load(imageUrl)).into(binding.avatar);
            }
        }

    }

    /**
     * Confirming asks the presenter to empty the room.
     */
    @Override
    public void showEmptyRoomDialog() {
        String message = LanguageManager.translate(decode(-9119879667133330064L));
        String title = ((MeetingRoomChatPresenterContract) presenter).getRoomName();
        String confirmKey = decode(-9119879774507512464L);
        String confirmText = LanguageManager.translate(confirmKey);
        String cancelText = LanguageManager.translate(decode(-9119879804572283536L));
        int color = com.valtevel.woworker.utils.AppUtils.primaryColor;

        DialogUtils.showMessageDialog((BaseActivity) getActivity(), title, message, ((MeetingRoomChatPresenterContract) presenter).getRoomIcon(), confirmText, cancelText, color, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MeetingRoomChatPresenterContract) presenter).emptyRoom();
            }
        }, (View.OnClickListener) v -> onEmptyRoomCancelClick(v), true);

    }

    /**
     * The button calls finishRoom, which finishes the activity and then calls onViewReady.
     */
    @Override
    public void showInfoDialog(String title, String message) {
        String buttonText = LanguageManager.translate(decode(-9119880122399863440L));

        DialogUtils.showOneButtonDialog((BaseActivity) getActivity(), title, message, buttonText, (DialogInterface.OnClickListener) (dialog, which) -> onFinishDialogOk(dialog, which));

    }

    @Override
    public void addCoworkerList(String placeholder) {
        // On first use, insert the coworker list above the room list
        if (chatView == null) {
            // The strip goes in at child index 1 of the room list's RelativeLayout parent. The
            // room list then drops its top alignment and is placed below the strip, and that BELOW
            // rule resolves through chatView.getId().
            chatView = new CoworkerListView(getActivity());
            chatView.setClickListener((View.OnClickListener) v -> onCoworkerTagClick(v));
            ((RelativeLayout) binding.roomList.getParent()).addView(chatView, 1);
            ((RelativeLayout.LayoutParams) binding.roomList.getLayoutParams()).removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            ((RelativeLayout.LayoutParams) binding.roomList.getLayoutParams()).addRule(RelativeLayout.BELOW, chatView.getId());
        }
        // Layout params are rebuilt on every call, so repeated calls keep the strip full width,
        // wrapped in height and pinned to the parent top.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        chatView.setLayoutParams(params);
    }

    /**
     * The title is a decoded string shown untranslated, while both buttons are translated. Confirm
     * joins the given room through the presenter, and cancel closes the activity.
     */
    @Override
    public void showJoinDialog(String message, MeetingRoom room) {
        String title = decode(-9119880375802933904L);
        String confirmText = LanguageManager.translate(decode(-9119880380097901200L));
        String cancelText = LanguageManager.translate(decode(-9119880410162672272L));
        DialogUtils.showConfirmDialog((BaseActivity) getActivity(), title, message, confirmText, cancelText, (DialogInterface.OnClickListener) (dialog, which) -> onJoinConfirm(room, dialog, which), (DialogInterface.OnClickListener) (dialog, which) -> onJoinCancel(dialog, which), false);
    }

    /**
     * Confirming asks the presenter to close the room.
     */
    @Override
    public void showCloseDialog() {
        String message = LanguageManager.translate(decode(-9119879276291306128L));
        String title = ((MeetingRoomChatPresenterContract) presenter).getRoomName();
        String confirmKey = decode(-9119879413730259600L);
        String confirmText = LanguageManager.translate(confirmKey);
        String cancelText = LanguageManager.translate(decode(-9119879443795030672L));
        int color = com.valtevel.woworker.utils.AppUtils.primaryColor;

        DialogUtils.showMessageDialog((BaseActivity) getActivity(), title, message, ((MeetingRoomChatPresenterContract) presenter).getRoomIcon(), confirmText, cancelText, color, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MeetingRoomChatPresenterContract) presenter).closeRoom();
            }
        }, (View.OnClickListener) v -> onCloseCancelClick(v), true);

    }

    /**
     * When the fragment has no activity, nothing happens.
     */
    @Override
    public void close() {
        if (getActivity() != null) {
            getActivity().finish();
        }

    }

    /**
     * Only the top margin is set, to 51 dp converted to pixels, and the left, right and bottom
     * margins become zero.
     */
    @Override
    public void applyTopMargin() {
        ((RelativeLayout.LayoutParams) binding.roomHeader.getLayoutParams()).setMargins(0, AppUtils.dpToPx(51), 0, 0);
    }

    @Override
    public void showCoworkers(ArrayList coworkers, boolean isRemove) {
        // Before addCoworkerList has created the list there is nothing to update, so the call is
        // ignored.
        if (chatView != null) {
            chatView.setCoworkers(coworkers, isRemove);
        }

    }

    /**
     * Confirming asks the presenter to reopen the room.
     */
    @Override
    public void showReopenDialog() {
        String message = LanguageManager.translate(decode(-9119879473859801744L));
        String title = ((MeetingRoomChatPresenterContract) presenter).getRoomName();
        String confirmKey = decode(-9119879607003787920L);
        String confirmText = LanguageManager.translate(confirmKey);
        String cancelText = LanguageManager.translate(decode(-9119879637068558992L));
        int color = com.valtevel.woworker.utils.AppUtils.primaryColor;

        DialogUtils.showMessageDialog((BaseActivity) getActivity(), title, message, ((MeetingRoomChatPresenterContract) presenter).getRoomIcon(), confirmText, cancelText, color, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MeetingRoomChatPresenterContract) presenter).reopenRoom();
            }
        }, (View.OnClickListener) v -> onReopenCancelClick(v), true);

    }

    /**
     * Callback from the coworker search dialog opened by showUserSelector. The position is ignored
     * and the chosen coworker's chat is opened.
     */
    @Override
    public void onCoworkerClick(Coworker coworker, int position) {
        ((MeetingRoomChatPresenterContract) presenter).openCoworkerChat(coworker);
    }

    /**
     * Requires an attached activity, because unlike close() there is no null check before
     * finish().
     */
    @Override
    public void finishRoom() {
        getActivity().finish();
        onViewReady();
    }

    /**
     * The presenter decides what back does. Returning false reports the press as not consumed by
     * this fragment.
     */
    @Override
    public boolean onBackPressed() {
        ((MeetingRoomChatPresenterContract) presenter).onBack();
        return false;
    }

    /**
     * Set in onCreateOptionsMenu. onOptionsItemSelected matches on its id and ignores every
     * selection while it is still null.
     */
    private MenuItem moreMenuItem;

    /**
     * Adds the item with id 12 and order 2, always shown as an action, then lets the parent class
     * add to the menu.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        String title = decode(-9119879241931567760L);
        moreMenuItem = menu.add(0, 12, 2, title);
        moreMenuItem.setIcon(R.drawable.ic_survey_stats);
        // The tint goes on the icon returned after setIcon, so setIcon must come first.
        moreMenuItem.getIcon().setColorFilter(com.valtevel.woworker.utils.AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        moreMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The presenter is assigned before the parent builds the view, so anything the parent does
        // with presenter during view creation sees this room presenter.
        presenter = new MeetingRoomChatPresenter(this);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Without this call the system would not call onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (moreMenuItem != null && moreMenuItem.getItemId() == item.getItemId()) {
            // Options come from the presenter on each tap. An empty list opens no popup, and the
            // anchor is the view found by the item's id.
            ArrayList array = ((MeetingRoomChatPresenterContract) presenter).getOptions();
            View view = getActivity().findViewById(item.getItemId());
            if (!array.isEmpty()) {
                new PopupDialogScreen((Activity) getContext(), view).refreshOptions(array);
            }
        }
        // The parent handler runs for every item, including the more item.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void loadData() {
        ((MeetingRoomChatPresenterContract) presenter).loadRoom(true);
        updateCommentEnabled();
    }
}
