/*
 * Wraps the "expenses" array as a list of Expense items. getExpenses swaps a null field for a new
 * empty list and stores it, so repeated calls return the same list and never null.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.Expense;
import com.valtevel.woworker.dto.BaseDto;

import java.util.ArrayList;

public class ResponseExpensesList extends BaseDto {
    //region ResponseExpensesList - Private Variables

    @SerializedName("expenses")
    private ArrayList<Expense> expenses = new ArrayList<Expense>();

    //endregion

    //region ResponseExpensesList - Getters & Setters

    public ArrayList getExpenses() {
        if (expenses == null) {
            expenses = new ArrayList<Expense>();
        }
        return expenses;
    }

    //endregion
}
