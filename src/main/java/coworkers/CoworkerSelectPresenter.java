/*
 * Drives a coworker picker screen: it restores its mode from a Bundle, loads coworkers through a
 * StoryPresenter it creates and attaches itself to, and tracks the selected coworker ids. In
 * search mode a CoworkerListController runs the list and its queries. Otherwise the presenter
 * loads a list by type, copies it into its own list and then requests a page, and a list handed to
 * showCoworkers becomes the selection before the adapter is bound. start reads searchMode, page,
 * pageSize and searchText, which restoreState sets, so restoreState should run first for them to
 * apply. Taps and search edits go through selectIfAllowed and searchWith, which choose between the
 * controller and the presenter.
 */
package coworkers;

import strings.StringDecoder;

import app.util.LanguageManager;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.customviews.ClearableEditText;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.coworker.CoworkerListController;
import app.coworker.CoworkersAdapter;
import app.coworker.EmptyCoworkerListener;

import filters.SearchFilter;

import listeners.ChangeStatusListener;

public class CoworkerSelectPresenter implements ChangeStatusListener, StoryView {
    private final CoworkerListView view;
    private final StoryPresenterContract presenter;
    private final ResponseLogin userData;
    /**
     * Query stored by the keyboard search action; retrySearch resends it only when it is not
     * empty.
     */
    private String lastQuery = StringDecoder.decode(-9119937563292480144L);
    /**
     * Created only in search mode by start; while it is non-null, queries go to it instead of to
     * the presenter.
     */
    private CoworkerListController viewAdapter;
    /**
     * Ids of the selected coworkers, pushed to the adapter after each change; showCoworkers can
     * replace the whole list.
     */
    private ArrayList selectedIds = new ArrayList();
    private CoworkersAdapter adapter;
    /**
     * Read from the Bundle; when true, taps show a blocked message instead of adding, and loaded
     * lists leave the selection as it is.
     */
    private boolean singleSelect = false;
    private SearchFilter filter;
    private String searchText;
    /**
     * Page index and size read from the Bundle and reused for every page request; both stay 0 when
     * the key is missing.
     */
    private int page;
    private int pageSize;
    /**
     * Adapter data, created by start and refilled in place by showList rather than replaced.
     */
    private ArrayList list;
    /**
     * Set when restoreState finds the search key; it picks the controller path in start and the
     * filtered load in onListReady.
     */
    private boolean searchMode = false;

    /**
     * Attaches itself before reading user data so that results from the StoryPresenter reach this
     * class; if getUserData returns null, start does nothing.
     */
    public CoworkerSelectPresenter(CoworkerListView view) {
        this.view = view;
        presenter = new StoryPresenter(view.getContext());
        presenter.attachView(this);
        userData = presenter.getUserData();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResumed() {

    }

    /**
     * Turns swipe back on, which restoreState turns off outside search mode.
     */
    @Override
    public void onPaused() {
        view.setSwipeEnabled(true);
    }

    /**
     * Updates the view, then the id list, then the adapter attached to the RecyclerView, cast to
     * CoworkersAdapter; the adapter step is skipped while none is attached.
     */
    private void addCoworker(Coworker coworker) {
        view.addSelected(coworker);
        selectedIds.add(coworker.getId());
        if (view.getRecyclerView().getAdapter() != null) {
            ((CoworkersAdapter) view.getRecyclerView().getAdapter()).setSelectedIds(selectedIds);
        }
    }

    @Override
    public void onCoworkerTapped(Coworker coworker) {

    }

    /**
     * In single-select mode a tap never adds anyone; it only shows the blocked message.
     */
    private void selectIfAllowed(Coworker coworker) {
        if (singleSelect) {
            view.showBlockedMessage(coworker);
        } else if (!selectedIds.contains(coworker.getId()) && coworker.getBlockType() == 0) {
            // Only unblocked coworkers that are not selected yet are added
            addCoworker(coworker);
        }
    }

    /**
     * Reruns the query with a fixed default text and loading shown; used by the field's clear
     * button.
     */
    private void searchDefault() {
        searchWith(StringDecoder.decode(-9119938379336266384L), true);
    }

    /**
     * Before the search-mode controller exists, the query becomes a load by type at the current
     * page; after that, the controller applies it.
     */
    private void searchWith(String filter, boolean showLoading) {
        if (viewAdapter == null) {
            presenter.loadByType(page, filter, showLoading);
        } else {
            viewAdapter.applyQuery(filter, showLoading);
        }
    }

    private void searchCurrent() {
        presenter.loadPageWithList(page, pageSize, view.getSelectedIds());
    }


    /**
     * With no login data, nothing loads and the search view is not started.
     */
    @Override
    public void start() {
        if (userData != null) {
            list = new ArrayList();
            if (searchMode) {
                viewAdapter = new CoworkerListController(view.getActivity(), view.getRecyclerView(), userData, 4);
                viewAdapter.setLoadingListener(view);
                bindList(view.getTextView());
            } else {
                presenter.loadByType(page, StringDecoder.decode(-9119938151702999696L), true);
            }
            // In both modes the search view gets this presenter as its listener, plus a translated
            // hint.
            view.startSearch(this, LanguageManager.translate(StringDecoder.decode(-9119938155997966992L)));
        }
    }

    @Override
    public void restoreState(Bundle args) {
        // A null Bundle keeps the defaults: non-search mode, page 0 and multi-select.
        if (args != null) {
            // The presence of this key alone switches to search mode; its value is not read.
            if (args.containsKey(StringDecoder.decode(-9119937567587447440L))) {
                view.setSwipeEnabled(true);
                searchMode = true;
                view.setTitle(LanguageManager.translate(StringDecoder.decode(-9119937610537120400L)));
                view.showSubtitle(LanguageManager.translate(StringDecoder.decode(-9119937666371695248L)));
                // searchText follows the filter's name; a missing filter leaves searchText unset.
                filter = (SearchFilter) args.getSerializable(StringDecoder.decode(-9119937722206270096L));
                if (filter != null) {
                    searchText = filter.getName();
                }
                selectedIds = new ArrayList();
            } else {
                view.setSwipeEnabled(false);
                String name = LanguageManager.translate(StringDecoder.decode(-9119937765155943056L));
                view.setTitle(name);
                // Outside search mode the text, page, size and select mode come from the Bundle,
                // with 0 or false when a key is absent.
                searchText = args.getString(StringDecoder.decode(-9119937838170387088L), StringDecoder.decode(-9119937872530125456L));
                page = args.getInt(StringDecoder.decode(-9119937881120060048L), 0);
                pageSize = args.getInt(StringDecoder.decode(-9119937919774765712L), 0);
                singleSelect = args.getBoolean(StringDecoder.decode(-9119937979904307856L), false);
                if (singleSelect) {
                    view.showSubtitle(LanguageManager.translate(StringDecoder.decode(-9119938001379144336L)));
                } else {
                    view.showSubtitle(LanguageManager.translate(StringDecoder.decode(-9119938078688555664L)));
                }
            }
        }
    }

    @Override
    public void errorService(HappyException error) {
        view.errorService(error);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    /**
     * Without a controller, the first call builds the CoworkersAdapter and later calls only
     * refresh its selected ids and redraw. With a controller, it is given the title view, the
     * current selection and a listener that also goes through selectIfAllowed.
     */
    public void bindList(TextViewCF title) {
        if (viewAdapter == null) {
            if (adapter == null) {
                adapter = new CoworkersAdapter(view.getActivity(), list, 4, true, true, userData, false, new CoworkersAdapter.CoworkerActionListener() {
                    @Override
                    public void onItemClick(View v) {
                        Coworker coworker = (Coworker) v.getTag();
                        selectIfAllowed(coworker);
                    }

                    @Override
                    public void onAvatarClick(UserInfo u) {

                    }

                    @Override
                    public void onFollowClick(View v) {

                    }

                    @Override
                    public void onLoadingClick(View v) {

                    }

                }, false);
                view.setAdapter(adapter);
                adapter.setSelectedIds(selectedIds);
            } else {
                adapter.setSelectedIds(selectedIds);
                adapter.notifyDataSetChanged();
            }
            // The empty state follows the local list after either adapter step.
            view.setEmptyVisible(list.isEmpty());
        } else {
            viewAdapter.setupWithList(title, new EmptyCoworkerListener() {
                @Override
                public void onCoworker(Coworker c) {
                    selectIfAllowed(c);
                }
            }, String.valueOf(searchText), false, StringDecoder.decode(-9119938293436920464L), selectedIds);
        }
    }

    @Override
    public void showRefreshed() {
        // Also the fallback when showStory gets null, ending both loading displays.
        view.finishLoading();
        view.hideLoading();
    }

    /**
     * Copies the loaded list into the local list, then chains into a page request at the stored
     * page and size.
     */
    @Override
    public void showList(ArrayList list) {
        // Throws if start has not set this.list yet.
        this.list.clear();
        this.list.addAll(list);
        presenter.loadPage(page, pageSize);
    }

    @Override
    public void onCoworkerAssisted(Coworker coworker) {
        // Action 3 is sent as given, with the coworker's id and the stored page values.
        presenter.loadWithTag(coworker.getId(), page, pageSize, 3);
    }

    @Override
    public void onListReady(ArrayList list) {
        // In search mode, a restricted filter with an empty list shows the no-results state and
        // requests nothing; otherwise the filtered load runs with showLoading false. Outside
        // search mode, the current page is requested.
        if (searchMode) {
            if (filter.isRestricted() && list.isEmpty()) {
                view.showNoResults();
            } else {
                presenter.loadFiltered(StringDecoder.decode(-9119938289141953168L), filter, false, view.getSelectedIds());
            }
        } else {
            searchCurrent();
        }
    }

    @Override
    public TextWatcher createTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Searches again when the field is cleared or has at least three characters
                if (s.length() == 0) {
                    // Clearing by typing reloads the fixed default text without loading shown;
                    // typing "ab" searches nothing, and "abc" searches.
                    searchWith(StringDecoder.decode(-9119938752998421136L), false);
                } else if (s.length() >= 3) {
                    searchWith(s.toString(), false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }

    @Override
    public ClearableEditText.OnClearListener createClearListener() {
        // Unlike clearing by typing, the clear button reloads with loading shown.
        return () -> searchDefault();
    }

    @Override
    public void showCoworkers(ArrayList coworkers) {
        // In multi-select mode the loaded list becomes the selection; in single-select mode the
        // current ids are kept.
        if (!singleSelect) {
            selectedIds = coworkers;
        }
        bindList(view.getTextView());
    }

    @Override
    public void onStopSearch() {
        if (!searchMode) {
            // Outside search mode the title is reset only when the stored text equals a fixed
            // value; swipe is turned off either way.
            if (StringDecoder.decode(-9119938353566462608L).equals(searchText)) {
                view.setTitle(LanguageManager.translate(StringDecoder.decode(-9119938362156397200L)));
            }
            view.setSwipeEnabled(false);
        }
    }

    @Override
    public void removeCoworker(Coworker coworker) {
        // remove returns false when the id is not selected, and the adapter is then left
        // untouched.
        if (selectedIds.remove(coworker.getId())) {
            if (view.getRecyclerView().getAdapter() != null) {
                ((CoworkersAdapter) view.getRecyclerView().getAdapter()).setSelectedIds(selectedIds);
            }
        }
    }

    @Override
    public void showStory(Story story) {
        // Loading always ends first; a null story also hides the loading display through
        // showRefreshed.
        view.finishLoading();
        if (story != null) {
            view.showStory(story);
        } else {
            showRefreshed();
        }
    }

    @Override
    public void retrySearch() {
        // Resends the stored query with loading shown and skips an empty one.
        if (lastQuery.length() > 0) {
            searchWith(lastQuery, true);
        }
    }

    @Override
    public void startLoading(String title, boolean showLoading) {
        // The showLoading flag is ignored, so every call shows the title.
        view.showLoading(title);
    }

    @Override
    public void onEditorAction(TextView v, int actionId) {
        // Only the search action stores the query for retrySearch and runs it with loading shown;
        // other editor actions do nothing.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            lastQuery = v.getText().toString();
            searchWith(lastQuery, true);
        }
    }


}
