package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import android.text.TextUtils;

import com.valtevel.woworker.beans.Comment;
import com.valtevel.woworker.beans.PostError;
import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.Summary;
import com.valtevel.woworker.dto.BaseDto;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Data Transfer Object de la respuesta del servicio de wall item.
 */
public class ResponseWallItem extends BaseDto {

    @SerializedName("comments")
    private ArrayList<Comment> comments = new ArrayList<>();
    @SerializedName("post")
    private Story post;

    @SerializedName("post_error")
    private PostError postError;

    @SerializedName("total_comments")
    private int totalComments = 0;
    @SerializedName("page")
    private int page = 0;
    @SerializedName("per_page")
    private int per_page = 0;


    @SerializedName("liked")
    private int liked;
    @SerializedName("number_likes")
    private int numberLikes;

    @SerializedName("reactions_resume")
    private ArrayList<Reaction> reactionsResume = new ArrayList<>();

    @SerializedName("summary")
    private Summary summary;

    public ResponseWallItem() {
        super();
        this.threadedComments = new ArrayList<>();
        this.flatComments = new ArrayList<>();
    }

    public Story getPost() {
        return post;
    }

    public void setPost(Story post) {
        this.post = post;
    }

    /**
     * A null list from parsing is replaced with an empty one, so callers never receive null.
     */
    public ArrayList getReactionsResume() {
        if (reactionsResume == null) {
            reactionsResume = new ArrayList<>();
        }
        return reactionsResume;
    }

    public ArrayList getComments() {
        if (comments == null) {
            comments = new ArrayList<>();
        }
        return comments;
    }

    public PostError getPostError() {
        return postError;
    }

    public void setComments(ArrayList comments) {
        this.comments = comments;
    }

    public int getTotalComments() {
        return totalComments;
    }

    public void setTotalComments(int totalComments) {
        this.totalComments = totalComments;
    }

    public void setSummary(Summary summary) {
        this.summary = summary;
    }

    private ArrayList threadedComments;
    private ArrayList flatComments;


    /**
     * Reconstruye todo el árbol de comentarios utilizando los datos del response original.
     */
    public void rebuildThreads() {
        // Both derived lists are emptied first, so a repeated call rebuilds them from the raw
        // comments list rather than appending duplicates.
        threadedComments.clear();
        flatComments.clear();

        LinkedHashMap<Integer, Comment> hashHeaders = new LinkedHashMap<>();

        // Order matters: a reply is attached only if its parent appeared earlier in the list,
        // otherwise the reply becomes a header of its own.
        for (Comment comment : comments) { // Recorremos todos los comentarios

            // Children are cleared before regrouping, so comments already linked by an earlier
            // rebuild are not attached twice.
            comment.restartChildren();
            if (comment.getParentId() == 0) { // Un comentario con parentId 0 es un comentario que inicia un tema

                // The comment id is parsed as an integer, so a non-numeric id throws
                // NumberFormatException. A duplicate id replaces the earlier header while keeping
                // its original position in the map.
                hashHeaders.put(Integer.parseInt(comment.getCommentId()), comment);
            } else {

                Comment nestedComment = hashHeaders.get(comment.getParentId());
                if (nestedComment != null) { // Si el padre ya está registrado, se añade el comentario como hijo suyo.
                    nestedComment.addChildren(comment);
                } else {
                    // En caso de que el padre no se haya registrado aún, el comentario se registra como cabecera.
                    hashHeaders.put(Integer.parseInt(comment.getCommentId()), comment);
                }
            }
        }

        // Iterating a copy of the keys keeps the insertion order of the LinkedHashMap, so threads
        // come out in the order the headers arrived.
        ArrayList<Integer> keySetHeaders = new ArrayList<>(hashHeaders.keySet());

        for (int key : keySetHeaders) {
            Comment comment = hashHeaders.get(key);
            threadedComments.add(comment);
            addVisibleComment(comment, null);
            // Only one level of children is walked, so a reply to a reply is never placed under
            // its own parent here.
            if (comment.getCommentsChildren().size() > 0) {
                for (Comment childComment : comment.getCommentsChildren()) {
                    threadedComments.add(childComment);
                    addVisibleComment(childComment, comment);
                }
            }
        }


    }

    private void addVisibleComment(Comment thisComment, Comment parentComment) {

        // A comment counts as visible only with text, images or videos; empty ones stay in
        // threadedComments but are left out of flatComments.
        if (!TextUtils.isEmpty(thisComment.getComment()) ||
                thisComment.getImages().size() > 0 ||
                thisComment.getVideos().size() > 0) {

            // A visible child pulls in its parent ahead of it even if the parent has no content,
            // and contains() stops the parent being added twice.
            if (parentComment != null &&
                    thisComment.getParentId() != 0 &&
                    !flatComments.contains(parentComment)) {

                flatComments.add(parentComment);
            }

            flatComments.add(thisComment);
        }
    }

    /**
     * Actualiza el comentario indicado dentro del listado de comentarios.
     */
    public void updateComment(Comment updatedComment, boolean isShowingComments) {

        // A copy of the list is searched, while the live list is written at the same index, which
        // relies on the two lists having the same order.
        ArrayList<Comment> list = new ArrayList<>();
        if (isShowingComments) {
            list.addAll(threadedComments);
        } else {
            list.addAll(flatComments);
        }

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getCommentId().equals(updatedComment.getCommentId())) {
                if (isShowingComments) {
                    threadedComments.set(i, updatedComment);
                    // After a match, comments takes a copy of the displayed list, so a later
                    // rebuildThreads can clear the displayed list without losing its source.
                    comments = new ArrayList<Comment>(threadedComments);
                } else {
                    flatComments.set(i, updatedComment);
                    comments = new ArrayList<Comment>(flatComments);
                }
            }
        }
    }

    /**
     * Obtiene un comentario de la lista de comentarios.
     */
    public Comment getComment(boolean isShowingComments, int index) {

        if (isShowingComments) {
            return (Comment) threadedComments.get(index);
        }
        return (Comment) flatComments.get(index);
    }

    /**
     * Obtiene el total de comentarios que existen dentro de la lista de comentarios.
     */
    public int getCommentCount(boolean isShowingComments) {

        if (isShowingComments) {
            return threadedComments.size();
        }
        return flatComments.size();
    }

    /**
     * Reconstruye todos los comentarios denuevo.
     */
    public void rebuild() {
        rebuildThreads();
        // Review messages are appended after the rebuild, because rebuildThreads clears both lists
        // and would remove them.
        addReviewedMessages();
    }

    /**
     * Añade los mensajes de revisión del post a los listados de comentarios.
     */
    private void addReviewedMessages() {
        // post must be set before rebuild is called, otherwise this throws NullPointerException.
        if (post.isReviewed()) {

            threadedComments.add(new Comment(strings.StringDecoder.decode(-9120292916001649296L), post.getReviewedMsg(), post.getReviewedDate()));
            flatComments.add(new Comment(strings.StringDecoder.decode(-9120292928886551184L), post.getReviewedMsg(), post.getReviewedDate()));
        }
    }

    /**
     * Agrega una lista de comentarios al principio del listado de comentarios.
     */
    public void addComments(ArrayList list, boolean isImportant) {
        // New comments go to the front. The important path regroups everything, while the other
        // path only prepends to both views without threading.
        comments.addAll(0, list);
        if (isImportant) {
            rebuildThreads();
        } else {
            threadedComments.addAll(0, list);
            flatComments.addAll(0, list);
        }
    }

    /**
     * Añade una reacción al resumen de reacciones.
     */
    public void addReaction(Reaction reaction) {
        boolean added = false;
        // Reactions are matched by image; a match increments its count, and an unmatched reaction
        // is added with count 1 whatever count it already had.
        for (Reaction currentReaction : reactionsResume) {
            if (currentReaction.getImage().equals(reaction.getImage())) {
                currentReaction.setCount(currentReaction.getCount() + 1);
                added = true;
            }
        }
        if (!added) {
            reaction.setCount(1);
            reactionsResume.add(reaction);
        }
    }
}
