/*
 * Callbacks that drive the comment presenter. They cover the screen's lifecycle steps
 * (restoreState, bindView, restoreDraft), user actions (send, attachments, reactions, URI
 * insertion) and async results such as saved comments, errors and fresh reactions.
 */
package app.comment;

import android.net.Uri;
import android.os.Bundle;

import com.valtevel.woworker.beans.Comment;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface CommentPresenter {
    void bindView();

    void insertUri(Uri uri);

    void errorService(HappyException e);

    void onCommentSaved(Comment comment);

    void showReactions();

    void onSendClicked();

    void setReaction(Reaction reaction);

    void finishLoading();

    void restoreState(Bundle savedInstanceState);

    void setReactions(ArrayList result);

    void showProgress();

    void onAttachmentsClicked();

    void restoreDraft();

    void setArea(CompanyArea area);

    void submitComment();
}
