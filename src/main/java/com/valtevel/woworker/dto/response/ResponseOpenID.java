/*
 * Holds the claims of an OpenID Connect token payload: the standard claims sub, iss, aud, exp,
 * iat, jti, nonce and sid, plus user fields such as scim_id, names, mail, employee_number,
 * user_uuid and login_name. Every field is a String, including the time claims. Only the employee
 * number and the subject have getters.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseOpenID implements Serializable {

    @SerializedName("sub")
    private String sub;

    @SerializedName("scim_id")
    private String scim_id;

    @SerializedName("last_name")
    private String lastName;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("mail")
    private String mail;

    @SerializedName("employee_number")
    private String employeeNumber;

    @SerializedName("sid")
    private String sid;

    @SerializedName("nonce")
    private String nonce;

    @SerializedName("iat")
    private String iat;

    @SerializedName("iss")
    private String iss;

    @SerializedName("aud")
    private String aud;

    @SerializedName("jti")
    private String jti;

    @SerializedName("user_uuid")
    private String userUUID;

    @SerializedName("exp")
    private String exp;

    @SerializedName("login_name")
    private String loginName;

    /**
     * Returns the value as sent, with no parsing or trimming.
     */
    public String getEmployeeNumber() {
        return employeeNumber;
    }

    public String getSub() {
        return sub;
    }
}
