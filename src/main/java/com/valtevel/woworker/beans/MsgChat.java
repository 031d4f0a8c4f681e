package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class MsgChat implements Serializable {
    @SerializedName("area_id")
    private String areaId;
    @SerializedName("audio_duration")
    private String audioDuration;
    @SerializedName("date")
    private String date;
    @SerializedName("deleted")
    private int deleted;
    @SerializedName("deleted_date")
    private String deletedDate;
    @SerializedName("deleted_user")
    private String deletedUser;
    @SerializedName("forwarded")
    private boolean forwarded;
    @SerializedName("guid")
    private String guid;
    @SerializedName("has_error")
    private boolean hasError;
    @SerializedName("header")
    private boolean header;
    @SerializedName("live_msg")
    private boolean liveMsg;
    @SerializedName("pending_remove")
    private boolean pendingRemove;
    @SerializedName("read_status")
    private int readStatus;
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
    private Object contact;
    @SerializedName("location_event")
    private Object locationEvent;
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

    public Object getContact() {
        return contact;
    }

    public String getDate() {
        return date;
    }

    public String getGuid() {
        return guid;
    }

    public Object getLocationEvent() {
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

    // TODO method error()  :: ChatPresenter.java:359 failedMessage.error(); || ChatPresenter.java:616 message.error();
    // TODO method hasError()  :: ChatAdapter.java:154 if (!msgChat.hasError()) { || ChatPresenter2.java:448 if(message.hasError()) { || ChatPresenter2.java:462 boolean isPending = message.hasError(); || ChatPresenter2.java:740 if (!message.isDeleted() && !message.isRead() && !message.hasError()) {
    // CTOR ChatPresenter2.java:325 String result = RequestBuilder.toJson(new MsgChat(guid, getAreaId(), recipient, StringDecoder.decode(-911985108412597518  required: no arguments | found:    String,String,UserChat,String,int,String,boolean,int | reason: actual and formal argument lists differ in length
    // CTOR ChatPresenter2.java:637 String result = RequestBuilder.toJson(new MsgChat(guid, getAreaId(), recipient, StringDecoder.decode(-911985108842094248  required: no arguments | found:    String,String,UserChat,String,int,String,boolean,int | reason: actual and formal argument lists differ in length
    // CTOR ChatPresenter2.java:1115 result = new MsgChat(guid1, getAreaId(), recipient,  required: no arguments | found:    String,String,UserChat,String,ArrayList<ImageSize>,ArrayList<String>,ImageSize,String,int,LocationEvent,Contact,Str
    // OTHER ChatPresenter2.java:398 incompatible types: Object cannot be converted to MsgChat | onReply(db.getUnsentMessages().get(0));
    // OTHER ChatPresenter2.java:431 incompatible types: Object cannot be converted to MsgChat | for (MsgChat message : chatResponse.getMessages()) {
    // OTHER ChatPresenter2.java:983 incompatible types: Object cannot be converted to MsgChat | MsgChat current = chatResponse.getMessages().get(i);
    // OTHER ChatPresenter2.java:995 incompatible types: Object cannot be converted to MsgChat | MsgChat previous = chatResponse.getMessages().get(i - 1);
    // OTHER MessageSender.java:97 incompatible types: Object cannot be converted to MsgChat | sendMessage(chatDb.getUnsentMessages().get(0));
}
