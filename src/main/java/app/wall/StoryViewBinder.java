/*
 * Declares callbacks for binding a story view. Most take the header or footer RelativeLayout to
 * fill, bindExternal also takes the ExternalContent to show, and clearBindings, onRefresh, onRetry
 * and release take no arguments. No call order is fixed here.
 */
package app.wall;

import android.widget.RelativeLayout;

import com.valtevel.woworker.beans.ExternalContent;

public interface StoryViewBinder {

    void setupHeader(RelativeLayout headerContainer);

    void clearBindings();

    void bindText(RelativeLayout headerContainer);

    void bindImage(RelativeLayout headerContainer);

    void bindVideo(RelativeLayout headerContainer);

    /**
     * The container comes paired with the link content, unlike the other header binders.
     */
    void bindExternal(RelativeLayout headerContainer, ExternalContent link);

    void onRefresh();

    void onRetry();

    void bindFooter(RelativeLayout footerContainer);

    void bindAvatar(RelativeLayout footerContainer);

    void bindLikes(RelativeLayout footerContainer);

    void bindComments(RelativeLayout footerContainer);

    void bindShare(RelativeLayout footerContainer);

    void bindPoll(RelativeLayout headerContainer);

    void bindLink(RelativeLayout headerContainer);

    void bindTitle(RelativeLayout footerContainer);

    void bindDate(RelativeLayout footerContainer);

    void bindAuthor(RelativeLayout footerContainer);

    void bindLocation(RelativeLayout footerContainer);

    void release();

    void bindTags(RelativeLayout footerContainer);
}
