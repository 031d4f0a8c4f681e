package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class UniversalLink implements Serializable {
    @SerializedName("generated_url")
    private String generatedUrl;
    @SerializedName("type")
    private String type;

    public String getGeneratedUrl() {
        return generatedUrl;
    }

    public String getType() {
        return type;
    }

    // TODO method redirection(Activity)  :: AdditionalInfoView.java:293 universalLinkBean.redirection(activity); || ChatPresenter2.java:610 universal.redirection(getActivity()); || ExternalContentItem.java:58 universalLink.redirection(activityHost.getActivity()); || UniversalLinkIntentFactory.java:46 universalLink.redirection(activity);
    // TODO method redirection(FragmentActivity)  :: ExternalContentFragment.java:69 link.redirection(getActivity()); || WebContentFragment.java:262 link.redirection(getActivity());
    // TODO method redirection(LoginActivity)  :: LoginActivity.java:148 link.redirection(this);
    // TODO method redirection(MainMessengerActivity)  :: MainMessengerActivity.java:138 universalLink.redirection(this);
    // CTOR SharePopupView.java:107 UniversalLink universalLink = new UniversalLink(baseUrl, subUrl, parameter);  required: no arguments | found:    String,String,String | reason: actual and formal argument lists differ in length
    // CTOR SurveyAdapter.java:203 new UniversalLink(StringDecoder.decode(-9119943507527217808L), url).redirection(activity);  required: no arguments | found:    String,String | reason: actual and formal argument lists differ in length
    // CTOR SettingsFragment.java:104 new UniversalLink(StringDecoder.decode(-9119976578775397008L), StringDecoder.decode(-9119976583070364304L)).redirection(  required: no arguments | found:    String,String | reason: actual and formal argument lists differ in length
    // CTOR MeetingRoomChatPresenter.java:123 return new UniversalLink(str, StringDecoder.decode(-9119876312763871888L), roomId).getGeneratedUrl();  required: no arguments | found:    String,String,String | reason: actual and formal argument lists differ in length
    // CTOR WebContentFragment.java:271 UniversalLink universalLink = new UniversalLink(type, url);  required: no arguments | found:    String,String | reason: actual and formal argument lists differ in length
}
