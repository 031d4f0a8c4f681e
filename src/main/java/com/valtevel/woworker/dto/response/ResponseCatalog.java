/*
 * Response for the reward catalog: coin info, a balance and a conversion total, plus separate
 * lists of products and of conversions, both parsed as ProductCatalog. The constructor sets
 * defaults so that missing keys still give zero totals and empty lists.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.beans.ProductCatalog;
import com.valtevel.woworker.dto.BaseDto;

import strings.StringDecoder;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseCatalog extends BaseDto implements Serializable {

    /**
     * Static, so Gson neither reads nor writes it, and it is not part of the JSON.
     */
    public static final String catalogTag = StringDecoder.decode(-9120293117865112208L);

    @SerializedName("coin")
    private Coin coin;
    @SerializedName("total_balance")
    private int totalBalance;
    @SerializedName("total_conversions")
    private int totalConversions;
    @SerializedName("products")
    private ArrayList<ProductCatalog> productCatalogs;
    /**
     * "conversions" uses the same ProductCatalog type as "products". The two lists are kept apart
     * and read through separate getters.
     */
    @SerializedName("conversions")
    private ArrayList<ProductCatalog> conversionCatalogs;

    public ResponseCatalog(){
        this.coin = new Coin();
        this.totalBalance = 0;
        this.totalConversions = 0;
        this.productCatalogs = new ArrayList<>();
        this.conversionCatalogs = new ArrayList<>();
    }

    public Coin getCoin() {
        return coin;
    }

    public ArrayList getConversionCatalogs() {
        return conversionCatalogs;
    }

    public ArrayList getProductCatalogs() {
        return productCatalogs;
    }

    public int getTotalBalance() {
        return totalBalance;
    }

    public int getTotalConversions() {
        return totalConversions;
    }
}
