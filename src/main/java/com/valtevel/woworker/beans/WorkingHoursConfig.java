/*
 * Holds the working-hours settings read by Gson: schedule type, mood and planned-hours settings, a
 * list of Timeslot entries, incidences and a set of numeric flags. Some flags are returned as raw
 * ints and others as booleans through AppUtils.isTypeOne, and isAllWorkHistoryHidden combines
 * three of them. The timeslot queries filter the list by weekday or add up Timeslot.getDuration
 * values in a long.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import strings.StringDecoder;

import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class WorkingHoursConfig implements Serializable {

    public static final String KEY = StringDecoder.decode(
            -9120296751407444624L);
    /**
     * The two values type is compared against. type starts as TYPE_FLEXIBLE, so a config whose
     * JSON lacks type counts as flexible, and setType does not limit values to these two.
     */
    public static final int TYPE_FLEXIBLE = 1;
    public static final int TYPE_STRICT = 2;

    /**
     * Neither this nor plannedHoursConfig has a starting object, so their getters return null
     * unless the JSON or setMoodIcons supplied one.
     */
    @SerializedName("mood_icons")
    private MoodSettings moodIcons;

    @SerializedName("planned_hours_config")
    private PlannedHoursConfig plannedHoursConfig;

    @SerializedName("type")
    private int type = TYPE_FLEXIBLE;

    @SerializedName("ask_location")
    private int askLocation = 0;

    @SerializedName("allow_deferred")
    private int allowDeferred = 0;

    @SerializedName("allow_edition")
    private int allowEdition = 0;

    @SerializedName("hide_reminder_working_hours")
    private int hideReminderWorkingHours = 0;

    /**
     * Starts empty, and setTimeslots can store null. getTimeslots later replaces a null with an
     * empty list.
     */
    @SerializedName("timeslots")
    private ArrayList<Timeslot> timeslots = new ArrayList<>();

    @SerializedName("timeslot_modified")
    private int timeslotModified = 0;

    @SerializedName("mood_percent")
    private int moodPercent = 0;

    @SerializedName("incidences")
    private ArrayList<WorkingHourIncidence> incidences = new ArrayList<>();

    @SerializedName("hide_current_status")
    private int hideCurrentStatus = 0;

    @SerializedName("hide_daily")
    private int hideDaily = 0;

    @SerializedName("hide_weekly")
    private int hideWeekly = 0;

    @SerializedName("allow_planned")
    private int allowPlanned = 0;

    @SerializedName("additional_info")
    private String additionalInfo = StringDecoder.decode(
            -9120296747112477328L);


    public String getAdditionalInfo() {
        return additionalInfo;
    }


    /**
     * allowDeferred, allowEdition and askLocation are returned as raw ints, unlike the hide and
     * allowPlanned flags, which are converted to booleans.
     */
    public int getAllowDeferred() {
        return allowDeferred;
    }


    public int getAllowEdition() {
        return allowEdition;
    }


    public int getAskLocation() {
        return askLocation;
    }


    /**
     * Replaces a null list with a new empty one and keeps it, so later callers share the same
     * list.
     */
    public ArrayList<WorkingHourIncidence> getIncidences() {
        if (incidences == null) {
            incidences = new ArrayList<>();
        }

        return incidences;
    }


    public MoodSettings getMoodIcons() {
        return moodIcons;
    }


    public int getMoodPercent() {
        return moodPercent;
    }


    public PlannedHoursConfig getPlannedHoursConfig() {
        return plannedHoursConfig;
    }


    public int getTimeslotModified() {
        return timeslotModified;
    }


    public ArrayList<Timeslot> getTimeslots() {
        if (timeslots == null) {
            timeslots = new ArrayList<>();
        }

        return timeslots;
    }


    /**
     * Builds a new list on each call holding every timeslot whose getWeekday equals weekday, in
     * list order. No weekday conversion happens here, so callers must use Timeslot's numbering.
     */
    public ArrayList<Timeslot> getTimeslotsByDay(int weekday) {
        ArrayList<Timeslot> timeslotsToday = new ArrayList<>();

        for (Timeslot timeslot : timeslots) {
            if (timeslot.getWeekday() == weekday) {
                timeslotsToday.add(timeslot);
            }
        }

        return timeslotsToday;
    }


    /**
     * Adds up getDuration over the slots on the given weekday. Slots of 3600 and 1800 give 5400,
     * and a day with no slots gives 0. The unit is whatever Timeslot.getDuration uses.
     */
    public long getTotalDayDuration(int weekday) {
        long duration = 0;

        for (Timeslot timeslot : timeslots) {
            if (timeslot.getWeekday() == weekday) {
                duration += timeslot.getDuration();
            }
        }

        return duration;
    }


    /**
     * Adds up every slot whatever its weekday, so the result equals the sum of getTotalDayDuration
     * over every weekday present in the list.
     */
    public long getTotalWeekDuration() {
        long duration = 0;

        for (Timeslot timeslot : timeslots) {
            duration += timeslot.getDuration();
        }

        return duration;
    }


    public int getType() {
        return this.type;
    }


    /**
     * True only when isHideCurrentStatus, isHideDaily and isHideWeekly all return true. The &&
     * evaluation stops at the first false.
     */
    public boolean isAllWorkHistoryHidden() {
        return isHideCurrentStatus() && isHideDaily() && isHideWeekly();
    }


    public boolean isAllowPlanned() {
        return AppUtils.isTypeOne(allowPlanned);
    }


    public boolean isHideCurrentStatus() {
        return AppUtils.isTypeOne(hideCurrentStatus);
    }


    public boolean isHideDaily() {
        return AppUtils.isTypeOne(hideDaily);
    }


    public boolean isHideReminderWorkingHours() {
        return AppUtils.isTypeOne(hideReminderWorkingHours);
    }


    public boolean isHideWeekly() {
        return AppUtils.isTypeOne(hideWeekly);
    }


    public void setAllowEdition(int allowEdition) {
        this.allowEdition = allowEdition;
    }


    public void setIncidences(ArrayList<WorkingHourIncidence> incidences) {
        this.incidences = incidences;
    }


    public void setMoodIcons(MoodSettings moodIcons) {
        this.moodIcons = moodIcons;
    }


    /**
     * Stores the given list itself, null included. getTimeslots turns a null into an empty list on
     * its next call.
     */
    public void setTimeslots(ArrayList<Timeslot> timeslots) {
        this.timeslots = timeslots;
    }


    public void setType(int type) {
        this.type = type;
    }
}
