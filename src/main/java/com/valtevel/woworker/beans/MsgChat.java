package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One chat message, mapped by Gson and also built locally with the constructors below. replyMsg
 * nests another MsgChat, so a reply carries the message it quotes.
 */
public class MsgChat implements Serializable {
    @SerializedName("area_id")
    private String areaId;
    @SerializedName("audio_duration")
    private String audioDuration;
    @SerializedName("date")
    private String date;
    /**
     * Stored as a number. isDeleted is true only for 1.
     */
    @SerializedName("deleted")
    private int deleted;
    @SerializedName("deleted_date")
    private String deletedDate;
    @SerializedName("deleted_user")
    private String deletedUser;
    @SerializedName("forwarded")
    private boolean forwarded;
    /**
     * Starts as an empty string, not null, when neither the JSON nor a constructor sets it. The
     * constructors assign whatever they get, null included.
     */
    @SerializedName("guid")
    private String guid = "";
    @SerializedName("has_error")
    private boolean hasError;
    @SerializedName("header")
    private boolean header;
    @SerializedName("live_msg")
    private boolean liveMsg;
    @SerializedName("pending_remove")
    private boolean pendingRemove;
    /**
     * readStatus is separate from the read flag. Neither setter touches the other.
     */
    @SerializedName("read_status")
    private int readStatus;
    /**
     * A reply nests the message it answers. Writing it with Gson walks that chain, so the chain
     * must not loop back to this message.
     */
    @SerializedName("reply_msg")
    private MsgChat replyMsg;
    @SerializedName("sended")
    private boolean sended;
    @SerializedName("user")
    private UserChat user;
    @SerializedName("announcement")
    private Announcement announcement;
    @SerializedName("audio_url")
    private String audioUrl;
    @SerializedName("contact")
    private Contact contact;
    @SerializedName("location_event")
    private LocationEvent locationEvent;
    @SerializedName("meeting_room_id")
    private String meetingRoomId;
    @SerializedName("message")
    private String message;
    @SerializedName("type")
    private int type;
    @SerializedName("video")
    private ImageSize video;
    @SerializedName("writing_status")
    private int writingStatus;
    @SerializedName("favourite")
    private boolean favourite;
    @SerializedName("read")
    private boolean read;

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setAudioDuration(String audioDuration) {
        this.audioDuration = audioDuration;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public void setDeletedDate(String deletedDate) {
        this.deletedDate = deletedDate;
    }

    public void setDeletedUser(String deletedUser) {
        this.deletedUser = deletedUser;
    }

    public void setForwarded(boolean forwarded) {
        this.forwarded = forwarded;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setHasError(boolean hasError) {
        this.hasError = hasError;
    }

    public void setHeader(boolean header) {
        this.header = header;
    }

    public void setLiveMsg(boolean liveMsg) {
        this.liveMsg = liveMsg;
    }

    public void setPendingRemove(boolean pendingRemove) {
        this.pendingRemove = pendingRemove;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public void setReplyMsg(MsgChat replyMsg) {
        this.replyMsg = replyMsg;
    }

    public void setSended(boolean sended) {
        this.sended = sended;
    }

    public void setUser(UserChat user) {
        this.user = user;
    }

    public Announcement getAnnouncement() {
        return announcement;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getAudioDuration() {
        return audioDuration;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public Contact getContact() {
        return contact;
    }

    public String getDate() {
        return date;
    }

    public String getGuid() {
        return guid;
    }

    public LocationEvent getLocationEvent() {
        return locationEvent;
    }

    public String getMeetingRoomId() {
        return meetingRoomId;
    }

    public String getMessage() {
        return message;
    }

    public boolean getPendingRemove() {
        return pendingRemove;
    }

    public int getType() {
        return type;
    }

    public UserChat getUser() {
        return user;
    }

    public ImageSize getVideo() {
        return video;
    }

    public int getWritingStatus() {
        return writingStatus;
    }

    public boolean isDeleted() {
        return deleted == 1;
    }

    public boolean isFavourite() {
        return favourite;
    }

    public boolean isHeader() {
        return header;
    }

    public boolean isRead() {
        return read;
    }

    @SerializedName("title")
    private String title;
    @SerializedName("images")
    private ArrayList<ImageSize> images = new ArrayList<>();
    @SerializedName("image_urls")
    private ArrayList<String> imageUrls = new ArrayList<>();
    @SerializedName("file_name")
    private String fileName;
    @SerializedName("file_url")
    private String fileUrl;
    /**
     * Raw list, so Gson fills it with maps or other plain values rather than Mention objects.
     */
    @SerializedName("mentions")
    private ArrayList mentions = new ArrayList<>();

    public MsgChat() {
    }

    /**
     * Short form. images, imageUrls and mentions keep their empty lists, deleted stays 0, and
     * title and video stay null.
     */
    public MsgChat(String guid, String areaId, UserChat user, String message, int type, String date,
                   boolean read, int writingStatus) {
        this.guid = guid;
        this.areaId = areaId;
        this.user = user;
        this.message = message;
        this.type = type;
        this.date = date;
        this.read = read;
        this.writingStatus = writingStatus;
    }

    /**
     * Null images, imageUrls or mentions keep the empty lists. hasError, sended and header start
     * false, and replyMsg stays null.
     */
    public MsgChat(String guid, String areaId, UserChat user, String message, ArrayList<ImageSize> images,
                   ArrayList<String> imageUrls, ImageSize video, String title, int type,
                   LocationEvent locationEvent, Contact contact, String fileName, String fileUrl,
                   int deleted, String date, boolean read, int readStatus, ArrayList mentions) {
        this.guid = guid;
        this.areaId = areaId;
        this.user = user;
        this.title = title;
        if (images != null) this.images = images;
        if (imageUrls != null) this.imageUrls = imageUrls;
        this.video = video;
        this.message = message;
        this.type = type;
        this.locationEvent = locationEvent;
        this.contact = contact;
        this.fileName = fileName;
        this.fileUrl = fileUrl;
        this.deleted = deleted;
        this.date = date;
        this.read = read;
        this.readStatus = readStatus;
        if (mentions != null) this.mentions = mentions;
    }

    /**
     * Marks the message as not sent.
     */
    public void error() {
        // Nothing here clears this again except setHasError(false).
        this.hasError = true;
    }

    public boolean hasError() {
        return hasError;
    }

    @SerializedName("meeting_room_name")
    private String meetingRoomName;

    public void setMeetingRoomId(String meetingRoomId) {
        this.meetingRoomId = meetingRoomId;
    }

    public void setMeetingRoomName(String meetingRoomName) {
        this.meetingRoomName = meetingRoomName;
    }

    public void setIsFavourite(boolean favourite) {
        this.favourite = favourite;
    }
}
