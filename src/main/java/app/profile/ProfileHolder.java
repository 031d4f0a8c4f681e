/*
 * Binds one profile header inside a RecyclerView and serves as the view side of a
 * ProfilePresenterImpl, which init creates and marks editable for the user's own profile. The
 * presenter drives the UI through the ProfileView callbacks (title, photo, header image,
 * availability, menu cards), and taps on those views are routed back into the presenter.
 * StoryViewBinder callbacks turn taps on menu tiles into Intents for other screens, while
 * navigation, cropping, messages and loading state mostly go to the host through ProfileNavigator.
 * Image picking runs through AttachPicker, sets a request code on the presenter, and comes back
 * through showPickedFile, which chooses the crop shape. init must run before the presenter-backed
 * methods, since the presenter, context, activity and navigator are all set there.
 */
package app.profile;

import com.valtevel.woworker.R;
import card.ProfileCardView;

import app.base.BaseActivity;

import app.summary.model.ProfileMenuView;

import app.ui.tooltip.TooltipHelper;

import app.wall.StoryViewBinder;

import app.databinding.ProfileBinding;

import app.util.LanguageManager;
import app.util.AppUtils;
import app.media.ImageLoader;

import app.share.popup.SharePopupView;

import app.callbacks.DefaultCallbacks;

import app.feed.adapter.MoodActions;

import app.navigation2.NavigationHost;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;

import app.popup.PopupEntry;
import app.popup.PopupDialogScreen;

import app.popup2.PopupOptionType;

import listeners.ItemListeners.ItemClickListener;

import app.dialogs.DialogUtils;

import strings.StringDecoder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.AndroidApplication;
import com.valtevel.woworker.beans.ExternalApp;
import com.valtevel.woworker.beans.ExternalContent;
import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.customviews.attach.AttachPicker;
import com.valtevel.woworker.customviews.attach.AttachOptionView;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.ui.external_content.ExternalContentActivity;
import com.valtevel.woworker.ui.image_viewer.FullScreenImageGalleryActivity;
import com.valtevel.woworker.ui.profile.awards.awards_list.AwardsActivity;
import com.valtevel.woworker.ui.profile.detail_option.ProfileOptionDetailActivity;
import com.valtevel.woworker.ui.profile.digital_sign.DigitalSignActivity;
import com.valtevel.woworker.ui.profile.evaluations.evaluations_group.EvaluationsGroupActivity;
import com.valtevel.woworker.ui.profile.evaluations.evaluations_list.EvaluationsListActivity;
import com.valtevel.woworker.ui.profile.evaluations.evaluations_review.EvaluationsReviewActivity;
import com.valtevel.woworker.ui.profile.expenses.categories_list.CategoriesListActivity;
import com.valtevel.woworker.ui.profile.privateposts.PrivatePostActivity;
import com.valtevel.woworker.ui.profile.vacations.VacationsActivity;
import com.valtevel.woworker.ui.reports.list_categories.ListCategoriesActivity;
import com.valtevel.woworker.ui.wall.process.ProcessListActivity;
import java.util.ArrayList;
import java.util.Arrays;

public class ProfileHolder extends RecyclerView.ViewHolder implements ProfileView, StoryViewBinder, ItemClickListener {

    /**
     * Callbacks the host supplies; this holder forwards crop, loading, messages and section or
     * settings screens here instead of handling them itself. navigateTo receives 1 from onRefresh
     * and 2 from clearBindings.
     */
    public interface ProfileNavigator {
        void startIntent(Intent i);

        void pickCrop(Uri uri, int x, int y, boolean circle, int mAvatar);

        void showMessage(String message);

        void startIntentFrom(Intent i, RelativeLayout v);

        void openSectionView(RelativeLayout v);

        void openSettingsView(RelativeLayout v);

        void finishLoading();

        void navigateTo(int direction);

        void openSearch();
    }

    private final ProfileBinding binding;
    /**
     * Created on the first showOwnProfile call and reused afterwards, so repeated binds update the
     * same card instead of adding another.
     */
    private ProfileCardView cardView;
    /**
     * Same reuse rule as cardView, built by showProfileData; stays null while the user's config
     * reports quarantine.
     */
    private ProfileMenuView headerView;
    private Activity activity;
    private Context context;
    private MoodActions likesView;
    private ProfilePresenterContract presenter;
    private ProfileNavigator navigator;
    /**
     * Set true by init and cleared only once the availability tooltip has actually been shown.
     */
    private boolean firstLayout;
    /**
     * Raised by the host through setRefreshPending; read only when the first layout after
     * setAvailability completes.
     */
    private boolean refreshPending = false;

    public ProfileHolder(ProfileBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * Tags the root view with this holder, so code that only has the view can get the holder back.
     */
    public void bindToView() {
        itemView.setTag(this);
    }

    /**
     * Must be called before the presenter-backed methods. Each call builds a new presenter in
     * place of any earlier one and re-arms the one-time availability tooltip.
     */
    public void init(Context context, ProfileNavigator navigator, boolean isMyProfile, Activity activity, MoodActions likesView) {
        this.context = context;
        this.navigator = navigator;
        this.activity = activity;
        this.likesView = likesView;
        this.firstLayout = true;

        presenter = new ProfilePresenterImpl(this);
        presenter.setEditable(isMyProfile);
    }

    /**
     * The presenter performs the upload of both URIs.
     */
    public void updateBanner(Uri photoUri, Uri thumbnailUri) {
        presenter.uploadImages(photoUri, thumbnailUri);
    }

    public void updateProfile(ResponseProfile profile) {
        presenter.setProfile(profile);
    }

    public void updateAvatar(Uri uri) {
        presenter.uploadSingleFile(uri);
    }

    /**
     * Share button handler wired in setTitle; the title is captured there and used only for this
     * popup. The presenter must hold a profile, since its id is read directly.
     */
    private void onAvatarClick(final String title, final View v) {
        ResponseProfile profile = presenter.getProfile();
        new SharePopupView(context, v, StringDecoder.decode(-9120344030407438992L), title, null, profile.getId(), false);
    }

    private void onPhotoClick(final View v) {
        presenter.openLink();
    }

    /**
     * Returning true consumes the long press, so the photo's click handler does not also run.
     */
    private boolean onPhotoLongClick(View v) {
        presenter.showAvatarPreview();
        return true;
    }

    private boolean onHeaderLongClick(View v) {
        presenter.showHeaderPreview();
        return true;
    }

    /**
     * Click handler for the header edit button, which setHeaderImage enables only when editing is
     * available.
     */
    private void onCardClick(final View v) {
        presenter.openGalleryPicker();
    }

    /**
     * Click handler for the post button set in setWallVisibility; it asks the presenter to toggle
     * follow.
     */
    private void onHeaderClick(final View v) {
        presenter.toggleFollow();
    }

    /**
     * Reached from the section popup built in bindExternal; the chosen section is launched the
     * same way as a single content item.
     */
    private void openContent(final ExternalContent content, final Bundle args) {
        launchExternalContent(content);
    }

    /**
     * Opens a text input dialog prefilled with the current description; the dialog's result goes
     * to onFieldEdited. The cast requires the activity given to init to be a BaseActivity.
     */
    private void onDeleteClick(String oldValue, final View v) {
        DialogUtils.showInputTypeDialog((BaseActivity) activity,
                LanguageManager.translate(StringDecoder.decode(-9120344064767177360L)),
                LanguageManager.translate(StringDecoder.decode(-9120344137781621392L)),
                oldValue,
                InputType.TYPE_CLASS_TEXT,
                (key, value) -> onFieldEdited(key, value));
    }

    private void onFieldEdited(String key, String value) {
        presenter.uploadFile(key);
    }

    /**
     * The tooltip colours come from the profile's availability value, the same scheme used for the
     * first-layout tooltip in setAvailability.
     */
    private void onStatusClick(ResponseProfile profile, final View v) {
        TooltipHelper.showTooltip(v, AppUtils.createColorScheme(context, profile.getUserAvailability()));
    }

    /**
     * Has effect only if set before the first global layout that follows a setAvailability call.
     */
    public void setRefreshPending(boolean pending) {
        refreshPending = pending;
    }

    /**
     * The header menu is added once and then updated in place. The check uses the container's
     * child count, which showOwnProfile also raises, so if the card was added first the count is 1
     * while headerView is still null, and a header is created at that point. A non-zero quarantine
     * flag skips both paths and leaves any existing header as it was.
     */
    @Override
    public void showProfileData(ResponseProfile data, ResponseLogin userData) {
        if (binding.optionsContainer.getChildCount() != 0 && headerView != null) {
            if (userData.getConfig().getQuarantined() == 0) {
                headerView.updateData(data, userData);
            }
        } else {
            if (userData.getConfig().getQuarantined() == 0) {
                headerView = new ProfileMenuView(context, data, userData, this);
                binding.optionsContainer.addView(headerView);
            }
        }
    }

    /**
     * Same add-once, update-afterwards pattern as showProfileData but with no quarantine check, so
     * the card is always added or refreshed.
     */
    @Override
    public void showOwnProfile(ResponseProfile profile, ResponseLogin data) {
        if (binding.optionsContainer.getChildCount() != 0 && cardView != null) {
            cardView.updateData(profile, data);
        } else {
            cardView = new ProfileCardView(context, activity, profile, data, this);
            binding.optionsContainer.addView(cardView);
        }
    }

    @Override
    public void setTitle(String title, boolean clickable) {
        if (clickable) {
            binding.shareButton.setVisibility(View.VISIBLE);
            binding.shareButton.setOnClickListener(v -> onAvatarClick(title, v));
        } else {
            binding.shareButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void setSubtitle(String subtitle) {
        binding.subtitleText.setText(subtitle);
    }

    /**
     * The edit icon is hidden first, so the non-editable case ends hidden; the edit area's click
     * listener is attached only when editable is true.
     */
    @Override
    public void setDescription(final String description, final boolean editable) {
        binding.descriptionIcon.setAlpha(0.3f);
        binding.descriptionText.setText(description);
        binding.descriptionEditIcon.setVisibility(View.GONE);

        if (editable) {
            binding.descriptionEditArea.setOnClickListener(v -> onDeleteClick(description, v));
            binding.descriptionEditIcon.setVisibility(View.VISIBLE);
        } else {
            binding.descriptionEditIcon.setVisibility(View.GONE);
        }
    }

    /**
     * When visible, the icon and the tooltip colours come from the presenter's profile. If no
     * drawable exists, the icon's visibility is left as it was, but the tooltip click is still
     * attached.
     */
    @Override
    public void setAvailability(boolean visible, int availability) {
        if (visible) {
            final ResponseProfile profile = presenter.getProfile();
            Drawable drawable = AppUtils.loadSecondaryDrawable(context, profile.getUserAvailability());
            if (drawable != null) {
                binding.availabilityImage.setVisibility(View.VISIBLE);
                ImageLoader.with(context.getApplicationContext()).load(drawable).into(binding.availabilityImage);
            }

            binding.availabilityImage.setOnClickListener(v -> onStatusClick(profile, v));

            // Shows the availability tooltip once, after the first layout, if a refresh is pending
            if (firstLayout) {
                // The listener removes itself after its first call, whether or not a tooltip was
                // shown. For example, if refreshPending is false at that moment, firstLayout stays
                // true and the next setAvailability registers another listener; once it is true,
                // the tooltip appears and later calls register none.
                binding.availabilityImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (refreshPending) {
                            TooltipHelper.showTooltip(binding.availabilityImage, AppUtils.createColorScheme(context, profile.getUserAvailability()));
                            firstLayout = false;
                        }
                        binding.availabilityImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            }

        } else {
            binding.availabilityImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPhotoUrl(String url, boolean clickable, boolean editable) {
        // Listeners are attached only for true flags; a false flag leaves the view's existing
        // listeners as they are.
        ImageLoader.with(context.getApplicationContext()).load(url).into(binding.photoImage);

        if (clickable) {
            binding.photoImage.setOnClickListener(v -> onPhotoClick(v));
        }

        if (editable) {
            binding.photoImage.setOnLongClickListener(v -> onPhotoLongClick(v));
        }
    }

    @Override
    public void setEditEnabled(boolean visible) {
        if (visible) binding.optionsContainer.setVisibility(View.VISIBLE);
        else binding.optionsContainer.setVisibility(View.GONE);
    }

    @Override
    public void setWallVisibility(boolean postVisible, boolean postDenied, boolean isExternal) {
        // The post button appears only for a visible wall that is not external; setActive receives
        // postDenied as given.
        if(postVisible && !isExternal) {
            binding.postButton.setVisibility(View.VISIBLE);
            binding.postButton.setActive(postDenied);

            binding.postButton.setOnClickListener(v -> onHeaderClick(v));

        } else {
            binding.postButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void setActionsVisible(boolean visible) {
        if (visible) {
            binding.actionsBadge.setVisibility(View.VISIBLE);
            // SRC_ATOP tints the badge's background drawable with the app's primary colour while
            // keeping its shape.
            binding.actionsBadge.getBackground().setColorFilter(com.valtevel.woworker.utils.AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        } else binding.actionsBadge.setVisibility(View.GONE);
    }

    /**
     * After refreshing through the presenter, the image handed to MainLeftActivity is taken from
     * the presenter's current profile; other host activities get only the refresh.
     */
    @Override
    public void setAvatar(String url) {
        refreshProfile();
        if (activity instanceof MainLeftActivity) {
            ResponseProfile profile = presenter.getProfile();
            ((MainLeftActivity) activity).updateAvatar(profile.getImage());
        }
    }

    @Override
    public void onFollowChanged() {
        // Skips the reload when the activity is finishing or destroyed, so a follow reply that
        // arrives after the screen closes does not touch its views.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            likesView.reload(20);
        }
    }

    @Override
    public void showWelcomeDialog() {
        binding.welcomeLayout.setVisibility(View.VISIBLE);
        // The welcome text is a translated template whose placeholder is filled with the app name
        // string resource.
        binding.welcomeText.getBackground().setColorFilter(getContext().getResources().getColor(R.color.settings_footer_link), PorterDuff.Mode.SRC_ATOP);
        binding.welcomeText.setText(com.valtevel.woworker.utils.AppUtils.fillPlaceholder(LanguageManager.translate(StringDecoder.decode(-9120343888673518224L)), (getContext().getResources().getString(R.string.battery_app_name))));
    }

    @Override
    public void showUserInfos(ArrayList data) {
        // This holder is the item click listener, so taps on an entry come back through
        // updateUserInfo.
        binding.userInfoList.setItems(data, R.color.category_counter_selected, this);
        binding.userInfoList.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateUserInfo(UserInfo info) {
        presenter.openUserInfo(info);
    }

    @Override
    public void setHeaderImage(final String idFile, boolean isAvailable) {
        // A long press always opens the header preview; the edit button is shown and wired only
        // when isAvailable is true.
        ImageLoader.with(context.getApplicationContext()).load(idFile).into(binding.headerImage);
        binding.headerImage.setOnLongClickListener(v -> onHeaderLongClick(v));

        if (isAvailable) {
            binding.headerEditButton.setOnClickListener(v -> onCardClick(v));
            binding.headerEditButton.setVisibility(View.VISIBLE);
        } else {
            binding.headerEditButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void clearBindings() {
        // Clearing is delegated to the host as navigation direction 2.
        navigator.navigateTo(2);
    }

    public void refreshProfile() {
        presenter.updateView();
    }

    /**
     * The settings tile. This and the following StoryViewBinder callbacks turn tile taps into
     * navigation; most build an Intent for a screen and pass the tapped view to startIntentFrom as
     * its origin.
     */
    @Override
    public void bindAvatar(RelativeLayout v) {
        navigator.openSettingsView(v);
    }

    @Override
    public void bindTitle(RelativeLayout v) {
        navigator.openSearch();
    }

    @Override
    public void bindImage(RelativeLayout v) {
        // Unlike the other tiles, this intent comes from PrivatePostActivity's own factory, using
        // the tile's context.
        Intent photos = PrivatePostActivity.createIntent(v.getContext());
        navigator.startIntentFrom(photos, v);
    }

    @Override
    public void bindVideo(RelativeLayout v) {
        navigator.openSectionView(v);
    }

    @Override
    public void bindPoll(RelativeLayout v) {
        Intent polls = new Intent(activity, DigitalSignActivity.class);
        polls.putExtra(StringDecoder.decode(-9120343454881821328L), true);
        navigator.startIntentFrom(polls, v);
    }

    @Override
    public void bindLink(RelativeLayout v) {
        Intent meetings = new Intent(activity, EvaluationsGroupActivity.class);
        meetings.putExtra(StringDecoder.decode(-9120343158529077904L), true);
        navigator.startIntentFrom(meetings, v);
    }

    @Override
    public void bindText(RelativeLayout v) {
        // Opens the option detail screen with the whole profile and code 203; bindAuthor opens the
        // same screen with code 202 plus the profile's documents.
        Intent notes = new Intent(activity, ProfileOptionDetailActivity.class);
        notes.putExtra(StringDecoder.decode(-9120342857881367184L), presenter.getProfile());
        notes.putExtra(StringDecoder.decode(-9120342913715942032L), 203);
        notes.putExtra(StringDecoder.decode(-9120342965255549584L), true);
        navigator.startIntentFrom(notes, v);
    }

    @Override
    public void bindTags(RelativeLayout v) {
        Intent tags = new Intent(activity, CategoriesListActivity.class);
        tags.putExtra(StringDecoder.decode(-9120343519306330768L), true);
        navigator.startIntentFrom(tags, v);
    }

    @Override
    public void bindLikes(RelativeLayout v) {
        // The presenter builds this intent, so its target depends on the presenter's state.
        Intent likes = presenter.getContactIntent();
        navigator.startIntentFrom(likes, v);
    }

    @Override
    public void bindComments(RelativeLayout v) {
        Intent comments = new Intent(activity, EvaluationsListActivity.class);
        comments.putExtra(StringDecoder.decode(-9120343094104568464L), true);
        navigator.startIntentFrom(comments, v);
    }

    @Override
    public void bindLocation(RelativeLayout v) {
        Intent tags = new Intent(activity, VacationsActivity.class);
        tags.putExtra(StringDecoder.decode(-9120343029680059024L), true);
        navigator.startIntentFrom(tags, v);
    }

    @Override
    public void bindShare(RelativeLayout v) {
        Intent share = new Intent(activity, EvaluationsReviewActivity.class);
        share.putExtra(StringDecoder.decode(-9120343222953587344L), true);
        navigator.startIntentFrom(share, v);
    }

    @Override
    public void bindFooter(RelativeLayout v) {
        Intent bottom = new Intent(activity, ListCategoriesActivity.class);
        bottom.putExtra(StringDecoder.decode(-9120342544348754576L), true);
        navigator.startIntentFrom(bottom, v);
    }

    @Override
    public void setupHeader(RelativeLayout v) {
        Intent processes = new Intent(activity, ProcessListActivity.class);
        navigator.startIntentFrom(processes, v);
    }

    @Override
    public void bindDate(RelativeLayout v) {
        ResponseProfile currProfile = presenter.getProfile();
        // The full name joins the first name, the separator from StringDecoder and the last name,
        // and is sent with the profile id to the awards screen.
        String fullName = currProfile.getName() + StringDecoder.decode(-9120343287378096784L) + currProfile.getLastName();
        Intent date = new Intent(activity, AwardsActivity.class);
        date.putExtra(StringDecoder.decode(-9120343295968031376L), currProfile.getId());
        date.putExtra(StringDecoder.decode(-9120343343212671632L), fullName);
        date.putExtra(StringDecoder.decode(-9120343386162344592L), true);
        navigator.startIntentFrom(date, v);
    }

    @Override
    public void bindAuthor(RelativeLayout v) {
        ResponseProfile currProfile = presenter.getProfile();
        Intent intent = new Intent(activity, ProfileOptionDetailActivity.class);
        intent.putExtra(StringDecoder.decode(-9120342608773264016L), currProfile);
        intent.putExtra(StringDecoder.decode(-9120342664607838864L), currProfile.getDocuments());
        intent.putExtra(StringDecoder.decode(-9120342741917250192L), 202);
        intent.putExtra(StringDecoder.decode(-9120342793456857744L), true);
        navigator.startIntentFrom(intent, v);
    }

    @Override
    public void bindExternal(RelativeLayout v, final ExternalContent content) {
        // A chooser popup appears only when there are at least two sections. For example, three
        // sections give three entries, and picking one launches that section through openContent;
        // with null, none or one section, the parent content itself is launched.
        if (content.getSections() != null && content.getSections() != null && content.getSections().size() > 1) {
            ArrayList<PopupEntry> options = new ArrayList<>();
            for (ExternalContent currentContent : content.getSections()) {
                // Each entry carries the section's name, id and icon with a fixed colour resource,
                // and its callback closes over that section.
                options.add(new PopupEntry(new PopupOption(PopupOptionType.OPTION_DEFAULT, currentContent.getName(), currentContent.getId(), StringDecoder.decode(-9120343450586854032L), currentContent.getIcon(), getContext().getResources().getColor(R.color.comment_entry_stroke)), PopupOptionType.OPTION_DEFAULT, currentContent.getId(), null, args -> openContent(currentContent, args)));
            }

            PopupDialogScreen dialog = new PopupDialogScreen(getActivity(), v);
            dialog.displayOptions(options, true);
        } else {
            launchExternalContent(content);
        }
    }

    /**
     * For an external app: launch the installed package, or else use an intent built from an
     * action string, with the store URL as data when there is one. With no identifier, the store
     * URL alone is used; with neither, nothing launches. Content without an external app opens
     * ExternalContentActivity with the content serialized into its extras.
     */
    private void launchExternalContent(ExternalContent content) {
        Intent intent;
        if (content.getExternalApp() != null) {
            ExternalApp app = content.getExternalApp();
            if (!TextUtils.isEmpty(app.getIdentifier())) {
                PackageManager manager = getActivity().getPackageManager();
                Intent appIntent = manager.getLaunchIntentForPackage(app.getIdentifier());
                if (appIntent == null) {
                    appIntent = new Intent(StringDecoder.decode(-9120343583730840208L));
                    if (!TextUtils.isEmpty(app.getUrlStore()))
                        appIntent.setData(Uri.parse(app.getUrlStore()));
                }
                // instanceCount is set to 1 on both external-app paths but not on the in-app path.
                AndroidApplication.instanceCount = 1;
                intent = appIntent;
            } else if (!TextUtils.isEmpty(app.getUrlStore())) {

                Intent appIntent = new Intent(StringDecoder.decode(-9120343699694957200L));
                appIntent.setData(Uri.parse(app.getUrlStore()));
                AndroidApplication.instanceCount = 1;
                intent = appIntent;
            } else {
                return;
            }
        } else {
            intent = new Intent(getContext(), ExternalContentActivity.class);
            Bundle externalBundle = new Bundle();
            externalBundle.putSerializable(StringDecoder.decode(-9120343815659074192L), content);
            intent.putExtras(externalBundle);
        }
        navigator.startIntent(intent);
    }

    /**
     * Request codes 10 and 12 crop to a 1:1 circle and 11 to a 480 by 163 rectangle; any other
     * code is ignored. For example, openUrl's camera result sets 10, so the image gets a square
     * circular crop.
     */
    @Override
    public void showPickedFile(Uri uri, int mRequestCode) {
        if (mRequestCode == 10 || mRequestCode == 12) {
            navigator.pickCrop(uri, 1, 1, true, mRequestCode);
        }
        if (mRequestCode == 11) {
            navigator.pickCrop(uri, 480, 163, false, mRequestCode);
        }
    }

    @Override
    public void showHeaderFiles(ArrayList currentFileList) {
        // Both gallery methods start at index 0 and pass the image view they were opened from.
        FullScreenImageGalleryActivity.start(activity, currentFileList, binding.headerImage, false, 0, 0);
    }

    @Override
    public void showAvatarFiles(ArrayList currentFileList) {
        FullScreenImageGalleryActivity.start(activity, currentFileList, binding.photoImage, false, 0, 0);
    }

    @Override
    public void finishLoading() {
        navigator.finishLoading();
    }

    @Override
    public void startIntent(Intent i) {
        getActivity().startActivity(i);
    }

    @Override
    public void showMessage(String message) {
        navigator.showMessage(message);
    }

    /**
     * A single option with id 27 that carries the current profile URL; openUrl's callback watches
     * for that id.
     */
    public ArrayList buildAttachOptions(String profileUrl) {
        ArrayList<AttachOptionView.AttachOption> result = new ArrayList<>();
        result.add(new AttachOptionView.AttachOption(27, profileUrl, LanguageManager.translate(StringDecoder.decode(-9120342394024899216L)), false, null));
        return result;
    }

    @Override
    public void openUrl(final String profileUrl) {
        // 101 and 103 go to setSavedItems as the preset entries, while the built profile option
        // goes through setSelectedIds.
        ArrayList<Integer> selectedIds = new ArrayList<>(Arrays.asList(101, 103));
        AttachPicker.Launcher launcher = new AttachPicker.Launcher(activity);
        launcher.setSavedItems(selectedIds);
        launcher.setSelectedIds(buildAttachOptions(profileUrl));
        launcher.setLimits(3, 1);
        launcher.setDimensions(1, 1);
        launcher.setCameraOptions(true, false);
        launcher.setCallback(new DefaultCallbacks() {
            @Override
            public void onUriResult(Uri path) {
                // Every path here sets the request code before handing a URI on, because
                // showPickedFile reads that code to choose the crop.
                presenter.setRequestCode(10);
                presenter.showPickedFile(path);
            }

            @Override
            public void onIndexSelected(Integer index) {
                if (index == 27) {
                    presenter.setRequestCode(12);
                    // Choosing option 27 re-crops the existing profile image under code 12, which
                    // also gets the circular crop.
                    presenter.showPickedFile(Uri.parse(profileUrl));
                }
            }

            @Override
            public void onItemsChanged(ArrayList currentPickList) {
                presenter.setRequestCode(10);
                // Only the first picked item is used; an empty list would throw
                // IndexOutOfBoundsException.
                presenter.showPickedFile((Uri) currentPickList.get(0));
            }
        });
        launcher.start();
    }

    @Override
    public void requestPick(final int requestCode) {
        // The caller's requestCode is kept in the callbacks, so its value decides the crop in
        // showPickedFile.
        ArrayList<Integer> selectedIds = new ArrayList<>(Arrays.asList(101, 103, 107));
        new AttachPicker.Launcher(activity, selectedIds, 3, 1, 1, 1, true, false)
                .setCallback(new DefaultCallbacks() {
                    @Override
                    public void onUriResult(Uri path) {
                        presenter.setRequestCode(requestCode);
                        presenter.showPickedFile(path);
                    }

                    @Override
                    public void onItemsChanged(ArrayList currentPickList) {
                        presenter.setRequestCode(requestCode);
                        presenter.showPickedFile((Uri) currentPickList.get(0));
                    }

                    @Override
                    public void onStringResult(String option) {
                        // A string result is shown in an alert instead of being cropped; the cast
                        // requires a BaseActivity.
                        DialogUtils.showMessageAlert((BaseActivity) activity, LanguageManager.translate(StringDecoder.decode(-9120344524328678032L)), option);
                    }
                })
                .start();
    }


    @Override
    public void onRefresh() {
        // Refresh is delegated to the host as direction 1.
        navigator.navigateTo(1);
    }

    /**
     * onRetry and release open the same profile search dialog for the current profile, with mode 0
     * here and 1 in release, and do nothing without login data. The profile must be non-null,
     * since its id is read.
     */
    @Override
    public void onRetry() {
        ResponseLogin currentUserData = presenter.getUserData();
        ResponseProfile currentProfile = presenter.getProfile();
        if (currentUserData != null) {
            DialogUtils.showProfileSearch((BaseActivity) activity, currentUserData, currentProfile.getId(), 0, LanguageManager.translate(StringDecoder.decode(-9120342471334310544L)));
        }
    }

    @Override
    public void release() {
        ResponseLogin currentUserData = presenter.getUserData();
        ResponseProfile currentProfile = presenter.getProfile();
        if (currentUserData != null) {
            DialogUtils.showProfileSearch((BaseActivity) activity, currentUserData, currentProfile.getId(), 1, LanguageManager.translate(StringDecoder.decode(-9120342428384637584L)));
        }
    }

    /**
     * Returns the context stored by init, which is null before init runs.
     */
    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

}
