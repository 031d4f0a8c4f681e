/*
 * Keeps the join screen's search and paging state and turns interactor results into list updates
 * on the AreasView. Paging re-requests the whole list with a larger limit: limit starts at 50,
 * doubles on each load-more, returns to 50 on a new search and halves after a failed load-more.
 * Each response replaces the whole list. The constructor attaches to a new interactor and starts
 * the first load. Joining stores the chosen area first and sends it back through returnArea when
 * the interactor reports success.
 */
package com.valtevel.woworker.ui.personal_groups.join_group;

import app.group.GroupListAdapter;

import app.groups.views.AreasView;
import app.groups.views.JoinGroupPresenterContract;
import app.groups.views.JoinGroupInteractorContract;

import strings.StringDecoder;

import android.view.View;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponsePersonalGroups;
import com.valtevel.woworker.utils.exceptions.HappyException;

class JoinGroupPresenter implements JoinGroupPresenterContract {

  private final AreasView areasView;
  /**
   * Total number of groups requested, not a page size.
   */
  private int limit = 50;
  private String searchText = StringDecoder.decode(-9120023432573629072L);
  private GroupListAdapter adapter;
  private CompanyArea selectedArea;
  private ResponsePersonalGroups personalGroups;
  /**
   * True from loadMore until the next result, failure or search; errorService uses it to decide
   * whether to undo the doubled limit.
   */
  private boolean loadingMore;

  private final JoinGroupInteractorContract interactor;
  private final ResponseLogin userData;

  public JoinGroupPresenter(AreasView areasView) {
    this.areasView = areasView;
    interactor = new JoinGroupInteractor(areasView.getContext());
    interactor.attachView(this);
    // Read once here and passed to the adapter when the adapter is created.
    userData = interactor.getUserData();
    interactor.loadPersonalGroups(searchText, limit, true);
  }

  // region View Section
  private void onLoadMoreClicked(View v) {
    loadMore(true);
  }

  private void updateHeader() {
    if (hasMore()) {
      // The header is clickable only while more groups may exist, and a null listener removes the
      // click.
      adapter.setHeaderClickListener(this::onLoadMoreClicked);
    } else {
      adapter.setHeaderClickListener(null);
    }
  }

  private void onAreaClicked(View v) {
    // Relies on the row's tag holding the CompanyArea for that row.
    CompanyArea area = (CompanyArea) v.getTag();
    areasView.showSelectedArea(area);
  }

  private void renderList() {
    // The first result creates and installs the adapter; later results replace its areas in the
    // same adapter.
    if (adapter == null) {
      adapter = new GroupListAdapter(areasView.getContext(), userData,
          personalGroups.getGroups(), true, this::onAreaClicked, null);
      areasView.setAdapter(adapter);
    } else {
      adapter.setAreas(personalGroups.getGroups());
    }
    updateHeader();

    if (personalGroups.getGroups().size() > 0) {
      areasView.setEmpty(false);
    } else {
      areasView.setEmpty(true);
    }
  }

  @Override
  public void loadMore(boolean b) {
    // Example: with limit 50 and 50 groups shown, load-more asks for the first 100.
    limit = limit * 2;
    loadingMore = true;
    interactor.loadPersonalGroups(searchText, limit, b);
  }

  @Override
  public boolean hasMore() {
    // Example: with limit 100, 100 returned groups means more may exist and 73 means no more.
    // personalGroups must already be set by a result.
    return personalGroups.getGroups().size() >= limit;
  }

  @Override
  public void onGroupJoined() {
    // selectedArea is set in joinArea before the join call, so it holds the confirmed area
    // here.
    areasView.returnArea(selectedArea);
  }

  @Override
  public void joinArea(CompanyArea area) {
    selectedArea = area;
    interactor.joinGroup(area.getId());
  }

  @Override
  public void errorService(HappyException he) {
    if (loadingMore) {
      loadingMore = false;
      // Halving restores the previous limit, for example 100 back to 50, so the next load-more
      // asks for 100 again.
      limit = limit / 2;
      areasView.setCanLoadMore(true);
      if (adapter != null) {
        adapter.setLoading(false);
      }
    }
    areasView.errorService(he);
  }

  @Override
  public void search(String text) {
    searchText = text;
    // A new search starts again from 50 and drops any pending load-more.
    limit = 50;
    loadingMore = false;
    interactor.loadPersonalGroups(searchText, limit, true);
  }

  @Override
  public void finishLoading() {
    areasView.finishLoading();
  }
  // endregion

  @Override
  public void showPersonalGroups(ResponsePersonalGroups personalGroups) {
    this.personalGroups = personalGroups;
    loadingMore = false;
    renderList();
    // Re-enables the activity's scroll trigger after each result.
    areasView.setCanLoadMore(true);
    if (adapter != null) {
      adapter.setLoading(false);
    }
  }

  @Override
  public void startLoading(String valueMessage, boolean b) {
    // The second parameter is ignored.
    areasView.showMessage(valueMessage);
  }
}
