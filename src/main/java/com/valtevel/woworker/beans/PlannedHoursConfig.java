package com.valtevel.woworker.beans;

import json.JsonField;

import strings.StringDecoder;

import java.io.Serializable;

/**
 * Planned-hours limits read from JSON; interval start, end and duration stay strings and are not
 * parsed here.
 */
public class PlannedHoursConfig implements Serializable
{
	/****************************************************
	 *
	 *
	 * JSON NODES
	 */
	@JsonField("planned_interval_time_start") private String plannedIntervalTimeStart = StringDecoder.decode(-9120297168019272336L);
	@JsonField("planned_interval_time_end") private String plannedIntervalTimeEnd = StringDecoder.decode(-9120297172314239632L);
	@JsonField("planned_interval_duration") private String plannedIntervalTimeDuration = StringDecoder.decode(-9120297176609206928L);
	/**
	 * Number of days allowed for planning, 0 when the node is absent.
	 */
	@JsonField("planned_limit_days") private int plannedLimitDays = 0;

	/****************************************************
	 *
	 *
	 * GETTERS
	 */

	public String getPlannedIntervalTimeDuration()
	{
		return plannedIntervalTimeDuration;
	}

	public String getPlannedIntervalTimeEnd()
	{
		return plannedIntervalTimeEnd;
	}

	public String getPlannedIntervalTimeStart()
	{
		return plannedIntervalTimeStart;
	}

	public int getPlannedLimitDays()
	{
		return plannedLimitDays;
	}
}
