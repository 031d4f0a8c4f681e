package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.dto.response.ResponseWallItem;

import java.io.Serializable;
import java.util.ArrayList;

public class Comment implements Serializable {
    @SerializedName("comment")
    private String comment;
    @SerializedName("comment_id")
    private String commentId;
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
    private Object reaction;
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

    public Object getReaction() {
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

    // TODO method addChildren(Comment)  :: ResponseWallItem.java:124 nestedComment.addChildren(comment);
    // TODO method completeName()  :: CommentRowBinder.java:113 holder.nameText.setText(comment.completeName()); || CommentRowBinder.java:247 holder.nameText.setText(comment.completeName()); || WallStoryPresenter.java:496 String name = comment.completeName();
    // TODO method restartChildren()  :: ResponseWallItem.java:113 comment.restartChildren();
    // CTOR ResponseWallItem.java:242 threadedComments.add(new Comment(strings.StringDecoder.decode(-9120292916001649296L), post.getReviewedMsg(), post.getRev  required: no arguments | found:    String,String,String | reason: actual and formal argument lists differ in length
    // CTOR ResponseWallItem.java:243 flatComments.add(new Comment(strings.StringDecoder.decode(-9120292928886551184L), post.getReviewedMsg(), post.getReviewe  required: no arguments | found:    String,String,String | reason: actual and formal argument lists differ in length
    // OTHER ResponseParser.java:573 incompatible types: Comment cannot be converted to BaseDto | fillStatusAndMsg(jsonObj, comment);
}
