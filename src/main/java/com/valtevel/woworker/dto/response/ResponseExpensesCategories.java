/*
 * Carries expense-screen settings: three show flags, two counters and a current settlement id. The
 * int flags become booleans by passing each to AppUtils.isTypeOne, while the counters and the id
 * are returned as stored. Every field has a default, so a key missing from the payload leaves
 * either 0 or the StringDecoder string in place.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.utils.AppUtils;

public class ResponseExpensesCategories extends BaseDto {
    //region ResponseExpensesCategories - Private Variables
    @SerializedName(value = "show_my_expenses")
    private int showMyExpenses = 0;

    /**
     * This id is a String, unlike the int counters. A JSON null replaces the default with null,
     * and getCurrentSettlementId returns it without a check.
     */
    @SerializedName(value = "current_settlement_id")
    private String currentSettlementId = strings.StringDecoder.decode(-9120293736340402832L);

    @SerializedName(value = "show_expenses_manager")
    private int showExpensesManager = 0;

    @SerializedName(value = "expenses_manager_count")
    private int expensesManagerCount = 0;

    @SerializedName(value = "show_settlement_manager")
    private int showSettlementManager = 0;

    @SerializedName(value = "settlement_manager_count")
    private int settlementManagerCount = 0;

    //endregion

    //region ResponseExpensesCategories - Getters & Setters

    public String getCurrentSettlementId() {
        return currentSettlementId;
    }

    public int getExpensesManagerCount() {
        return expensesManagerCount;
    }

    public int getSettlementManagerCount() {
        return settlementManagerCount;
    }

    public boolean isShowExpensesManager() {
        return AppUtils.isTypeOne(showExpensesManager);
    }

    public boolean isShowMyExpenses() {
        return AppUtils.isTypeOne(showMyExpenses);
    }

    public boolean isShowSettlementManager() {
        return AppUtils.isTypeOne(showSettlementManager);
    }

    //endregion
}
