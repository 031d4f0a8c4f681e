/*
 * Carries one Category together with its Document list from a response. Unlike most list getters
 * in this package, neither getter guards against null, so a missing category yields null, and a
 * JSON null for documents reaches callers as null.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.dto.BaseDto;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseDocumentaryArea extends BaseDto implements Serializable {

    //region ResponseDocumentaryArea - Private Variables

    @SerializedName("category")
    private Category category;

    @SerializedName("documents")
    private ArrayList<Document> documents = new ArrayList<Document>();

    //endregion

    //region ResponseDocumentaryArea - Getters & Setters

    public Category getCategory() {
        return category;
    }

    /**
     * Returns the live list as a raw ArrayList, so callers must cast its elements to Document.
     */
    public ArrayList getDocuments() {
        return documents;
    }

    //endregion
}
