/*
 * Response for a user's awards: the award list, coin info, a total, and two integer flags exposed
 * as booleans. The constructor fills every field with a default so that keys missing from the JSON
 * still leave usable values, and getAwards also guards against an explicit null list.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.Award;
import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.utils.AppUtils;

import strings.StringDecoder;

import java.util.ArrayList;

public class ResponseAwards extends BaseDto {
    @SerializedName("coin")
    private Coin coin;
    @SerializedName("catalog_enabled")
    private int catalogEnabled;
    @SerializedName("empty_awards")
    private String emptyAwards;
    @SerializedName("total_awards")
    private int totalAwards;
    @SerializedName("user_id_awards")
    private String userIdAwards;
    @SerializedName("user_name_awards")
    private String userNameAwards;
    @SerializedName("awards")
    private ArrayList<Award> awards;
    @SerializedName("can_assign_award")
    private int canAssignAwards;

    /**
     * Gson uses this constructor when it creates the object, so these defaults remain for any key
     * the response leaves out.
     */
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

    public ArrayList getAwards() {
        // Only this list gets a null guard, while the coin from getCoin is returned exactly as
        // deserialized.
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
     * The flag arrives as an int, and AppUtils.isTypeOne decides which value counts as true.
     */
    public boolean isCanAssignAwards() {
        return AppUtils.isTypeOne(canAssignAwards);
    }

    public boolean isCatalogEnabled() {
        return AppUtils.isTypeOne(catalogEnabled);
    }
}
