/*
 * Holds a coworker-list response made of three int permission flags and a list of Coworker
 * entries. It is filled either by Gson from the JSON keys in the annotations or by the
 * four-argument constructor. The flags are exposed only as booleans, each raw value being passed
 * to AppUtils.isTypeOne, and the list getter turns a null list into an empty one before returning
 * it.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseCoworkers extends BaseDto implements Serializable
{
    //region ResponseCoworkers - Private Variables

    @SerializedName("can_create_users")
    private int canCreateUsers;

    @SerializedName("can_add_users")
    private int canAddUsers;

    @SerializedName("labor_calendar_comparative")
    private int laborCalendarComparative;
    @SerializedName("users")
    private ArrayList<Coworker> users;

    //endregion

    //region ResponseCoworkers - Getters & Setters

    public boolean isCanAddUsers()
    {
        return AppUtils.isTypeOne(canAddUsers);
    }

    public boolean isLaborCalendarComparative()
    {
        return AppUtils.isTypeOne(laborCalendarComparative);
    }

    public boolean isCanCreateUsers()
    {
        return AppUtils.isTypeOne(canCreateUsers);
    }

    /**
     * Lazily stores an empty list when none was set, so later calls return that same list and
     * anything a caller adds stays in this object; a null passed to the constructor is also
     * replaced here.
     */
    public ArrayList getUsers()
    {
        if(users == null) {
            users = new ArrayList<Coworker>();
        }
        return users;
    }

    //endregion

    //region ResponseCoworkers - Constructor

    public ResponseCoworkers()
    {

    }

    /**
     * The argument order differs from the field order: the calendar flag comes first, then create,
     * then add.
     */
    public ResponseCoworkers(int laborCalendarComparative, int canCreateUsers, int canAddUsers, ArrayList<Coworker> users)
    {
        this.laborCalendarComparative = laborCalendarComparative;
        this.canCreateUsers = canCreateUsers;
        this.canAddUsers = canAddUsers;
        this.users = users;
    }

    //endregion
}
