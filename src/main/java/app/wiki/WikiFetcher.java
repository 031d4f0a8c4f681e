/*
 * Source of wiki data; setView registers the presenter that receives later results.
 */
package app.wiki;

import com.valtevel.woworker.dto.response.ResponseWiki;

public interface WikiFetcher {

    void setView(GrouperYWikiPresenter callback);

    ResponseWiki loadWiki(int categoryId);
}
