package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Only the currency symbol is read. Any other currency keys in the JSON are ignored by Gson.
 */
public class CurrencyExpense implements Serializable {

    @SerializedName("symbol")
    private String symbol;

    public String getSymbol() {
        return symbol;
    }
}
