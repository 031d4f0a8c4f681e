package com.valtevel.woworker.dto.response;

import K4.c_2;

import com.valtevel.woworker.beans.Award;
import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.utils.AppUtils;

import strings.StringDecoder;

import java.util.ArrayList;

/**
 * Awards response. The constructor defaults stand in for any fields the JSON leaves out.
 */
public class ResponseAwards extends BaseDto {
    @c_2("coin")
    private Coin coin;
    @c_2("catalog_enabled")
    private int catalogEnabled;
    @c_2("empty_awards")
    private String emptyAwards;
    @c_2("total_awards")
    private int totalAwards;
    @c_2("user_id_awards")
    private String userIdAwards;
    @c_2("user_name_awards")
    private String userNameAwards;
    @c_2("awards")
    private ArrayList<Award> awards;
    @c_2("can_assign_award")
    private int canAssignAwards;

    public ResponseAwards(){
        this.coin = new Coin();
        this.catalogEnabled = 0;
        this.emptyAwards = StringDecoder.decode(-9120293190879556240L);
        this.totalAwards = 0;
        this.userIdAwards = StringDecoder.decode(-9120293195174523536L);
        this.userNameAwards = StringDecoder.decode(-9120293199469490832L);
        this.awards = new ArrayList<>();
        this.canAssignAwards = 0;
    }

    /**
     * An explicit null in the JSON can still overwrite the constructor default, so the list is
     * guarded here as well.
     */
    public ArrayList getAwards() {
        if(awards == null)
            awards = new ArrayList<>();

        return awards;
    }

    public Coin getCoin() {
        return coin;
    }

    public int getTotalAwards() {
        return totalAwards;
    }

    /**
     * Both flags hold integer codes, and a flag counts as true only when its value passes
     * AppUtils.isCodeOne.
     */
    public boolean isCanAssignAwards() {
        return AppUtils.isCodeOne(canAssignAwards);
    }

    public boolean isCatalogEnabled() {
        return AppUtils.isCodeOne(catalogEnabled);
    }
}
