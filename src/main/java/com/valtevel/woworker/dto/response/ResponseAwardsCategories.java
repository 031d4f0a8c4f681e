/*
 * Response for award categories: award types, coin info, a total count, and two int flags exposed
 * as booleans. The constructor sets defaults for every key the JSON omits.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.AwardType;
import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.utils.AppUtils;

import strings.StringDecoder;

import java.util.ArrayList;

public class ResponseAwardsCategories extends BaseDto {

    @SerializedName("coin")
    private Coin coin;
    @SerializedName("catalog_enabled")
    private int catalogEnabled;
    @SerializedName("empty_awards")
    private String emptyAwards;
    @SerializedName("total_awards")
    private int totalAwards;
    @SerializedName("can_assign_award")
    private int canAssignAwards;
    @SerializedName("types")
    private ArrayList<AwardType> types;

    /**
     * Every field gets a value here, so a partial response still yields a non-null coin and type
     * list.
     */
    public ResponseAwardsCategories(){
        this.coin = new Coin();
        this.catalogEnabled = 0;
        this.emptyAwards = StringDecoder.decode(-9120293740635370128L);
        this.totalAwards = 0;
        this.canAssignAwards = 0;
        this.types = new ArrayList<>();
    }

    public Coin getCoin() {
        return coin;
    }

    public int getTotalAwards() {
        return totalAwards;
    }

    /**
     * Returned as a raw ArrayList, without copying and without a null check.
     */
    public ArrayList getTypes() {
        return types;
    }

    /**
     * Both flag getters defer to AppUtils.isTypeOne, as in ResponseAwards.
     */
    public boolean isCanAssignAwards() {
        return AppUtils.isTypeOne(canAssignAwards);
    }

    public boolean isCatalogEnabled() {
        return AppUtils.isTypeOne(catalogEnabled);
    }
}
