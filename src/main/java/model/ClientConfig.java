package model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ClientConfig implements Serializable {
    @SerializedName("login_type")
    private int loginType;

    public int getLoginType() {
        return loginType;
    }

    /**
     * The JSON the profile is kept as, which Gson reads back into a ClientConfig.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }

}
