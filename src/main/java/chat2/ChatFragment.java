/*
 * Runs the view side of a chat screen. onCreateView inflates the binding and attaches itself and
 * its arguments to a presenter, and from then on user actions (send, scroll, refresh, attach,
 * record, delete, forward) go to that presenter, which calls back through the ChatScreen methods
 * to show messages, dialogs, progress and other screens. The lifecycle methods pair up: onStart
 * binds the connectivity monitor and validation hub and onStop releases them and stops periodic
 * refresh, while onResume registers callbacks, restores the draft and starts refresh and onPause
 * saves state. Results from the recorder, gallery, image viewer and share screens arrive through
 * launcher and clear reloadOnResume, so the next resume keeps the text they set. A videocall
 * action item and an invisible anchor view centred over it give the videocall screen its
 * shared-element transition.
 */
package chat2;

import app.base.ActivityActionListener;
import app.base.BaseActivity;
import app.base.BaseFragment;

import app.databinding.ChatFragmentBinding;

import app.util.AppLifecycleObserver;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.LanguageManager;
import app.util.StringKeys;

import app.callbacks.DefaultCallbacks;
import app.popup.PopupDialogScreen;
import app.validation.ValidationHub;
import app.validation.Validator;
import app.wall2.WallActionListener;
import app.wall2.WallCallback;
import app.autoplay.AutoplayStatus;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.activity.result.ActivityResult;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.permission.DialogBuilder;
import app.permission.PermissionCallback;
import app.dialogs.DialogUtils;
import androidx.documentfile.provider.DocumentFile;
import app.util.ImageRequests;
import app.feed.CommentViewListener;
import app.comment.ItemListener;
import previews.ChatPreviewView;
import app.toolbar.AreaToolbar;

import com.novoda.merlin.Bindable;
import com.novoda.merlin.Connectable;
import com.novoda.merlin.Disconnectable;
import com.novoda.merlin.Merlin;
import com.novoda.merlin.NetworkStatus;
import com.valtevel.woworker.AndroidApplication;
import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Contact;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.LocationEvent;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.CommentView;
import app.video.VideoPlayerView;
import com.valtevel.woworker.customviews.attach.AttachPicker;
import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.customviews.progress_bar.DonutProgress;
import com.valtevel.woworker.ui.image_viewer.FullScreenImageGalleryActivity;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.profile.ProfileActivity;
import com.valtevel.woworker.ui.record_sound.RecordSoundActivity;
import com.valtevel.woworker.ui.search.GeneralSearchActivity;
import com.valtevel.woworker.ui.share.ShareActivity;
import com.valtevel.woworker.ui.wall.chat.videocall.VideocallActivity;
import com.valtevel.woworker.ui.wall.wall.WallActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import strings.StringDecoder;

/**
 * One instance serves as the presenter's view and also as the callback for the connectivity
 * monitor, the app lifecycle observer, the validation hub, the comment input and the wall. Each of
 * those parts reaches this fragment through the matching interface method.
 */
public class ChatFragment extends BaseFragment implements ChatScreen, Connectable, Disconnectable, Bindable, ActivityActionListener, CommentView.CommentViewCallback, CommentViewListener, WallCallback, Validator {
    public static final String TAG = StringDecoder.decode(-9119862156551664272L);
    protected ChatFragmentBinding binding;
    /**
     * The presenter is created when the field is initialised, so it exists before onCreateView
     * attaches the view and before any lifecycle callback uses it.
     */
    protected ChatPresenterContract presenter = new ChatScreenPresenter();
    /**
     * Stays null until onCreateOptionsMenu adds the videocall item. updateVideocallMenu uses that
     * null to choose between rebuilding the menu and updating the icon in place.
     */
    private MenuItem menuItem;
    private Animation spinAnimation;
    /**
     * Created at most once, by addAnchorView. openVideocall falls back to a plain activity start
     * while it is still null.
     */
    private View anchorView;
    private LinearLayoutManager layoutManager;
    private Merlin connectivityMonitor;
    /**
     * Holds the elapsedRealtime of the last recorder launch that was accepted. For example, a tap
     * at 5000 ms launches, a tap at 5600 ms is dropped (600 < 1000) and a tap at 6100 ms launches
     * again.
     */
    private long lastClickTime;
    /**
     * showUploadProgress sets this field and dialog together, and hideProgress clears them
     * together. A null here turns setUploadProgress into a no-op.
     */
    private DonutProgress donutProgress;
    private AlertDialog dialog;
    /**
     * Starts true because the list stacks from the end and opens on its newest item. The scroll
     * listeners in setupList update it, and the presenter reads it through isAtBottom.
     */
    private boolean atBottom = true;
    private boolean reloadOnResume = true;
    /**
     * onCreate reads this from the arguments, defaulting to true, and onCreateView passes it to
     * setHasOptionsMenu.
     */
    private boolean hasOptionsMenu = true;

    /**
     * onResume registers this receiver with LocalBroadcastManager and onViewReady unregisters it.
     * It turns an int extra into the typing state that the presenter sends.
     */
    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Get extra data included in the Intent
            int type = intent.getIntExtra(StringDecoder.decode(-9119857616771232400L), 0);
            // Only the exact value 1 counts as typing. A missing extra defaults to 0, and 0, 2 or
            // any other value reports the text as empty and sends a writing-stopped signal.
            if (type == 1) {
                onTextTyping();
            } else {
                onTextEmpty();
            }
        }
    };

    /**
     * openLink uses this as its dialog's click handler. It ignores the dialog and id and only asks
     * the presenter to dismiss.
     */
    private void onNegativeClick(final DialogInterface dialog, final int id) {
        presenter.dismiss();
    }

    /**
     * Starts the download through the presenter before closing the confirmation dialog. The dialog
     * therefore closes even though the download continues on its own.
     */
    private void onDownloadConfirmed(final Document document, final DialogInterface dialog, final int id) {
        presenter.downloadDocument(document);
        dialog.dismiss();
    }

    /**
     * Swipe-to-refresh loads older messages because the list is stacked from the end, which puts
     * history at the top. finishLoading or showMessage later stops the spinner.
     */
    private void onRefresh() {
        presenter.loadOlderMessages();
    }

    /**
     * Jumps to the last adapter position. The button is hidden even when there is no adapter yet.
     */
    private void onScrollDownClicked(final View view) {
        ChatAdapter adapter = presenter.getMessageAdapter();
        if (adapter != null) {
            layoutManager.scrollToPosition(adapter.getItemCount() - 1);
        }
        binding.scrollDownButton.setVisibility(View.GONE);
    }

    /**
     * The videocall action view in the toolbar sends its taps here, and the presenter starts the
     * call.
     */
    private void onMenuActionClick(View view) {
        presenter.startVideocall();
    }

    //Ajustar el anchor
    private void positionAnchorView(View view) {
        // Measuring with UNSPECIFIED gives the view's natural size. The screen location comes from
        // the posted call in addAnchorView, after the action view has been laid out, and
        // placeAnchorView uses both to centre the anchor.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] locations = new int[2];
        view.getLocationOnScreen(locations);
        placeAnchorView(anchorView, view.getMeasuredWidth(), view.getMeasuredHeight(), locations[0], locations[1]);
    }

    private void showConnected(boolean connected) {
        // The banner is hidden while connected and shown otherwise. Losing the connection
        // therefore shows it.
        if (connected) {
            binding.connectionBanner.setVisibility(View.GONE);
        } else {
            binding.connectionBanner.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The lambda in showConfirmDialog captures the same name and phone that the dialog shows, so
     * the Contact that is sent matches what the user confirmed.
     */
    private void onAddContactConfirmed(String name, String phone, DialogInterface dialogInterface, int i) {
        Contact contact = new Contact();
        contact.setName(name);
        contact.setPhone(phone);
        presenter.sendContact(contact);
    }

    /**
     * canDelete is passed on unchanged from showDeleteMessageDialog to the presenter.
     */
    private void onDeleteConfirmed(MsgChat message, boolean canDelete, DialogInterface dialogInterface, int i) {
        presenter.deleteMessage(message, canDelete);
    }

    /**
     * A no-op button handler for the permission-denied dialog. Pressing that button only closes
     * the dialog.
     */
    private static void ignoreDialog(DialogInterface dialogInterface, int i) {
    }

    /**
     * Builds a settings intent whose data is a URI for this app's package. It needs the fragment
     * to be attached, because it reads getContext() and casts it to Activity.
     */
    private void openAppSettings(DialogInterface dialogInterface, int which) {
        Intent intent = new Intent();
        intent.setAction(StringDecoder.decode(-9119861924623430288L));
        intent.setData(Uri.fromParts(StringDecoder.decode(-9119862122191925904L), getContext().getPackageName(), null));
        ((Activity) getContext()).startActivity(intent);
    }

    /**
     * Cierra la vista previa del mensaje al que se responde
     */
    private void onReplyClicked(View view) {
        // The presenter's reply state and the preview view are cleared together, so the two stay
        // in step.
        presenter.clearReplyMessage();
        removeReplyPreview();
    }

    /**
     * The recorder's result always goes to onSendResult. onCameraRequested calls this when the
     * permission is already held, and the permission callback calls it once the permission is
     * granted.
     */
    private void openRecordSound() {
        Intent intent = new Intent(getActivity(), RecordSoundActivity.class);
        launcher.launch(intent, this::onSendResult);
    }

    /**
     * Shorthand that always passes true for the third flag.
     */
    public static ChatFragment newInstance(CompanyArea wall, boolean isNew) {
        return newInstanceWithFlags(wall, isNew, true);
    }

    /**
     * Packs the area and both flags into the arguments Bundle. onCreateView hands that Bundle to
     * presenter.attachView, and onCreate reads one boolean from it for the options menu.
     */
    public static ChatFragment newInstanceWithFlags(CompanyArea wall, boolean isNew, boolean freeScroll) {
        ChatFragment chatFragment = new ChatFragment();
        Bundle args = new Bundle();
        args.putSerializable(StringDecoder.decode(-9119857977548485264L), wall);
        args.putBoolean(StringDecoder.decode(-9119858003318289040L), isNew);
        args.putBoolean(StringDecoder.decode(-9119858063447831184L), freeScroll);
        chatFragment.setArguments(args);
        return chatFragment;
    }


    /**
     * The anchor is built only on the first call. If the options menu is created again, the
     * existing anchor is kept as it is and is not moved. The background is tinted and the view
     * hidden only when the drawable loads.
     */
    private void addAnchorView(View view) {
        if (anchorView == null) {
            anchorView = new View(getContext());
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.videocall_anchor, null);
            if (drawable != null) {
                drawable.setTint(ContextCompat.getColor(requireContext(), R.color.comment_entry_stroke));
                anchorView.setBackground(drawable);
                anchorView.setVisibility(View.INVISIBLE);
            }
            // The measuring is posted because the action view has no size or screen position until
            // the toolbar has laid it out.
            view.post(() -> positionAnchorView(view));
        }
    }

    /**
     * Shows a permission request with translated title and message. A grant opens the recorder,
     * and a denial shows the dialog that leads to the app settings.
     */
    private void requestRecordPermission() {
        DialogBuilder.PermissionBuilder builder = DialogBuilder.builder();
        builder.setCallback(new PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                openRecordSound();
            }

            @Override
            public void onPermissionDenied(List<String> list) {
                showPermissionDeniedDialog();
            }
        });
        builder.withPermissions(StringDecoder.decode(-9119861022680298128L));
        builder.setTitle(LanguageManager.translate(StringDecoder.decode(-9119861160119251600L)));
        builder.setMessage(LanguageManager.translate(StringDecoder.decode(-9119861185889055376L)));
        builder.show();
    }

    private void onSendResult(ActivityResult result) {
        // An activity result is delivered before onResume. Clearing the flag here stops onResume
        // from restoring the draft when returning from the recorder.
        reloadOnResume = false;
        // A cancelled recorder, or a result with no data, returns without sending anything.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                String audioPath = data.getStringExtra(StringDecoder.decode(-9119861224543761040L));
                int duration = data.getIntExtra(StringDecoder.decode(-9119861267493434000L), 0);
                // A missing or empty path shows an alert instead of sending. The duration defaults
                // to 0 when the extra is absent.
                if (audioPath != null && audioPath.length() != 0) {
                    presenter.sendAudio(audioPath, duration);
                } else {
                    DialogUtils.showMessageAlert((BaseActivity) getActivity(),
                            LanguageManager.translate(StringDecoder.decode(-9119861331917943440L)),
                            LanguageManager.translate(StringDecoder.decode(-9119861357687747216L)));
                }
            }
        }
    }

    /**
     * Result code 145 closes the host activity, unless that activity is MainLeftActivity or the
     * fragment is no longer attached. Other codes only clear the resume flag.
     */
    private void onFinishResult(ActivityResult result) {
        reloadOnResume = false;
        if (result.getResultCode() == 145 && getActivity() != null && !(getActivity() instanceof MainLeftActivity)) {
            getActivity().finish();
        }
    }

    private void onMediaPicked(ActivityResult result) {
        // The flag is cleared as in the other result handlers, so returning from the gallery keeps
        // the text it set rather than the draft.
        reloadOnResume = false;
        Intent data = result.getData();
        if (data != null) {
            // Result codes 137 and 138 are the only ones handled. Both set the comment text, 138
            // also uploads the returned list, and any other code is ignored.
            if (result.getResultCode() == 137) {
                setCommentText(data.getStringExtra(StringDecoder.decode(-9119858999750701712L)));
            } else if (result.getResultCode() == 138) {
                ArrayList<String> items = data.getStringArrayListExtra(StringDecoder.decode(-9119859034110440080L));
                // A missing list is replaced by an empty one, so uploadImages always gets a
                // non-null list.
                if (items == null) {
                    items = new ArrayList<>();
                }

                setCommentText(data.getStringExtra(StringDecoder.decode(-9119859051290309264L)));
                presenter.uploadImages(items);
            }
        }
    }

    private void onImageResult(ActivityResult result) {
        // The flag is cleared as in the other result handlers, so returning from the image viewer
        // keeps the text it set rather than the draft.
        reloadOnResume = false;
        Intent data = result.getData();
        if (data != null) {
            if (result.getResultCode() == 137) {
                setCommentText(data.getStringExtra(StringDecoder.decode(-9119859291808477840L)));
            } else if (result.getResultCode() == 138) {
                setCommentText(data.getStringExtra(StringDecoder.decode(-9119859326168216208L)));
                ArrayList<String> items = data.getStringArrayListExtra(StringDecoder.decode(-9119859360527954576L));
                if (items != null) {
                    Uri uri = Uri.parse(items.get(0));
                    presenter.showImage(uri);
                }
            }
        }
    }

    /**
     * Muestra un dialogo que permite abrir los ajustes de la app
     */
    private void showPermissionDeniedDialog() {
        // Casts the context to BaseActivity. ignoreDialog handles one button and openAppSettings
        // the other.
        DialogUtils.showConfirmDialog((BaseActivity) getContext(), LanguageManager.translate(StringDecoder.decode(-9119861452177027728L)),
                LanguageManager.translate(StringDecoder.decode(-9119861486536766096L)),
                LanguageManager.translate(StringDecoder.decode(-9119861576731079312L)),
                LanguageManager.translate(StringDecoder.decode(-9119861606795850384L)),
                ChatFragment::ignoreDialog,
                this::openAppSettings, false);
    }

    /**
     * Actualiza icono de carga del menu
     */
    private void updateMenuIcon() {
        // Videocall status 1 shows a static icon and stops any spin. Status 2 shows a different icon
        // and starts the infinite spin. Other values leave the icon unchanged.
        if (this.presenter.getVideocallStatus() == 1) {
            ((ImageView) menuItem.getActionView()).setImageResource(R.drawable.ic_videocall);
            ((ImageView) menuItem.getActionView()).setColorFilter(com.valtevel.woworker.utils.AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
            menuItem.getActionView().clearAnimation();
        }

        if (this.presenter.getVideocallStatus() == 2) {
            ((ImageView) menuItem.getActionView()).setImageResource(R.drawable.ic_videocall_active);
            menuItem.getActionView().startAnimation(spinAnimation);
        }
    }

    @Override
    public void hideProgress() {
        // Both references are cleared, so setUploadProgress stops updating a dismissed dialog.
        if (dialog != null) {
            dialog.dismiss();
        }
        donutProgress = null;
        dialog = null;
    }

    @Override
    public void showConfirmDialog(String name, String phone) {
        // The translated message has a placeholder that is replaced with the name, a separator and
        // the phone, so the user sees both before confirming.
        DialogUtils.showTwoButtonsDialog((BaseActivity) getActivity(),
                LanguageManager.translate(StringDecoder.decode(-9119859377707823760L)),
                LanguageManager.translate(StringDecoder.decode(-9119859437837365904L)).replace(StringDecoder.decode(-9119859532326646416L), name + StringDecoder.decode(-9119859549506515600L) + phone),
                LanguageManager.translate(StringDecoder.decode(-9119859566686384784L)),
                LanguageManager.translate(StringDecoder.decode(-9119859669765599888L)),
                (dialogInterface, i) -> onAddContactConfirmed(name, phone, dialogInterface, i));
    }

    @Override
    public void openSearch(String name) {
        // Opens the search screen with the given name and the string "-7" as extras.
        Intent intent = new Intent(getContext(), GeneralSearchActivity.class);
        intent.putExtra(StringDecoder.decode(-9119858711987892880L), name);
        intent.putExtra(StringDecoder.decode(-9119858733462729360L), String.valueOf(-7));
        startActivity(intent);
    }

    @Override
    public String getCommentText() {
        return binding.commentView.getText();
    }

    @Override
    public void showUploadProgress() {
        // Without an activity nothing is shown and donutProgress stays null, so later progress
        // updates are ignored.
        if (getActivity() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            View v = getActivity().getLayoutInflater().inflate(R.layout.dialog_upload_progress, null);
            TextView progressText = v.findViewById(R.id.tv_progress_text);
            donutProgress = v.findViewById(R.id.dp_progress);
            donutProgress.setTextColor(com.valtevel.woworker.utils.AppUtils.primaryColor);
            donutProgress.setFinishedStrokeColor(com.valtevel.woworker.utils.AppUtils.primaryColor);

            String prefix = LanguageManager.translate(StringDecoder.decode(-9119859936053572240L));
            String text = prefix + StringDecoder.decode(-9119860009068016272L) + LanguageManager.translate(StringDecoder.decode(-9119860021952918160L));
            donutProgress.setTextSize(25.0F);

            SpannableString spannable = new SpannableString(text);
            // The size span covers only the prefix, from 0 up to prefix.length(). For example, a
            // 9-character prefix renders characters 0 to 8 at 1.2 times the size and the rest of
            // the text at normal size.
            spannable.setSpan(new RelativeSizeSpan(1.2F), 0, prefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            progressText.setText(spannable);
            builder.setView(v);
            // The dialog cannot be cancelled, so only hideProgress closes it.
            builder.setCancelable(false);
            dialog = builder.create();
            dialog.show();
        }
    }

    @Override
    public void showDeleteMessageDialog(String message, MsgChat msgChat, boolean canDelete) {
        // A single button confirms the deletion, and the captured canDelete goes to the presenter
        // with the message.
        DialogUtils.showOneButtonDialog((BaseActivity) getActivity(),
                LanguageManager.translate(StringDecoder.decode(-9119859742780043920L)),
                message,
                LanguageManager.translate(StringDecoder.decode(-9119859772844814992L)),
                (dialogInterface, i) -> onDeleteConfirmed(msgChat, canDelete, dialogInterface, i));
    }

    @Override
    public void setListener(ItemListener listener) {
        // The listener is stored on the presenter, not on this fragment.
        presenter.setCallback(listener);
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void showWritingStatus(MsgChat msgChat) {
        // The typing indicator lives in the message actions view, which receives the message that
        // carries the writing state.
        binding.messageActions.onWritingChanged(msgChat);
    }

    @Override
    public void showDraft(Draft draft) {
        // The cursor is moved to the end of the restored comment. Hash mentions are initialised
        // before the draft's mentions are set on them.
        binding.commentView.setText(draft.getComment());
        binding.commentView.setSelection(draft.getComment().length());
        binding.commentView.initHashMentions(getActivity());
        binding.commentView.getHashMentions().setMentions(draft.getMentions());
    }

    @Override
    public void showMessages(ArrayList mediaObjects) {
        // The raw list is handed to the message list view unchanged.
        binding.messageList.setMediaObjects(mediaObjects);
    }

    @Override
    public void openVideocall(String message, String itemId, String groupId) {
        // The message, item id and group id go to the videocall screen as extras.
        Intent intent = new Intent(getActivity(), VideocallActivity.class);
        intent.putExtra(StringDecoder.decode(-9119860666198012560L), message);
        intent.putExtra(StringDecoder.decode(-9119860700557750928L), itemId);
        intent.putExtra(StringDecoder.decode(-9119860734917489296L), groupId);
        // anchorView is set only when the options menu created the action view. If it is still
        // null, the screen opens without the shared element transition.
        if (anchorView == null) {
            startActivity(intent);
            return;
        }
        startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), anchorView, anchorView.getTransitionName()).toBundle());
    }

    @Override
    public void setUploadProgress(float progress) {
        // Progress that arrives after hideProgress, or when no dialog was created, is dropped.
        if (this.donutProgress != null) {
            donutProgress.setProgress(progress);
        }
    }

    @Override
    public void openUrl(String url) {
        // When no app can handle the URL, the failure is swallowed and nothing is shown.
        try {
            Intent i = new Intent(StringDecoder.decode(-9119860356960367248L));
            i.setData(Uri.parse(url));
            startActivity(i);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    @Override
    public void initMentions() {
        // Unlike setCommentEnabled, this only re-initialises mentions and leaves the other input
        // settings alone.
        binding.commentView.initHashMentions(getActivity());
    }

    @Override
    public void onTextEmpty() {
        // Forwards the broadcast's "not typing" state to the presenter.
        presenter.sendWritingStopped();
    }

    @Override
    public void setUnreadCount(int count) {
        // Zero hides the badge, but the text is updated on every call. For example, a count of 3
        // shows the badge reading "3".
        if (count == 0) {
            binding.unreadBadge.setVisibility(View.GONE);
        } else {
            binding.unreadBadge.setVisibility(View.VISIBLE);
        }
        binding.unreadBadge.setText(String.valueOf(count));
    }

    @Override
    public void onBind(NetworkStatus result) {
        // Only an unavailable network is acted on here, by going through onDisconnect. An
        // available network does nothing here, and onConnect handles reconnection.
        AppLogger.logInfo(StringDecoder.decode(-9119858321145868944L), StringDecoder.decode(-9119858351210640016L));
        if (!result.isAvailable()) {
            onDisconnect();
        }
    }

    @Override
    public void setAdapter(ChatAdapter adapter) {
        binding.messageList.setAdapter(adapter);
    }

    @Override
    public boolean check(String coworkerId, String displayName, int length) {
        // Reports valid when the presenter finds the draft unchanged. The length argument is not
        // used.
        return !presenter.isDraftChanged(displayName, coworkerId);
    }

    @Override
    public void setConnected(boolean connected) {
        // runOnUiThread lets this be called from any thread. When the fragment is detached the
        // update is dropped.
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> showConnected(connected));
        }
    }

    @Override
    public void onPhotoPicked(Uri uri) {
        // Sets AndroidApplication.instanceCount to 1 before the viewer opens.
        AndroidApplication.instanceCount = 1;

        ArrayList<MultimediaFile> multimediaFiles = new ArrayList<>();
        // Wraps the single picked URI as a MultimediaFile, naming it from the URI path with the
        // extension removed.
        MultimediaFile multimediaFile = new MultimediaFile(uri.toString(), com.valtevel.woworker.utils.AppUtils.getFileNameWithoutExtension(uri.getPath()), true);
        multimediaFiles.add(multimediaFile);

        Intent intent = new Intent(getActivity(), FullScreenImageGalleryActivity.class);
        intent.putExtra(StringDecoder.decode(-9119861645450556048L), multimediaFiles);
        intent.putExtra(StringDecoder.decode(-9119861692695196304L), 0);
        intent.putExtra(StringDecoder.decode(-9119861748529771152L), binding.commentView.getText());
        intent.putExtra(StringDecoder.decode(-9119861782889509520L), true);

        // The current comment text goes along so the viewer can return it. onMediaPicked handles
        // the result.
        launcher.launch(intent, this::onMediaPicked);
    }

    @Override
    public void showEmptyView() {
        // An empty view already in the root is reused, so repeated calls do not stack views.
        EmptyView emptyView = findEmptyView(binding.getRoot());
        if (emptyView == null) {
            emptyView = new EmptyView(getActivity());
            emptyView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // A new empty view goes in at childCount - 2, ahead of the last two children. For
            // example, a root with 5 children gets it at index 3.
            binding.getRoot().addView(emptyView, binding.getRoot().getChildCount() - 2);
        }
        emptyView.showText(LanguageManager.translate(StringDecoder.decode(-9119860790752064144L)), R.drawable.ic_chat_empty);
        // The list is hidden while the empty view shows, and hideEmptyView undoes both.
        binding.messageList.setVisibility(View.GONE);
    }

    @Override
    public void removeReplyPreview() {
        // This removes the reply preview added by showReplyPreview, found by its id 9440568. The loop
        // stops at the first match, so only one preview is expected at a time.
        for (int i = 0; i < binding.replyContainer.getChildCount(); i++) {
            View view = binding.replyContainer.getChildAt(i);
            if (view.getId() == 9440568) {
                binding.replyContainer.removeView(view);
                break;
            }
        }
    }

    @Override
    public void onConnect() {
        AppLogger.logInfo(StringDecoder.decode(-9119858389865345680L), StringDecoder.decode(-9119858419930116752L));
        // The socket is connected before the next unsent message is sent, so the send goes out
        // over the new connection.
        presenter.connectSocket();
        presenter.sendNextUnsent();
    }

    @Override
    public void onGalleryRequested() {
        // The picker is configured with six item ids and several fixed options, along with the
        // presenter's scroll position.
        ArrayList<Integer> items = new ArrayList<>(Arrays.asList(101, 102, 103, 104, 105, 106));
        AttachPicker.Launcher builder = new AttachPicker.Launcher(getActivity(), items, 3, 2, presenter.getScrollPosition(), 1, true, true);
        builder.setCallback(new DefaultCallbacks() {
            @Override
            public void onImageUriSelected(Uri uri) {
                presenter.showFile(uri);
            }

            @Override
            public void onUriResult(Uri uri) {
                ArrayList<Uri> uris = new ArrayList<>();
                uris.add(uri);
                previewImages(uris);
            }

            @Override
            public void onStringResult(String result) {
                DialogUtils.showMessageAlert((BaseActivity) getActivity(),
                        LanguageManager.translate(StringDecoder.decode(-9119862886696104592L)),
                        result);
            }

            @Override
            public void onListSelected(ArrayList uris) {
                showPreviews(uris);
            }

            @Override
            public void onVideoUriSelected(Uri uri) {
                ArrayList<Uri> uris = new ArrayList<>();
                uris.add(uri);
                showPreviews(uris);
            }

            // The file confirmation handler passes the chosen URI to presenter.showVideo.
            private void onSendFileConfirmed(Uri uri, DialogInterface dialog, int id) {
                presenter.showVideo(uri);
            }

            @Override
            public void onFileUriSelected(Uri uri) {
                // Nothing happens when the fragment is detached or the URI does not resolve to a
                // DocumentFile.
                if (getActivity() != null) {
                    DocumentFile document = DocumentFile.fromSingleUri(getActivity(), uri);
                    if (document != null) {
                        String ms = LanguageManager.translate(StringDecoder.decode(-9119862757847085712L));
                        // Two placeholders in the translated text are filled with the file name
                        // and the chat title.
                        String msg = com.valtevel.woworker.utils.AppUtils.fillTwoPlaceholders(ms, document.getName(), presenter.getChatTitle());
                        DialogUtils.showTwoButtonsDialog((BaseActivity) getActivity(),
                                LanguageManager.translate(StringDecoder.decode(-9119862693422576272L)),
                                msg,
                                LanguageManager.translate(StringDecoder.decode(-9119862835156497040L)),
                                LanguageManager.translate(StringDecoder.decode(-9119862856631333520L)),
                                (dialog, id) -> onSendFileConfirmed(uri, dialog, id));
                    }
                }
            }

            @Override
            public void onLocationEvent(LocationEvent event) {
                presenter.sendLocation(event);
            }

            @Override
            public void onItemsChanged(ArrayList uris) {
                previewImages(uris);
            }
        });
        builder.start();
    }

    @Override
    public void showReplyPreview(MsgChat message) {
        // Any previous preview is removed first. The container then holds at most one view with id
        // 9440568, which removeReplyPreview relies on.
        removeReplyPreview();
        RelativeLayout view = new RelativeLayout(getContext());
        // This id must match the one removeReplyPreview searches for, or the preview can never be
        // removed.
        view.setId(9440568);
        ChatPreviewView previewView = new ChatPreviewView(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The preview has 50 dp margins on both sides, which leaves room for the cancel icon that
        // sits in the top end corner.
        params.setMargins(AppUtils.dpToPx(50), 0, AppUtils.dpToPx(50), 0);
        previewView.setLayoutParams(params);

        String senderName = presenter.getSenderName(message);
        previewView.bind(message, senderName);

        ImageView imageCancelView = new ImageView(getContext());
        Drawable cancelIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_cancel_reply, null);
        if (cancelIcon != null) {
            cancelIcon.setColorFilter(getResources().getColor(R.color.comment_italic_text), PorterDuff.Mode.SRC_ATOP);
            imageCancelView.setImageDrawable(cancelIcon);
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        imageCancelView.setLayoutParams(layoutParams);

        view.addView(previewView);
        view.addView(imageCancelView);
        // The top padding of 8 is in raw pixels, because setPadding takes pixels.
        view.setPadding(0, 8, 0, 0);
        // Index 0 places the preview above anything else in the reply container.
        binding.replyContainer.addView(view, 0);
        // The cancel icon removes this preview and clears the reply message through onReplyClicked.
        imageCancelView.setOnClickListener(this::onReplyClicked);
    }

    @Override
    public void clearInput() {
        // Clears the comment view's text.
        binding.commentView.clear();
    }


    public void placeAnchorView(View view, int width, int height, int xRel, int yRel) {
        // The anchor is added to the window's content frame with a size of 0 by 0, so it takes no
        // space and only marks a point.
        ViewGroup vg = (ViewGroup) requireView().getRootView().findViewById(android.R.id.content);
        vg.addView(view, new ViewGroup.LayoutParams(0, 0));
        // The transition name must match the one the videocall screen expects, since
        // openVideocall uses this view as the shared element.
        view.setTransitionName(StringDecoder.decode(-9119861894558659216L));
        ((FrameLayout.LayoutParams) view.getLayoutParams()).leftMargin = xRel + (width / 2);
        ((FrameLayout.LayoutParams) view.getLayoutParams()).topMargin = yRel + (height / 2);
        view.requestLayout();
    }

    public void setCommentEnabled(boolean show) {
        // true sets up a full editable input and registers this fragment as the comment view
        // callback and text listener. false only shows the presenter's input text as a status
        // line.
        if (show) {
            binding.commentView.setEditable(true);
            binding.commentView.setReplyMode(false);
            binding.commentView.setHint(LanguageManager.translate(StringDecoder.decode(-9119858548779135632L)));
            binding.commentView.setICommentView(this);
            binding.commentView.getTextView().addListener(this, 0);
            binding.commentView.initHashMentions(getActivity());
            binding.commentView.showStatus(LanguageManager.translate(StringDecoder.decode(-9119858621793579664L)), false);
            // Sending is disabled while there is shared content.
            binding.commentView.setInputEnabled(!presenter.hasShareData());
            binding.commentView.setGroup(presenter.getGroupId());
        } else {
            String text = presenter.getInputText();
            binding.commentView.showStatus(text, true);
        }
    }

    @Override
    public void previewImages(ArrayList uris) {
        // Every URI in the raw list is cast to Uri and wrapped, so the viewer gets all items.
        // showPreviews, by contrast, passes only the first.
        ArrayList<MultimediaFile> multimediaFiles = new ArrayList<>();
        for (int i = 0; uris.size() > i; i++) {
            Uri uri = (Uri) uris.get(i);
            MultimediaFile multimediaFile = new MultimediaFile(uri.toString(), com.valtevel.woworker.utils.AppUtils.getFileNameWithoutExtension(uri.getPath()), true);
            multimediaFiles.add(multimediaFile);
        }

        Intent intent = new Intent(getActivity(), FullScreenImageGalleryActivity.class);
        intent.putExtra(StringDecoder.decode(-9119858793592271504L), multimediaFiles);
        intent.putExtra(StringDecoder.decode(-9119858840836911760L), 0);
        intent.putExtra(StringDecoder.decode(-9119858896671486608L), binding.commentView.getText());
        intent.putExtra(StringDecoder.decode(-9119858931031224976L), true);
        // The result goes to onMediaPicked, which can upload the returned list. showPreviews sends
        // its result to onImageResult instead.
        launcher.launch(intent, this::onMediaPicked);
    }

    @Override
    public void showMessage(String message) {
        // Nothing is shown while the activity is finishing or destroyed. Otherwise the message
        // appears in the progress dialog and any refresh spinner is stopped.
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            setDialogMessage(message);
            showProgressDialog();
            if (binding.swipeRefresh.isRefreshing()) {
                binding.swipeRefresh.setRefreshing(false);
            }
        }
    }

    @Override
    public void onAppBackground() {
    }

    /**
     * The chat has no photo button of its own: adding a photo opens the attachment picker.
     */
    @Override
    public void onAddPhotoRequested() {
        onGalleryRequested();
    }

    @Override
    public void reload() {
    }

    @Override
    public void addStickyHeaders(ChatAdapter adapter) {
        // Every call adds another sticky header decoration that is bound to this adapter.
        binding.messageList.addItemDecoration(new StickyHeaderDecoration(binding.messageList, adapter));
    }

    @Override
    public void updateVideocallMenu() {
        // Without a menu item, the menu is invalidated so onCreateOptionsMenu runs again and can
        // add one. With an item, only the icon is updated.
        if (getActivity() != null) {
            if (menuItem == null) {
                getActivity().invalidateOptionsMenu();
            } else {
                updateMenuIcon();
            }
        }
    }

    @Override
    public void openCoworkerProfile(Coworker coworker) {
        // Opens the profile screen with the coworker as an extra.
        Intent intent = new Intent(getContext(), ProfileActivity.class);
        intent.putExtra(StringDecoder.decode(-9119858754937565840L), coworker);
        startActivity(intent);
    }

    @Override
    public void errorService(HappyException ex) {
        // Errors are handed to the activity only while it is neither finishing nor destroyed.
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            ((BaseActivity) getActivity()).handleError(ex);
        }
    }

    @Override
    public void openLink(String url) {
        // The URL is placed into the translated message. The click handler only dismisses through
        // the presenter and does not open the URL here.
        DialogUtils.showTwoButtonsDialog((BaseActivity) getActivity(),
                LanguageManager.translate(StringDecoder.decode(-9119860107852264080L)),
                com.valtevel.woworker.utils.AppUtils.fillPlaceholder(LanguageManager.translate(StringDecoder.decode(-9119860193751610000L)), url),
                LanguageManager.translate(StringDecoder.decode(-9119860296830825104L)),
                LanguageManager.translate(StringDecoder.decode(-9119860326895596176L)),
                (dialogInterface, i) -> onNegativeClick(dialogInterface, i));
    }

    @Override
    public ClipboardManager getClipboard() {
        // Returns null when the fragment is detached, so callers must handle null.
        if (getContext() != null) {
            return (ClipboardManager) getContext().getSystemService(StringDecoder.decode(-9119859699830370960L));
        }
        return null;
    }

    @Override
    public void finishLoading() {
        // Closes the progress dialog and stops the refresh spinner, the two indicators that
        // showMessage and swipe-to-refresh start.
        dismissProgressDialog();
        if (binding.swipeRefresh.isRefreshing()) {
            binding.swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public boolean isAtBottom() {
        // Holds the value last written by the scroll listeners, or true if the list has not
        // scrolled yet.
        return atBottom;
    }

    @Override
    public void onCameraRequested() {
        // Opens the sound recorder. The one-second guard applies only when the permission is
        // already granted; otherwise the permission request is shown each time.
        if (getContext() != null) {
            if (ContextCompat.checkSelfPermission(getContext(), StringDecoder.decode(-9119860885241344656L)) == PackageManager.PERMISSION_GRANTED) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                openRecordSound();
            } else {
                requestRecordPermission();
            }
        }
    }

    @Override
    public void setupList() {
        binding.scrollDownButton.getBackground().setColorFilter(com.valtevel.woworker.utils.AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        // stackFromEnd anchors the content to the bottom, so the newest messages appear there.
        // Later code, including the scroll listeners and scrollToPosition, uses layoutManager, so
        // this must run first.
        this.layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setStackFromEnd(true);
        binding.messageList.setLayoutManager(layoutManager);

        binding.swipeRefresh.setColorSchemeColors(com.valtevel.woworker.utils.AppUtils.primaryColor,
                com.valtevel.woworker.utils.AppUtils.secondaryColor, com.valtevel.woworker.utils.AppUtils.tertiaryColor);
        binding.swipeRefresh.setOnRefreshListener(this::onRefresh);
        binding.messageList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // Each child that contains a player with this id is reset whenever it is attached,
                // so recycled rows do not keep their old playback state.
                VideoPlayerView playableView = view.findViewById(StringKeys.requestCodeAlt);
                if (playableView != null) {
                    playableView.reset();
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
        binding.messageList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                ChatAdapter adapter = presenter.getMessageAdapter();
                if (adapter != null) {
                    // Bottom means the last visible position equals count - 1. For example, with
                    // 20 items and position 19 visible, atBottom becomes true, the badge hides and
                    // the new-message count is reset to 0.
                    if (layoutManager.findLastVisibleItemPosition() == adapter.getItemCount() - 1) {

                        atBottom = true;
                        binding.unreadBadge.setVisibility(View.GONE);
                        presenter.resetNewMessageCount(0);
                    } else {
                        atBottom = false;
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                ChatAdapter adapter = presenter.getMessageAdapter();
                if (adapter != null) {
                    // During a scroll, atBottom is only ever set to true. It turns false only in
                    // onScrollStateChanged. This callback also shows the scroll-down button
                    // whenever the last item is off screen.
                    if (layoutManager.findLastVisibleItemPosition() == adapter.getItemCount() - 1) {
                        atBottom = true;
                        binding.scrollDownButton.setVisibility(View.GONE);
                    } else {
                        binding.scrollDownButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        binding.scrollDownButton.setOnClickListener(this::onScrollDownClicked);
    }

    @Override
    public ArrayList getMentions() {
        // Returns the comment view's mentions.
        return binding.commentView.getMentions();
    }

    @Override
    public void setCommentText(String text) {
        binding.commentView.setText(text);
    }

    @Override
    public void showPreviews(ArrayList uris) {
        // Only the first URI is wrapped, so any other entries in the list are not passed to the
        // viewer.
        ArrayList<MultimediaFile> MultimediaFiles = new ArrayList<>();
        MultimediaFile MultimediaFile = new MultimediaFile(((Uri) uris.get(0)).toString(), com.valtevel.woworker.utils.AppUtils.getFileNameWithoutExtension(((Uri) uris.get(0)).getPath()), true);
        MultimediaFiles.add(MultimediaFile);

        Intent intent = new Intent(getActivity(), FullScreenImageGalleryActivity.class);
        intent.putExtra(StringDecoder.decode(-9119859085650047632L), MultimediaFiles);
        intent.putExtra(StringDecoder.decode(-9119859132894687888L), 0);
        intent.putExtra(StringDecoder.decode(-9119859188729262736L), binding.commentView.getText());
        intent.putExtra(StringDecoder.decode(-9119859223089001104L), true);
        // The result goes to onImageResult rather than onMediaPicked.
        launcher.launch(intent, this::onImageResult);
    }

    @Override
    public void showAlert(String title, String message) {
        // Alerts are skipped while the fragment is detached.
        if (getActivity() != null) {
            DialogUtils.showMessageAlert((BaseActivity) getActivity(), title, message);
        }
    }

    @Override
    public void hideEmptyView() {
        // Removes the empty view and shows the list again, undoing showEmptyView.
        removeEmptyView(binding.getRoot());
        binding.messageList.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStoryMarked(Story story) {
    }

    @Override
    public void showUserAvailability(int count) {
        if (getActivity() != null) {
            // The custom view of the action bar is cast to AreaToolbar. When AppUtils.loadDrawable
            // returns null for the count, the icon keeps its earlier visibility and image.
            ActionBar supportActionBar = ((BaseActivity) getActivity()).getSupportActionBar();
            if (supportActionBar != null) {
                AreaToolbar toolbar = (AreaToolbar) supportActionBar.getCustomView();
                ImageView imageView = toolbar.getUserAvailabilityView();
                Drawable drawable = AppUtils.loadDrawable(getActivity(), count);
                if (drawable != null) {
                    imageView.setVisibility(View.VISIBLE);
                    ImageRequests.of(imageView).setDrawable(drawable);
                }
            }
        }
    }


    @Override
    public void scrollToPosition(int position) {
        // Depends on setupList having created layoutManager.
        layoutManager.scrollToPosition(position);
    }

    @Override
    public void showCompanyArea(CompanyArea companyArea) {
        // Opens the wall screen for the given area.
        Intent intent = new Intent(getActivity(), WallActivity.class);
        intent.putExtra(StringDecoder.decode(-9119860082082460304L), companyArea);
        startActivity(intent);
    }

    @Override
    public void updateCommentEnabled() {
        // The isAdded check keeps setCommentEnabled from running while the fragment is not
        // attached.
        if (isAdded()) {
            setCommentEnabled(presenter.isAttachmentsEnabled());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // A missing key, or missing arguments, leaves the default of true.
            hasOptionsMenu = args.getBoolean(StringDecoder.decode(-9119858153642144400L), true);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The action item and the anchor exist only while the videocall status is non-zero. menuItem
        // stays null otherwise, and updateMenuIcon must not run then.
        if (presenter.getVideocallStatus() != 0) {
            menuItem = menu.add(Menu.NONE, 166552, 1, StringDecoder.decode(-9119861851608986256L));
            ImageView view = new ImageView(getActivity());
            view.setOnClickListener(this::onMenuActionClick);
            menuItem.setActionView(view);
            menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            addAnchorView(view);
            updateMenuIcon();
        }
        // The videocall item, when added, comes before the superclass adds its own items.
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater lf, ViewGroup vg, Bundle is) {
        // The binding is created first because loadData, called further down, reaches
        // setCommentEnabled, which uses it.
        binding = ChatFragmentBinding.inflate(lf, vg, false);
        setHasOptionsMenu(hasOptionsMenu);
        AppLifecycleObserver.addListener(this);
        // The monitor is built with connect, disconnect and bind callbacks. onResume registers the
        // callbacks and onStart binds the monitor.
        connectivityMonitor = new Merlin.Builder().withConnectableCallbacks().withDisconnectableCallbacks().withBindableCallbacks().build(getActivity());
        presenter.attachView(this, getArguments());
        loadData();
        // The spin animation repeats without end. updateMenuIcon starts it for videocall status 2
        // and clears it for status 1.
        spinAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate);
        spinAnimation.setRepeatCount(Animation.INFINITE);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // The list's players are released before the superclass tears down the view.
        binding.messageList.release();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // State is saved through the presenter before the keyboard is hidden and the list is
        // paused.
        presenter.saveState();
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).hideKeyboard();
        }
        binding.messageList.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration happens on every resume, while bind and unbind are paired in onStart and
        // onStop.
        connectivityMonitor.registerConnectable(this);
        connectivityMonitor.registerDisconnectable(this);
        connectivityMonitor.registerBindable(this);
        // The draft is restored only when no activity result came back since the last
        // resume.
        if (reloadOnResume) {
            presenter.restoreDraft();
        }
        // The flag is reset here after being read, so a result callback clears it for just the one
        // resume that follows its activity. Every later resume restores the draft again.
        reloadOnResume = true;
        // The refresh started here is stopped in onStop.
        presenter.startPeriodicRefresh();

        if (getContext() != null) {
            // The receiver is registered only when a context is available.
            LocalBroadcastManager.getInstance(getContext()).
                    registerReceiver(broadcastReceiver, new IntentFilter(StringDecoder.decode(-9119858243836457616L)));
        }

        binding.messageList.onHostPause();

    }

    @Override
    public void onStart() {
        super.onStart();
        // Binding here is paired with unbinding in onStop, as is the validation hub registration.
        connectivityMonitor.bind();
        ValidationHub.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        connectivityMonitor.unbind();
        ValidationHub.unregister(this);
        // Stops the refresh that onResume started.
        presenter.stopPeriodicRefresh();
    }

    @Override
    public void onAppForeground() {
        // When the app returns to the foreground, the presenter skips its next reload.
        presenter.skipNextReload();
    }

    @Override
    public void showDownloadDialog(Document document) {
        // The title joins two translations, with the second one lowercased. The confirm button
        // downloads the document through onDownloadConfirmed.
        DialogUtils.showTwoButtonsDialog((BaseActivity) getActivity(),
                LanguageManager.translate(StringDecoder.decode(-9119860472924484240L)) + StringDecoder.decode(-9119860511579189904L) + LanguageManager.translate(StringDecoder.decode(-9119860520169124496L)).toLowerCase(),
                LanguageManager.translate(StringDecoder.decode(-9119860545938928272L)),
                LanguageManager.translate(StringDecoder.decode(-9119860606068470416L)),
                LanguageManager.translate(StringDecoder.decode(-9119860636133241488L)),
                (DialogInterface dialogInterface, int i) -> onDownloadConfirmed(document, dialogInterface, i));
    }

    public void releasePresenter() {
        // Asks the presenter to refresh its list whenever a presenter exists.
        if (presenter != null) {
            presenter.refreshList();
        }
    }

    @Override
    public void showPopupOptions(ArrayList options, View view) {
        // Casts the context to Activity and shows the options in a popup anchored to the given
        // view.
        Activity activity = (Activity) getContext();
        PopupDialogScreen screen = new PopupDialogScreen(activity, view);
        screen.refreshOptions(options);
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        // Detaches the presenter, unregisters the broadcast receiver and removes the lifecycle
        // listener. These undo registrations made in onCreateView and onResume.
        presenter.detach();
        if (getContext() != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(broadcastReceiver);
        }
        AppLifecycleObserver.removeListener(this);
    }

    @Override
    public void onTextTyping() {
        // Forwards the typing state from the broadcast receiver to the presenter.
        presenter.sendWritingStarted();
    }

    @Override
    public void onSend(Reaction reaction, String messageId) {
        // Only the message id is used, and the reaction is ignored.
        this.presenter.sendText(messageId);
    }

    @Override
    public void loadData() {
        // Reloads the chat first, then updates whether the input is enabled from the presenter's
        // attachment setting.
        this.presenter.reloadChat();
        updateCommentEnabled();
    }

    @Override
    public void setAutoplayStatus(AutoplayStatus status) {
        // The autoplay status is passed straight to the message list.
        binding.messageList.setAutoplayStatus(status);
    }

    @Override
    public void onDisconnect() {
        // Logs the change, then shows the connection banner through setConnected(false).
        AppLogger.logInfo(StringDecoder.decode(-9119858462879789712L), StringDecoder.decode(-9119858492944560784L));
        setConnected(false);
    }

    @Override
    public void openForward(MsgChat msgChat) {
        Intent intent = new Intent(getActivity(), ShareActivity.class);
        intent.putExtra(StringDecoder.decode(-9119859802909586064L), msgChat);
        intent.putExtra(StringDecoder.decode(-9119859837269324432L), true);
        // The share screen's result goes to onFinishResult, which can close the host activity.
        launcher.launch(intent, this::onFinishResult);
    }

    @Override
    public void setActionListener(WallActionListener wallActionListener) {
    }

    @Override
    public void showOptionDialog(String title, String message, DialogInterface.OnClickListener listener) {
        // The caller's listener is attached to the only button, whose label is translated here.
        DialogUtils.showOneButtonDialog((BaseActivity) getActivity(),
                title,
                message,
                LanguageManager.translate(StringDecoder.decode(-9119860855176573584L)),
                listener);
    }
}
