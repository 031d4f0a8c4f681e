/*
 * Represents an evaluation period parsed by Gson: who evaluates whom, the start and finish dates
 * of the objectives stage and the result stage, a count of unfinished evaluations, a numeric state
 * and a report URL. It extends BaseDto and is Serializable, so it can be passed as a whole object.
 * getStateName turns the state integer into a translated label through LanguageManager. The
 * setters let callers change any field after parsing.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import strings.StringDecoder;

import app.util.LanguageManager;

import com.valtevel.woworker.dto.BaseDto;

import java.io.Serializable;

public class Period extends BaseDto implements Serializable
{
	/**
	 * Public constant decoded once when the class loads. Being static, it is not part of an
	 * instance's serialized state.
	 */
	public static final String KEY = StringDecoder.decode(-9120309911187239568L);

	/****************************************************
	 *
	 *
	 * JSON NODES
	 */
	@SerializedName("id") private int id = -1;
	/**
	 * String fields start from decoded values, so a freshly built period never holds null in them
	 * unless Gson or a setter puts one there. The id above starts at -1, not 0.
	 */
	@SerializedName("title") private String title = StringDecoder.decode(-9120309236877374096L);
	@SerializedName("evaluator_name") private String evaluatorName = StringDecoder.decode(-9120309241172341392L);
	@SerializedName("evaluated_id") private String evaluatedId = StringDecoder.decode(-9120309245467308688L);
	@SerializedName("evaluated_name") private String evaluatedName = StringDecoder.decode(-9120309249762275984L);
	@SerializedName("evaluated_image") private String evaluatedImage = StringDecoder.decode(-9120309254057243280L);
	@SerializedName("date_start_objectives") private String dateStartObjectives = StringDecoder.decode(-9120309258352210576L);
	@SerializedName("date_finish_objectives") private String dateFinishObjectives = StringDecoder.decode(-9120309262647177872L);
	@SerializedName("date_start_result") private String dateStartResult = StringDecoder.decode(-9120309266942145168L);
	@SerializedName("date_finish_result") private String dateFinishResult = StringDecoder.decode(-9120309271237112464L);
	@SerializedName("unfinished_evaluations") private int unfinishedEvaluations = 0;
	/**
	 * The code getStateName maps to a label. Only 0 through 9 have their own text.
	 */
	@SerializedName("state") private int state = 0;
	@SerializedName("report_url") private String reportUrl = StringDecoder.decode(-9120309275532079760L);

	/****************************************************
	 *
	 *
	 * GETTERS
	 */

	public String getDateFinishObjectives()
	{
		return dateFinishObjectives;
	}

	public String getDateFinishResult()
	{
		return dateFinishResult;
	}

	public String getDateStartObjectives()
	{
		return dateStartObjectives;
	}

	public String getDateStartResult()
	{
		return dateStartResult;
	}

	public String getEvaluatedId()
	{
		return evaluatedId;
	}

	public String getEvaluatedImage()
	{
		return evaluatedImage;
	}

	public String getEvaluatedName()
	{
		return evaluatedName;
	}

	public String getEvaluatorName()
	{
		return evaluatorName;
	}

	public int getId()
	{
		return id;
	}

	public String getReportUrl()
	{
		return reportUrl;
	}

	public int getState()
	{
		return state;
	}

	/**
	 * Starts from a decoded default string. For states 0 to 9 it replaces that with the
	 * LanguageManager translation of a state-specific decoded key. Any other value, such as -1 or
	 * 10, matches no case and returns the default unchanged. Nothing is cached, so the lookup runs
	 * again on every call.
	 */
	public String getStateName()
	{
		String label = StringDecoder.decode(-9120309906892272272L);

		// Each case ends in break, so one call does at most one translation.
		switch (state)
		{
			case 0:
				label = LanguageManager.translate(StringDecoder.decode(-9120309279827047056L));
				break;
			case 1:
				label = LanguageManager.translate(StringDecoder.decode(-9120309314186785424L));
				break;
			case 2:
				label = LanguageManager.translate(StringDecoder.decode(-9120309387201229456L));
				break;
			case 3:
				label = LanguageManager.translate(StringDecoder.decode(-9120309468805608080L));
				break;
			case 4:
				label = LanguageManager.translate(StringDecoder.decode(-9120309550409986704L));
				break;
			case 5:
				label = LanguageManager.translate(StringDecoder.decode(-9120309589064692368L));
				break;
			case 6:
				label = LanguageManager.translate(StringDecoder.decode(-9120309632014365328L));
				break;
			case 7:
				label = LanguageManager.translate(StringDecoder.decode(-9120309662079136400L));
				break;
			case 8:
				label = LanguageManager.translate(StringDecoder.decode(-9120309726503645840L));
				break;
			case 9:
				label = LanguageManager.translate(StringDecoder.decode(-9120309816697959056L));
				break;
		}

		return label;
	}

	public String getTitle()
	{
		return title;
	}

	public int getUnfinishedEvaluations()
	{
		return unfinishedEvaluations;
	}

	public void setDateFinishObjectives(String dateFinishObjectives)
	{
		this.dateFinishObjectives = dateFinishObjectives;
	}

	/****************************************************
	 *
	 *
	 * SETTERS
	 */

	public void setDateFinishResult(String dateFinishResult)
	{
		this.dateFinishResult = dateFinishResult;
	}

	public void setDateStartObjectives(String dateStartObjectives)
	{
		this.dateStartObjectives = dateStartObjectives;
	}

	public void setDateStartResult(String dateStartResult)
	{
		this.dateStartResult = dateStartResult;
	}

	public void setEvaluatedId(String evaluatedId)
	{
		this.evaluatedId = evaluatedId;
	}

	public void setEvaluatedImage(String evaluatedImage)
	{
		this.evaluatedImage = evaluatedImage;
	}

	public void setEvaluatedName(String evaluatedName)
	{
		this.evaluatedName = evaluatedName;
	}

	public void setEvaluatorName(String evaluatorName)
	{
		this.evaluatorName = evaluatorName;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public void setReportUrl(String reportUrl)
	{
		this.reportUrl = reportUrl;
	}

	/**
	 * Only the code is stored here, and getStateName reads it each time, so the label follows
	 * without any extra step.
	 */
	public void setState(int state)
	{
		this.state = state;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public void setUnfinishedEvaluations(int unfinishedEvaluations)
	{
		this.unfinishedEvaluations = unfinishedEvaluations;
	}
}
