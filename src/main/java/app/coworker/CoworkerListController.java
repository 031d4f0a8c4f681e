/*
 * Drives a RecyclerView of coworkers in one of three loading modes: the plain list, a search
 * within a group, or the organization list. Cached data goes on screen first, then server replies
 * arrive through the listener methods here. Each init or setup method builds a CoworkersAdapter
 * with its own click handling, reads its cache entry, sets loadMode and starts a 50-item fetch;
 * blocking progress is shown only when the cache gave nothing. Paging re-requests the whole list
 * at twice the loaded count and replaces it. canLoadMore gates paging: the scroll listener clears
 * it, and the response and error callbacks set it again. A constructor must be followed by one
 * init or setup method before scrolling or replies touch the adapter.
 */
package app.coworker;

import app.api2.CoworkerFollowRequest;
import app.api2.CoworkerListRequest;
import app.api2.CoworkerOrgRequest;
import app.api2.CoworkerSearchRequest;
import app.cache.CacheDatabase;
import app.cache.DiagnosticMessages;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.LanguageManager;
import app.util.RequestBuilder;
import app.util.ResponseParser;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.dto.response.ResponseCoworkers;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;

import app.view.BaseView;

/**
 * Receives replies for list, organization, search and follow requests. The anonymous scroll and
 * adapter listeners reach this controller's private state through the static pass-through methods
 * further down.
 */
public class CoworkerListController implements CoworkerListRequest.CoworkerListListener, CoworkerOrgRequest.OrgListListener, CoworkerSearchRequest.SearchListListener, CoworkerFollowRequest.FollowListener {
  public static final String KEY_L = strings.StringDecoder.decode(-9119922234554200720L);
  
  public static final String KEY_M = strings.StringDecoder.decode(-9119922273208906384L);
  
  public static final String KEY_N = strings.StringDecoder.decode(-9119922311863612048L);
  
  public static final String KEY_O = strings.StringDecoder.decode(-9119922367698186896L);
  
  public static final String KEY_P = strings.StringDecoder.decode(-9119922423532761744L);
  
  public static final String KEY_Q = strings.StringDecoder.decode(-9119922457892500112L);
  
  private static final String KEY_R = strings.StringDecoder.decode(-9119922518022042256L);
  
  private Activity activity;
  
  private CacheDatabase cacheStore;
  
  /**
   * Raw text of the last cached or received response. A reply equal to it is not applied to the
   * list or stored again.
   */
  private String cachedResponse;
  
  /**
   * Backing list handed to the adapter. Full-list replies replace it wholesale, and
   * isListExhausted treats a null list as not exhausted.
   */
  private ArrayList coworkers;
  
  private RecyclerView recyclerView;
  
  private View emptyView;
  
  /**
   * Listener given to the init method. It receives item taps, avatar taps in initWithProfile, and
   * the parsed response for the plain list.
   */
  private CoworkersListener selectionCallback;
  
  /**
   * Gate for scroll-triggered loading. The scroll listener clears it before requesting, and the
   * list, search and error callbacks set it back to true, so scrolling cannot start another
   * request until one of those callbacks runs.
   */
  private boolean canLoadMore;
  
  private CoworkersAdapter adapter;
  
  private BaseView loadingListener;
  
  private int groupId;
  
  /**
   * Item count last placed through refreshList or a non-empty search result. Paging asks for twice
   * this, and follow changes reload exactly this many.
   */
  private int loadedCount;
  
  private int viewType;
  
  /**
   * Current query. Replies whose bundled query differs from it are ignored, which drops replies to
   * superseded queries.
   */
  private String searchQuery;
  
  private int modeGroup = 2;
  
  private int modeOrg = 3;
  
  // 1 = coworker list, modeGroup = search list, modeOrg = organization list
  private int loadMode = 0;
  
  /**
   * Optional inline indicator set by initWithProgress. When present, list and organization fetches
   * use it instead of the blocking loading view.
   */
  private ProgressBar progressBar;
  
  /**
   * Combined with the login id to form the cache keys. Every init and setup method replaces the
   * value set in the constructor.
   */
  private String ownerKey;
  
  /**
   * Set by initSearch and dismissed when an empty query returns no search results.
   */
  private androidx.appcompat.app.AlertDialog dialog;
  
  private ResponseLogin loginResponse;
  
  /**
   * A non-empty value switches fetchCoworkers to the filtered request URL.
   */
  private String filterId;
  
  private String filterKey;
  
  /**
   * Passed unchanged to the plain list request. It stays -1 unless initWithSortMode supplies
   * another value.
   */
  private int sortMode = -1;
  
  /**
   * Count sent with the latest request. isListExhausted compares the list size against it, and
   * onPageError halves it.
   */
  private int offset = 0;
  
  /**
   * Registers the paging scroll listener once. An init or setup method must still run to create
   * the adapter and load data.
   */
  public CoworkerListController(Activity activity, RecyclerView recyclerView, ResponseLogin loginResponse, int viewType) {
    // Starting values for ownerKey, searchQuery and filterId. The init methods overwrite ownerKey,
    // and most of them also overwrite filterId.
    this.ownerKey = strings.StringDecoder.decode(-9119921182287213200L);
    this.activity = activity;
    this.recyclerView = recyclerView;
    this.canLoadMore = true;
    this.searchQuery = strings.StringDecoder.decode(-9119921186582180496L);
    this.loadedCount = 0;
    this.loginResponse = loginResponse;
    this.viewType = viewType;
    this.filterId = strings.StringDecoder.decode(-9119921190877147792L);
    this.cacheStore = CacheDatabase.getInstance(activity);
    initScrollListener();
  }
  
  /**
   * Same as the other constructor, but fetchCoworkers and fetchOrgCoworkers build their URLs from
   * this given query.
   */
  public CoworkerListController(Activity activity, RecyclerView recyclerView, ResponseLogin loginResponse, int viewType, String searchQuery) {
    this.ownerKey = strings.StringDecoder.decode(-9119921195172115088L);
    this.activity = activity;
    this.recyclerView = recyclerView;
    this.canLoadMore = true;
    this.searchQuery = searchQuery;
    this.loadedCount = 0;
    this.loginResponse = loginResponse;
    this.viewType = viewType;
    this.filterId = strings.StringDecoder.decode(-9119921199467082384L);
    this.cacheStore = CacheDatabase.getInstance(activity);
    initScrollListener();
  }
  
  /**
   * Locale-aware ordering by full name, used by appendCoworkers. A fresh Collator for the default
   * locale is taken on every comparison.
   */
  private static int compareByName(Coworker first, Coworker second) {
    Collator collator = Collator.getInstance();
    return collator.compare(first.getCompleteName(), second.getCompleteName());
  }
  
  // Loads the next page once the list is scrolled down to its end.
  private void initScrollListener() {
    this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
          @Override
          public void onScrolled(RecyclerView recyclerView, int param1Int1, int param1Int2) {
            super.onScrolled(recyclerView, param1Int1, param1Int2);
            // Only downward scrolls, with a positive dy, can trigger a load.
            if (param1Int2 > 0) {
              param1Int1 = recyclerView.getLayoutManager().getChildCount();
              param1Int2 = recyclerView.getLayoutManager().getItemCount();
              int i = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
              // The end counts as reached when visible children plus the first visible position
              // cover the item count. For example, 10 children visible from position 40 in 50
              // items gives 50 >= 50.
              if (CoworkerListController.isCanLoadMore(CoworkerListController.this) && param1Int1 + i >= param1Int2) {
                // Cleared before the exhaustion check, so if the list is exhausted it stays
                // cleared and scrolling stops requesting until another callback sets it.
                CoworkerListController.setCanLoadMore(CoworkerListController.this, false);
                if (!CoworkerListController.isExhaustedFor(CoworkerListController.this)) {
                  if (CoworkerListController.getLoadMode(CoworkerListController.this) == 1) {
                    CoworkerListController coworkerListController = CoworkerListController.this;
                    // Each branch asks for twice the loaded count, so 50 loaded asks for 100. The
                    // longer reply replaces the current list rather than appending a page; the
                    // search branch's reply is also a full replacement in onSearchResult.
                    CoworkerListController.fetchPage(coworkerListController, CoworkerListController.getSearchQuery(coworkerListController), CoworkerListController.getLoadedCount(CoworkerListController.this) * 2, false, true, CoworkerListController.getSortMode(CoworkerListController.this));
                  } else if (CoworkerListController.getLoadMode(CoworkerListController.this) == CoworkerListController.getModeGroup(CoworkerListController.this)) {
                    CoworkerListController.fetchSearchPage(CoworkerListController.this, strings.StringDecoder.decode(-9119922599626420880L), CoworkerListController.getFilterKey(CoworkerListController.this), CoworkerListController.getGroupId(CoworkerListController.this), CoworkerListController.getLoadedCount(CoworkerListController.this) * 2, false);
                  } else if (CoworkerListController.getLoadMode(CoworkerListController.this) == CoworkerListController.getModeOrg(CoworkerListController.this)) {
                    CoworkerListController.fetchOrgPage(CoworkerListController.this, strings.StringDecoder.decode(-9119922603921388176L), CoworkerListController.getLoadedCount(CoworkerListController.this) * 2, false, true);
                  }  
                  // Marks the adapter as searching until a response or error callback clears the
                  // flag.
                  CoworkerListController.getAdapter(CoworkerListController.this).setSearching(true);
                }
              } 
            } 
          }
        });
  }
  
  /**
   * Only false is passed within this class, and that path turns the adapter's loading flag on.
   * true instead asks reloadCoworkers for a larger list before notifying.
   */
  private void refreshAdapter(boolean loadMore) {
    if (loadMore) {
      reloadCoworkers();
      this.adapter.notifyDataSetChanged();
    } else {
      this.adapter.setLoading(true);
      this.adapter.notifyDataSetChanged();
    } 
  }
  
  /**
   * Call this after replacing coworkers. loadedCount is taken from the list size, and that count
   * drives the next page size and the retry offset. expectedCount is the number of items expected. A
   * value of 0 or less skips that check.
   */
  private void refreshList(int expectedCount) {
    this.loadedCount = this.coworkers.size();
    this.adapter.setCoworkers(this.coworkers);
    // Swaps between the list and the empty view, so emptyView must already be set by an init or
    // setup method.
    if (this.coworkers.size() == 0) {
      this.recyclerView.setVisibility(View.GONE);
      this.emptyView.setVisibility(View.VISIBLE);
    } else {
      this.recyclerView.setVisibility(View.VISIBLE);
      this.emptyView.setVisibility(View.GONE);
    } 
    // With no expectation, or with enough items, the loading footer is on only for an empty list.
    // With fewer items than expected, such as 80 of 100, the footer stays on.
    if (expectedCount <= 0 || this.coworkers == null || this.coworkers.size() >= expectedCount) {
      CoworkersAdapter coworkersAdapter = this.adapter;
      ArrayList arrayList = this.coworkers;
      boolean loading = false;
      if (arrayList != null && arrayList.size() == 0)
        loading = true; 
      coworkersAdapter.setLoading(loading);
    } else {
      this.adapter.setLoading(true);
    } 
  }
  
  /**
   * Builds the follow or unfollow URL and sends retryCode in the bundle. onFollowChanged reads the
   * code back to choose which list to reload.
   */
  private void sendFollowRequest(String coworkerId, int follow, int retryCode) {
    String request = RequestBuilder.buildFollowUrl(this.loginResponse.getSessionId(), coworkerId, follow, AppUtils.getVersionCode(this.activity), AppUtils.getSavedLocale(this.activity));
    ProgressDialog progressDialog = new ProgressDialog(this.activity);
    showLoading();
    Bundle bundle = new Bundle();
    bundle.putInt(strings.StringDecoder.decode(-9119921491524858512L), retryCode);
    CoworkerFollowRequest.execute(request, bundle, this);
  }
  
  /**
   * True when the list is empty, or when the last request asked for more than arrived, such as
   * offset 100 with 73 items. A null list, or offset 0 with items present, counts as not
   * exhausted.
   */
  private boolean isListExhausted() {
    ArrayList arrayList = this.coworkers;
    return (arrayList != null && (arrayList.size() == 0 || (this.offset > 0 && this.coworkers.size() < this.offset)));
  }
  
  /**
   * Reads the search cache entry and hands it straight to the adapter, unlike the other cache
   * loaders, so loadedCount and the empty view stay unchanged. Returns true when the list is null
   * after parsing, and initSearch turns that into blocking progress.
   */
  private boolean loadCachedCoworkers() {
    String key = DiagnosticMessages.searchCoworkersKey(this.ownerKey, this.loginResponse.getId());
    this.cachedResponse = this.cacheStore.readValue(key);
    boolean nothingCached = false;
    try {
      this.coworkers = ResponseParser.parseCoworkerList(this.cachedResponse);
    } catch (HappyException happyException) {
      // A parse failure is only logged and leaves coworkers as it was.
      AppLogger.logError(strings.StringDecoder.decode(-9119921641848713872L), strings.StringDecoder.decode(-9119921723453092496L), happyException);
    } 
    ArrayList arrayList = this.coworkers;
    if (arrayList != null) {
      this.adapter.setCoworkers(arrayList);
      nothingCached = false;
    } else {
      nothingCached = true;
    } 
    return nothingCached;
  }
  
  /**
   * Reads the plain list cache entry. When it parses, the list is shown through refreshList and
   * the whole response goes to the listener. Returns true when nothing usable was found, and
   * callers turn that into blocking progress for the first fetch.
   */
  private boolean loadCoworkersFromCache() {
    String cacheKey = this.loginResponse.getId();
    cacheKey = DiagnosticMessages.coworkersKey(this.ownerKey, cacheKey);
    this.cachedResponse = this.cacheStore.readValue(cacheKey);
    ResponseCoworkers responseCoworkers = null;
    try {
      responseCoworkers = ResponseParser.parseCoworkers(this.cachedResponse);
      this.coworkers = responseCoworkers.getUsers();
    } catch (HappyException happyException) {
      AppLogger.logError(strings.StringDecoder.decode(-9119921512999694992L), strings.StringDecoder.decode(-9119921594604073616L), happyException);
    } 
    // Both checks matter: a parse failure leaves responseCoworkers null, while a parsed response
    // may still carry no users.
    if (responseCoworkers != null && this.coworkers != null) {
      refreshList(0);
      if (this.selectionCallback != null)
        this.selectionCallback.onCoworkers(responseCoworkers); 
      return false;
    } 
    return true;
  }
  
  /**
   * Organization counterpart that reads the organization cache key. It shows the list through
   * refreshList but does not notify the listener.
   */
  private boolean loadStoredCoworkers() {
    String cacheKey = this.loginResponse.getId();
    cacheKey = DiagnosticMessages.orgCoworkersKey(this.ownerKey, cacheKey);
    this.cachedResponse = this.cacheStore.readValue(cacheKey);
    try {
      this.coworkers = ResponseParser.parseCoworkerList(this.cachedResponse);
    } catch (HappyException happyException) {
      AppLogger.logError(strings.StringDecoder.decode(-9119921770697732752L), strings.StringDecoder.decode(-9119921852302111376L), happyException);
    } 
    boolean nothingCached = false;
    if (this.coworkers != null) {
      refreshList(0);
    } else {
      nothingCached = true;
    } 
    return nothingCached;
  }
  
  /**
   * Static pass-throughs that let the anonymous scroll and click listeners reach private fields
   * and methods of this controller.
   */
  static void fetchOrgPage(CoworkerListController controller, String query, int count, boolean showProgress, boolean replace) {
    controller.fetchOrgCoworkers(query, count, showProgress, replace);
  }
  
  static void fetchPage(CoworkerListController controller, String query, int count, boolean showProgress, boolean replace, int sortMode) {
    controller.fetchCoworkers(query, count, showProgress, replace, sortMode);
  }
  
  static void fetchSearchPage(CoworkerListController controller, String query, String filterKey, int groupId, int count, boolean showProgress) {
    controller.fetchSearchCoworkers(query, filterKey, groupId, count, showProgress);
  }
  
  static CoworkersAdapter getAdapter(CoworkerListController controller) {
    return controller.adapter;
  }
  
  static int getGroupId(CoworkerListController controller) {
    return controller.groupId;
  }
  
  static String getFilterKey(CoworkerListController controller) {
    return controller.filterKey;
  }
  
  static int getLoadMode(CoworkerListController controller) {
    return controller.loadMode;
  }
  
  static int getLoadedCount(CoworkerListController controller) {
    return controller.loadedCount;
  }
  
  static int getModeGroup(CoworkerListController controller) {
    return controller.modeGroup;
  }
  
  static int getModeOrg(CoworkerListController controller) {
    return controller.modeOrg;
  }
  
  static int getSortMode(CoworkerListController controller) {
    return controller.sortMode;
  }
  
  static String getSearchQuery(CoworkerListController controller) {
    return controller.searchQuery;
  }
  
  static boolean isCanLoadMore(CoworkerListController controller) {
    return controller.canLoadMore;
  }
  
  static boolean isExhaustedFor(CoworkerListController controller) {
    return controller.isListExhausted();
  }
  
  static void requestFollowChange(CoworkerListController controller, String coworkerId, int follow, int retryCode) {
    controller.sendFollowRequest(coworkerId, follow, retryCode);
  }
  
  static void setCanLoadMore(CoworkerListController controller, boolean canLoadMore) {
    controller.canLoadMore = canLoadMore;
  }
  
  static void triggerLoadNextOrgPage(CoworkerListController controller) {
    controller.loadNextOrgPage();
  }
  
  static void triggerLoadNextSearchPage(CoworkerListController controller) {
    controller.loadNextSearchPage();
  }
  
  /**
   * Tapping the loading item in the organization list asks for twice the loaded count with
   * progress, unless the list is exhausted.
   */
  private void loadNextOrgPage() {
    if (!isListExhausted())
      fetchOrgCoworkers(strings.StringDecoder.decode(-9119921212351984272L), this.loadedCount * 2, true, true); 
  }
  
  /**
   * Search counterpart, reusing the stored filterKey and groupId and showing no blocking progress.
   */
  private void loadNextSearchPage() {
    if (!isListExhausted())
      fetchSearchCoworkers(strings.StringDecoder.decode(-9119921208057016976L), this.filterKey, this.groupId, this.loadedCount * 2, false); 
  }
  
  /**
   * Adds the items, re-sorts the whole list by name, then refreshes with the list's own size as
   * the expectation. The loading footer therefore shows only when the list is still empty.
   */
  public void appendCoworkers(ArrayList more) {
    this.coworkers.addAll(more);
    Collections.sort(this.coworkers, CoworkerListController::compareByName);
    refreshList(this.coworkers.size());
  }
  
  /**
   * Sets the query before fetching 50 items, so replies to the previous query fail the query match
   * in the callbacks. loadMode 0, the value before any init method, falls into the search branch
   * along with modeGroup.
   */
  public void applyQuery(String query, boolean showProgress) {
    this.searchQuery = query;
    if (this.loadMode == 1) {
      fetchCoworkers(query, 50, showProgress, true, this.sortMode);
    } else if (this.loadMode == this.modeOrg) {
      fetchOrgCoworkers(query, 50, showProgress, true);
    } else {
      fetchSearchCoworkers(query, this.filterKey, this.groupId, 50, showProgress);
    } 
  }
  
  /**
   * Follow request failure. Only the loading view is hidden; the list, offset and the paging gate
   * are left untouched.
   */
  @Override
  public void failureCall(HappyException exception) {
    hideLoading();
  }
  
  /**
   * Case-sensitive substring match on first or last name. The filtered list goes to the adapter
   * only, so coworkers and loadedCount still hold the full list.
   */
  public void filterByName(String name) {
    ArrayList<Coworker> arrayList = new ArrayList();
    for (Coworker coworker : (ArrayList<Coworker>) this.coworkers) {
      if (coworker.getName().contains(name) || coworker.getLastName().contains(name))
        arrayList.add(coworker); 
    } 
    this.adapter.setCoworkers(arrayList);
  }
  
  /**
   * Records count in offset and picks the filtered URL only when filterId is non-empty. The URL
   * uses this.searchQuery, while query travels only in the bundle for the reply's query match.
   */
  private void fetchCoworkers(String query, int count, boolean showProgress, boolean replace, int sortMode) {
    String request;
    this.offset = count;
    if (TextUtils.isEmpty(this.filterId)) {
      request = RequestBuilder.buildCoworkersUrl(this.loginResponse.getSessionId(), this.searchQuery, count, sortMode, AppUtils.getVersionCode(this.activity), AppUtils.getSavedLocale(this.activity));
    } else {
      request = RequestBuilder.buildFilteredCoworkersUrl(this.loginResponse.getSessionId(), this.searchQuery, count, sortMode, AppUtils.getVersionCode(this.activity), this.filterId, AppUtils.getSavedLocale(this.activity));
    } 
    // showProgress asks for a visible indicator. The inline progress bar is used when one was
    // given, otherwise the blocking loading view.
    if (showProgress) {
      if (this.progressBar != null) {
        this.progressBar.setVisibility(View.VISIBLE);
      } else {
        showLoading();
      } 
    } 
    // The bundle carries query, count and replace back to the reply. The callbacks read them as
    // the query to match, the expected count and whether to replace the list.
    Bundle bundle = new Bundle();
    bundle.putString(strings.StringDecoder.decode(-9119921216646951568L), query);
    bundle.putInt(strings.StringDecoder.decode(-9119921268186559120L), count);
    bundle.putBoolean(strings.StringDecoder.decode(-9119921311136232080L), replace);
    CoworkerListRequest.execute(request, bundle, this);
  }
  
  /**
   * Organization counterpart of fetchCoworkers, with no filtered variant and no sort mode.
   */
  private void fetchOrgCoworkers(String query, int count, boolean showProgress, boolean replace) {
    this.offset = count;
    String request = RequestBuilder.buildOrgCoworkersUrl(this.loginResponse.getSessionId(), this.searchQuery, count, AppUtils.getVersionCode(this.activity), AppUtils.getSavedLocale(this.activity));
    if (showProgress) {
      if (this.progressBar != null) {
        this.progressBar.setVisibility(View.VISIBLE);
      } else {
        showLoading();
      } 
    } 
    Bundle bundle = new Bundle();
    bundle.putString(strings.StringDecoder.decode(-9119921354085905040L), query);
    bundle.putInt(strings.StringDecoder.decode(-9119921405625512592L), count);
    bundle.putBoolean(strings.StringDecoder.decode(-9119921448575185552L), replace);
    CoworkerOrgRequest.fetchOrgList(request, bundle, this);
  }
  
  /**
   * Search requests pass the query directly instead of a bundle. They can only use the blocking
   * loading view, never the progress bar.
   */
  private void fetchSearchCoworkers(String query, String filterKey, int groupId, int count, boolean showProgress) {
    this.offset = count;
    String request = RequestBuilder.buildSearchCoworkersUrl(this.loginResponse.getSessionId(), filterKey, groupId, count, query, AppUtils.getVersionCode(this.activity), AppUtils.getSavedLocale(this.activity));
    if (showProgress)
      showLoading(); 
    CoworkerSearchRequest.execute(request, query, this);
  }
  
  /**
   * Skips the loading view once the activity is finishing or destroyed, and does nothing without a
   * loadingListener.
   */
  private void hideLoading() {
    if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
      BaseView baseView = this.loadingListener;
      if (baseView != null)
        baseView.finishLoading(); 
    } 
  }
  
  /**
   * Organization mode: profile display follows the config flag alone, follow taps send code 5, and
   * tapping the loading item pages through loadNextOrgPage.
   */
  public void initOrgList(View emptyView, CoworkersListener listener, String filterId, boolean allowBlocking, String ownerKey) {
    this.coworkers = new ArrayList();
    this.selectionCallback = listener;
    this.emptyView = emptyView;
    this.filterId = filterId;
    boolean profileEnabled = this.loginResponse.getConfig().isProfileEnabled();
    this.adapter = new CoworkersAdapter(this.activity, this.coworkers, this.viewType, profileEnabled, true, this.loginResponse, allowBlocking, new CoworkersAdapter.CoworkerActionListener() {
          @Override
          public void onAvatarClick(UserInfo userInfo) {}
          
          @Override
          public void onFollowClick(View view) {
            Coworker coworker = (Coworker)view.getTag();
            if (!coworker.isFollow()) {
              byte follow = 1;
              // Code 5 travels with the follow request and tells onFollowChanged to reload the
              // organization list.
              CoworkerListController.requestFollowChange(CoworkerListController.this, coworker.getId(), follow, 5);
            } else {
              byte follow = 0;
              CoworkerListController.requestFollowChange(CoworkerListController.this, coworker.getId(), follow, 5);
            } 
          }
          
          @Override
          public void onItemClick(View view) {
            if (listener != null) {
              Coworker coworker = (Coworker)view.getTag();
              listener.onCoworker(coworker);
            } 
          }
          
          @Override
          public void onLoadingClick(View view) {
            CoworkerListController.triggerLoadNextOrgPage(CoworkerListController.this);
          }
        }, false);
    this.recyclerView.setAdapter(this.adapter);
    this.ownerKey = ownerKey;
    // Cached data is shown before loadMode is set and the 50-item fetch starts. Blocking progress
    // appears only when the cache gave nothing.
    boolean nothingCached = loadStoredCoworkers();
    this.loadMode = this.modeOrg;
    fetchOrgCoworkers(this.searchQuery, 50, nothingCached, true);
  }
  
  /**
   * Search within a group. filterKey and groupId are kept for every later search request, follow
   * taps send code 2, and the loading item pages through loadNextSearchPage.
   */
  public void initSearch(String filterKey, int groupId, androidx.appcompat.app.AlertDialog dialog, View emptyView, CoworkersListener listener, String ownerKey) {
    this.coworkers = new ArrayList();
    this.selectionCallback = listener;
    this.filterKey = filterKey;
    this.groupId = groupId;
    this.emptyView = emptyView;
    this.dialog = dialog;
    this.adapter = new CoworkersAdapter(this.activity, this.coworkers, this.viewType, true, true, this.loginResponse, false, new CoworkersAdapter.CoworkerActionListener() {
          @Override
          public void onAvatarClick(UserInfo userInfo) {}
          
          @Override
          public void onFollowClick(View view) {
            Coworker coworker = (Coworker)view.getTag();
            if (!coworker.isFollow()) {
              byte follow = 1;
              // Code 2 makes onFollowChanged reload the search list.
              CoworkerListController.requestFollowChange(CoworkerListController.this, coworker.getId(), follow, 2);
            } else {
              byte follow = 0;
              CoworkerListController.requestFollowChange(CoworkerListController.this, coworker.getId(), follow, 2);
            } 
          }
          
          @Override
          public void onItemClick(View view) {
            if (listener != null) {
              Coworker coworker = (Coworker)view.getTag();
              listener.onCoworker(coworker);
            } 
          }
          
          @Override
          public void onLoadingClick(View view) {
            CoworkerListController.triggerLoadNextSearchPage(CoworkerListController.this);
          }
        }, false);
    this.recyclerView.setAdapter(this.adapter);
    this.ownerKey = ownerKey;
    boolean nothingCached = loadCachedCoworkers();
    this.loadMode = this.modeGroup;
    fetchSearchCoworkers(strings.StringDecoder.decode(-9119921203762049680L), filterKey, groupId, 50, nothingCached);
  }
  
  /**
   * Plain list with profile support. Profiles are enabled only when the config allows them and
   * quarantined is not 1, avatar taps go to onUserInfo, and showUserInfo is handed to the adapter.
   */
  public void initWithProfile(View emptyView, CoworkersListener listener, String filterId, boolean allowBlocking, String ownerKey, boolean showUserInfo) {
    this.coworkers = new ArrayList();
    this.selectionCallback = listener;
    this.emptyView = emptyView;
    this.filterId = filterId;
    boolean profileEnabled = this.loginResponse.getConfig().isProfileEnabled();
    if (profileEnabled && this.loginResponse.getConfig().getQuarantined() != 1) {
      profileEnabled = true;
    } else {
      profileEnabled = false;
    } 
    this.adapter = new CoworkersAdapter(this.activity, this.coworkers, this.viewType, profileEnabled, true, this.loginResponse, allowBlocking, new CoworkersAdapter.CoworkerActionListener() {
          @Override
          public void onAvatarClick(UserInfo userInfo) {
            if (listener != null)
              listener.onUserInfo(userInfo); 
          }
          
          @Override
          public void onFollowClick(View view) {
            Coworker coworker = (Coworker)view.getTag();
            if (!coworker.isFollow()) {
              byte follow = 1;
              // Code 4 makes onFollowChanged reload the plain coworker list.
              CoworkerListController.requestFollowChange(CoworkerListController.this, coworker.getId(), follow, 4);
            } else {
              byte follow = 0;
              CoworkerListController.requestFollowChange(CoworkerListController.this, coworker.getId(), follow, 4);
            } 
          }
          
          @Override
          public void onItemClick(View view) {
            if (listener != null) {
              Coworker coworker = (Coworker)view.getTag();
              listener.onCoworker(coworker);
            } 
          }
          
          @Override
          public void onLoadingClick(View view) {
            // The loading item pages through reloadCoworkers, which requests twice the loaded
            // count.
            CoworkerListController.this.reloadCoworkers();
          }
        }, showUserInfo);
    this.recyclerView.setAdapter(this.adapter);
    this.ownerKey = ownerKey;
    boolean nothingCached = loadCoworkersFromCache();
    this.loadMode = 1;
    fetchCoworkers(this.searchQuery, 50, nothingCached, true, this.sortMode);
  }
  
  /**
   * Plain list with follow taps ignored and with the given progress bar used in place of the
   * blocking view. filterId keeps its constructor value.
   */
  public void initWithProgress(View emptyView, CoworkersListener listener, String ownerKey, ProgressBar progressBar) {
    this.coworkers = new ArrayList();
    this.selectionCallback = listener;
    this.emptyView = emptyView;
    this.adapter = new CoworkersAdapter(this.activity, this.coworkers, this.viewType, false, true, this.loginResponse, false, new CoworkersAdapter.CoworkerActionListener() {
          @Override
          public void onAvatarClick(UserInfo userInfo) {}
          
          @Override
          public void onFollowClick(View view) {}
          
          @Override
          public void onItemClick(View view) {
            if (listener != null) {
              Coworker coworker = (Coworker)view.getTag();
              listener.onCoworker(coworker);
            } 
          }
          
          @Override
          public void onLoadingClick(View view) {
            CoworkerListController.this.reloadCoworkers();
          }
        }, false);
    this.recyclerView.setAdapter(this.adapter);
    this.ownerKey = ownerKey;
    // Set before the cache load and fetch, so fetchCoworkers shows the bar instead of the blocking
    // view.
    this.progressBar = progressBar;
    boolean nothingCached = loadCoworkersFromCache();
    this.loadMode = 1;
    fetchCoworkers(this.searchQuery, 50, nothingCached, true, this.sortMode);
  }
  
  /**
   * Plain list that uses the given sort mode for this fetch and every later one, with follow taps
   * sending code 4.
   */
  public void initWithSortMode(View emptyView, CoworkersListener listener, String filterId, boolean allowBlocking, String ownerKey, int sortMode) {
    this.sortMode = sortMode;
    this.selectionCallback = listener;
    this.coworkers = new ArrayList();
    this.emptyView = emptyView;
    this.filterId = filterId;
    ArrayList arrayList = this.coworkers;
    this.adapter = new CoworkersAdapter(this.activity, arrayList, this.viewType, true, true, this.loginResponse, allowBlocking, new CoworkersAdapter.CoworkerActionListener() {
          @Override
          public void onAvatarClick(UserInfo userInfo) {}
          
          @Override
          public void onFollowClick(View view) {
            Coworker coworker = (Coworker)view.getTag();
            if (!coworker.isFollow()) {
              byte follow = 1;
              CoworkerListController.requestFollowChange(CoworkerListController.this, coworker.getId(), follow, 4);
            } else {
              byte follow = 0;
              CoworkerListController.requestFollowChange(CoworkerListController.this, coworker.getId(), follow, 4);
            } 
          }
          
          @Override
          public void onItemClick(View view) {
            if (listener != null) {
              Coworker coworker = (Coworker)view.getTag();
              listener.onCoworker(coworker);
            } 
          }
          
          @Override
          public void onLoadingClick(View view) {
            CoworkerListController.this.reloadCoworkers();
          }
        }, false);
    this.recyclerView.setAdapter(this.adapter);
    this.ownerKey = ownerKey;
    boolean nothingCached = loadCoworkersFromCache();
    this.loadMode = 1;
    fetchCoworkers(this.searchQuery, 50, nothingCached, true, sortMode);
  }
  
  @Override
  public void onCoworkersLoaded(ArrayList loaded, String response, Bundle extras) {
    if (extras != null) {
      String query = extras.getString(strings.StringDecoder.decode(-9119922071345443472L));
      int expectedCount = extras.getInt(strings.StringDecoder.decode(-9119922122885051024L), 0);
      boolean replace = extras.getBoolean(strings.StringDecoder.decode(-9119922165834723984L), false);
      if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
        if (loaded != null && response != null && !response.equals(this.cachedResponse) && this.searchQuery.equals(query)) {
          if (TextUtils.isEmpty(this.searchQuery)) {
            String key = DiagnosticMessages.orgCoworkersKey(this.ownerKey, this.loginResponse.getId());
            this.cacheStore.storeValue(key, response);
          } 
          this.cachedResponse = response;
          // Without replace, the text is cached but the shown list stays as it was.
          if (replace) {
            this.coworkers = loaded;
            refreshList(expectedCount);
          } 
        } 
        if (isListExhausted())
          refreshAdapter(false); 
        if (this.progressBar != null) {
          this.progressBar.setVisibility(View.GONE);
        } else {
          hideLoading();
        } 
      } 
      // Reset even when the activity is finishing, so scrolling can request again.
      this.canLoadMore = true;
      this.adapter.setSearching(false);
    } 
  }
  
  @Override
  public void onCoworkersResponse(ResponseCoworkers loaded, String response, Bundle extras) {
    if (extras != null) {
      String query = extras.getString(strings.StringDecoder.decode(-9119921933906490000L));
      int expectedCount = extras.getInt(strings.StringDecoder.decode(-9119921985446097552L), 0);
      boolean replace = extras.getBoolean(strings.StringDecoder.decode(-9119922028395770512L), false);
      if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
        if (loaded.getUsers() != null && response != null && !response.equals(this.cachedResponse) && this.searchQuery.equals(query)) {
          if (TextUtils.isEmpty(this.searchQuery)) {
            String key = DiagnosticMessages.coworkersKey(this.ownerKey, this.loginResponse.getId());
            this.cacheStore.storeValue(key, response);
          } 
          this.cachedResponse = response;
          if (replace) {
            this.coworkers = loaded.getUsers();
            refreshList(expectedCount);
            if (this.selectionCallback != null)
              this.selectionCallback.onCoworkers(loaded); 
          } 
        } 
        if (isListExhausted())
          refreshAdapter(false); 
        if (this.progressBar != null) {
          this.progressBar.setVisibility(View.GONE);
        } else {
          hideLoading();
        } 
      } 
      this.canLoadMore = true;
      this.adapter.setSearching(false);
    } 
  }
  
  @Override
  public void onFetchError(HappyException exception) {
    if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
      if (this.progressBar != null) {
        this.progressBar.setVisibility(View.GONE);
      } else {
        hideLoading();
      } 
    } 
    this.canLoadMore = true;
    this.adapter.setSearching(false);
  }
  
  @Override
  public void onLoadError(HappyException exception) {
    if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
      if (this.progressBar != null) {
        this.progressBar.setVisibility(View.GONE);
      } else {
        hideLoading();
      } 
    } 
    this.canLoadMore = true;
    this.adapter.setSearching(false);
  }
  
  @Override
  public void onPageError(HappyException exception) {
    int newOffset;
    if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
      hideLoading();
    } 
    this.canLoadMore = true;
    // Halved, then dropped to 0 when below 50: 200 becomes 100, and 80 becomes 40 and then 0. With
    // offset 0, isListExhausted reports only an empty list.
    this.offset /= 2;
    int halved = this.offset;
    if (halved < 50) {
      newOffset = 0;
    } else {
      newOffset = halved;
    } 
    this.offset = newOffset;
    this.adapter.setSearching(false);
  }
  
  @Override
  public void onFollowChanged(Bundle extras) {
    int retryCode = extras.getInt(strings.StringDecoder.decode(-9119922208784396944L));
    if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
      hideLoading();
      if (retryCode == 2) {
        fetchSearchCoworkers(strings.StringDecoder.decode(-9119922230259233424L), this.filterKey, this.groupId, this.loadedCount, true);
      } else if (retryCode == 4) {
        fetchCoworkers(this.searchQuery, this.loadedCount, true, true, this.sortMode);
      } else if (retryCode == 5) {
        fetchOrgCoworkers(this.searchQuery, this.loadedCount, true, true);
      } 
    } 
  }
  
  @Override
  public void onSearchResult(ArrayList loaded, String response, String query) {
    if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
      hideLoading();
      ArrayList arrayList = loaded;
      this.coworkers = loaded;
      if (arrayList.size() > 0) {
        this.loadedCount = this.coworkers.size();
        this.cacheStore.storeValue(DiagnosticMessages.searchCoworkersKey(this.ownerKey, this.loginResponse.getId()), response);
      } else if (this.dialog != null && query.isEmpty()) {
        this.dialog.dismiss();
      } 
      this.adapter.setCoworkers(this.coworkers);
      if (isListExhausted())
        refreshAdapter(false); 
    } 
    this.canLoadMore = true;
    this.adapter.setSearching(false);
  }
  
  /**
   * Re-requests at least 50 items, or the loaded count when larger: 30 loaded asks for 50, and 120
   * asks for 120.
   */
  public void refreshCoworkers(boolean showProgress, boolean replace) {
    int count = this.loadedCount;
    if (count < 50) {
      fetchCoworkers(this.searchQuery, 50, showProgress, replace, this.sortMode);
    } else {
      fetchCoworkers(this.searchQuery, count, showProgress, replace, this.sortMode);
    } 
  }
  
  /**
   * Next page for the plain list: twice the loaded count, with blocking progress and replace.
   * Skipped when isListExhausted reports the end.
   */
  public void reloadCoworkers() {
    if (!isListExhausted())
      fetchCoworkers(this.searchQuery, this.loadedCount * 2, true, true, this.sortMode); 
  }
  
  /**
   * Removes by Coworker equality and refreshes with the new size, so the loading footer shows only
   * if the list became empty.
   */
  public void removeCoworker(Coworker coworker) {
    this.coworkers.remove(coworker);
    refreshList(this.coworkers.size());
  }
  
  /**
   * Receiver for showLoading and finishLoading. Without it, both loading calls do nothing.
   */
  public void setLoadingListener(BaseView loadingListener) {
    this.loadingListener = loadingListener;
  }
  
  /**
   * Plain list like initWithSortMode but with the current sort mode. The adapter is told which ids
   * are preselected before it is attached.
   */
  public void setupWithList(View emptyView, CoworkersListener listener, String filterId, boolean allowBlocking, String ownerKey, ArrayList selectedIds) {
    this.coworkers = new ArrayList();
    this.selectionCallback = listener;
    this.emptyView = emptyView;
    this.filterId = filterId;
    this.adapter = new CoworkersAdapter(this.activity, this.coworkers, this.viewType, true, true, this.loginResponse, allowBlocking, new CoworkersAdapter.CoworkerActionListener() {
          @Override
          public void onAvatarClick(UserInfo userInfo) {}
          
          @Override
          public void onFollowClick(View view) {
            Coworker coworker = (Coworker)view.getTag();
            if (!coworker.isFollow()) {
              byte follow = 1;
              CoworkerListController.requestFollowChange(CoworkerListController.this, coworker.getId(), follow, 4);
            } else {
              byte follow = 0;
              CoworkerListController.requestFollowChange(CoworkerListController.this, coworker.getId(), follow, 4);
            } 
          }
          
          @Override
          public void onItemClick(View view) {
            if (listener != null) {
              Coworker coworker = (Coworker)view.getTag();
              listener.onCoworker(coworker);
            } 
          }
          
          @Override
          public void onLoadingClick(View view) {
            CoworkerListController.this.reloadCoworkers();
          }
        }, false);
    this.adapter.setSelectedIds(selectedIds);
    this.recyclerView.setAdapter(this.adapter);
    this.ownerKey = ownerKey;
    boolean nothingCached = loadCoworkersFromCache();
    this.loadMode = 1;
    fetchCoworkers(this.searchQuery, 50, nothingCached, true, this.sortMode);
  }
  
  /**
   * Shows the blocking loading view with a translated message, only when a loadingListener is set.
   */
  public void showLoading() {
    if (this.loadingListener != null) {
      String message = LanguageManager.translate(strings.StringDecoder.decode(-9119921899546751632L));
      this.loadingListener.showLoading(message);
    } 
  }
  
  /**
   * Shows the given list with every adapter callback a no-op. No cache read, fetch or loadMode
   * change happens, and the passed list object becomes the backing list.
   */
  public void showReadOnlyList(ArrayList coworkers) {
    this.coworkers = coworkers;
    this.adapter = new CoworkersAdapter(this.activity, coworkers, this.viewType, false, false, this.loginResponse, false, new CoworkersAdapter.CoworkerActionListener() {
          @Override
          public void onAvatarClick(UserInfo userInfo) {}
          
          @Override
          public void onFollowClick(View view) {}
          
          @Override
          public void onItemClick(View view) {}
          
          @Override
          public void onLoadingClick(View view) {}
        }, false);
    this.recyclerView.setAdapter(this.adapter);
  }
}
