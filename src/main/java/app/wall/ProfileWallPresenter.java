/*
 * Drives a profile wall screen. It holds the shown profile and its filtered story list, turns them
 * into list rows for a StoryFeedAdapter, and routes taps on stories and profile menus either to
 * the view or to the WallRepository. The constructor builds a WallPresenter as the repository and
 * attaches this presenter to it. restoreState must set profileId before showLoading runs;
 * showLoading shows any cached profile and then asks the repository for fresh data. Results arrive
 * through showProfile, which requests a page of wall posts, and through showWall, which filters
 * them and refreshes the adapter. Paging and reload state is shared across calls through
 * totalStories, loadedCount, forceRefresh and skipNextReload.
 */
package app.wall;

import com.valtevel.woworker.R;
import categories.CategoryTypes;

import app.util.AppLogger;
import app.util.LanguageManager;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.StringUtils;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import app.base.BaseActivity;

import model.ItemHeader;
import model.ListItem;

import strings.StringDecoder;

import app.dialogs.DialogUtils;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.beans.Vote;
import com.valtevel.woworker.customviews.OptionItem;
import com.valtevel.woworker.customviews.OptionsDialog;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponsePreview;
import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.storage.FileStorage;
import app.storage.ImageFileHelper;

import java.util.ArrayList;
import java.util.HashMap;

import app.wall2.WallStoryHolder;

import app.feed.adapter.MoodActions;

import app.popup.PopupEntry;

import app.popup2.PopupOptionType;

public class ProfileWallPresenter implements ProfileWallPresenterContract, MoodActions {
	private static final String TAG = StringDecoder.decode(-9120334439745467024L);
	private ResponseProfile profile;
	private String profileId;
	/**
	 * Stories already passed through filterVisibleStories; buildItems and isLastPage read this
	 * list.
	 */
	private ArrayList stories;
	/**
	 * Page size of the last request made by loadStories; isLastPage compares it with the number of
	 * stories kept.
	 */
	public int totalStories = 0;
	/**
	 * Set by reloadPage so that the next loadStories call asks the repository for a clean page.
	 */
	private boolean forceRefresh = false;
	/**
	 * Number of stories kept after the last showWall; reloadPage doubles it to size the next
	 * request.
	 */
	private int loadedCount = 0;
	private boolean ownProfile;
	/**
	 * Stays true until a profile arrives whose main user info has a value, so the option button is
	 * decided at most once.
	 */
	private boolean pendingWallCheck;
	private StoryFeedAdapter adapter;
	private ResponseLogin loginData;
	/**
	 * Set after a local edit to the list, so the next showWall delivery is dropped instead of
	 * overwriting that edit.
	 */
	private boolean skipNextReload = false;
	/**
	 * Lookup maps read from the repository at construction; getCompanyArea and getCategory only
	 * read them.
	 */
	private final HashMap areasByName;
	private final HashMap categoriesByName;
	private final HashMap categoriesById;
	private final WallRepository model;
	private final WallListView view;

	/**
	 * The repository is built from the view's context and attached before any data is read from
	 * it. The login data and the three lookup maps are fetched once here, and every later method
	 * uses these fields.
	 */
	public ProfileWallPresenter(WallListView view) {
		this.view = view;
		this.model = new WallPresenter(view.getContext());
		this.model.attachView(this);
		this.loginData = this.model.getUserData();
		this.areasByName = this.model.getAreasMap();
		this.categoriesByName = this.model.getCategoriesMap();
		this.categoriesById = this.model.getCategoryTypesMap();
		this.pendingWallCheck = true;
	}

	/**
	 * Runs on each showProfile call until the main user info has a value. The flag is cleared
	 * before the remaining conditions are tested, so a profile that fails them is never checked
	 * again.
	 */
	private void maybeShowPersonalWall() {
		if (this.pendingWallCheck) {
			UserInfo main = this.profile.getMainUserInfo();
			if (main != null && StringUtils.isNotEmpty(main.getValue())) {
				this.pendingWallCheck = false;
				ResponseLogin loginBean = this.model.getUserData();
				// The option button is added only on the user's own profile, for non-guests, with
				// both interactive and personal-wall features enabled.
				if (loginBean != null && loginBean.getConfig().isInteractiveEnabled() && loginBean.getConfig().isPersonalWallEnabled() && !loginBean.isGuest() && this.ownProfile) {
					view.addOptionButton(this.profile);
				}
			}
		}
	}

	/**
	 * Recomputed from scratch on each call. equals is called on the login id, so a null profileId
	 * simply gives false.
	 */
	private void updateOwnProfileFlag() {
		this.ownProfile = false;
		ResponseLogin loginBean = this.model.getUserData();
		if (loginBean != null && loginBean.getId().equals(this.profileId)) {
			this.ownProfile = true;
		}
	}

	private void leaveScreen() {
		this.view.openLogin();
	}

	/**
	 * Offers the cached areas in a selection dialog; changeSession is the only caller.
	 */
	private void showSessions() {
		ArrayList area = this.model.loadCachedAreas();
		this.view.showSelectionDialog(area);
	}

	private void closeSession() {
		this.view.hideProgress();
	}

	@Override
	public void onVote(String content, String imageUrl, boolean anonymous, boolean isSensitive) {
		this.model.sendWallPost(content, imageUrl);
	}

	@Override
	public void showNoConnection() {
		this.view.openLogin();
	}

	@Override
	public void setToolbarTitle(String message) {
		this.view.setToolbarTitle(message);
	}

	@Override
	public Object getSelectedOption() {
		return this.profile;
	}

	@Override
	public void selectOption(Object option) {
		this.view.showArea((CompanyArea) option);
	}

	/**
	 * The stored file name is resolved to a file Uri through ImageFileHelper, and the adapter gets
	 * both Uris. The adapter must already exist.
	 */
	@Override
	public void showImage(Uri imageUri, String imageFile) {
		ImageFileHelper helper = new ImageFileHelper(this.getActivity());
		this.adapter.updateImages(imageUri, Uri.fromFile(helper.getImageFile(imageFile)));
	}

	@Override
	public void showCoverPhoto(String path) {
		Uri uri = Uri.fromFile(new ImageFileHelper(this.getActivity()).getImageFile(path));
		this.adapter.updateCoverPhoto(uri);
	}

	@Override
	public void openGroup(int group) {
		CompanyArea area = this.model.getGroup(group);
		if (area != null) {
			this.view.showArea(area);
		}
	}

	/**
	 * Same path as showImage, but only the file-based Uri is passed to the adapter; the first
	 * argument is null.
	 */
	@Override
	public void showTitle(String name) {
		ImageFileHelper helper = new ImageFileHelper(this.getActivity());
		this.adapter.updateImages(null, Uri.fromFile(helper.getImageFile(name)));
	}

	/**
	 * A null result sends the user to login. Otherwise the result must be a ResponseLogin; its id
	 * is saved as a preference before moving to the main screen.
	 */
	@Override
	public void showResult(Object result) {
		if (result == null) {
			this.leaveScreen();
		} else {
			ResponseLogin reponse = (ResponseLogin) result;
			this.model.savePreference(reponse.getId());
			this.view.goToMain();
		}
	}

	@Override
	public void downloadDocument(Document document) {
		this.model.downloadDocument(document);
	}

	/**
	 * Does nothing until a profile has been loaded.
	 */
	@Override
	public void clearList() {
		if (this.profile != null) {
			this.model.openGroup(this.profileId);
		}
	}

	@Override
	public void refreshList() {
		this.model.subscribe(this.profileId);
	}

	/**
	 * The position is not used; every call requests the profile again without cache.
	 */
	@Override
	public void reload(int position) {
		this.model.requestAction(this.profileId, false);
	}

	@Override
	public void setRefreshing(boolean useCache) {
		this.model.requestAction(this.profileId, useCache);
	}

	private void addSession(Bundle data) {
		this.leaveScreen();
	}

	private void changeSession(Bundle data) {
		this.showSessions();
	}

	private void closeSessionOption(Bundle data) {
		this.closeSession();
	}

	/**
	 * ownProfile must be set before updateMenuVisibility, because that method reads it. A cached
	 * profile is loaded first so the screen can show something before the network request on the
	 * last line.
	 */
	@Override
	public void showLoading() {
		this.view.setupList();
		this.updateOwnProfileFlag();
		this.updateMenuVisibility();
		this.profile = this.model.loadProfile(this.profileId);
		// The request asks for cached data only when nothing was cached locally.
		boolean useCache = this.profile == null;
		if (this.profile != null) {
			String name = this.getProfileDisplayName();
			this.view.setToolbarTitle(name);
			this.stories = this.model.loadWallPosts(this.profileId);
			this.stories.clear();
			// filterVisibleStories reads the profile's block type, so it must run after the
			// profile is set above.
			this.stories = this.filterVisibleStories(this.stories);
			this.updateProfileHeader();
			// A cached profile builds or refreshes the adapter at once, with hasMore true.
			this.updateAdapter(true);
		}
		this.model.requestAction(this.profileId, useCache);
	}

	@Override
	public void showProgressMessage(String message) {
		this.view.showLoading(message);
	}

	@Override
	public String getSearchText() {
		return this.loginData.getId();
	}

	/**
	 * The profile id comes from the explicit id extra. Failing that, it comes from the serialized
	 * coworker, and then from the logged-in user's id. A null bundle leaves profileId unchanged.
	 */
	@Override
	public void restoreState(Bundle intent) {
		if (intent != null) {
			this.profileId = intent.getString(StringDecoder.decode(-9120332884967305872L));
			Coworker coworker = (Coworker) intent.getSerializable(StringDecoder.decode(-9120332932211946128L));
			if (this.profileId == null) {
				if (coworker != null) {
					this.profileId = coworker.getId();
				} else {
					ResponseLogin loginBean = this.model.getUserData();
					if (loginBean != null) {
						this.profileId = loginBean.getId();
					}

				}
			}
		}
	}

	@Override
	public ResponseProfile getCurrentProfile() {
		return this.profile;
	}

	/**
	 * All three entries share one Bundle holding the story author's name and id. The report entry
	 * has no handler, while silence and block both end in onStoryAuthorUpdated.
	 */
	@Override
	public void showUserOptions(final Story story, View clickedView) {
		ArrayList options = new ArrayList();
		Bundle silenceData = new Bundle();
		silenceData.putString(StringDecoder.decode(-9120333885694685840L), story.getUserName());
		silenceData.putString(StringDecoder.decode(-9120333954414162576L), story.getUserId());
		options.add(new PopupEntry(PopupOptionType.OPTION_SILENCE, silenceData, data -> this.silenceStoryAuthor(data)));
		options.add(new PopupEntry(PopupOptionType.OPTION_BLOCK, silenceData, data -> this.blockStoryAuthor(data)));
		options.add(new PopupEntry(PopupOptionType.OPTION_REPORT, silenceData, null));
		this.view.showMenu(clickedView, options);
	}

	@Override
	public void onClosed() {
	}

	@Override
	public void openUserProfile(String position, String path, String status) {
		// The profile is opened only when the profile feature is on and the position differs from the
		// shown profile's id. A null profile would throw here.
		if (this.loginData.getConfig().isProfileEnabled() && !this.profile.getId().equals(position)) {
			this.view.openProfile(position, path, status);
		}
	}

	/**
	 * Likes are sent only when the story's isReviewed flag is false.
	 */
	@Override
	public void likeStory(Story story, boolean checked) {
		if (this.model != null && !story.isReviewed()) {
			this.model.likeStory(story, checked);
		}
	}

	@Override
	public void submitText(String comment, String area) {
		this.model.saveString(area, comment);
	}

	/**
	 * The profile is stored even when null, but every follow-up step needs it. With a profile, a
	 * first page of 20 stories is requested, the header and toolbar are refreshed, and the
	 * personal wall check runs.
	 */
	@Override
	public void showProfile(ResponseProfile profile) {
		this.profile = profile;
		if (profile != null) {
			this.loadStories(20);
			this.updateProfileHeader();
			String name = this.getProfileDisplayName();
			this.view.setToolbarTitle(name);
			this.view.refreshOptionsMenu();
			this.view.updateCardShortcut(profile);
			this.maybeShowPersonalWall();
		}
	}

	@Override
	public void showProfileError() {
		this.view.closeProfileScreen();
	}

	/**
	 * Option 0 opens the story with mode true and option 1 opens the add-reaction screen. The
	 * index argument -1 is not used by showStoryReactions.
	 */
	private void showReactionOptions(final Story story) {
		ArrayList dialogOptions = new ArrayList();
		OptionItem showClass = new OptionItem();
		showClass.setId(0);
		showClass.setText(LanguageManager.translate(StringDecoder.decode(-9120334117622919824L)));
		OptionItem canClickSearch = new OptionItem();
		canClickSearch.setText(LanguageManager.translate(StringDecoder.decode(-9120334177752461968L)));
		canClickSearch.setId(1);
		dialogOptions.add(showClass);
		dialogOptions.add(canClickSearch);
		DialogUtils.showOptionsDialog((BaseActivity) this.view.getActivity(), dialogOptions, new OptionsDialog.OnOptionSelectedListener() {
			@Override
			public boolean onOptionSelected(OptionItem dialogOption) {
				switch (dialogOption.getId()) {
					case 0:
						ProfileWallPresenter.this.displayStory(story, true);
						break;
					case 1:
						ProfileWallPresenter.this.showStoryReactions(story, -1);
						break;
				}
				return true;
			}
		});
	}

	/**
	 * The dialog appears only for stories written by someone other than the logged-in user. Option
	 * 0 opens the story with mode false and option 1 opens the vote picker.
	 */
	@Override
	public void vote(final Story story) {
		if (!story.getUserId().equals(this.loginData.getId())) {
			ArrayList dialogOptions = new ArrayList();
			OptionItem showClass = new OptionItem();
			showClass.setId(0);
			showClass.setText(LanguageManager.translate(StringDecoder.decode(-9120333718190961296L)));
			OptionItem canClickSearch = new OptionItem();
			canClickSearch.setText(LanguageManager.translate(StringDecoder.decode(-9120333774025536144L)));
			canClickSearch.setId(1);
			dialogOptions.add(showClass);
			dialogOptions.add(canClickSearch);
			DialogUtils.showOptionsDialog((BaseActivity) this.view.getActivity(), dialogOptions, new OptionsDialog.OnOptionSelectedListener() {
				@Override
				public boolean onOptionSelected(OptionItem dialogOption) {
					switch (dialogOption.getId()) {
						case 0:
							ProfileWallPresenter.this.displayStory(story, false);
							break;
						case 1:
							ProfileWallPresenter.this.showVotePicker(story);
							break;
					}
					return true;
				}
			});
		}
	}

	public void openStoryComments(Story story) {
		this.view.openAddComment(story, this.isStoryPublic(story));
	}

	@Override
	public void toggleFavourite(Story story) {
	}

	@Override
	public void confirmEvent(boolean checked, Story story) {
	}

	@Override
	public void showStoryReactions(Story story, int index) {
		this.view.openAddReaction(story, this.isStoryPublic(story));
	}

	/**
	 * A public story is put at the top of the local list and the rows are rebuilt at once.
	 * skipNextReload makes showWall ignore the next delivery, even though the profile is requested
	 * again on the last line.
	 */
	@Override
	public void showStoryDetail(Story story) {
		if (story != null && story.isPublic()) {
			this.stories.add(0, story);
			ArrayList listItems = this.buildItems();
			this.adapter.updateItems(listItems);
			this.skipNextReload = true;
		}

		this.model.requestAction(this.profileId, false);
	}

	/**
	 * Only the first story that matches through compare is removed; the loop stops once deleted is
	 * true. The rows are rebuilt and the next showWall is skipped even when nothing matched.
	 */
	@Override
	public void removeStory(Story story) {
		boolean deleted = false;

		for (int i = 0; i < this.stories.size() && !deleted; ++i) {
			Story currentStory = (Story) this.stories.get(i);
			if (currentStory.compare(story)) {
				this.stories.remove(i);
				deleted = true;
			}
		}

		ArrayList dialogOption = this.buildItems();
		this.adapter.updateItems(dialogOption);
		this.skipNextReload = true;
		this.model.requestAction(this.profileId, false);
	}

	/**
	 * Stories whose isReviewed flag is true are ignored. With no reactions, the add-reaction
	 * screen opens. With reactions, getReacted() == 1 opens the story in reaction mode, and any
	 * other value opens the choice dialog. For example, 3 reactions with reacted 0 show the
	 * dialog.
	 */
	@Override
	public void onReactionClick(Story story) {
		if (!story.isReviewed()) {
			if (story.getNumberReactions() > 0) {
				if (story.getReacted() == 1) {
					this.openStory(story, true);
				} else {
					this.showReactionOptions(story);
				}
			} else {
				this.showStoryReactions(story, -1);
			}

		}
	}

	/**
	 * Follows the same tree as onReactionClick, using the comment count and the commented flag. A
	 * story with no comments goes straight to the add-comment screen.
	 */
	@Override
	public void onCommentClick(Story story) {
		if (!story.isReviewed()) {
			if (story.getNumberComments() > 0) {
				if (story.getCommented() == 1) {
					this.openStory(story, false);
				} else {
					this.showStoryOptions(story);
				}
			} else {
				this.openStoryComments(story);
			}

		}
	}

	@Override
	public void errorService(HappyException error) {
		this.view.errorService(error);

	}

	@Override
	public void finishLoading() {
		this.view.finishLoading();
	}

	@Override
	public void openAddStory() {
		Category category = AppUtils.createCategoryMinus2();
		CompanyArea area = AppUtils.createSocialArea();
		this.view.openAddStory(category, area);
	}

	private void onRetryClick(View view) {
		this.reloadPage();
	}

	/**
	 * The adapter is created lazily, and only once both the profile and loginData exist. Until
	 * then the rows are built but only handed to setMediaObjects. The view is cast to WallFragment
	 * here, so it must be one.
	 */
	private void updateAdapter(boolean hasMore) {
		ArrayList listItems = this.buildItems();
		if (this.adapter == null) {
			if (this.profile != null && this.loginData != null) {
				final WallFragment fragment = (WallFragment) this.view;
				Activity parent = this.view.getActivity();
				this.adapter = new StoryFeedAdapter(this.view.getContext(), fragment, parent, listItems, this.ownProfile, this.loginData, (view, position, item) -> this.onAdapterItemClick(view, position, item), view -> this.onReloadClick(view), this, hasMore);
				this.view.setAdapter(this.adapter);
			}
		} else {
			this.adapter.updateItems(listItems);
			this.adapter.setHasMore(hasMore);
		}

		this.view.setMediaObjects(listItems);
		this.view.setAutoplayStatus(this.model.createFilter());
		if (this.adapter != null) {
			// The footer keeps a retry listener only while more pages may exist. On the last page
			// the listener is removed.
			if (this.isLastPage()) {
				this.adapter.setFooterClickListener(null);
			} else {
				this.adapter.setFooterClickListener(view -> this.onRetryClick(view));
			}

		}
	}

	// Requests twice as many stories as are currently loaded, discarding the cached page.
	private void reloadPage() {
		this.forceRefresh = true;
		// For example, 14 kept stories request 28 next. forceRefresh makes that request a clean
		// one.
		int count = this.loadedCount * 2;
		this.loadStories(count);
	}

	private void onReloadClick(View view) {
		this.reloadPage();
	}

	/**
	 * The empty-state visibility is reset on every item click. Only WallStoryHolder rows open the
	 * detail screen.
	 */
	private void onAdapterItemClick(View view, int position, Object item) {
		this.adapter.setEmptyVisible(this.isPersonalWallEnabled());
		if (item instanceof WallStoryHolder) {
			WallStoryHolder holder = (WallStoryHolder) item;
			this.openStoryDetail(holder);
		}

	}

	private void openStoryDetail(WallStoryHolder holder) {
		Story story = holder.getStory();
		this.view.openStoryDetail(story, StringDecoder.decode(-9120333202794885776L), false);
	}

	private void showStoryOptions(final Story model) {
		ArrayList dialogOptions = new ArrayList();
		OptionItem showClass = new OptionItem();
		showClass.setId(0);
		showClass.setText(LanguageManager.translate(StringDecoder.decode(-9120334237882004112L)));
		OptionItem canClickSearch = new OptionItem();
		String text = LanguageManager.translate(StringDecoder.decode(-9120334298011546256L));
		// The first character of one translation is upper-cased and joined to a second translation
		// from its second character on. An empty first translation makes substring throw.
		text = text.substring(0, 1).toUpperCase() + LanguageManager.translate(StringDecoder.decode(-9120334362436055696L)).substring(1);
		canClickSearch.setText(text);
		canClickSearch.setId(1);
		dialogOptions.add(showClass);
		dialogOptions.add(canClickSearch);
		DialogUtils.showOptionsDialog((BaseActivity) this.view.getActivity(), dialogOptions, new OptionsDialog.OnOptionSelectedListener() {
			@Override
			public boolean onOptionSelected(OptionItem dialogOption) {
				switch (dialogOption.getId()) {
					case 0:
						ProfileWallPresenter.this.displayStory(model, false);
						break;
					case 1:
						ProfileWallPresenter.this.openStoryComments(model);
						break;
				}
				return true;
			}
		});
	}

	private void openStory(Story model, boolean showReactions) {
		this.displayStory(model, showReactions);
	}

	/**
	 * Always returns a new list, never null. The list is empty when the source is null, when the
	 * user is a guest or has no login data, or when the profile has any block. Otherwise it keeps
	 * only stories whose category type is listed by CategoryTypes.
	 */
	private ArrayList filterVisibleStories(ArrayList source) {
		ArrayList leaveArrayList = new ArrayList();
		if (source != null && this.canAccessWall()) {
			ArrayList eligibleTypes = new CategoryTypes().getTypes();
			for (Story story : (ArrayList<Story>) source) {
				if (eligibleTypes.contains(story.getCategoryType())) {
					leaveArrayList.add(story);
				}
			}
		}
		return leaveArrayList;
	}

	/**
	 * Name and last name are joined with a separator. On the user's own profile, a translated
	 * label replaces them.
	 */
	private String getProfileDisplayName() {
		String name = this.profile.getName() + StringDecoder.decode(-9120333207089853072L) + this.profile.getLastName();
		ResponseLogin userData = this.model.getUserData();
		if (userData != null && this.profileId.equals(userData.getId())) {
			name = LanguageManager.translate(StringDecoder.decode(-9120333215679787664L));
		}

		return name;
	}

	/**
	 * A default image and name are used only when there is no login data. Picking an item sends
	 * the vote for this story through submitVote.
	 */
	private void showVotePicker(final Story story) {
		String image = StringDecoder.decode(-9120334057493377680L);
		String name = StringDecoder.decode(-9120334061788344976L);
		if (this.loginData != null) {
			image = this.loginData.getImage();
			name = this.loginData.getDisplayName();
		}

		DialogUtils.showVoteDialog((BaseActivity) this.view.getActivity(), LanguageManager.translate(StringDecoder.decode(-9120334066083312272L)), (item, dialog) -> this.submitVote(story, item, dialog), name, image);
	}

	private void submitVote(Story story, Object item, androidx.appcompat.app.AlertDialog dialog) {
		this.model.sendVote(story.getId(), (Vote) item);
	}

	// True when no further page can be requested: fewer stories arrived than asked for, or none at all.
	private boolean isLastPage() {
		boolean lastPage = false;
		// The last page is reached when a positive page size was requested and fewer stories
		// than that are held. For example, asking for 20 and keeping 14 after filtering gives
		// true; keeping 20 gives false unless the list is empty.
		boolean fewerThanRequested = this.totalStories > 0 && this.stories != null && this.stories.size() < this.totalStories;
		if (fewerThanRequested) {
			lastPage = true;
		}

		// A null list fails both checks and gives false, so the footer keeps its retry listener.
		boolean empty = this.stories != null && this.stories.size() == 0;
		if (fewerThanRequested || empty) {
			lastPage = true;
		}

		return lastPage;
	}

	/**
	 * Defaults to true when there is no login data. Only an explicit config flag turns it off.
	 */
	private boolean isPersonalWallEnabled() {
		boolean enabled = true;
		ResponseLogin loginResponse = this.model.getUserData();
		if (loginResponse != null && !loginResponse.getConfig().isPersonalWallEnabled()) {
			enabled = false;
		}

		return enabled;
	}

	private boolean isStoryPublic(Story story) {
		return story.isPublic();
	}

	/**
	 * Guests and missing login data are denied first. After that, any nonzero block type also
	 * denies access. The profile must be non-null.
	 */
	private boolean canAccessWall() {
		boolean canAccess = true;
		ResponseLogin userData = this.model.getUserData();
		if (userData == null || userData.isGuest()) {
			canAccess = false;
		}

		if (canAccess && this.profile.getBlockType() != 0) {
			canAccess = false;
		}

		return canAccess;
	}

	private void blockStoryAuthor(Bundle data) {
		this.onStoryAuthorUpdated();
	}

	private void silenceStoryAuthor(Bundle data) {
		this.onStoryAuthorUpdated();
	}

	/**
	 * Unblock, silence and block all reload the profile with cache allowed. None of them reads the
	 * bundle.
	 */
	private void unblockUser(Bundle data) {
		this.model.requestAction(this.profileId, true);
	}

	private void silenceUser(Bundle data) {
		this.model.requestAction(this.profileId, true);
	}

	private void blockUser(Bundle data) {
		this.model.requestAction(this.profileId, true);
	}

	/**
	 * Builds the profile menu from the block type. Block type 0 gives silence and block. Block
	 * type 1 gives unblock and block. Block type 2 gives unblock and silence. Any other value
	 * gives none of these. Report is always added last, and no profile gives an empty list.
	 */
	@Override
	public ArrayList getStories() {
		ArrayList profileOptions = new ArrayList();
		if (this.profile != null) {
			Bundle popupData = new Bundle();
			popupData.putString(StringDecoder.decode(-9120333262924427920L), this.profile.getName() + StringDecoder.decode(-9120333331643904656L) + this.profile.getLastName());
			popupData.putString(StringDecoder.decode(-9120333340233839248L), this.profile.getId());
			boolean showUnblock = false;
			boolean showSilence = true;
			boolean showBlock;
			if (this.profile.getBlockType() == 0) {
				showBlock = true;
			} else if (this.profile.getBlockType() == 1) {
				showBlock = true;
				showSilence = false;
				showUnblock = true;
			} else if (this.profile.getBlockType() == 2) {
				showBlock = false;
				showUnblock = true;
			} else {
				showBlock = false;
				showSilence = false;
			}

			if (showUnblock) {
				profileOptions.add(new PopupEntry(PopupOptionType.OPTION_UNBLOCK, popupData, data -> this.unblockUser(data)));
			}

			if (showSilence) {
				profileOptions.add(new PopupEntry(PopupOptionType.OPTION_SILENCE, popupData, data -> this.silenceUser(data)));
			}

			if (showBlock) {
				profileOptions.add(new PopupEntry(PopupOptionType.OPTION_BLOCK, popupData, data -> this.blockUser(data)));
			}

			profileOptions.add(new PopupEntry(PopupOptionType.OPTION_REPORT_USER, popupData, null));
		}

		return profileOptions;
	}

	@Override
	public boolean hasPermission() {
		return this.ownProfile;
	}

	@Override
	public String getTitle() {
		return StringDecoder.decode(-9120334426860565136L);
	}

	/**
	 * Add session, and change session when more than one area is cached, appear only when
	 * FeedDialog reports itself available. Close session is always the last entry.
	 */
	@Override
	public ArrayList getSelectedStories() {
		ArrayList options = new ArrayList();
		FeedDialog builder = new FeedDialog(this.view.getActivity(), this.ownProfile);
		if (builder.isAvailable()) {
			options.add(new PopupEntry(PopupOptionType.OPTION_ADD_SESSION, null, data -> this.addSession(data)));
			ArrayList areas = this.model.loadCachedAreas();
			int size = areas.size();
			if (size > 1) {
				options.add(new PopupEntry(PopupOptionType.OPTION_CHANGE_SESSION, null, data -> this.changeSession(data)));
			}
		}

		options.add(new PopupEntry(PopupOptionType.OPTION_CLOSE_SESSION, null, data -> this.closeSessionOption(data)));
		return options;
	}

	/**
	 * A parse failure is logged and gives null, so callers must handle a missing preview.
	 */
	@Override
	public ResponsePreview getPreview(String url) {
		String response = this.model.getSafeString(url);

		ResponsePreview mReponsePreview = null;
		try {
			mReponsePreview = ResponseParser.parsePreview(response);
		} catch (HappyException e) {
			AppLogger.logError(StringDecoder.decode(-9120333580752007824L), StringDecoder.decode(-9120333653766451856L), e);
		}

		return mReponsePreview;
	}

	@Override
	public boolean isFollowing() {
		// False when there is no login data. Otherwise the profile's follow flag is returned, so
		// the profile must be loaded.
		return this.model.getUserData() != null ? this.profile.isFollow() : false;
	}

	/**
	 * One fixed key yields a freshly created social area. Any other key is looked up by name,
	 * giving null when unknown.
	 */
	@Override
	public CompanyArea getCompanyArea(String area) {
		CompanyArea companyArea = null;
		if (!area.equals(StringDecoder.decode(-9120333701011092112L))) {
			if (this.areasByName.containsKey(area)) {
				companyArea = (CompanyArea) this.areasByName.get(area);
			}
		} else {
			companyArea = AppUtils.createSocialArea();
		}

		return companyArea;
	}

	/**
	 * True only when area is the text "3" and entry equals the shown profile's id. For example,
	 * entry "abc" with area "3" on profile "abc" is true; area "4" is false.
	 */
	@Override
	public boolean isValidInput(String entry, String area) {
		boolean validInput = false;
		if (String.valueOf(3).equals(area) && entry.equals(this.profileId)) {
			validInput = true;
		}

		return validInput;
	}

	@Override
	public void openUrl(String message) {
		this.view.showToast(message);
	}

	/**
	 * Checked in order: a non-null area is shown, then a general search by the profile's full
	 * name, and then an alert only when both showAlert and update are true.
	 */
	@Override
	public void updateArea(CompanyArea area, boolean openProfile, boolean showAlert, boolean update) {
		if (area != null) {
			this.view.showArea(area);
		} else if (openProfile) {
			this.view.openGeneralSearch(this.profile.getName() + StringDecoder.decode(-9120333400363381392L) + this.profile.getLastName());
		} else if (showAlert && update) {
			this.view.showMessage(LanguageManager.translate(StringDecoder.decode(-9120333408953315984L)), LanguageManager.translate(StringDecoder.decode(-9120333516327498384L)));
		}

	}

	@Override
	public void dismiss() {
		this.adapter.notifyDataSetChanged();
	}

	/**
	 * One fixed key switches the lookup to categoriesById using the int area, which is boxed to an
	 * Integer key. Every other key is looked up by name. A missing entry gives null.
	 */
	@Override
	public Category getCategory(String category, int area) {
		Category categorybean = null;
		if (StringDecoder.decode(-9120333709601026704L).equals(category)) {
			if (this.categoriesById.containsKey(area)) {
				categorybean = (Category) this.categoriesById.get(area);
			}
		} else if (this.categoriesByName.containsKey(category)) {
			categorybean = (Category) this.categoriesByName.get(category);
		}

		return categorybean;
	}

	@Override
	public String getFilterText() {
		// Returns the id of the default area built from the company's home icon. loginData must be
		// present.
		return AppUtils.createDefaultArea(this.loginData.getCompany().getHomeIcon()).getId();
	}

	public void onStoryAuthorUpdated() {
	}

	@Override
	public Activity getActivity() {
		return this.view.getActivity();
	}

	@Override
	public Lifecycle getLifecycle() {
		return ((WallFragment) this.view).getLifecycle();
	}

	@Override
	public void openArea(CompanyArea area) {
		this.view.showArea(area);
	}

	/**
	 * The document is opened only when no download with its cache name already exists; otherwise
	 * the call does nothing.
	 */
	@Override
	public void playVideo(String fileUrl) {
		Document doc = new Document();
		doc.setName(StringDecoder.decode(-9120334014543704720L));
		doc.setType(StringDecoder.decode(-9120334040313508496L));
		doc.setUrl(fileUrl);
		FileStorage mFile = new FileStorage(this.view.getContext());
		if (!mFile.downloadExists(doc.getNameCache())) {
			this.view.openDocument(doc);
		}

	}

	/**
	 * Types 5, 6 and 7 share one share type and carry the story's share URL, but only when
	 * AppUtils.isTypeOne accepts the category and the URL is non-empty. Type 4 and type 10 pick
	 * other share types, and type 10 also appends the event date id to the title. Every type
	 * outside 5 to 7 shares with a null URL.
	 */
	@Override
	public void shareStory(int type, Story story, View source) {
		String shareType = StringDecoder.decode(-9120333795500372624L);
		String title = story.getTitle();
		String id = story.getId();
		String shareUrl;
		if (type != 5 && type != 7 && type != 6) {
			if (type == 4) {
				shareType = StringDecoder.decode(-9120333821270176400L);
			} else if (type == 10) {
				shareType = StringDecoder.decode(-9120333851334947472L);
				title = title + StringDecoder.decode(-9120333877104751248L) + story.getIdEventDate();
			}
			shareUrl = null;
		} else {
			shareType = StringDecoder.decode(-9120333799795339920L);
			if (AppUtils.isTypeOne(story.getCategoryType()) && !TextUtils.isEmpty(story.getShareUrl())) {
				shareUrl = story.getShareUrl();
			} else {
				shareUrl = null;
			}
		}

		this.view.showShareDialog(source, shareType, title, shareUrl, id, false);
	}

	/**
	 * True only when interactive and chat are enabled and the user can create private chats. The
	 * loaded profile must also have private chat not disabled and a block type of 0.
	 */
	@Override
	public boolean isLoggedIn() {
		boolean isOpen = false;
		ResponseLogin loginResponse = this.model.getUserData();
		if (loginResponse != null && loginResponse.getConfig().isInteractiveEnabled() && loginResponse.getConfig().isChatEnabled()) {
			ResponseProfile profileResponse = this.profile;
			if (profileResponse != null && profileResponse.getDisablePrivateChat() == 0 && this.profile.getBlockType() == 0 && loginResponse.getConfig().canCreatePrivateChats()) {
				isOpen = true;
			}
		}

		return isOpen;
	}

	/**
	 * A pending skipNextReload swallows exactly one delivery. Otherwise the stories are filtered,
	 * their count is kept for reloadPage, and the adapter is refreshed with hasMore false.
	 */
	@Override
	public void showWall(ArrayList stories) {
		if (this.skipNextReload) {
			this.skipNextReload = false;
		} else {
			this.stories = this.filterVisibleStories(stories);
			this.loadedCount = this.stories.size();
			this.updateAdapter(false);
		}
	}

	@Override
	public void clearData() {
		this.loadStories(20);
	}

	/**
	 * Nothing happens without login data. Guests get no request: loading ends and an empty list is
	 * shown.
	 */
	private void loadStories(int size) {
		ResponseLogin userData = this.model.getUserData();
		if (userData != null) {
			if (!userData.isGuest()) {
				// The requested size is stored as totalStories so isLastPage can compare it with
				// the number of stories that arrive.
				this.totalStories = size;
				boolean clean = false;
				// The first load, or one forced by reloadPage, asks for a clean page. forceRefresh
				// is cleared before the request so it applies only once.
				if (this.stories == null || this.forceRefresh) {
					clean = true;
				}

				this.forceRefresh = false;
				this.model.requestWallPage(size, clean, this.profileId);
			} else {
				this.view.finishLoading();
				this.stories = new ArrayList();
				this.updateAdapter(false);
			}

		}
	}

	private void displayStory(Story story, boolean mode) {
		// Category type 4 goes to the survey screen. All other types open the comment view,
		// titled by their type label.
		if (story.getCategoryType() == 4) {
			this.view.openSurvey(story);
		} else {
			String title = AppUtils.getTypeLabel(false, story.getCategoryType());
			this.view.openStoryDetail(story, title, mode);
		}

	}

	/**
	 * Block type 0 hides the message. Block type 1 uses the user-blocked icon. Any other nonzero
	 * type uses the profile-blocked icon, with one of two messages chosen by isBlockedMe.
	 */
	private void updateProfileHeader() {
		String translated = StringDecoder.decode(-9120332970866651792L);
		boolean showAlert = false;
		int iconDrawable = 0;
		if (this.profile.getBlockType() != 0) {
			showAlert = true;
			if (this.profile.getBlockType() == 1) {
				translated = LanguageManager.translate(StringDecoder.decode(-9120332975161619088L));
				iconDrawable = R.drawable.ic_user_blocked;
			} else if (this.profile.isBlockedMe()) {
				translated = LanguageManager.translate(StringDecoder.decode(-9120333048176063120L));
				iconDrawable = R.drawable.ic_profile_blocked;
			} else {
				translated = LanguageManager.translate(StringDecoder.decode(-9120333121190507152L));
				iconDrawable = R.drawable.ic_profile_blocked;
			}
		}

		this.view.setEmptyMessageVisible(showAlert, translated, iconDrawable);
	}

	/**
	 * Always starts with a type 15 row carrying the profile. An empty list adds one type 16 row.
	 * Otherwise there is one type 12 row per story, with its video, followed by one type 13 row.
	 * For example, three stories give five rows.
	 */
	private ArrayList buildItems() {
		ArrayList items = new ArrayList();
		items.add(new ListItem(15, this.profile, new ItemHeader(StringDecoder.decode(-9120333189909983888L), 0, 0)));
		if (this.stories.isEmpty()) {
			items.add(new ListItem(16, null, new ItemHeader(StringDecoder.decode(-9120333194204951184L), 0, 0)));
		} else {
			for (Object story : stories) {
				items.add(new ListItem(12, story, ((Story) story).getVideo()));
			}

			items.add(new ListItem(13, null, new ItemHeader(StringDecoder.decode(-9120333198499918480L), 0, 0)));
		}

		return items;
	}

	/**
	 * The add button shows only on the user's own profile, for non-guests, with interactive and
	 * personal wall enabled and a menu type other than 2 or 3.
	 */
	private void updateMenuVisibility() {
		ResponseLogin mLoginResponse = this.model.getUserData();
		boolean canViewMenu = mLoginResponse != null && this.ownProfile && mLoginResponse.getConfig().isInteractiveEnabled() && mLoginResponse.getConfig().isPersonalWallEnabled() && !mLoginResponse.isGuest() && mLoginResponse.getConfig().getMenuType() != 2 && mLoginResponse.getConfig().getMenuType() != 3;
		this.view.setAddButtonVisible(canViewMenu);
	}
}
