/*
 * Data operations the search presenter calls: reading the stored login, attaching the receiver of
 * results, loading hashtags for an id and scope, and publishing a query.
 */
package app.search;

import com.valtevel.woworker.dto.response.ResponseLogin;

public interface SearchDataSource {
    ResponseLogin getUserData();
    void attachView(SearchView view);
    void loadHashtags(String searchId, int scope);
    void publish(String query, String areaId, int scope);
}
