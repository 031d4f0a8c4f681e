package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The singular and plural coin names arrive as separate fields. Nothing here chooses between them.
 */
public class Coin implements Serializable {
    @SerializedName("coin_icon")
    private String coinIcon;
    @SerializedName("coin_info_text")
    private String coinInfoText;
    @SerializedName("coin_name")
    private String coinName;
    @SerializedName("coin_name_plural")
    private String coinNamePlural;

    public String getCoinIcon() {
        return coinIcon;
    }

    public String getCoinInfoText() {
        return coinInfoText;
    }

    public String getCoinName() {
        return coinName;
    }

    public String getCoinNamePlural() {
        return coinNamePlural;
    }

}
