package app.presenter;

import android.view.View;

import com.valtevel.woworker.beans.Comment;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Story;

import app.feed.listener.PollVoteListener;

/**
 * What the post detail screen's rows ask of its presenter: everything a feed story row asks, the
 * story actions, and for the comments the permission checks, each comment's options, the author
 * and reaction lists, and paging and ordering of the comments.
 */
public interface CommentActions extends PollVoteListener, StoryCallback {
    boolean isInteractionEnabled();

    boolean canComment();

    boolean canReact();

    boolean isActionable();

    void showCommentOptions(View view, Comment comment);

    void showCommentMenu(View view, Comment comment);

    void openCoworkerProfile(Coworker coworker);

    void openStoryAuthor(Story story);

    void openStoryDetail();

    void openEventAttendees();

    /**
     * Called from the footer row, which is visible only while fewer comments are loaded than the
     * post has.
     */
    void loadMoreComments();

    /**
     * Also wired to the comments header tap; the returned flag is not read there.
     */
    boolean toggleSortOrder();

    CompanyArea getCompanyArea();
}
