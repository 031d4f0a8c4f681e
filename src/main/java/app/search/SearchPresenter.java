/*
 * Presenter for the search screen, driven by SearchScreenView and fed by a SearchRepository that
 * calls back through the SearchView methods. search either loads hashtags, when no hashtag is set,
 * or publishes the current hashtag as a query. Each response is turned into a list of section
 * titles plus a map from section index to items, and both are shown in a FieldSectionView adapter.
 * The mode field switches between the results list and the sort dialog and picks the icon. query,
 * title and hashtag come from restoreState, and the area sent with each request falls back to a
 * default area from the login.
 */
package app.search;

import strings.StringDecoder;

import app.util.LanguageManager;

import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.dto.response.ResponseHashtag;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseSearch;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.search.results.FieldSectionView;
import app.search.results.SearchFilter;
import app.search.results.SortDialog;

public class SearchPresenter implements SearchView {

    private final SearchScreenView view;
    private final SearchDataSource repository;
    /**
     * Mode values: MODE_ALL is set whenever sections are shown, MODE_SEARCH when the sort dialog
     * opens.
     */
    private final int MODE_ALL = 0;
    private final int MODE_SEARCH = 1;
    /**
     * Built from each non-null search response. It stays null until the first one, which keeps
     * hasResults false.
     */
    private SearchFilter filter;
    private String hashtag;
    /**
     * Restored value sent as the area id. The text "-7" or null makes requests use the default
     * area with scope 1 instead.
     */
    private String query;
    private String title;
    private int mode;
    private ResponseHashtag hashtagResponse;
    private ResponseSearch searchResponse;
    /**
     * Set by setSearchEnabled. While it is true, submitSearch always uses the default area.
     */
    private boolean searching = false;
    /**
     * Starts true and is cleared by the first onFilterChanged. While it is true, a non-empty
     * result list gets an extra trailing section.
     */
    private boolean enabled = true;

    public SearchPresenter(SearchScreenView view) {
        this.view = view;
        repository = new SearchRepository(view.getContext());
        repository.attachView(this);
    }

    /**
     * Picks the first area whose type equals a fixed decoded value, else the first area, else a
     * fixed decoded fallback; with no login, another fixed value is returned. Example: areas [A of
     * another type, B matching, C matching] give B's id, because the loop condition areaId == null
     * stops the scan after the first match.
     */
    private String getDefaultAreaId() {
        String areaId = null;
        ResponseLogin login = repository.getUserData();
        if (login != null) {
            for (int i = 0; i < login.getCompany().getAreas().size() && areaId == null; i++) {
                CompanyArea area = login.getCompany().getAreas().get(i);
                if (StringDecoder.decode(-9120017037367325328L).equals(area.getType())) {
                    areaId = area.getId();
                }
            }
            if (areaId == null) {
                if (login.getCompany().getAreas().size() > 0) {
                    areaId = login.getCompany().getAreas().get(0).getId();
                } else {
                    areaId = StringDecoder.decode(-9120017045957259920L);
                }
            }
        } else {
            areaId = StringDecoder.decode(-9120017054547194512L);
        }
        return areaId;
    }

    /**
     * Adds a translated title for each non-empty category, in the same fixed order buildResultsMap
     * uses for its keys, so title i pairs with map entry i. The two methods must change together.
     * The map always gets one more entry, the placeholder stories, whether or not the trailing
     * title below is added.
     */
    private List buildResultSections() {
        List sections = new ArrayList();
        if (searchResponse.getMembers().size() > 0) {
            String title = LanguageManager.translate(StringDecoder.decode(-9120017174806278800L));
            sections.add(title);
        }
        if (searchResponse.getMessages().size() > 0) {
            String title = LanguageManager.translate(StringDecoder.decode(-9120017209166017168L));
            sections.add(title);
        }
        if (searchResponse.getIdeas().size() > 0) {
            String title = LanguageManager.translate(StringDecoder.decode(-9120017265000592016L));
            sections.add(title);
        }
        if (searchResponse.getSuggestions().size() > 0) {
            String title = LanguageManager.translate(StringDecoder.decode(-9120017290770395792L));
            sections.add(title);
        }
        if (searchResponse.getSurveys().size() > 0) {
            String title = LanguageManager.translate(StringDecoder.decode(-9120017342310003344L));
            sections.add(title);
        }
        if (searchResponse.getPosts().size() > 0) {
            String title = LanguageManager.translate(StringDecoder.decode(-9120017376669741712L));
            sections.add(title);
        }
        if (searchResponse.getDocuments().size() > 0) {
            String title = LanguageManager.translate(StringDecoder.decode(-9120017402439545488L));
            sections.add(title);
        }
        if (searchResponse.getEvents().size() > 0) {
            String title = LanguageManager.translate(StringDecoder.decode(-9120017445389218448L));
            sections.add(title);
        }
        if (searchResponse.getSkills().size() > 0) {
            String title = LanguageManager.translate(StringDecoder.decode(-9120017475453989520L));
            sections.add(title);
        }
        if (searchResponse.getCompetences().size() > 0) {
            String title = LanguageManager.translate(StringDecoder.decode(-9120017505518760592L));
            sections.add(title);
        }
        if (searchResponse.getGroups().size() > 0) {
            String title = LanguageManager.translate(StringDecoder.decode(-9120017557058368144L));
            sections.add(title);
        }
        if (searchResponse.getWikis().size() > 0) {
            // Unlike the other categories, this title is decoded but not passed through
            // LanguageManager.
            String title = StringDecoder.decode(-9120017587123139216L);
            sections.add(title);
        }
        // The extra title needs the presenter still enabled, at least one category title, and a
        // query that is not exactly "-7"; a null query passes this check.
        if (!String.valueOf(-7).equals(query) && isEnabled() && sections.size() > 0) {
            String title = StringDecoder.decode(-9120017612892942992L);
            sections.add(title);
        }
        return sections;
    }

    private List buildDefaultSections() {
        List sections = new ArrayList();
        String title = StringDecoder.decode(-9120017140446540432L);
        sections.add(title);
        return sections;
    }

    /**
     * Keys are consecutive Integers from 0, given only to non-empty categories. Example: with only
     * messages and events non-empty, the map is {0: messages, 1: events, 2: placeholder stories}.
     * The placeholder entry is always added, so the map is never empty.
     */
    public HashMap buildResultsMap() {
        HashMap fieldsMap = new HashMap<>();
        int sectionIndex = 0;
        if (searchResponse.getMembers().size() > 0) {
            fieldsMap.put(sectionIndex, searchResponse.getMembers());
            sectionIndex++;
        } if (searchResponse.getMessages().size() > 0) {
            fieldsMap.put(sectionIndex, searchResponse.getMessages());
            sectionIndex++;
        } if (searchResponse.getIdeas().size() > 0) {
            fieldsMap.put(sectionIndex, searchResponse.getIdeas());
            sectionIndex++;
        } if (searchResponse.getSuggestions().size() > 0) {
            fieldsMap.put(sectionIndex, searchResponse.getSuggestions());
            sectionIndex++;
        } if (searchResponse.getSurveys().size() > 0) {
            fieldsMap.put(sectionIndex, searchResponse.getSurveys());
            sectionIndex++;
        } if (searchResponse.getPosts().size() > 0) {
            fieldsMap.put(sectionIndex, searchResponse.getPosts());
            sectionIndex++;
        } if (searchResponse.getDocuments().size() > 0) {
            fieldsMap.put(sectionIndex, searchResponse.getDocuments());
            sectionIndex++;
        } if (searchResponse.getEvents().size() > 0) {
            fieldsMap.put(sectionIndex, searchResponse.getEvents());
            sectionIndex++;
        } if (searchResponse.getSkills().size() > 0) {
            fieldsMap.put(sectionIndex, searchResponse.getSkills());
            sectionIndex++;
        } if (searchResponse.getCompetences().size() > 0) {
            fieldsMap.put(sectionIndex, searchResponse.getCompetences());
            sectionIndex++;
        } if (searchResponse.getGroups().size() > 0) {
            fieldsMap.put(sectionIndex, searchResponse.getGroups());
            sectionIndex++;
        } if (searchResponse.getWikis().size() > 0) {
            fieldsMap.put(sectionIndex, searchResponse.getWikis());
            sectionIndex++;
        } fieldsMap.put(sectionIndex, searchResponse.getPlaceholderStories());
        return fieldsMap;
    }

    /**
     * Single entry at index 0, pairing with the one title from buildDefaultSections.
     */
    private HashMap buildHashtagMap() {
        HashMap fieldsMap = new HashMap<>();
        fieldsMap.put(0, hashtagResponse.getHashtags());
        return fieldsMap;
    }

    /**
     * Switches to MODE_SEARCH so the next refreshList rebuilds the sections. It reads filter,
     * which is only set after a non-null search response.
     */
    private void openSortDialog() {
        this.mode = MODE_SEARCH;
        SortDialog sortDialog = new SortDialog(view.getContext(), filter.getFilters());
        view.showSortDialog(sortDialog);
    }

    /**
     * Always resets mode to MODE_ALL. When the adapter has no rows, it is not installed and
     * progress is not hidden; only search visibility changes, hidden for query "-7" and otherwise
     * shown while enabled.
     */
    private void showSections(List sections, HashMap fields) {
        this.mode = MODE_ALL;
        FieldSectionView resultsAdapter = new FieldSectionView(view.getContext(), sections, fields);
        if (resultsAdapter.isEmpty()) {
            if (String.valueOf(-7).equals(query)) {
                view.setSearchVisible(false);
            } else {
                view.setSearchVisible(isEnabled() ? true : false);
            }
        } else {
            view.hideProgress();
            view.setResultsAdapter(resultsAdapter);
        }
    }

    private void loadHashtagSearch() {
        // The restored query doubles as the area id sent with the request.
        String areaId = query;
        int scope = 0;
        // For -7 or no restored query the request uses the default area with scope 1; other values
        // are sent as the id with scope 0.
        if (areaId == null || areaId.equals(String.valueOf(-7))) {
            scope = 1;
            areaId = getDefaultAreaId();
        }
        repository.loadHashtags(areaId, scope);
    }

    /**
     * Uses the same area fallback as loadHashtagSearch, and the searching flag also forces the
     * default area. The hashtag is sent as the query text, and publish drops it if it is empty.
     */
    private void submitSearch() {
        String areaId = query;
        int scope = 0;
        if (String.valueOf(-7).equals(areaId) || searching || areaId == null) {
            scope = 1;
            areaId = getDefaultAreaId();
        }
        repository.publish(hashtag, areaId, scope);
    }

    /**
     * With no hashtag set, stores a fixed decoded value as the hashtag and loads hashtags.
     * Otherwise it puts the hashtag in the search field and publishes it.
     */
    @Override
    public void search() {
        view.showSearching();
        if (TextUtils.isEmpty(hashtag)) {
            hashtag = StringDecoder.decode(-9120017033072358032L);
            loadHashtagSearch();
        } else {
            view.setQuery(hashtag);
            submitSearch();
        }
    }

    @Override
    public void showMessage(String message) {
        view.showMessage(message);
    }

    /**
     * A null Bundle leaves all three fields as they were. title falls back to a fixed decoded
     * value when its key is missing.
     */
    @Override
    public void restoreState(Bundle inState) {
        if (inState != null) {
            query = inState.getString(StringDecoder.decode(-9120016861273666192L));
            title = inState.getString(StringDecoder.decode(-9120016882748502672L), StringDecoder.decode(-9120016925698175632L));
            hashtag = inState.getString(StringDecoder.decode(-9120016929993142928L));
        }
    }

    /**
     * Replaces the hashtag and publishes it at once, with the area chosen as in submitSearch.
     */
    @Override
    public void selectHashtag(String selectedHashTag) {
        hashtag = selectedHashTag;
        submitSearch();
    }

    /**
     * An empty or null title gives a translated default. Otherwise a translated prefix, a fixed
     * separator and the title are joined.
     */
    @Override
    public String getTitle() {
        return TextUtils.isEmpty(title) ? LanguageManager.translate(StringDecoder.decode(-9120016951467979408L)) :
                LanguageManager.translate(StringDecoder.decode(-9120016981532750480L)) + StringDecoder.decode(-9120017024482423440L) + title;
    }

    @Override
    public void errorService(HappyException errorCode) {
        view.errorService(errorCode);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    /**
     * A null response is still stored, but nothing is shown.
     */
    @Override
    public void onHashtagLoaded(ResponseHashtag response) {
        hashtagResponse = response;
        if (response != null) {
            showSections(buildDefaultSections(), buildHashtagMap());
        }
    }

    /**
     * Sections are shown before the filter is rebuilt. A null response keeps the old filter, yet
     * onResultsReady still fires.
     */
    @Override
    public void onSearchLoaded(ResponseSearch response) {
        searchResponse = response;
        if (searchResponse != null) {
            showSections(buildResultSections(), buildResultsMap());
            filter = new SearchFilter(searchResponse);
        }
        view.onResultsReady();
    }

    @Override
    public void setSearchEnabled(boolean enabled) {
        this.searching = enabled;
    }

    /**
     * Filter icon while the list mode is current, arrow icon while the sort dialog mode is
     * current.
     */
    @Override
    public void updateIcon() {
        int iconId;
        if (mode == MODE_ALL) {
            iconId = R.drawable.btn_filter_enabled;
        } else {
            iconId = R.drawable.btn_arrow;
        }
        view.setIcon(iconId);
    }

    /**
     * True only once a search response has produced a filter with at least one entry.
     */
    @Override
    public boolean hasResults() {
        boolean hasResults = false;
        if (filter != null && !filter.getFilters().isEmpty()) {
            hasResults = true;
        }
        return hasResults;
    }

    /**
     * Toggles between the two modes: from the list it opens the sort dialog, and from the dialog
     * mode it rebuilds the list from the last search response. It then sets the icon for the new
     * mode.
     */
    @Override
    public void refreshList() {
        if (mode == MODE_ALL) {
            openSortDialog();
        } else {
            showSections(buildResultSections(), buildResultsMap());
        }
        updateIcon();
    }

    /**
     * The first call, while enabled, shows posts with a translated subtitle and clears enabled.
     * Later calls only open history when newTitle equals a fixed decoded value. Clearing enabled
     * also drops the trailing result section and changes search visibility in showSections.
     */
    @Override
    public void onFilterChanged(String newTitle) {
        if (isEnabled()) {
            view.showSubtitle(LanguageManager.translate(StringDecoder.decode(-9120017063137129104L)));
            view.showPosts();
            setEnabled(false);
        } else {
            if (newTitle.equals(StringDecoder.decode(-9120017093201900176L))) {
                view.showHistory();
            }
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
