package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One row in a destination list: a company area, a category or a header text. Each one-argument
 * constructor sets only one of these.
 */
public class Destination implements Serializable {
    @SerializedName("category")
    private Category category;
    @SerializedName("company_area")
    private CompanyArea companyArea;

    public void setCategory(Category category) {
        this.category = category;
    }

    public void setCompanyArea(CompanyArea companyArea) {
        this.companyArea = companyArea;
    }

    public Category getCategory() {
        return category;
    }

    public CompanyArea getCompanyArea() {
        return companyArea;
    }

    /** Text of a header row; null for a destination row. */
    private String header;

    /**
     * The no-argument constructor is used for Gson. Header has no annotation, so it is read from
     * the JSON key "header" when that key is present.
     */
    public Destination() {
    }

    public Destination(CompanyArea companyArea) {
        this.companyArea = companyArea;
    }

    public Destination(Category category) {
        this.category = category;
    }

    public Destination(String header) {
        this.header = header;
    }

    public String getHeader() {
        return header;
    }
}
