/*
 * JSON holder pairing a currency object with a total as a double; totalCurrency defaults to zero,
 * and currency stays null when the JSON lacks it.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Amounts implements Serializable {
    @SerializedName("currency")
    private CurrencyExpense currency;
    @SerializedName("total_currency")
    private double totalCurrency;

    public Amounts() {
        super();

        this.totalCurrency = 0d;
    }

    public CurrencyExpense getCurrency() {
        return currency;
    }

    public double getTotalCurrency() {
        return totalCurrency;
    }
}
