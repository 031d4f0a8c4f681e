package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An expense as the server sends it, with its category, cost centre, currency, documents, images
 * and change log.
 */
public class Expense implements Serializable {
    /**
     * Check is the only field with a setter, so it can be changed in the app after loading.
     */
    @SerializedName("check")
    private boolean check;
    /**
     * The lists start empty, so a missing key reads as none.
     */
    @SerializedName("actions")
    private ArrayList<String> actions = new ArrayList<>();
    @SerializedName("category")
    private CategoryExpense category;
    @SerializedName("change_logs")
    private ArrayList<ChangeLog> changeLogs = new ArrayList<>();
    @SerializedName("costcenter")
    private CostCenter costcenter;
    @SerializedName("currency")
    private CurrencyExpense currency;
    @SerializedName("date")
    private String date;
    @SerializedName("documents")
    private ArrayList<DocumentExpense> documents = new ArrayList<>();
    @SerializedName("id")
    private String id;
    @SerializedName("images")
    private ArrayList<String> images = new ArrayList<>();
    @SerializedName("settlement")
    private Settlement settlement;
    /**
     * Status is a free string. No values are checked here.
     */
    @SerializedName("status")
    private String status;
    /**
     * The total is stored as a whole number, and no scaling is applied here.
     */
    @SerializedName("total_currency")
    private int totalCurrency;
    @SerializedName("user")
    private UserChat user;
    @SerializedName("settlement_manager")
    private boolean settlementManager;

    public void setCheck(boolean check) {
        this.check = check;
    }

    public ArrayList<String> getActions() {
        return actions;
    }

    public CategoryExpense getCategory() {
        return category;
    }

    public ArrayList<ChangeLog> getChangeLogs() {
        return changeLogs;
    }

    public CostCenter getCostcenter() {
        return costcenter;
    }

    public CurrencyExpense getCurrency() {
        return currency;
    }

    public String getDate() {
        return date;
    }

    public ArrayList<DocumentExpense> getDocuments() {
        return documents;
    }

    public String getId() {
        return id;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public Settlement getSettlement() {
        return settlement;
    }

    public String getStatus() {
        return status;
    }

    public int getTotalCurrency() {
        return totalCurrency;
    }

    public UserChat getUser() {
        return user;
    }

    public boolean isCheck() {
        return check;
    }

    public boolean isSettlementManager() {
        return settlementManager;
    }

}
