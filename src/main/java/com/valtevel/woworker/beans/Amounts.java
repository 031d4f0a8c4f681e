package com.valtevel.woworker.beans;

import K4.c_2;

import java.io.Serializable;

/**
 * Amount bean; totalCurrency starts at 0 when the key is missing from the input.
 */
public class Amounts implements Serializable {
    @c_2("currency")
    private CurrencyExpense currency;
    @c_2("total_currency")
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
