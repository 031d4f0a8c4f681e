/*
 * Drives the wiki list screen. showLoading reads the category id, gets a cached wiki at once from
 * the loader and shows it. The loader's later callbacks then deliver fresh data through showWiki.
 * The presenter keeps its adapter, so later results replace the items instead of rebuilding the
 * list.
 */
package app.wiki;

import android.os.Bundle;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.dto.response.ResponseWiki;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.feed.adapter.FeedView;
import app.storage.ArgumentStore;
import strings.StringDecoder;
import app.wikilist.WikiAdapter;

public class GrouperYWikiPresenterImpl implements GrouperYWikiPresenter {
    private WikiAdapter adapter;
    private int categoryId;
    private final WikiFetcher fetcher;
    private final GrouperYWikiView view;
    private ResponseWiki wiki;

    public GrouperYWikiPresenterImpl(GrouperYWikiView view) {
        this.view = view;
        WikiFetcher manager = new WikiLoader(view.getContext());
        this.fetcher = manager;
        // Registering here lets the loader's callbacks reach this presenter, including the message
        // fired during loadWiki when the cache is empty.
        manager.setView(this);
    }

    private void openCategory(Category category) {
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(-9119903066115158672L), category.getId());
        bundle.putString(StringDecoder.decode(-9119903113359798928L), category.getName());
        // Passes along the category id from the last showLoading, so the detail screen gets the
        // same context.
        bundle.putInt(StringDecoder.decode(-9119903156309471888L), this.categoryId);
        this.view.openDetail(bundle);
    }

    private void updateList() {
        // An empty list leaves the items already on screen untouched.
        if (!this.wiki.getWikis().isEmpty()) {
            FeedView feedView = this.adapter;
            // The first non-empty result builds the adapter and hands it to the view; later
            // results reuse it through setItems.
            if (feedView == null) {
                GrouperYWikiView grouperYWikiView = this.view;
                WikiAdapter wikiAdapter = new WikiAdapter(grouperYWikiView.getContext(), this.wiki.getWikis(), category -> openCategory(category));
                this.adapter = wikiAdapter;
                grouperYWikiView.setAdapter(wikiAdapter);
                return;
            }
            feedView.setItems(this.wiki.getWikis());
        }
    }

    @Override // app.wiki.GrouperYWikiPresenter
    public void showLoading() {
        this.view.clearList();
        this.view.showLoading();
        // Falls back to -1 when no id was stored; the loader treats -1 as no category given.
        this.categoryId = ((Integer) ArgumentStore.get(StringDecoder.decode(-9119903023165485712L), -1)).intValue();
        // Returns cached content at once, possibly empty, and starts the request whose answer
        // arrives later in showWiki or errorService.
        this.wiki = this.fetcher.loadWiki(this.categoryId);
        updateList();
    }

    @Override // app.wiki.GrouperYWikiPresenter
    public void showMessage(String message) {
        this.view.showMessage(message);
    }

    @Override // app.wiki.GrouperYWikiPresenter
    public void showWiki(ResponseWiki wiki) {
        this.wiki = wiki;
        updateList();
    }

    @Override // app.wiki.GrouperYWikiPresenter
    public void errorService(HappyException e) {
        this.view.errorService(e);
    }

    @Override // app.wiki.GrouperYWikiPresenter
    public void finishLoading() {
        this.view.finishLoading();
    }
}
