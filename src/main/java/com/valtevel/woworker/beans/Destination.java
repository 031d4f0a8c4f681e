package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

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

    // CTOR DestinationProvider.java:47 modes.add(new Destination(area));  required: no arguments | found:    CompanyArea | reason: actual and formal argument lists differ in length
    // CTOR DestinationProvider.java:70 modes.add(new Destination(area));  required: no arguments | found:    CompanyArea | reason: actual and formal argument lists differ in length
    // CTOR DestinationProvider.java:91 modes.add(new Destination(area));  required: no arguments | found:    CompanyArea | reason: actual and formal argument lists differ in length
    // CTOR DestinationProvider.java:144 chatDestinations.add(new Destination(  required: no arguments | found:    String | reason: actual and formal argument lists differ in length
    // CTOR DestinationProvider.java:152 chatDestinations.add(new Destination((CompanyArea) iter.next()));  required: no arguments | found:    CompanyArea | reason: actual and formal argument lists differ in length
}
