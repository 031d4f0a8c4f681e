/*
 * Implements the comment data source on top of CacheDatabase and the shared ResponseLogin session,
 * and also receives area picks, reaction loads and comment results. Drafts are JSON strings stored
 * under a key built from user id, post id and parent id. Draft, reaction, lookup and send work is
 * skipped when no session is available. getReactions answers from the cache and refreshes in the
 * background. sendComment shows progress before starting the request, whose result arrives in
 * onComment or onCommentError.
 */
package app.comment;

import app.api2.CommentApi;
import app.api2.ReactionsLoader;
import app.cache.CacheDatabase;
import app.cache.CacheKeys;
import app.cache.DiagnosticMessages;
import app.util.RequestBuilder;
import app.util.ResponseParser;

import ui.area.AreaDialog;
import ui.area.AreaListener;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Comment;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

/**
 * Cache-backed source for the comment screen. It reports async results from CommentApi and
 * ReactionsLoader back to the presenter. Callbacks do nothing until setPresenter has been called.
 */
public class CommentRepository implements CommentDataSource, AreaListener, ReactionsLoader.ReactionsLoaderListener, CommentApi.CommentCallback {
    private final Context context;
    private final CacheDatabase cache;
    private CommentPresenter presenter;

    public CommentRepository(Context context) {
        this.context = context;
        cache = CacheDatabase.getInstance(context);
    }

    @Override
    public void onComment(Comment comment, Bundle extra, String response) {
        if (presenter != null) {
            deleteDraft(extra.getString("postId"), extra.getString("parent_id"));
            presenter.onCommentSaved(comment);
        }
    }

    @Override
    public void onCoworkerSelected(CompanyArea area, boolean forceInsert, Coworker coworker) {/* do nothing */}

    @Override
    public void onError(HappyException exception) {/* Do nothing */}

    @Override
    public void onAreaSelected(CompanyArea area, boolean isForData, boolean onlyPublication, boolean isLoading) {
        // A null area is ignored, so the presenter keeps its current one.
        if (presenter != null && area != null) {
            presenter.setArea(area);
        }
    }

    @Override
    public Draft loadDraft(String postId, String commentId) {
        Draft draft = null;
        ResponseLogin user = getUserData();
        if (user != null) {
            String key = DiagnosticMessages.draftKey(user.getId(), postId, commentId);
            String draftJson = cache.readValue(key);
            draft = new Gson().fromJson(draftJson, Draft.class);
        }
        return draft;
    }

    @Override
    public boolean hasBirthdayFlag() {
        return cache.isFlagUnset("birthday_id");
    }

    @Override
    public void saveDraft(Draft draft, String postId, String commentId) {
        ResponseLogin user = getUserData();
        if (user != null) {
            String json = new Gson().toJson(draft);
            String key = DiagnosticMessages.draftKey(user.getId(), postId, commentId);

            cache.storeValue(key, json);
        }
    }

    @Override
    public ArrayList getReactions() {
        // The cached reaction list is returned at once. A fresh copy is requested in the background
        // and replaces it through onReactionsLoaded.
        ArrayList reactions = new ArrayList();
        ResponseLogin user = getUserData();
        if (user != null) {
            // Keyed per company and user, the same key onReactionsLoaded writes to.
            String key = CacheKeys.companyUserKey(user.getCompany().getId(), user.getId());
            // This local variable shadows the cache field, hence this.cache.
            String cache = this.cache.readValue(key);

            if (cache != null) {
                // A parse failure keeps the empty list, and the refresh below still runs.
                try {
                    reactions = ResponseParser.parseReactions(cache);
                } catch (HappyException e) {
                    /* ignore */
                }
            }

            Bundle b = new Bundle();
            // The cached text travels with the request, so onReactionsLoaded can skip work when the
            // server sends back the same payload.
            b.putString("cache", cache);

            // The request carries the session id, app version code and saved locale.
            String url = RequestBuilder.buildCommentsUrl(user.getSessionId(),
                    app.util.AppUtils.getVersionCode(context), app.util.AppUtils.getSavedLocale(context));
            ReactionsLoader.loadReactions(url, b, this);
        }

        return reactions;
    }

    @Override
    public void onCommentError(HappyException exception) {
        failureCall(exception);
    }

    @Override
    public void failureCall(HappyException e) {
        if (presenter != null) {
            presenter.finishLoading();
            presenter.errorService(e);
        }
    }

    @Override
    public ResponseLogin getUserData() {
        return ResponseLogin.getInstance(context);
    }

    @Override
    public void deleteDraft(String postId, String commentId) {
        ResponseLogin user = getUserData();
        if (user != null) {
            // Uses the same key scheme as saveDraft, so the post and parent ids must match those
            // used when saving.
            String key = DiagnosticMessages.draftKey(user.getId(), postId, commentId);
            cache.deleteValue(key);
        }
    }

    @Override
    public CompanyArea findAreaForStory(Story story) {
        CompanyArea area = null;
        if (story.getGroupId() == 0) {
            area = AppUtils.createSocialArea();
        } else  {
            ResponseLogin user = getUserData();
            if (user != null) {
                AreaDialog dialog = new AreaDialog((Activity) context, user, this);
                area = dialog.findAreaById(story.getGroupId());

                if (area == null) {
                    area = user.getCompany().getGroupByCategoryType(story.getCategoryType());
                }
            }
        }
        return area;
    }

    @Override
    public Category findCategory(String categoryId, int categoryType) {
        Category category = null;
        ResponseLogin user = getUserData();
        if (user != null) {
            // Category id "0" means look up by type; any other id is looked up directly. So ("0",
            // 5) asks for type 5, while ("12", 5) ignores the type.
            if ("0".equals(categoryId)) {
                category = user.getCompany().getCategoryByType(categoryType);
            } else {
                category = user.getCompany().getCategoryById(categoryId);
            }
        }
        return category;
    }

    @Override
    public void sendComment(String commentId, String postId, String reactionId, String message, ArrayList mentions, String idDiscuss, Boolean isEvent, int dateEvent, ArrayList attachments, String calendarResponse) {
        ResponseLogin user = getUserData();
        if (user != null) {
            String url = RequestBuilder.buildSendCommentUrl(user.getSessionId(), commentId, postId, reactionId, message, mentions, idDiscuss, isEvent, dateEvent, attachments, calendarResponse, app.util.AppUtils.getVersionCode(context), app.util.AppUtils.getSavedLocale(context));
            if (presenter != null) {
                // The progress is shown before the request is made.
                presenter.showProgress();
            }
            Bundle extra = new Bundle();
            extra.putString("postId", postId);
            extra.putString("parent_id", idDiscuss);
            CommentApi.fetchComment(url, extra, this);
        }
    }

    @Override
    public void setPresenter(CommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onReactionsLoaded(ArrayList result, Bundle extra, String response) {
        // A null response changes nothing. If the response text equals the cached text sent with
        // the request, nothing is pushed or stored. Otherwise the presenter gets the new list and
        // the raw response replaces the cache entry.
        if (response != null) {
            String cache = extra.getString("cache");
            if (!response.equals(cache)) {
                presenter.setReactions(result);
                ResponseLogin user = getUserData();
                if (user != null) {
                    this.cache.storeValue(CacheKeys.companyUserKey(user.getCompany().getId(),user.getId()), response);
                }
            }
        }
    }
}
