package model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ClientConfig implements Serializable {
    @SerializedName("login_type")
    private int loginType;

    public int getLoginType() {
        return loginType;
    }

}
