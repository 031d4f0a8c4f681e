package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.dto.BaseDto;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A comment whose replies are nested Comment objects in commentsChildren, so a thread forms a
 * tree.
 */
public class Comment extends BaseDto implements Serializable {
    @SerializedName("comment")
    private String comment;
    @SerializedName("comment_id")
    private String commentId;
    /**
     * The lists start empty, so when a key is missing from the JSON their getters return an empty
     * list rather than null.
     */
    @SerializedName("comments_children")
    private ArrayList<Comment> commentsChildren = new ArrayList<>();
    @SerializedName("date_utc")
    private String dateUtc;
    @SerializedName("edit_date")
    private String editDate;
    @SerializedName("images")
    private ArrayList<String> images = new ArrayList<>();
    @SerializedName("images_sizes")
    private ArrayList<ImageSize> imagesSizes = new ArrayList<>();
    @SerializedName("mentions")
    private ArrayList<Mention> mentions = new ArrayList<>();
    @SerializedName("parent_id")
    private int parentId;
    @SerializedName("reaction")
    private Reaction reaction;
    @SerializedName("reaction_image")
    private String reactionImage;
    @SerializedName("user_availability")
    private int userAvailability;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("user_image")
    private String userImage;
    @SerializedName("user_last_name")
    private String userLastName;
    @SerializedName("user_name")
    private String userName;
    @SerializedName("video")
    private MultimediaFile video;
    @SerializedName("videos")
    private ArrayList<MultimediaFile> videos = new ArrayList<>();
    @SerializedName("blocked")
    private boolean blocked;
    @SerializedName("comment_child")
    private boolean commentChild;
    @SerializedName("deleted_by_op")
    private boolean deletedByOp;
    @SerializedName("favourite")
    private boolean favourite;

    public String getComment() {
        return comment;
    }

    public String getCommentId() {
        return commentId;
    }

    public ArrayList<Comment> getCommentsChildren() {
        return commentsChildren;
    }

    public String getDateUtc() {
        return dateUtc;
    }

    public String getEditDate() {
        return editDate;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public ArrayList<ImageSize> getImagesSizes() {
        return imagesSizes;
    }

    public ArrayList<Mention> getMentions() {
        return mentions;
    }

    public int getParentId() {
        return parentId;
    }

    public Reaction getReaction() {
        return reaction;
    }

    public String getReactionImage() {
        return reactionImage;
    }

    public int getUserAvailability() {
        return userAvailability;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserImage() {
        return userImage;
    }

    public String getUserLastName() {
        return userLastName;
    }

    public String getUserName() {
        return userName;
    }

    public MultimediaFile getVideo() {
        return video;
    }

    public ArrayList<MultimediaFile> getVideos() {
        return videos;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public boolean isCommentChild() {
        return commentChild;
    }

    public boolean isDeletedByOp() {
        return deletedByOp;
    }

    public boolean isFavourite() {
        return favourite;
    }

    public Comment() {
    }

    /**
     * Builds a comment in code with only the author, text and date. Every other field keeps its
     * default and the lists stay empty.
     */
    public Comment(String userName, String comment, String dateUtc) {
        this.userName = userName;
        this.comment = comment;
        this.dateUtc = dateUtc;
    }

    /**
     * Appends to the same list that getCommentsChildren returns, so earlier holders of that list
     * see the new child.
     */
    public void addChildren(Comment child) {
        commentsChildren.add(child);
    }

    /**
     * Swaps in a fresh list instead of clearing the old one. A list obtained earlier from
     * getCommentsChildren keeps its old children and no longer tracks this comment.
     */
    public void restartChildren() {
        commentsChildren = new ArrayList<>();
    }

    /**
     * Name and last name, or just the name when there is no last name.
     */
    public String completeName() {
        // A null or empty last name returns userName as is. For example, name "Name" with last
        // name "Surname" gives "Name Surname".
        if (userLastName == null || userLastName.isEmpty()) {
            return userName;
        }
        return userName + " " + userLastName;
    }
}
