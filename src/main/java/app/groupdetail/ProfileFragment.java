/*
 * Shows a group's profile screen: cover and avatar images, name, description, switches and a
 * notification-level spinner. User actions are forwarded to a GroupDetailPresenterImpl built in
 * onCreateView. The presenter calls back through the GroupDetailView methods, which fill the bound
 * views and attach their listeners, so binding and interactor must exist before any of those
 * calls. Changing an image is a chain that shares requestCode: an edit button sets it and opens
 * showAttachPicker, then startCrop picks the crop ratio from it, and onImageResult picks the
 * upload type from it before calling interactor.uploadImage.
 */
package app.groupdetail;

import app.base.BaseActivity;
import app.base.BaseFragment;

import app.databinding.ProfileBinding;

import app.util.AppUtils;
import app.util.ImageUrls;
import app.util.LanguageManager;

import app.dialogs.DialogUtils;

import app.storage.ImageFileHelper;

import strings.StringDecoder;

import app.wall2.WallActionListener;

import app.popup.PopupEntry;
import app.popup.PopupDialogScreen;

import app.popup2.PopupOptionType;

import app.callbacks.DefaultCallbacks;

import androidx.activity.result.ActivityResult;

import app.media.ImageLoader;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.customviews.attach.AttachPicker;
import com.valtevel.woworker.ui.cropper.CropperActivity;
import com.valtevel.woworker.ui.image_viewer.FullScreenImageGalleryActivity;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.multimedia.MultimediaActivity;
import com.valtevel.woworker.ui.settings.content_home.ContentHomeActivity;
import com.valtevel.woworker.ui.settings_notifications.SettingsNotificationsActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Acts as the GroupDetailView for the presenter, so most public methods here are driven by
 * presenter state rather than by the user.
 */
public class ProfileFragment extends BaseFragment implements GroupDetailView {

    // 1451 while picking the avatar, 1450 while picking the cover
    private int requestCode;

    /**
     * Created in onCreateView; every view access here goes through it, so callbacks arriving
     * before that point would fail.
     */
    private ProfileBinding binding;
    /**
     * Built in onCreateView from this view and the fragment arguments; it supplies the area,
     * permissions and all server actions.
     */
    private GroupDetailPresenter interactor;
    /**
     * Held only in this field after newInstance, not in the arguments bundle, so it lives only as
     * long as this instance.
     */
    private WallActionListener listener;
    /**
     * Starts false so the first onItemSelected call is skipped, and is set true after it; only
     * later selections reach the presenter.
     */
    private boolean spinnerReady = false;

    /**
     * Sets 1450 before opening the picker so startCrop later uses the 480:163 cover ratio and
     * onImageResult uses the cover upload type.
     */
    private void onPickCoverClick(View view) {
        requestCode = 1450;
        showAttachPicker();
    }

    /**
     * Sets 1451 so startCrop crops 1:1 and onImageResult chooses the avatar upload type.
     */
    private void onPickAvatarClick(View view) {
        requestCode = 1451;
        showAttachPicker();
    }

    private void openSettings(View view) {
        Intent intent = new Intent(getActivity(), SettingsNotificationsActivity.class);
        // Passes only the area id, not the whole area as the multimedia screens do.
        intent.putExtra(StringDecoder.decode(-9120021160535929488L), interactor.getCompanyArea().getId());
        startActivity(intent);
    }

    private void openContentHome(View view) {
        startActivity(new Intent(getActivity(), ContentHomeActivity.class));
    }

    private void openMultimedia(View view) {
        Intent intent = new Intent(getActivity(), MultimediaActivity.class);
        intent.putExtra(StringDecoder.decode(-9120021139061093008L), interactor.getCompanyArea());
        startActivity(intent);
    }

    private void openMultimediaTab(View view) {
        Intent intent = new Intent(getActivity(), MultimediaActivity.class);
        // Same launch as openMultimedia, with one more integer extra set to 2.
        intent.putExtra(StringDecoder.decode(-9120021096111420048L), interactor.getCompanyArea());
        intent.putExtra(StringDecoder.decode(-9120021117586256528L), 2);
        startActivity(intent);
    }

    /**
     * Runs from the dialog in confirmAndReturnArea: it returns the area to the caller with result
     * code 130 and finishes the host. Nothing happens if the fragment is already detached.
     */
    private void returnAreaResult(CompanyArea doneArea, DialogInterface dialog, int id) {
        Intent intent = new Intent();
        intent.putExtra(StringDecoder.decode(-9120020773988872848L), doneArea);
        if (getActivity() != null) {
            getActivity().setResult(130, intent);
            getActivity().finish();
        }
    }

    /**
     * When the host is MainLeftActivity nothing happens; any other host finishes with RESULT_OK.
     * The three popup result handlers all end here.
     */
    private void closeIfNotMain() {
        Activity activity = getActivity();
        if (activity != null) {
            if (!(activity instanceof MainLeftActivity)) {
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        }
    }

    /**
     * The area goes into the arguments as a Serializable, and onCreateView hands those arguments
     * to the presenter. The listener is only set on the instance.
     */
    public static ProfileFragment newInstance(CompanyArea area, WallActionListener listener) {
        ProfileFragment fragment = new ProfileFragment();
        Bundle args = new Bundle();
        args.putSerializable(StringDecoder.decode(-9120020082499138192L), area);
        fragment.setArguments(args);
        fragment.setListener(listener);
        return fragment;
    }

    /**
     * Only result code 144 from the cropper is handled; anything else, or a null Intent, is
     * ignored. The cropped file path from the extra becomes a file Uri. requestCode 1451 picks the
     * avatar type, and any other value picks the cover type.
     */
    private void onImageResult(ActivityResult result) {
        Intent intent;
        Uri uri;
        String type;
        String filePath;
        if (result.getResultCode() == 144) {
            intent = result.getData();
            if (intent != null) {
                filePath = intent.getStringExtra(StringDecoder.decode(-9120020438981423760L));
                ImageFileHelper imageFileHelper = new ImageFileHelper(getActivity());
                uri = Uri.fromFile(imageFileHelper.getImageFile(filePath));
                if (requestCode == 1451) {
                    type = StringDecoder.decode(-9120020490521031312L);
                } else {
                    type = StringDecoder.decode(-9120020529175736976L);
                }
                interactor.uploadImage(uri, type);
            }
        }
    }

    /**
     * The header height is the screen width passed through scaleByRatio. The avatar's top margin
     * is that height minus 50dp, so the avatar overlaps the bottom of the cover by 50dp. For
     * example, with a height of 600 px and dpToPx(50) giving 150 px, the top margin is 450 px.
     */
    private void setupLayout() {
        int height = (int) com.valtevel.woworker.utils.AppUtils.scaleByRatio(AppUtils.getScreenWidth(getContext()));
        ViewGroup.LayoutParams params = binding.headerLayout.getLayoutParams();
        params.height = height;
        binding.headerLayout.setLayoutParams(params);
        binding.coverImage.getLayoutParams().height = height;
        // Copying through MarginLayoutParams into a new RelativeLayout.LayoutParams carries over
        // only size and margins, so the avatar is placed by these margins alone.
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(binding.avatarImage.getLayoutParams());
        layoutParams.setMargins(AppUtils.dpToPx(12), height - AppUtils.dpToPx(50), 0, 0);
        RelativeLayout.LayoutParams avatarParams = new RelativeLayout.LayoutParams(layoutParams);
        binding.avatarImage.setLayoutParams(avatarParams);
    }

    private void setListener(WallActionListener listener) {
        this.listener = listener;
    }

    /**
     * Must run after interactor is created, because the content-home button is shown and wired
     * only when canManageGroup is true.
     */
    private void setupClickListeners() {
        binding.notificationsButton.setOnClickListener(this::openSettings);
        if (interactor.canManageGroup()) {
            binding.contentHomeButton.setVisibility(View.VISIBLE);
            binding.contentHomeButton.setOnClickListener(this::openContentHome);
        } else {
            binding.contentHomeButton.setVisibility(View.GONE);
        }
        binding.multimediaButton.setOnClickListener(this::openMultimedia);
        binding.multimediaTabButton.setOnClickListener(this::openMultimediaTab);
    }

    /**
     * Each source-picker result path leads to startCrop: a single Uri directly, or the first
     * element of an item list. A string result is shown as an alert only while the fragment is
     * still added.
     */
    private void showAttachPicker() {
        ArrayList<Integer> sources = new ArrayList<>(Arrays.asList(
                101,
                103,
                107
        ));
        new AttachPicker.Launcher(getActivity(), sources, 3, 1, 1, 1, true, false)
                .setCallback(new DefaultCallbacks() {
                    @Override
                    public void onUriResult(Uri uri) {
                        startCrop(uri);
                    }

                    @Override
                    public void onStringResult(String msg) {
                        if (isAdded()) {
                            DialogUtils.showMessageAlert((BaseActivity) getActivity(), LanguageManager.translate(StringDecoder.decode(-9120021791896122000L)), msg);
                        }
                    }

                    @Override
                    public void onItemsChanged(ArrayList items) {
                        // Only the first selected item is cropped, and it is read as a Uri.
                        Uri uri = (Uri) items.get(0);
                        startCrop(uri);
                    }
                }).start();
    }

    /**
     * Wraps the single URL in a one-item list for the gallery. The cover view serves as the source
     * view for both cover and avatar clicks.
     */
    private void openGallery(String photo) {
        ArrayList<MultimediaFile> files = new ArrayList<>();
        files.add(new MultimediaFile(photo, com.valtevel.woworker.utils.AppUtils.getFileNameWithoutExtension(photo), true));
        FullScreenImageGalleryActivity.start(getActivity(), files, binding.coverImage, false, 0, 0);
    }

    /**
     * Returns whatever newInstance stored; this is null if setListener was never called.
     */
    @Override
    public WallActionListener getCategoryController() {
        return listener;
    }

    // ── GroupDetailView ── Layout ───────────────────────────────────────

    @Override
    public void setPersonalVisible(boolean visible) {
        // The click listener is attached only when shown; hiding leaves any earlier listener on a
        // view that can no longer be tapped.
        if (visible) {
            binding.editAvatarButton.setVisibility(View.VISIBLE);
            binding.editAvatarButton.setOnClickListener(this::onPickAvatarClick);
        } else {
            binding.editAvatarButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void setAdminVisible(boolean visible) {
        // Same pattern as setPersonalVisible, but for the cover edit button, which starts the 1450
        // flow.
        if (visible) {
            binding.editCoverButton.setVisibility(View.VISIBLE);
            binding.editCoverButton.setOnClickListener(this::onPickCoverClick);
        } else {
            binding.editCoverButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void setHeaderImage(String url) {
        // The loader is bound to the view it fills before the load.
        ImageLoader loader = ImageLoader.getInstance(getContext()).forView(binding.coverImage);
        // The loader receives a URL built from url plus a fixed parameter, while a tap opens the
        // unmodified url in the gallery.
        loader.load(ImageUrls.build(url, StringDecoder.decode(-9120020108268941968L)));
        binding.coverImage.setOnClickListener(v -> onPhotoClick(url, v));
    }

    @Override
    public void setIconImage(String url) {
        ImageLoader loader = ImageLoader.getInstance(getContext()).forView(binding.avatarImage);
        // Avatar counterpart of setHeaderImage: the built URL is loaded into avatarImage, and a
        // tap opens the raw url.
        loader.load(ImageUrls.build(url, StringDecoder.decode(-9120020146923647632L)));
        binding.avatarImage.setOnClickListener(v -> onAvatarImageClick(url, v));
    }

    // ── GroupDetailView ── Creation / Info ───────────────────────────
    @Override
    public void setTitle(String title, boolean isAdmin) {
        binding.nameText.setText(title);
        // Only admins get the edit icon and a tappable name row opening showNameDialog.
        if (isAdmin) {
            binding.editNameIcon.setVisibility(View.VISIBLE);
            binding.nameLayout.setOnClickListener(this::showNameDialog);
        } else {
            binding.editNameIcon.setVisibility(View.GONE);
        }
    }

    private void showNameDialog(View view) {
        // The input is prefilled with the current name text. The dialog's first callback value is
        // what gets saved.
        DialogUtils.showInputTypeDialog((BaseActivity) getActivity(),
                LanguageManager.translate(StringDecoder.decode(-9120021010212074128L)),
                StringDecoder.decode(-9120021087521485456L),
                binding.nameText.getText().toString(),
                1,
                (title, value) -> saveNote(title, value));
    }

    /**
     * Forwards the first callback argument to interactor.setCoverUrl; value is not read.
     */
    private void saveNote(String title, String value) {
        interactor.setCoverUrl(title);
    }

    @Override
    public void setLabels(boolean visible, String mainTxt, String button) {
        // The leave button uses a throttled listener, so rapid taps do not stack confirm dialogs.
        if (visible) {
            binding.leaveLayout.setVisibility(View.VISIBLE);
            binding.leaveText.setText(mainTxt);
            binding.leaveButton.setText(button);
            binding.leaveButton.setColorButton(com.valtevel.woworker.utils.AppUtils.primaryColor);
            binding.leaveButton.setThrottledClickListener(this::showConfirmDialog);
        } else {
            binding.leaveLayout.setVisibility(View.GONE);
        }
    }

    private void showConfirmDialog(View view) {
        // The message text comes from the presenter. Confirming calls onConfirmLeave, which asks
        // the presenter to leave the group.
        String msg = interactor.getLeaveMessage();
        DialogUtils.showTwoButtonsDialog((BaseActivity) getActivity(),
                LanguageManager.translate(StringDecoder.decode(-9120020799758676624L)),
                msg,
                LanguageManager.translate(StringDecoder.decode(-9120020834118414992L)),
                LanguageManager.translate(StringDecoder.decode(-9120020864183186064L)),
                this::onConfirmLeave);
    }

    private void onConfirmLeave(DialogInterface dialog, int which) {
        interactor.leaveGroup();
    }

    @Override
    public void setRoleText(String roleText) {
        // Null or empty text hides the role line; otherwise it is shown with the text.
        if (TextUtils.isEmpty(roleText)) {
            binding.roleText.setVisibility(View.GONE);
        } else {
            binding.roleText.setVisibility(View.VISIBLE);
            binding.roleText.setText(roleText);
        }
    }

    @Override
    public void showDescription(String description, boolean canModify) {
        // Null or empty text hides the description block. Otherwise the text is set, and the edit
        // icon and tap-to-edit appear only when canModify is true.
        if (TextUtils.isEmpty(description)) {
            binding.descriptionLayout.setVisibility(View.GONE);
        } else {
            binding.descriptionText.setText(description);
            if (canModify) {
                binding.editDescriptionIcon.setVisibility(View.VISIBLE);
                binding.descriptionLayout.setOnClickListener(this::editStatus);
            } else {
                binding.editDescriptionIcon.setVisibility(View.GONE);
            }
        }
    }

    private void editStatus(View view) {
        // Prefilled with the current description. The first callback value goes to onStatusSaved.
        DialogUtils.showInputTypeDialog((BaseActivity) getActivity(),
                LanguageManager.translate(StringDecoder.decode(-9120020894247957136L)),
                StringDecoder.decode(-9120021001622139536L),
                binding.descriptionText.getText().toString(),
                1,
                (title, value) -> onStatusSaved(title, value));
    }

    private void onStatusSaved(String statusSaved, String fieldToSave) {
        // Forwards the first callback argument to interactor.setIconUrl; the second argument is
        // not read.
        interactor.setIconUrl(statusSaved);
    }

    @Override
    public void showShareButton() {
        // There is no hiding counterpart here; the button stays hidden until this is called.
        binding.shareButton.setVisibility(View.VISIBLE);
        binding.shareButton.setOnClickListener(this::onShareClick);
    }

    private void onShareClick(View view) {
        // The tapped view is passed along, so the presenter can use it.
        interactor.shareGroup(view);
    }

    @Override
    public void setPrivacyText(String privacyText) {
        // Only visibility depends on privacyText; the text itself is not placed in any view here.
        if (TextUtils.isEmpty(privacyText)) {
            binding.privacyLayout.setVisibility(View.GONE);
        } else {
            binding.privacyLayout.setVisibility(View.VISIBLE);
        }
    }

    // ── GroupDetailView ── Motor de chat ───────────────────────────────────
    @Override
    public void setInteractiveVisible(boolean visible) {
        // Both multimedia buttons are always shown or hidden together.
        if (visible) {
            binding.multimediaButton.setVisibility(View.VISIBLE);
            binding.multimediaTabButton.setVisibility(View.VISIBLE);
        } else {
            binding.multimediaButton.setVisibility(View.GONE);
            binding.multimediaTabButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void setChatSection(boolean visible, boolean toggleChecked, int spinnerPos, boolean isAdmin) {
        // The checked state and tint are set before the change listener is attached, so on the
        // first call this setup does not trigger onBlockToggled. The spinner position is applied
        // only when the toggle is on.
        if (visible) {
            binding.chatLayout.setVisibility(View.VISIBLE);
            if (toggleChecked) {
                binding.chatSwitch.setChecked(true);
                com.valtevel.woworker.utils.AppUtils.tintSwitch(binding.chatSwitch, com.valtevel.woworker.utils.AppUtils.primaryColor);
                binding.optionsSpinner.setSelection(spinnerPos);
            } else {
                binding.chatSwitch.setChecked(false);
                com.valtevel.woworker.utils.AppUtils.tintSwitch(binding.chatSwitch, ContextCompat.getColor(requireContext(), R.color.gray_c4));
            }
            binding.chatSwitch.setOnCheckedChangeListener(this::onBlockToggled);
        } else {
            binding.chatLayout.setVisibility(View.GONE);
        }
    }

    private void onBlockToggled(CompoundButton buttonView, boolean isChecked) {
        // Turning the switch on applies at once: primary tint, options shown, setFavorite(true).
        // Turning it off in a non-personal group first asks for confirmation. In a personal group
        // it applies immediately.
        if (isChecked) {
            com.valtevel.woworker.utils.AppUtils.tintSwitch(binding.chatSwitch, com.valtevel.woworker.utils.AppUtils.primaryColor);
            binding.chatOptionsLayout.setVisibility(View.VISIBLE);
            interactor.setFavorite(isChecked);
        } else if (!interactor.isPersonalGroup()) {
            showBlockDialog(isChecked);
        } else {
            applyUnblocked(isChecked);
        }
    }

    private void showBlockDialog(boolean isChecked) {
        // The group name is inserted into the translated message through String.valueOf, so a null
        // name appears as "null". Confirm leads to applyUnblocked; cancel leads to
        // onBlockCancelled.
        DialogUtils.showConfirmDialog((BaseActivity) getActivity(),
                LanguageManager.translate(StringDecoder.decode(-9120020563535475344L)),
                com.valtevel.woworker.utils.AppUtils.fillPlaceholder(LanguageManager.translate(StringDecoder.decode(-9120020623665017488L)), String.valueOf(interactor.getGroupName())),
                LanguageManager.translate(StringDecoder.decode(-9120020705269396112L)),
                LanguageManager.translate(StringDecoder.decode(-9120020743924101776L)),
                (dialog, which) -> onBlockConfirmed(isChecked, dialog, which),
                (dialog, which) -> onBlockCancelled(dialog, which),
                false);
    }

    private void onBlockConfirmed(boolean isChecked, DialogInterface dialog, int which) {
        applyUnblocked(isChecked);
    }

    /**
     * Shared by the immediate personal-group path and the confirmed dialog path. It greys the
     * switch, asks the presenter for category options, hides the chat options and stores the false
     * state.
     */
    private void applyUnblocked(boolean isChecked) {
        com.valtevel.woworker.utils.AppUtils.tintSwitch(binding.chatSwitch, ContextCompat.getColor(requireContext(), R.color.gray_c4));
        interactor.showCategoryOptions();
        binding.chatOptionsLayout.setVisibility(View.GONE);
        interactor.setFavorite(isChecked);
    }

    private void onBlockCancelled(DialogInterface dialog, int which) {
        // Cancelling leaves the setting unchanged, so the switch is put back to checked and
        // retinted primary to match.
        binding.chatSwitch.setCheckedSilently(true, false);
        com.valtevel.woworker.utils.AppUtils.tintSwitch(binding.chatSwitch, com.valtevel.woworker.utils.AppUtils.primaryColor);
    }

    @Override
    public void setChatMenuEnabled(boolean visible) {
        // Controls only the chat options row, independent of the chat switch itself.
        if (visible) {
            binding.chatOptionsLayout.setVisibility(View.VISIBLE);
        } else {
            binding.chatOptionsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setProfileButton(boolean visible, String action, String value) {
        // The click listener is set even when the button is hidden. action and value are captured
        // and passed to the permissions popup.
        if (visible) {
            binding.optionsButton.setVisibility(View.VISIBLE);
        } else {
            binding.optionsButton.setVisibility(View.GONE);
        }
        binding.optionsButton.setOnClickListener(v -> onActionClick(action, value, v));
    }

    private void onActionClick(String action, String value, View view) {
        interactor.showPermissionsPopup(view, action, value);
    }

    @Override
    public void setHistoryVisible(boolean visible, boolean muted) {
        if (visible) {
            binding.historyLayout.setVisibility(View.VISIBLE);
            // The switch reflects muted, and the tint follows it: primary when muted, grey
            // otherwise. The listener is attached after setChecked.
            binding.historySwitch.setChecked(muted);
            com.valtevel.woworker.utils.AppUtils.tintSwitch(binding.historySwitch, muted ? com.valtevel.woworker.utils.AppUtils.primaryColor : ContextCompat.getColor(requireContext(), R.color.gray_c4));
            binding.historySwitch.setOnCheckedChangeListener(this::onMuteToggled);
        } else {
            binding.historyLayout.setVisibility(View.GONE);
        }
    }

    private void onMuteToggled(CompoundButton buttonView, boolean isChecked) {
        // Tint and presenter state follow the new checked value on every toggle.
        com.valtevel.woworker.utils.AppUtils.tintSwitch(binding.historySwitch, isChecked ? com.valtevel.woworker.utils.AppUtils.primaryColor : ContextCompat.getColor(requireContext(), R.color.gray_c4));
        interactor.setNotifications(isChecked);
    }

    @Override
    public void setOptions(ArrayList items) {
        // The raw list is handed to a CategoryAdapter typed as OptionItem, so its elements must be
        // OptionItem for the cast when an item is selected.
        ArrayAdapter<OptionItem> arrayAdapter = new CategoryAdapter(getContext(), R.layout.layout_spinner_save_spinner_item, items);
        arrayAdapter.setDropDownViewResource(R.layout.layout_spinner_save_spinner_item
        );
        binding.optionsSpinner.setAdapter(arrayAdapter);
        binding.spinnerArrow.setColorFilter(com.valtevel.woworker.utils.AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        binding.spinnerArrow.setOnClickListener(this::onSpinnerClick);
        binding.optionsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (spinnerReady) {
                    // Reads the id of the selected OptionItem rather than using the position, and
                    // sends it as the notification level.
                    int mode = ((OptionItem) binding.optionsSpinner.getSelectedItem()).getId();
                    interactor.setNotificationLevel(mode);
                }
                spinnerReady = true;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void onSpinnerClick(View view) {
        // Lets the tinted arrow open the spinner's dropdown as if the spinner were tapped.
        binding.optionsSpinner.performClick();
    }

    @Override
    public void setCreateOptions(boolean visible, boolean allowsCreation) {
        // The initial check state and tint follow allowsCreation. The listener is attached
        // afterwards, so this setup is not reported back.
        if (visible) {
            binding.createSwitch.setVisibility(View.VISIBLE);
            binding.createSwitch.setChecked(allowsCreation);
            if (allowsCreation) {
                com.valtevel.woworker.utils.AppUtils.tintSwitch(binding.createSwitch, com.valtevel.woworker.utils.AppUtils.primaryColor);
            } else {
                com.valtevel.woworker.utils.AppUtils.tintSwitch(binding.createSwitch, ContextCompat.getColor(requireContext(), R.color.gray_c4));
            }
            binding.createSwitch.setOnCheckedChangeListener(this::onNotificationsToggled);
        } else {
            binding.createSwitch.setVisibility(View.GONE);
        }
    }

    private void onNotificationsToggled(CompoundButton buttonView, boolean isChecked) {
        // The tint follows the switch state, then the new value goes to setAllowChat.
        if (isChecked) {
            com.valtevel.woworker.utils.AppUtils.tintSwitch(binding.createSwitch, com.valtevel.woworker.utils.AppUtils.primaryColor);
        } else {
            com.valtevel.woworker.utils.AppUtils.tintSwitch(binding.createSwitch, ContextCompat.getColor(requireContext(), R.color.gray_c4));
        }
        interactor.setAllowChat(isChecked);
    }

    // ── GroupDetailView ── Eventos ──────────────────────────────────────────────────

    @Override
    public void showPermissionsMenu(View view, String data, String name, boolean sendIsEnabled, boolean fbIsEnabled, boolean twIsEnabled) {
        // All entries share one extras bundle holding name and data. The three flags each add one
        // entry, and the report entry is always added with no callback. For example, send=false,
        // fb=true, tw=false gives silence and report.
        ArrayList<PopupEntry> options = new ArrayList<>();
        Bundle extras = new Bundle();
        extras.putString(StringDecoder.decode(-9120020310132404880L), name);
        extras.putString(StringDecoder.decode(-9120020378851881616L), data);
        if (sendIsEnabled) {
            options.add(new PopupEntry(PopupOptionType.OPTION_UNBLOCK, extras, this::onUnblockResult));
        }
        if (fbIsEnabled) {
            options.add(new PopupEntry(PopupOptionType.OPTION_SILENCE, extras, this::onSilenceResult));
        }
        if (twIsEnabled) {
            options.add(new PopupEntry(PopupOptionType.OPTION_BLOCK, extras, this::onBlockResult));
        }
        options.add(new PopupEntry(PopupOptionType.OPTION_REPORT, extras, null));
        PopupDialogScreen popupDialogScreen = new PopupDialogScreen(getActivity(), view);
        popupDialogScreen.refreshOptions(options);
    }

    /**
     * The unblock, silence and block results all just close the host through closeIfNotMain; the
     * extras are not read.
     */
    private void onUnblockResult(Bundle extras) {
        closeIfNotMain();
    }

    private void onSilenceResult(Bundle extras) {
        closeIfNotMain();
    }

    private void onBlockResult(Bundle extras) {
        closeIfNotMain();
    }

    @Override
    public void confirmAndReturnArea(CompanyArea area) {
        // The single button leads to returnAreaResult, which hands the area back with result code
        // 130 and finishes the host.
        DialogUtils.showOneButtonDialog((BaseActivity) getActivity(),
                StringDecoder.decode(-9120020181283386000L),
                LanguageManager.translate(StringDecoder.decode(-9120020185578353296L)),
                LanguageManager.translate(StringDecoder.decode(-9120020280067633808L)),
                (dialog, which) -> returnAreaResult(area, dialog, which));
    }

    @Override
    public void showMessage(String msg) {
        // The message is set before the progress dialog is shown, so the dialog opens with the new
        // text.
        setDialogMessage(msg);
        showProgressDialog();
    }

    @Override
    public void errorService(HappyException e) {
        // The host must be a BaseActivity; when the fragment is detached, the error is dropped.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).handleError(e);
        }
    }

    @Override
    public void finishLoading() {
        // Pairs with showMessage, which shows the progress dialog.
        dismissProgressDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: binding first, since both setup methods use it, and interactor before
        // setupClickListeners, which asks canManageGroup.
        binding = ProfileBinding.inflate(inflater, container, false);
        interactor = new GroupDetailPresenterImpl(this, getArguments());
        setupLayout();
        setupClickListeners();
        return binding.getRoot();
    }

    private void startCrop(Uri uri) {
        // 1451 crops the avatar 1:1, and 1450 crops the cover 480:163. Any other value, including
        // the initial 0, launches nothing. Both results return through onImageResult.
        if (requestCode == 1451) {
            CropperActivity.launchFromFragment(this,
                    uri, 1, 1, false,
                    result -> onImageResult(result));
        }
        if (requestCode == 1450) {
            CropperActivity.launchFromFragment(this,
                    uri, 480, 163, false,
                    result -> onImageResult(result));
        }
    }

    private void onPhotoClick(String photo, View v) {
        // Cover and avatar taps behave the same way, each opening the gallery on its own URL.
        openGallery(photo);
    }

    private void onAvatarImageClick(String photo, View v) {
        openGallery(photo);
    }
}
