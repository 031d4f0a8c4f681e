/*
 * Fetches a page of wiki records and reports later results to a registered callback.
 */
package wikilist;

import com.valtevel.woworker.dto.response.ResponseIndexWiki;

public interface WikiRepository {
    ResponseIndexWiki fetchIndex(String category, String area, int page, int limit);
    void setCallback(WikiListCallback callback);
}
