package model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ParamResponse implements Serializable {
    @SerializedName("options")
    private ArrayList<DynamicParam> options = new ArrayList<>();

    public ArrayList<DynamicParam> getOptions() {
        return options;
    }

}
