/*
 * Describes one document by a URL, a name and a document URL, and can also hold a list of such
 * entries built from StoryDocument items that share one URL. getServeFileName derives a lowercase
 * file name from the end of documentUrl.
 */
package com.valtevel.woworker.beans;

import strings.StringDecoder;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class AdditionalInfo implements Serializable {

    private String url = StringDecoder.decode(-9120308528207770256L);
    private String documentName = StringDecoder.decode(-9120308532502737552L);
    private String documentUrl;

    /**
     * Null until setMultipleAdditionalInfo runs; the constructor does not create it.
     */
    private ArrayList<AdditionalInfo> data;

    public AdditionalInfo(String url, String documentName, String documentUrl) {
        super();
        StringDecoder.decode(-9120308536797704848L);
        this.url = url;
        this.documentName = documentName;
        this.documentUrl = documentUrl;
    }
    
    public ArrayList<AdditionalInfo> getData() {
        return data;
    }

    public String getDocumentName() {
        return documentName;
    }

    public String getDocumentUrl() {
        return documentUrl;
    }

    /**
     * Starts from a decoded default. When documentUrl is non-empty, it takes the text after the
     * last occurrence of the decoded separator and lowercases it. If the separator is absent,
     * lastIndexOf returns -1, so the substring starts at 0 and the whole URL is used.
     */
    public String getServeFileName(){
        String fileName = StringDecoder.decode(-9120308541092672144L);

        if(!TextUtils.isEmpty(this.documentUrl))
            fileName = this.documentUrl.substring(this.documentUrl.lastIndexOf(StringDecoder.decode(-9120308545387639440L))+1).toLowerCase();

        return fileName;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Replaces any earlier list with a new one holding one entry per document, in order, each with
     * the given url. An empty list gives an empty, non-null data, while a null list throws in the
     * for-each.
     */
    public void setMultipleAdditionalInfo(String url, ArrayList<StoryDocument> data){
        this.data = new ArrayList<>();
        for (StoryDocument document:data) {
            this.data.add(new AdditionalInfo(url, document.getDocumentTitle(), document.getDocumentUrl()));
        }
    }
}
