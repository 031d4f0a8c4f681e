package model;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.dto.response.ResponseSurvey;
import com.valtevel.woworker.beans.Story;

import java.io.Serializable;
import java.util.ArrayList;

public class ItemHeader implements Serializable {
    @SerializedName("height")
    private int height;
    @SerializedName("id")
    private String id;
    @SerializedName("media_url")
    private String mediaUrl;
    @SerializedName("title")
    private String title;
    @SerializedName("url")
    private String url;
    @SerializedName("width")
    private int width;

    public int getHeight() {
        return height;
    }

    public String getId() {
        return id;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    // CTOR Story.java:610 return new ItemHeader(videoUrl, width, height);  required: no arguments | found:    String,int,int | reason: actual and formal argument lists differ in length
    // CTOR ResponseSurvey.java:229 return new ItemHeader(video, size, height);  required: no arguments | found:    String,int,int | reason: actual and formal argument lists differ in length
    // CTOR VideoPlayerRecyclerView.java:479 ItemHeader itemHeader = new ItemHeader("", 0, 0);  required: no arguments | found:    String,int,int | reason: actual and formal argument lists differ in length
    // CTOR StoryFeedPresenter.java:242 list.add(new ListItem(13, null, new ItemHeader(strings.StringDecoder.decode(-9119944538319368848L), 0, 0)));  required: no arguments | found:    String,int,int | reason: actual and formal argument lists differ in length
    // CTOR WallStoryPresenter.java:393 new ItemHeader(decode(-9119890438911308432L), 0, 0)));  required: no arguments | found:    String,int,int | reason: actual and formal argument lists differ in length
}
