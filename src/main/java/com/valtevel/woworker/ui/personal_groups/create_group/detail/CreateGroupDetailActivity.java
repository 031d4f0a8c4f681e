/*
 * Lets the user fill in a group's name, description, privacy, coworkers and photo, and hands every
 * action to a GroupCreatePresenter that drives this screen through the GroupCreateFormView
 * callbacks. onCreate builds the presenter with this activity as its view, restores it from the
 * intent extras and calls start(). Picking a photo runs from the attach picker to the cropper, and
 * the cropped path goes to presenter.onImageSelected. The screen closes in one of two ways:
 * returnArea sets result 1702 with the area, while back and any toolbar item set result 1701.
 */
package com.valtevel.woworker.ui.personal_groups.create_group.detail;

import com.valtevel.woworker.R;
import androidx.activity.result.ActivityResult;
import app.base.BaseActivity;

import app.group.create.GroupCreateCallbacks;
import app.group.create.GroupCreateFormView;
import app.group.create.GroupCreatePresenter;

import app.databinding.CreateGroupDetailBinding;

import app.util.LanguageManager;
import app.media.ImageLoader;

import app.callbacks.DefaultCallbacks;

import strings.StringDecoder;

import app.listeners.ChangeStatusListener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.dialogs.DialogUtils;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.customviews.attach.AttachPicker;
import com.valtevel.woworker.ui.cropper.CropperActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

public class CreateGroupDetailActivity extends BaseActivity implements GroupCreateFormView, ChangeStatusListener {

  /**
   * Created in onCreate, and every click handler and callback below calls it, so none of them may
   * run before onCreate.
   */
  private GroupCreateCallbacks presenter;
  /**
   * A single listener instance is shared by the add-photo button and, once setImage runs, the
   * group image, so tapping the shown image opens the picker again.
   */
  private final View.OnClickListener onAddPhotoClickListener = this::onAddPhotoClicked;

  private CreateGroupDetailBinding binding;

  private void setupToolbar() {
    setSupportActionBar(binding.toolbar);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setTitle(LanguageManager.translate(StringDecoder.decode(-9120025653071721104L)));
      Drawable upArrow = ResourcesCompat
          .getDrawable(getResources(), R.drawable.ic_back_arrow, null);
      if (upArrow != null) {
        // The back arrow is tinted with the app primary color; if the drawable can't be loaded,
        // the default up indicator stays.
        upArrow.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        actionBar.setHomeAsUpIndicator(upArrow);
      }
      actionBar.setHomeButtonEnabled(true);
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
  }

  private void openAttachPicker() {
    // The option codes and numeric arguments are passed to AttachPicker as they are, and the list
    // is copied into a resizable ArrayList.
    ArrayList<Integer> attachOptions = new ArrayList<>(Arrays.asList(101, 103, 107));
    AttachPicker.Launcher picker = new AttachPicker.Launcher(this, attachOptions, 3, 1,
        1, 1, true, false);
    picker.setCallback(new DefaultCallbacks() {
      @Override
      public void onUriResult(Uri uri) {
        // A single picked Uri and a list result both lead to the cropper.
        startCrop(uri);
      }

      @Override
      public void onStringResult(String message) {
        // String results are shown as the message text of an alert with a translated title.
        DialogUtils.showMessageAlert(CreateGroupDetailActivity.this,
            LanguageManager.translate(StringDecoder.decode(-9120026984511582864L)), message);
      }

      @Override
      public void onItemsChanged(ArrayList items) {
        // Only the first item is cropped, and get(0) throws on an empty list.
        startCrop((Uri) items.get(0));
      }
    }).start();
  }

  private void onSaveClicked(View v) {
    presenter.saveGroup();
  }

  private void onPrivacyToggled(CompoundButton buttonView, boolean toggled) {
    if (toggled) {
      // When the presenter reports a guest, the alert is shown and the switch is forced back off,
      // and that setChecked(false) runs this listener again with toggled false, which applies the
      // disabled tint.
      if (presenter.hasGuest()) {
        DialogUtils.showMessageAlert(this,
            LanguageManager.translate(StringDecoder.decode(-9120026086863418000L)),
            LanguageManager.translate(StringDecoder.decode(-9120026121223156368L)));
        binding.privacySwitch.setChecked(false);
      } else {
        AppUtils.tintSwitch(binding.privacySwitch, AppUtils.primaryColor);
      }
    } else {
      AppUtils.tintSwitch(binding.privacySwitch, ContextCompat.getColor(this, R.color.switch_disabled));
    }
  }

  private void onAddPhotoClicked(View view) {
    openAttachPicker();
  }

  // region Cropper
  private void startCrop(Uri imageUri) {
    // The crop result comes back through the lambda into handleCropResult.
    CropperActivity.launchFromActivity(this, imageUri, 1, 1, false,
        result -> handleCropResult(result));
  }

  private void handleCropResult(ActivityResult result) {
    // Only result code 144 with non-null data updates the presenter; any other code leaves the
    // current image as it is. The path extra is passed on even if it is null.
    if (result.getResultCode() == 144) {
      Intent data = result.getData();
      if (data != null) {
        String croppedPath = data.getStringExtra(StringDecoder.decode(-9120025773330805392L));
        presenter.onImageSelected(croppedPath);
      }
    }
  }
  // endregion

  @Override
  public void setupSaveButton() {
    binding.saveButton.setColorButton(AppUtils.primaryColor);
    // Each save press reaches presenter.saveGroup through onSaveClicked.
    binding.saveButton.setThrottledClickListener(this::onSaveClicked);
    binding.saveButton.setText(LanguageManager.translate(StringDecoder.decode(-9120025824870412944L)));
  }

  @Override
  public void onCreateDone() {
  }

  // region View
  @Override
  public String getGroupName() {
    Editable editable = binding.groupNameInput.getText();
    // If the input returns null text, requireNonNull throws instead of this method returning null.
    Objects.requireNonNull(editable);
    return editable.toString();
  }

  @Override
  public String getGroupDescription() {
    Editable editable = binding.descriptionInput.getText();
    Objects.requireNonNull(editable);
    return editable.toString();
  }

  @Override
  public boolean isPrivateGroupAllowed() {
    // The switch state is read even when setPersonalGroupOption has hidden the switch and shows
    // fixed text instead.
    return binding.privacySwitch.isChecked();
  }

  @Override
  public void onCoworkerSelected(Coworker user) {
    // Not used
  }

  @Override
  public void showCoworkers(ArrayList coworkers) {
    // This activity is registered as the ChangeStatusListener before the list is passed, so
    // removals come back through removeCoworker to the presenter.
    binding.coworkersView.setChangeStatus(this);
    binding.coworkersView.setCoworkers(coworkers, 1);
  }

  @Override
  public void showProgress() {
    // Here this only tints the two inputs; showMessage sets the progress text first and then calls
    // this method.
    AppUtils.tintEditText(binding.groupNameInput);
    AppUtils.tintEditText(binding.descriptionInput);
  }

  @Override
  public void showMessage(String message) {
    setProgressMessage(message);
    showProgress();
  }

  @Override
  public void errorService(HappyException e) {
    handleError(e);
  }

  @Override
  public void finishLoading() {
    dismissProgress();
  }

  @Override
  public void showDialog(String valueTitle, String valueMessage) {
    DialogUtils.showMessageAlert(this, valueTitle, valueMessage);
  }

  /**
   * The photo button becomes clickable only here, so it stays inert until the presenter calls
   * setupAddPhotoButton.
   */
  @Override
  public void setupAddPhotoButton() {
    binding.addPhotoButton.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
    binding.addPhotoButton.setOnClickListener(onAddPhotoClickListener);
  }
  // endregion

  @Override
  public Activity getActivity() {
    return this;
  }

  @Override
  public Context getContext() {
    return this;
  }

  @Override
  public void onRemoveNotAllowed() {
    // not used
  }

  @Override
  public void onAddClick() {
    // not used
  }

  @Override
  public void returnArea(CompanyArea area) {
    Intent returnIntent = new Intent();
    // The area goes back under a decoded key with result 1702, which the caller can tell apart
    // from the 1701 set on back or up.
    returnIntent.putExtra(StringDecoder.decode(-9120025880704987792L), area);
    setResult(1702, returnIntent);
    finish();
  }

  @Override
  public void onBackPressed() {
    // super.onBackPressed already finishes the activity, which hands the result over then, so the
    // 1701 result is set before it.
    setResult(1701);
    super.onBackPressed();
    // After leaving, the presenter is asked to remove any image it uploaded for the unsaved group.
    presenter.removeUploadedImage();
    finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The binding is set before the presenter exists, because every view method the presenter may
    // call reads binding.
    binding = CreateGroupDetailBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    presenter = new GroupCreatePresenter(this);
    if (getIntent() != null) {
      // The extras may be null and are passed to restoreState unchanged.
      presenter.restoreState(getIntent().getExtras());
    }
    presenter.start();
    setupToolbar();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Every options item, not only the home arrow, sets 1701 and closes the screen.
    setResult(1701);
    finish();
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void removeCoworker(Coworker coworker) {
    presenter.removeCoworker(coworker);
  }

  @Override
  public void setPersonalGroupOption(boolean customState, String state) {
    // The disabled tint is applied in both modes; in custom mode the switch only changes color
    // when the user toggles it.
    AppUtils.tintSwitch(binding.privacySwitch, ContextCompat.getColor(this, R.color.switch_disabled));

    if (customState) {
      binding.privacySwitch.setVisibility(View.VISIBLE);
      binding.privacyStateText.setVisibility(View.GONE);
      binding.privacySwitch.setOnCheckedChangeListener(this::onPrivacyToggled);
    } else {
      binding.privacySwitch.setVisibility(View.GONE);
      binding.privacyStateText.setVisibility(View.VISIBLE);
      binding.privacyStateText.setText(state);
      // Removing the listener in fixed mode means later setChecked calls trigger no guest check or
      // tint changes.
      binding.privacySwitch.setOnCheckedChangeListener(null);
    }
  }

  @Override
  public void showCreateError() {
    DialogUtils.showMessageAlert(this, LanguageManager.translate(StringDecoder.decode(-9120025906474791568L)),
        LanguageManager.translate(StringDecoder.decode(-9120025932244595344L)) );
  }

  @Override
  public void setImage(String imageUrl) {
    // The image loads with the application context, and the placeholder is hidden once the image
    // view is shown.
    ImageLoader.with(getApplicationContext())
        .load(imageUrl)
        .into(binding.groupImage);
    binding.groupImage.setOnClickListener(onAddPhotoClickListener);
    binding.groupImage.setVisibility(View.VISIBLE);
    binding.groupImagePlaceholder.setVisibility(View.GONE);
  }

}
