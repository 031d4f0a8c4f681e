package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class DialogPopupOption implements Serializable {

    // CTOR DocumentsPresenter.java:255 options.add(new DialogPopupOption(-1, LanguageManager.translate(StringDecoder.decode(-9119839668102902416L)), com.valtev  required: no arguments | found:    int,String,int,(v2)->onCo[...], v2) | reason: actual and formal argument lists differ in length
    // CTOR NotificationSettingView.java:148 options.add(new DialogPopupOption(  required: no arguments | found:    int,String,int,(v)->Notif[...]ck(v) | reason: actual and formal argument lists differ in length
    // CTOR NotificationSettingView.java:155 options.add(new DialogPopupOption(  required: no arguments | found:    int,String,int,(v)->Notif[...]ck(v) | reason: actual and formal argument lists differ in length
    // CTOR DialogUtils.java:1394 popupItems.add(new DialogPopupOption(-1, LanguageManager.translate(StringDecoder.decode(-9120149554288276112L)),  required: no arguments | found:    int,String,int,OnClickListener | reason: actual and formal argument lists differ in length
    // CTOR DialogUtils.java:1396 popupItems.add(new DialogPopupOption(-1,  required: no arguments | found:    int,String,int,OnClickListener | reason: actual and formal argument lists differ in length
}
