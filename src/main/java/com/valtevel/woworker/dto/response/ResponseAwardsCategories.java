package com.valtevel.woworker.dto.response;

import K4.c_2;

import com.valtevel.woworker.beans.AwardType;
import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.utils.AppUtils;

import strings.StringDecoder;

import java.util.ArrayList;

/**
 * Award categories response. The integer flags default to 0, so they read as false when the JSON
 * leaves them out.
 */
public class ResponseAwardsCategories extends BaseDto {

    @c_2("coin")
    private Coin coin;
    @c_2("catalog_enabled")
    private int catalogEnabled;
    @c_2("empty_awards")
    private String emptyAwards;
    @c_2("total_awards")
    private int totalAwards;
    @c_2("can_assign_award")
    private int canAssignAwards;
    @c_2("types")
    private ArrayList<AwardType> types;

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
     * This has no null guard, unlike getAwards in ResponseAwards, so an explicit JSON null is
     * returned as is.
     */
    public ArrayList getTypes() {
        return types;
    }

    public boolean isCanAssignAwards() {
        return AppUtils.isCodeOne(canAssignAwards);
    }

    public boolean isCatalogEnabled() {
        return AppUtils.isCodeOne(catalogEnabled);
    }
}
