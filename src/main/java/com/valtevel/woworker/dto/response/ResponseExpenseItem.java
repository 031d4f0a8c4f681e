package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.Expense;
import com.valtevel.woworker.dto.BaseDto;

/**
 * Single expense taken from "response".
 */
public class ResponseExpenseItem extends BaseDto {
    //region ResponseExpenseItem - Private Variables

    @SerializedName("response")
    private Expense expense;

    //endregion

    //region ResponseExpenseItem - Getters & Setters

    public Expense getExpense() {
        // Null when the field is absent.
        return expense;
    }

    //endregion
}
