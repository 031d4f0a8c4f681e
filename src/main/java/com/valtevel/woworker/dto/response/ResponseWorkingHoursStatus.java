package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import android.text.TextUtils;

import com.valtevel.woworker.beans.Interval;
import com.valtevel.woworker.beans.WorkingHoursConfig;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;

/**
 * Data Transfer Object de la respuesta del servicio para obtener los datos de control horario.
 */
public class ResponseWorkingHoursStatus extends BaseDto implements Serializable {

    /**
     * These are working-hours control values, where integer flags are read through
     * AppUtils.isCodeOne.
     */
    public static final String TAG = strings.StringDecoder.decode(-9120292705548251792L);

    @SerializedName("config")
    private WorkingHoursConfig workingHoursConfig;
    @SerializedName("interval")
    private Interval interval;
    @SerializedName("day_duration")
    private int dayDuration = 0;
    @SerializedName("week_duration")
    private int weekDuration = 0;
    @SerializedName("day_total")
    private int dayTotal = 0;
    @SerializedName("week_total")
    private int weekTotal = 0;
    @SerializedName("introduction")
    private int introduction = 0;
    @SerializedName("last_date_out")
    private String lastDateOut = strings.StringDecoder.decode(-9120292701253284496L);
    @SerializedName("show_mood")
    private int showMood = 0;
    @SerializedName("user_availability")
    private int userAvailability = 0;
    @SerializedName("current_day_is_planned")
    private int currentDayIsPlanned = 0;
    @SerializedName("hide_in_out_status_button")
    private int hideInOutStatusButton = 0;
    @SerializedName("hide_register_button")
    private int hideRegisterButton = 0;

    public ResponseWorkingHoursStatus() {
    }

    public int getDayDuration() {
        return dayDuration;
    }

    public int getDayTotal() {
        return dayTotal;
    }

    public Interval getInterval() {
        return interval;
    }

    public int getIntroduction() {
        return introduction;
    }

    public String getLastDateOut() {
        return lastDateOut;
    }

    public int getShowMood() {
        return showMood;
    }

    public int getUserAvailability() {
        return userAvailability;
    }

    public int getWeekDuration() {
        return weekDuration;
    }

    public int getWeekTotal() {
        return weekTotal;
    }

    public WorkingHoursConfig getWorkingHoursConfig() {
        return workingHoursConfig;
    }

    public boolean isCurrentDayPlanned() {
        return AppUtils.isTypeOne(currentDayIsPlanned);
    }

    /**
     * Regresa si el total registrado en la jornada de hoy es cero
     */
    public boolean isDayEmpty() {
        // This only checks the recorded total, so a day with a closed zero-length interval still
        // counts as empty.
        return dayTotal == 0;
    }

    /**
     * @return Si hay que esconder el botón de entrada/salida de check horario
     */
    public boolean isHideInOutStatusButton() {
        return AppUtils.isTypeOne(hideInOutStatusButton);
    }

    /**
     * @return false si la disponibilidad del usuario tiene el valor 3.
     */
    public boolean isAvailabilityAllowed() {
        // Any availability value other than 3, including the default 0, is allowed.
        return getUserAvailability() != 3;
    }

    /**
     * @return Si hay que esconder el botón de registrar check horario
     */
    public boolean isHideRegisterButton() {
        return AppUtils.isTypeOne(hideRegisterButton);
    }

    /**
     * Regresa si hay un intervalo abierto, es decir, sin fecha de salida
     */
    public boolean isClockedIn() {
        // An interval with no exit date means the user is clocked in; with no interval at all, the
        // user is not clocked in.
        return getInterval() != null && TextUtils.isEmpty(getInterval().getDateOut());
    }

    public void setInterval(Interval interval) {
        this.interval = interval;
    }

    public void setWorkingHoursConfig(WorkingHoursConfig workingHoursConfig) {
        this.workingHoursConfig = workingHoursConfig;
    }


    /**
     * Today's planned time has been worked.
     */
    public boolean isFinished() {
        return dayDuration > 0 && dayTotal >= dayDuration;
    }
}
