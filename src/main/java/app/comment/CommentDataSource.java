/*
 * Declares the data operations the comment presenter relies on. These cover session data, the
 * reaction list, area and category lookup, drafts keyed by post and parent, and sending a comment.
 * Async results come back through the presenter given to setPresenter.
 */
package app.comment;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.dto.response.ResponseLogin;

import java.util.ArrayList;

public interface CommentDataSource {
    void setPresenter(CommentPresenter presenter);
    ResponseLogin getUserData();
    ArrayList getReactions();
    Category findCategory(String categoryId, int categoryType);
    CompanyArea findAreaForStory(Story story);
    Draft loadDraft(String postId, String parentId);
    boolean hasBirthdayFlag();
    /**
     * The presenter passes an empty commentId for a new comment and the existing id when editing.
     */
    void sendComment(String commentId, String storyId, String reactionId, String message, ArrayList mentions, String parentId, Boolean isEvent, int idEventCal, ArrayList attachments, String calendarResponse);
    void deleteDraft(String postId, String parentId);
    void saveDraft(Draft draft, String postId, String parentId);
}
