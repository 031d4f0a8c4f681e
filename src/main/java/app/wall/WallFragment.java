/*
 * Shows a feed of stories in a recycler view and acts as the view half of a presenter pair.
 * onCreateView builds a ProfileWallPresenter with this fragment as its view. The presenter then
 * drives the screen through the overridden view methods: list setup, adapter, loading, dialogs,
 * empty state and navigation. User actions on the menu, buttons and dialogs are handed back to the
 * presenter. Screens whose outcome matters are opened through the inherited launcher, and the
 * private result handlers near the end turn result codes into presenter calls such as refreshing,
 * removing a story or showing returned data.
 */
package app.wall;

import androidx.activity.result.ActivityResult;
import app.base.BaseFragment;

import app.databinding.FragmentWallBinding;

import app.util.AppUtils;
import app.util.LanguageManager;
import app.util.ShortcutHelper;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.dialogs.DialogUtils;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.ServerExperiments;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.button_happy.ButtonView;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.ui.cropper.CropperActivity;
import com.valtevel.woworker.ui.login.login.LoginActivity;
import com.valtevel.woworker.ui.profile.ProfileActivity;
import com.valtevel.woworker.ui.profile.detail_option.ProfileOptionDetailActivity;
import com.valtevel.woworker.ui.profile.detail_option.detail_card.ProfileCardActivity;
import com.valtevel.woworker.ui.profile.detail_option.detail_information.ProfileOptionInfoActivity;
import com.valtevel.woworker.ui.search.GeneralSearchActivity;
import com.valtevel.woworker.ui.settings.SettingsActivity;
import com.valtevel.woworker.ui.survey.SurveyActivity;
import com.valtevel.woworker.ui.wall.add_comment.AddCommentActivity;
import com.valtevel.woworker.ui.wall.add_reaction.AddReactionActivity;
import com.valtevel.woworker.ui.wall.add_story.AddStoryActivity;
import com.valtevel.woworker.ui.wall.detail_post.DetailPostActivity;
import com.valtevel.woworker.ui.wall.wall.WallActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.base.BaseActivity;
import app.feed.CommentViewListener;
import app.comment.ItemListener;
import app.navigation2.NavigationHost;
import app.popup.PopupDialogScreen;
import app.profile.ProfileHolder;
import app.session.IntCallback;
import app.session.LoginPresenter;
import app.share.popup.ShareCompleteListener;
import app.share.popup.SharePopupView;
import strings.StringDecoder;
import app.validation.Validator;
import app.validation.ValidationHub;
import app.autoplay.AutoplayStatus;

import java.util.ArrayList;

/**
 * Besides the presenter's view contract, it serves as a validation target, comment,
 * profile-navigation and share callback; launcher, setDialogMessage, showProgressDialog and
 * dismissProgressDialog are inherited from a supertype.
 */
public class WallFragment extends BaseFragment implements WallListView, Validator, CommentViewListener, ProfileHolder.ProfileNavigator, ShareCompleteListener {
	/**
	 * Set in onCreateView, so every method that touches a view must run after it.
	 */
	private FragmentWallBinding binding;
	/**
	 * Null until setWallData is called; while null, the no-argument openAddStory does nothing.
	 */
	private ItemListener wallData;
	/**
	 * Created in onCreateView; the menu callbacks, click listeners and every result handler
	 * dereference it.
	 */
	private ProfileWallPresenterContract presenter;
	/**
	 * A second progress mechanism: hideProgress goes through this helper, while showLoading and
	 * finishLoading use the inherited progress dialog.
	 */
	private LoginPresenter progressHelper;
	/**
	 * Assigned only when the menu is built through the branch with no permission, not following
	 * and logged in; onOptionsItemSelected matches clicks against its id.
	 */
	MenuItem searchItem;

	public interface ResultCallback {
		void onResult(String input, String dynamicType);
	}

	//regionLifeCycle
	@Override
	public void onStart() {
		super.onStart();
		// The hub can call check only between onStart and onStop, because onStop removes the
		// registration again.
		ValidationHub.register(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		ValidationHub.unregister(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without attaching to the container; the root is returned at the end for the
		// fragment to attach.
		this.binding = FragmentWallBinding.inflate(inflater, container, false);
		// The presenter is created before arguments are loaded and showLoading() is called. The menu
		// code and the result handlers all dereference it, so it must exist before any of them can
		// run.
		this.presenter = new ProfileWallPresenter(this);
		// The bundle comes from newInstance and may be null when the fragment was created some
		// other way.
		this.presenter.restoreState(this.getArguments());
		this.presenter.showLoading();

		// Without this, onCreateOptionsMenu and onOptionsItemSelected are never called for this
		// fragment.
		this.setHasOptionsMenu(true);
		this.progressHelper = new LoginPresenter(getActivity());
		// Only launches when setWallData ran before this line, since wallData starts out null.
		this.openAddStory();

		return this.binding.getRoot();
	}

	/**
	 * Opens the story composer for the stored item with its category name, the category, a newly
	 * created area and the item itself; the outcome goes to onAddStoryResult.
	 */
	private void openAddStory(){
		if (wallData != null) {
			Intent intent = new Intent(getActivity(), AddStoryActivity.class);
			// The category name and the category object are both read through
			// wallData.getDestination().getCategory(), so a null item or category throws here.
			intent.putExtra(StringDecoder.decode(-9119830369498706576L), wallData.getDestination().getCategory().getName());
			intent.putExtra(StringDecoder.decode(-9119830395268510352L), wallData.getDestination().getCategory());
			CompanyArea wallArea = com.valtevel.woworker.utils.AppUtils.createSocialArea();
			intent.putExtra(StringDecoder.decode(-9119830433923216016L), wallArea);
			intent.putExtra(StringDecoder.decode(-9119830455398052496L), wallData);
			launcher.launch(intent, this::onAddStoryResult);
		}
	}

	/**
	 * Shared by both openAddStory variants. Only the custom code 129 counts; any other code,
	 * including a cancel, is ignored.
	 */
	private void onAddStoryResult(ActivityResult result) {
		if (result.getResultCode() == 129) {
			// With no result data, a null story is still passed to the presenter.
			Story story = result.getData() != null
					? (Story) result.getData().getSerializableExtra(StringDecoder.decode(-9119830343728902800L))
					: null;
			presenter.showStoryDetail(story);
		}
	}

	@Override
	public void onDestroyView() {
		// The recycler view's own resources are released while the binding is still valid, before
		// the superclass tears the view down.
		this.binding.recyclerView.release();
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();
		this.binding.recyclerView.onHostPause();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pauses the recycler view's playback whenever the fragment leaves the foreground.
		this.binding.recyclerView.pause();
	}
	//endregion

	//region Menu
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
		// Three outcomes: with permission the XML menu is used; without permission and not
		// following, the search item (logged in only) and the options item are added in code;
		// without permission while following, nothing is added.
		if (this.presenter.hasPermission()) {
			menuInflater.inflate(R.menu.menu_wall, menu);
			// Assumes the first item of menu_wall has an icon, otherwise this line throws.
			menu.getItem(0).getIcon().setColorFilter(com.valtevel.woworker.utils.AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);

		} else if (!this.presenter.isFollowing()) {
			if (this.presenter.isLoggedIn()) {
				// Ids 1 and 2 are given in code; onOptionsItemSelected recognises id 1 through
				// searchItem.
				this.searchItem = menu.add(0, 1, 1, LanguageManager.translate(StringDecoder.decode(-9119831572089549456L)));
				SpannableString s = new SpannableString(LanguageManager.translate(StringDecoder.decode(-9119831657988895376L)));
				// Colours the whole title, from 0 to its length, in the primary colour.
				s.setSpan(new ForegroundColorSpan(com.valtevel.woworker.utils.AppUtils.primaryColor), 0, s.length(), 0);
				this.searchItem.setIcon(R.drawable.ic_search);
				this.searchItem.getIcon().setColorFilter(com.valtevel.woworker.utils.AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
				this.searchItem.setTitle(s);
				this.searchItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
			}
			MenuItem item = menu.add(Menu.NONE, 2, 2, StringDecoder.decode(-9119831743888241296L));
			Drawable icon;
			icon = ResourcesCompat.getDrawable(this.getResources(), R.drawable.ic_post_options, null);
			// If the drawable cannot be loaded, the item keeps no action view and no custom click
			// listener is set.
			if (icon != null) {
				icon.setColorFilter(com.valtevel.woworker.utils.AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
				ImageView imageView = new ImageView(getContext());
				imageView.setImageDrawable(icon);
				// A custom action view takes its own clicks, so this listener, not
				// onOptionsItemSelected, opens the overflow popup.
				imageView.setOnClickListener(view -> showOverflowMenu(view));
				item.setActionView(imageView);
			}
			item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		}
		super.onCreateOptionsMenu(menu, menuInflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		// A search click clears the presenter's list and consumes the event. Any other item falls
		// through to the superclass; for action_item_more a story popup is shown first, anchored
		// on that toolbar view.
		if (this.searchItem != null && menuItem.getItemId() == this.searchItem.getItemId()) {
			this.presenter.clearList();
			return true;
		} else {
			if (menuItem.getItemId() == R.id.action_item_more && getActivity() != null) {
				this.showStoryMenu(getActivity().findViewById(R.id.action_item_more));
			}
			return super.onOptionsItemSelected(menuItem);
		}
	}
	//endregion

	//region Listener

	@Override
	public boolean check(String errorMessage, String input, int dynamicType) {
		// Returns false when the presenter accepts the input and true otherwise. The refresh is
		// posted to the main looper, so it runs on the UI thread after check has returned.
		if (this.presenter.isValidInput(errorMessage, input)) {
			new Handler(Looper.getMainLooper()).post(this::refreshWallQuietly);
			return false;
		} else {
			return true;
		}
	}

	private void refreshWallQuietly() {
		// Passes false, like onShareComplete; the result handlers pass true.
		this.presenter.setRefreshing(false);
	}

	//endregion

	@Override
	public void refreshOptionsMenu() {
		if (getActivity() != null) {
			// Makes the system call onCreateOptionsMenu again, so the menu branches are chosen
			// anew from the presenter's current state.
			getActivity().invalidateOptionsMenu();
		}
	}

	@Override
	public void setAdapter(StoryFeedAdapter adapterGroup) {
		// With no stored login, no metrics experiment is set, but the adapter is still attached.
		ResponseLogin user = ResponseLogin.getInstance(requireContext());
		if (user != null) {
			ServerExperiments experiments = ServerExperiments
					.getInstace(requireContext());
			// The experiment value is looked up by the logged-in user's id.
			this.binding.recyclerView.setMetricsExperiment(
					experiments.getVisualizations(user.getId()));
		}
		this.binding.recyclerView.setAdapter(adapterGroup);
	}

	public static WallFragment newInstance(String message) {
		WallFragment fragment = new WallFragment();
		Bundle args = new Bundle();
		// The argument bundle built here is what onCreateView later passes to
		// presenter.restoreState.
		args.putString(StringDecoder.decode(-9119830210584916624L), message);
		fragment.setArguments(args);
		return fragment;
	}

	// region MVPMethods
	@Override
	public void setupList() {
		// The default LinearLayoutManager lays the feed out as a vertical list.
		LinearLayoutManager layoutManager = new LinearLayoutManager(this.getActivity());
		this.binding.recyclerView.setLayoutManager(layoutManager);
	}

	@Override
	public void errorService(HappyException e) {
		// Requires the host activity to be a BaseActivity; any other host makes this cast throw.
		if (getActivity() != null) {
			((BaseActivity) getActivity()).handleError(e);
		}

	}

	@Override
	public void showLoading(String message) {
		// The message must be set before the dialog is shown so that the dialog opens with it.
		this.setDialogMessage(message);
		this.showProgressDialog();
	}

	@Override
	public void hideProgress() {
		this.progressHelper.hideProgress();
	}

	@Override
	public void showToast(String message) {
		// The translated template is filled with the message. The listener passed in ends up
		// calling presenter.refreshList through onDeleteCancelled.
		DialogUtils.showTwoButtonsDialog((BaseActivity) getActivity(), LanguageManager.translate(StringDecoder.decode(-9119831825492619920L)),
                com.valtevel.woworker.utils.AppUtils.fillPlaceholder(LanguageManager.translate(StringDecoder.decode(-9119831911391965840L)), message),
                        LanguageManager.translate(StringDecoder.decode(-9119832014471180944L)),
                        LanguageManager.translate(StringDecoder.decode(-9119832044535952016L)),
                (dialog, which) -> this.onDeleteCancelled(dialog, which));
	}

	@Override
	public void showMessage(String title, String message) {
		// The two-argument form shows an alert with a title, while the one-argument form below
		// shows a short toast.
		DialogUtils.showMessageAlert((BaseActivity) getActivity(), title, message);
	}

	@Override
	public void showMessage(String message) {
		Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void showSelectionDialog(ArrayList list) {
		// The presenter's selected option goes along with the list; the chosen option comes back
		// through onOptionChosen to presenter.selectOption.
		DialogUtils.showSelectionDialog((BaseActivity) getActivity(), list, this.presenter.getSelectedOption(),
				(option, dialog) -> this.onOptionChosen(option, dialog));
	}

	@Override
	public void setAddButtonVisible(boolean visible) {
		if (visible) {
			// show() and hide() on the button come from its own class. The click listener and tint are
			// set again each time visible is true.
			this.binding.addButton.show();
			this.binding.addButton.setOnClickListener(view -> onAddStoryClicked(view));
			this.binding.addButton.setBackgroundTintList(ColorStateList.valueOf(com.valtevel.woworker.utils.AppUtils.primaryColor));
		} else {
			this.binding.addButton.hide();
		}

	}

	@Override
	public void setEmptyMessageVisible(boolean visible, String message, int iconRes) {
		// Swaps which of the recycler view and the empty view is visible. The icon is drawn above
		// the text, and if the resource cannot be loaded, the icon set earlier stays.
		if (visible) {
			this.binding.recyclerView.setVisibility(View.GONE);
			this.binding.emptyView.setVisibility(View.VISIBLE);
			Drawable icon = ResourcesCompat.getDrawable(this.getResources(), iconRes, null);
			if (icon != null) {
				this.binding.emptyView.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
			}
			this.binding.emptyView.setText(message);
			this.binding.emptyView.setTextColor(this.getResources().getColor(R.color.warm_grey_four));
		} else {
			this.binding.emptyView.setVisibility(View.GONE);
			this.binding.recyclerView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void goToMain() {
		this.progressHelper.goToMain();
	}

	@Override
	public void showMenu(View anchorView, ArrayList menuInflater) {
		(new PopupDialogScreen(this.getActivity(), anchorView)).refreshOptions(menuInflater);
	}

	@Override
	public void setMediaObjects(ArrayList list) {
		this.binding.recyclerView.setMediaObjects(list);
	}

	@Override
	public void setAutoplayStatus(AutoplayStatus status) {
		this.binding.recyclerView.setAutoplayStatus(status);
	}

	@Override
	public void addOptionButton(ResponseProfile profile) {
		if (getActivity() != null) {
			// Nothing is added when the builder returns null; every call that gets a button adds
			// one more view to the root.
			ButtonView buttonView = new OptionButtonBuilder(getActivity(), true).build(this.presenter.getSelectedOption());
			if (buttonView != null) {
				this.binding.getRoot().addView(buttonView);
			}
		}
	}

	@Override
	public void startIntent(Intent intent) {
		this.startActivity(intent);
	}

	@Override
	public void finishLoading() {
		this.dismissProgressDialog();
	}

	@Override
	public void openDocument(Document document) {
		// The title joins two translated parts with a decoded separator and lowercases the second
		// part. The listener downloads the document and dismisses the dialog.
		DialogUtils.showTwoButtonsDialog((BaseActivity) getActivity(),
                LanguageManager.translate(StringDecoder.decode(-9119831168362623632L)) + StringDecoder.decode(-9119831207017329296L)
                        + LanguageManager.translate(StringDecoder.decode(-9119831215607263888L)).toLowerCase(),
				LanguageManager.translate(StringDecoder.decode(-9119831241377067664L)),
				LanguageManager.translate(StringDecoder.decode(-9119831301506609808L)),
                LanguageManager.translate(StringDecoder.decode(-9119831331571380880L)),
                (dialog, which) -> this.onDeleteDocumentConfirmed(document, dialog, which));
	}

	@Override
	public void openGeneralSearch(String query) {
		Intent intent = new Intent(getActivity(), GeneralSearchActivity.class);
		// Carries the query together with the presenter's filter text; the activity is started
		// only while the fragment is attached.
		intent.putExtra(StringDecoder.decode(-9119831125412950672L), query);
		intent.putExtra(StringDecoder.decode(-9119831146887787152L), presenter.getFilterText());
		if (getActivity() != null) {
			getActivity().startActivity(intent);
		}
	}

	//region eventHandlers
	private void onDeleteCancelled(DialogInterface dialog, int which) {
		this.presenter.refreshList();
	}

	private void onDeleteDocumentConfirmed(Document document, DialogInterface dialog, int which) {
		this.presenter.downloadDocument(document);
		// The dialog is closed only after the download has been requested from the presenter.
		dialog.dismiss();
	}

	private void onAddStoryClicked(View view) {
		this.presenter.openAddStory();
	}

	private void onOptionChosen(Object option, androidx.appcompat.app.AlertDialog dialog) {
		this.presenter.selectOption(option);
	}

	//endregion

	//region CustomShare
	@Override
	public void showShareDialog(View view, String message, String imageUrl, String sender, String viewCount, boolean isPrivate) {
		// This fragment is registered as the share listener, so finishing a share reaches
		// onShareComplete.
		new SharePopupView(getContext(), view, message, imageUrl, sender, viewCount, isPrivate).setOnShareListener(this);
	}

	@Override
	public void onShareComplete() {
		this.presenter.setRefreshing(false);
	}
	//endregion

	@Override
	public void openProfile(String companyId, String groupId, String postId) {
		Intent intent = new Intent(getActivity(), ProfileActivity.class);
		// The three strings travel to the profile screen inside a Coworker, in its id, name and
		// last-name fields.
		Coworker coworker = new Coworker();
		coworker.setId(companyId);
		coworker.setName(groupId);
		coworker.setLastName(postId);
		intent.putExtra(StringDecoder.decode(-9119830811880338064L), coworker);
		if (getActivity() != null) {
			getActivity().startActivity(intent);
		}
	}

	//region Navigation
	@Override
	public void setWallData(ItemListener item) {
		this.wallData = item;
	}

	@Override
	public void openAddStory(Category category, CompanyArea area) {
		// A null category launches nothing; the result goes to onAddStoryResult as with the
		// stored-item variant.
		if (category != null) {
			Intent intent = new Intent(getActivity(), AddStoryActivity.class);
			intent.putExtra(StringDecoder.decode(-9119830257829556880L), category.getName());
			intent.putExtra(StringDecoder.decode(-9119830283599360656L), category);
			intent.putExtra(StringDecoder.decode(-9119830322254066320L), area);
			this.launcher.launch(intent, this::onAddStoryResult);
		}
	}

	@Override
	public void openLogin() {
		if (getActivity() != null) {
			Intent intent = new Intent(getActivity(), LoginActivity.class);
			intent.putExtra(StringDecoder.decode(-9119831748183208592L), true);
			// The login outcome is only forwarded, as a raw result code, to a host that implements
			// IntCallback.
			this.launcher.launch(intent, this::onLoginResult);
		}
	}

	@Override
	public void closeProfileScreen() {
		// Finishes the host only when it is a ProfileActivity; any other host stays open.
		if (getActivity() instanceof ProfileActivity) {
			getActivity().finish();
		}
	}

	@Override
	public void openSearch() {
		if (getActivity() != null) {
			// Takes a screenshot of the host under a decoded name before opening the card screen.
			AppUtils.captureScreenshot(getActivity(), StringDecoder.decode(-9119832461147779728L));
			Intent intent = new Intent(getActivity(), ProfileCardActivity.class);
			intent.putExtra(StringDecoder.decode(-9119832508392419984L), this.presenter.getCurrentProfile());
			this.startActivity(intent);
			// Must follow startActivity directly for the fade animations to apply to this
			// transition.
			getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out_partial);
		}
	}

	@Override
	public void openSettingsView(RelativeLayout item) {
		Intent settingsIntent = new Intent(getActivity(), ProfileOptionInfoActivity.class);
		settingsIntent.putExtra(StringDecoder.decode(-9119832117550396048L), this.presenter.getCurrentProfile());
		// Passes the current profile plus the fixed values 200 and true; the outcome goes to
		// onCropReloadResult, which refreshes only on RESULT_OK.
		settingsIntent.putExtra(StringDecoder.decode(-9119832173384970896L), 200);
		settingsIntent.putExtra(StringDecoder.decode(-9119832224924578448L), true);
		ActivityOptionsCompat options = this.createSharedOptions(item);
		this.launcher.launchWithOptions(settingsIntent, this::onCropReloadResult, options);
	}

	@Override
	public void openSectionView(RelativeLayout item) {
		Intent settingsIntent = new Intent(getActivity(), SettingsActivity.class);
		settingsIntent.putExtra(StringDecoder.decode(-9119832289349087888L), true);
		ActivityOptionsCompat options = this.createSharedOptions(item);
		// The settings outcome goes to onProfileResult, which refreshes for every result code.
		this.launcher.launchWithOptions(settingsIntent, this::onProfileResult, options);
	}

	@Override
	public void navigateTo(int idX) {
		Intent intent = new Intent(getActivity(), ProfileOptionDetailActivity.class);
		intent.putExtra(StringDecoder.decode(-9119832353773597328L), this.presenter.getCurrentProfile());
		// The presenter's current profile and the caller's index go to the detail screen, whose
		// result refreshes only on RESULT_OK.
		intent.putExtra(StringDecoder.decode(-9119832409608172176L), idX);
		this.launcher.launch(intent, this::onCropReloadResult);
	}

	@Override
	public void pickCrop(Uri uri, int aspectX, int aspectY, boolean isCircle, int requestType) {
		// The request type decides which result handler receives the cropped image
		if (requestType == 12) {
			CropperActivity.launchFromFragment(this, uri, aspectX, aspectY, isCircle, this::onCategoryResult);
		} else if (requestType == 10) {
			CropperActivity.launchFromFragment(this, uri, aspectX, aspectY, isCircle, this::onImageResult);
		} else {
			// Any other type, for example 0 or 11, lands here, and onFilterResult passes the
			// returned string to showCoverPhoto.
			CropperActivity.launchFromFragment(this, uri, aspectX, aspectY, isCircle, this::onFilterResult);
		}
	}

	@Override
	public void openSurvey(Story story) {
		Intent intent = new Intent(getActivity(), SurveyActivity.class);
		// Only the story id is sent, so a null story throws here.
		intent.putExtra(StringDecoder.decode(-9119832074600723088L), story.getId());
		this.startActivity(intent);
	}

	@Override
	public void startIntentFrom(Intent view, RelativeLayout item) {
		// The shared-element options animate the tapped row and its first child into the started
		// screen.
		this.startActivity(view, this.createSharedOptions(item).toBundle());
	}

	@Override
	public void openAddReaction(Story story, boolean isAdd) {
		Intent intent = new Intent(getActivity(), AddReactionActivity.class);
		intent.putExtra(StringDecoder.decode(-9119830850535043728L), story);
		intent.putExtra(StringDecoder.decode(-9119830872009880208L), LanguageManager.translate(StringDecoder.decode(-9119830897779683984L)));
		intent.putExtra(StringDecoder.decode(-9119830949319291536L), isAdd);
		if (getActivity() != null) {
			// The intent is built even when detached, but it is launched only while an activity is
			// attached; the outcome goes to onReloadResult.
			ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(getActivity(), android.R.anim.fade_in, android.R.anim.fade_out);
			this.launcher.launchWithOptions(intent, this::onReloadResult, options);
		}

	}

	@Override
	public void openAddComment(Story story, boolean isPublic) {
		Intent intent = new Intent(getActivity(), AddCommentActivity.class);
		intent.putExtra(StringDecoder.decode(-9119830987973997200L), story);
		intent.putExtra(StringDecoder.decode(-9119831009448833680L), LanguageManager.translate(StringDecoder.decode(-9119831035218637456L)));
		intent.putExtra(StringDecoder.decode(-9119831086758245008L), isPublic);
		if (getActivity() != null) {
			ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(getActivity(), android.R.anim.fade_in, android.R.anim.fade_out);
			this.launcher.launchWithOptions(intent, this::onReloadResult, options);
		}
	}

	@Override
	public void openStoryDetail(Story story, String message, boolean showComments) {
		Intent intent = new Intent(getActivity(), DetailPostActivity.class);
		intent.putExtra(StringDecoder.decode(-9119831361636151952L), story.getId());
		// The message extra is added only when it is non-empty, and the story is sent both as an
		// id and as the whole object.
		if (!TextUtils.isEmpty(message)) {
			intent.putExtra(StringDecoder.decode(-9119831391700923024L), message);
		}
		intent.putExtra(StringDecoder.decode(-9119831426060661392L), showComments);
		intent.putExtra(StringDecoder.decode(-9119831490485170832L), story);
		this.launcher.launch(intent, this::onStoryEditResult);
	}

	@Override
	public void updateCardShortcut(ResponseProfile profile) {
		if (getActivity() != null) {
			ShortcutHelper shortcutHelper = new ShortcutHelper(getActivity());
			// Throws on a null profile. A profile with at least one card gets a shortcut that
			// opens its card screen; with no cards, the shortcut is removed.
			if (!profile.getCards().isEmpty()) {
				Intent openCard = new Intent(StringDecoder.decode(-9119830511232627344L), Uri.EMPTY, getActivity(), ProfileCardActivity.class);
				// setFlags replaces any existing flags with FLAG_ACTIVITY_CLEAR_TASK alone.
				openCard.putExtra(StringDecoder.decode(-9119830627196744336L), profile.getId()).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				shortcutHelper.addShortcut(
						StringDecoder.decode(-9119830674441384592L), LanguageManager.translate(StringDecoder.decode(-9119830683031319184L)),
						LanguageManager.translate(StringDecoder.decode(-9119830743160861328L)),
						R.drawable.ic_card, openCard);
			} else {
				shortcutHelper.removeShortcut(StringDecoder.decode(-9119830803290403472L));
			}
		}
	}

	@Override
	public void showArea(CompanyArea area) {
		Intent intent = new Intent(this.getActivity(), WallActivity.class);
		intent.putExtra(StringDecoder.decode(-9119831799722816144L), area);
		this.startActivity(intent);
	}

	@Override
	public void setToolbarTitle(String title) {
		// Only a ProfileActivity host shows the title; other hosts ignore it.
		if (getActivity() != null && getActivity() instanceof ProfileActivity) {
			((ProfileActivity) getActivity()).setToolbarTitle(title);
		}
	}


	//endregion

	//region RequestHandlers
	private void onLoginResult(ActivityResult result) {
		if (getActivity() instanceof IntCallback) {
			((IntCallback) getActivity()).onResult(result.getResultCode());
		}
	}

	private void onProfileResult(ActivityResult result) {
		// Runs for any result code, even a cancel, and refreshes each host interface that the
		// activity implements.
		this.presenter.setRefreshing(true);
		if (getActivity() instanceof NavigationHost) {
			((NavigationHost) getActivity()).refreshNavigation();
		}

		if (getActivity() instanceof BaseActivity) {
			((BaseActivity) getActivity()).refreshBanner();
		}
	}

	private void onCropReloadResult(ActivityResult result) {
		// Only RESULT_OK triggers a refresh; a cancel leaves the list as it is.
		if (result.getResultCode() == Activity.RESULT_OK) {
			this.presenter.setRefreshing(true);
			if (getActivity() instanceof NavigationHost) {
				((NavigationHost) getActivity()).refreshNavigation();
			}
		}
	}

	private void onReloadResult(ActivityResult result) {
		// Refreshes for RESULT_OK or the custom code 107; for example, RESULT_CANCELED, which is
		// 0, does nothing.
		if (result.getResultCode() == Activity.RESULT_OK || result.getResultCode() == 107) {
			this.presenter.setRefreshing(true);
			if (getActivity() instanceof NavigationHost) {
				((NavigationHost) getActivity()).refreshNavigation();
			}
		}
	}

	private void onCategoryResult(ActivityResult result) {
		// Crop results count only with code 144 and non-null data; the returned string becomes the
		// presenter's title.
		if (result.getResultCode() == 144) {
			Intent data = result.getData();
			if (data != null) {
				String extraData = data.getStringExtra(StringDecoder.decode(-9119832615766602384L));
				this.presenter.showTitle(extraData);
			}

		}
	}

	private void onFilterResult(ActivityResult result) {
		if (result.getResultCode() == 144) {
			Intent data = result.getData();
			if (data != null) {
				String extraData = data.getStringExtra(StringDecoder.decode(-9119832667306209936L));
				this.presenter.showCoverPhoto(extraData);
			}

		}
	}

	private void onImageResult(ActivityResult result) {
		if (result.getResultCode() == 144) {
			Intent data = result.getData();
			if (data != null) {
				String extraData = data.getStringExtra(StringDecoder.decode(-9119832564226994832L));
				Uri redir = data.getData();
				// Passes both the data Uri of the result and its string extra to the presenter.
				this.presenter.showImage(redir, extraData);
			}

		}
	}

	private void onStoryEditResult(ActivityResult result) {
		// Code 109 removes the returned story from the list, or does nothing when the data is
		// null. Any other code falls through to onReloadResult, so RESULT_OK or 107 refreshes.
		if (result.getResultCode() == 109) {
			if (result.getData() != null) {
				Story story = (Story) result.getData().getSerializableExtra(StringDecoder.decode(-9119831546319745680L));
				this.presenter.removeStory(story);
			}
		} else {
			this.onReloadResult(result);
		}
	}

	//endregion

	// Shared element transition for the tapped row and its first child
	private ActivityOptionsCompat createSharedOptions(RelativeLayout item) {
		// The decoded strings serve as transition names, which must match the views in the
		// launched screen for the shared-element animation to run.
		androidx.core.util.Pair rowElement = androidx.core.util.Pair.create(item, StringDecoder.decode(-9119832718845817488L));
		androidx.core.util.Pair childElement =
				androidx.core.util.Pair.create(item.getChildAt(0), StringDecoder.decode(-9119832813335098000L));
		return ActivityOptionsCompat.makeSceneTransitionAnimation(this.getActivity(), rowElement, childElement);
	}

	//region ShowMenu
	private void showOverflowMenu(View view) {
		// If the presenter's list is empty, tapping the options icon shows nothing.
		ArrayList postMenu = this.presenter.getStories();
		if (!postMenu.isEmpty()) {
			PopupDialogScreen popUpPostMenu = new PopupDialogScreen(getActivity(), view);
			popUpPostMenu.refreshOptions(postMenu);
		}
	}

	private void showStoryMenu(View view) {
		// Unlike the overflow popup, this one is shown even when the list is empty, and it is
		// passed true.
		ArrayList story = this.presenter.getSelectedStories();
		(new PopupDialogScreen(this.getActivity(), view)).displayOptions(story, true);
	}
	//endregion
}
