package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class BaseData implements Serializable {
    @SerializedName("key")
    private String key;
    @SerializedName("value")
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    // CTOR CacheDatabase.java:161 ret.add(new BaseData(baseId, baseName));  required: no arguments | found:    String,String | reason: actual and formal argument lists differ in length
    // CTOR ExpenseFilter.java:44 base.add(new BaseData(StringDecoder.decode(-9120005462430462608L), description));  required: no arguments | found:    String,String | reason: actual and formal argument lists differ in length
    // CTOR ExpenseFilter.java:56 base.add(new BaseData(StringDecoder.decode(-9120005595574448784L), fromDate));  required: no arguments | found:    String,String | reason: actual and formal argument lists differ in length
    // CTOR ExpenseFilter.java:60 base.add(new BaseData(StringDecoder.decode(-9120005638524121744L), toDate));  required: no arguments | found:    String,String | reason: actual and formal argument lists differ in length
    // CTOR UserInfoPresenter.java:303 params.add(new BaseData(StringDecoder.decode(-9119821770974179984L), LanguageManager.translate(StringDecoder.decode(-911  required: no arguments | found:    String,String | reason: actual and formal argument lists differ in length
}
