/*
 * Holds one survey as Gson fills it from the server's JSON, with each snake_case key mapped to a
 * field through @SerializedName. The server's integer flags are read back as booleans by the is*
 * methods. List fields start empty, so a key absent from the JSON leaves an empty list rather than
 * null. The copy constructor builds a new survey from another survey's getters and shares its list
 * objects instead of duplicating them. getVideo, getLevels and getQuestions derive their values
 * from the stored lists by position.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import app.util.LanguageManager;

import model.ItemHeader;

import android.text.TextUtils;

import com.valtevel.woworker.beans.ImageSize;
import com.valtevel.woworker.beans.SurveyGroup;
import com.valtevel.woworker.beans.SurveyResponse;
import com.valtevel.woworker.beans.SurveyStatistic;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

/**
 * Class used to represent the survey endpoints that containt and send information.
 */
public class ResponseSurvey extends BaseDto {

	@SerializedName("id")
	private String id;

	@SerializedName("title")
	private String title;

	@SerializedName("text")
	private String text;

	@SerializedName("user_name")
	private String name;

	@SerializedName("date")
	private String date;

	@SerializedName("date_utc")
	private String dateUtc;

	@SerializedName("date_end_utc")
	private String dateEnd;

	/**
	 * Integer flags such as this one stay 0 when their key is absent from the JSON.
	 */
	@SerializedName("anonymous")
	private int anonymous = 0;

	@SerializedName("anonymous_type")
	private int anonymousType = 0;

	@SerializedName("info_anonymous_active")
	private String infoAnonymousActive;

	@SerializedName("info_anonymous_finished")
	private String infoAnonymousFinished;

	@SerializedName("multiple")
	private int multiple = 0;

	@SerializedName("finished")
	private int finished = 0;

	@SerializedName("mandatory")
	private int mandatory = 0;

	@SerializedName("number_votes")
	private int numberVotes = 0;

	@SerializedName("voted")
	private int voted = 0;

	@SerializedName("images")
	private ArrayList<String> images = new ArrayList<>();

	@SerializedName("images_sizes")
	private ArrayList<ImageSize> imagesSizes = new ArrayList<>();

	/**
	 * getVideo reads only index 0 of videos and of videosSizes, so any later entries are never
	 * used there.
	 */
	@SerializedName("videos")
	private ArrayList<String> videos = new ArrayList<>();

	@SerializedName("videos_sizes")
	private ArrayList<ImageSize> videosSizes = new ArrayList<>();

	@SerializedName("external_media")
	private ArrayList<String> externalMedia = new ArrayList<>();

	@SerializedName("document_title")
	private String documentTitle;

	@SerializedName("document_url")
	private String documentUrl;

	@SerializedName("iteration_document_url")
	private String iterationDocumentUrl;

	@SerializedName("iteration_document_title")
	private String iterationDocumentTitle;

	@SerializedName("statistics")
	private ArrayList<SurveyStatistic> statistics = new ArrayList<>();

	@SerializedName("groups")
	private ArrayList<SurveyGroup> groups = new ArrayList<>();

	@SerializedName("responses")
	private ArrayList<SurveyResponse> responses = new ArrayList<>();

	@SerializedName("message_end_survey")
	private String msgEnd;

	@SerializedName("url")
	private String url;

	@SerializedName("type_survey")
	private int typeSurvey = 0;

	@SerializedName("score_min")
	private String scoreMin;

	@SerializedName("duration_limit")
	private String durationLimit;

	@SerializedName("favourite")
	private int favourite = 0;

	/**
	 * Constructor.
     */
	public ResponseSurvey() {
		// Every String field except videoLink gets a decoded starting value here. Gson calls this
		// no-argument constructor and then overwrites only the fields whose keys appear in the
		// JSON.
		id = strings.StringDecoder.decode(-9120293306843673232L);
		title = strings.StringDecoder.decode(-9120293311138640528L);
		text = strings.StringDecoder.decode(-9120293315433607824L);
		name = strings.StringDecoder.decode(-9120293319728575120L);
		date = strings.StringDecoder.decode(-9120293324023542416L);
		dateUtc = strings.StringDecoder.decode(-9120293328318509712L);
		dateEnd = strings.StringDecoder.decode(-9120293332613477008L);
		infoAnonymousActive = strings.StringDecoder.decode(-9120293336908444304L);
		infoAnonymousFinished = strings.StringDecoder.decode(-9120293341203411600L);
		documentTitle = strings.StringDecoder.decode(-9120293345498378896L);
		documentUrl = strings.StringDecoder.decode(-9120293349793346192L);
		iterationDocumentUrl = strings.StringDecoder.decode(-9120293354088313488L);
		iterationDocumentTitle = strings.StringDecoder.decode(-9120293358383280784L);
		msgEnd = strings.StringDecoder.decode(-9120293362678248080L);
		url = strings.StringDecoder.decode(-9120293366973215376L);
		scoreMin = strings.StringDecoder.decode(-9120293371268182672L);
		durationLimit = strings.StringDecoder.decode(-9120293375563149968L);
	}

	public int getAnonymous() {
		return anonymous;
	}

    public int getAnonymousType() {
        return anonymousType;
    }

	public String getDateEnd() {
		return dateEnd;
	}

	public String getDocumentTitle() {
		// A null or empty server title is replaced by a translated fallback from LanguageManager,
		// so this getter does not return the raw field when it is empty.
		return TextUtils.isEmpty(documentTitle) ? LanguageManager.translate(strings.StringDecoder.decode(-9120293452872561296L)) : documentTitle;
	}

	public String getDocumentUrl() {
		return documentUrl;
	}

	public String getDurationLimit() {
		return durationLimit;
	}

	public ArrayList getExternalMedia() {
		return externalMedia;
	}

	public String getDate() {
		return date;
	}

	public String getDateUtc() {
		return dateUtc;
	}

	public String getId() {
		return id;
	}

	public ArrayList getImages() {
		return images;
	}

	public ArrayList getImagesSizes() {
		return imagesSizes;
	}

	public String getName() {
		return name;
	}

	public String getTitle() {
		return title;
	}

	public ItemHeader getVideo() {
		// If there is no video, the result is this decoded default with width and height 0.
		String video = strings.StringDecoder.decode(-9120293513002103440L);
		int size = 0;
		int height = 0;

		// Example: videos ["a", "b"] and videosSizes [{width 640, height 360}] give
		// ItemHeader("a", 640, 360). With videos but no sizes, the result is ItemHeader("a", 0,
		// 0).
		if(!getVideos().isEmpty()) {
			video = videos.get(0);
			if(!getVideosSizes().isEmpty()) {
				// The variable named size holds the width of the first size entry.
				size = videosSizes.get(0).getWidth();
				height = videosSizes.get(0).getHeight();
			}
		}

		return new ItemHeader(video, size, height);
	}

	public ArrayList getVideos() {
		return videos;
	}

	public ArrayList getVideosSizes() {
		// Gson sets the field to null when the JSON holds an explicit null. This guard stores an
		// empty list instead, so getVideo's isEmpty check cannot fail here.
		if (videosSizes == null) {
			videosSizes = new ArrayList<>();
		}
		return videosSizes;
	}

	public ArrayList getGroups() {
		return groups;
	}

	public String getInfoAnonymousActive() {
		return infoAnonymousActive;
	}

	public boolean isFavourite() {
		return AppUtils.isTypeOne(favourite);
	}

	public String getInfoAnonymousFinished() {
		return infoAnonymousFinished;
	}

	public String getIterationDocumentTitle() {
		return iterationDocumentTitle;
	}

	public String getIterationDocumentUrl() {
		return iterationDocumentUrl;
	}

	public ArrayList getLevels(int pos) {
		// pos indexes groups directly, so a position outside the list throws
		// IndexOutOfBoundsException. The element is cast to SurveyGroup because the getter returns
		// a raw ArrayList.
		return ((SurveyGroup) getGroups().get(pos)).getLevels();
	}

	public String getMsgEnd() {
		return msgEnd;
	}

	public int getMultiple() {
		return multiple;
	}

	/**
	 * Both indexes must be valid: groupPos into groups, levelPos into that group's levels.
	 */
	public ArrayList getQuestions(int groupPos, int levelPos) {
		return ((SurveyGroup) getGroups().get(groupPos)).getLevels().get(levelPos).getQuestions();
	}

	public ArrayList getResponses() {
		return responses;
	}

	public String getScoreMin() {
		return scoreMin;
	}

	public ArrayList getStatistics() {
		return statistics;
	}

	public void setIsFavourite(final boolean favourite) {
		// true is stored as 1 and false as 0, the same integer form the server sends.
		this.favourite = favourite ? 1 : 0;
	}

	public String getText() {
		return text;
	}

	public int getTypeSurvey() {
		return typeSurvey;
	}

	public String getUrl() {
		return url;
	}

	public boolean isVoted() {
		return AppUtils.isTypeOne(voted);
	}

	public boolean isAnonymous() {
		return AppUtils.isTypeOne(anonymous);
	}

	public boolean isFinished() {
		return AppUtils.isTypeOne(finished);
	}

	public boolean isMandatory() {
		// Only the exact value 1 counts as mandatory; 0, 2 or -1 all give false.
		return 1 == mandatory;
	}

	public ResponseSurvey(ResponseSurvey original) {
		// Each of these seventeen decoded defaults is replaced by the original's value in the
		// assignments that follow.
		id = strings.StringDecoder.decode(-9120293379858117264L);
		title = strings.StringDecoder.decode(-9120293384153084560L);
		text = strings.StringDecoder.decode(-9120293388448051856L);
		name = strings.StringDecoder.decode(-9120293392743019152L);
		date = strings.StringDecoder.decode(-9120293397037986448L);
		dateUtc = strings.StringDecoder.decode(-9120293401332953744L);
		dateEnd = strings.StringDecoder.decode(-9120293405627921040L);
		infoAnonymousActive = strings.StringDecoder.decode(-9120293409922888336L);
		infoAnonymousFinished = strings.StringDecoder.decode(-9120293414217855632L);
		documentTitle = strings.StringDecoder.decode(-9120293418512822928L);
		documentUrl = strings.StringDecoder.decode(-9120293422807790224L);
		iterationDocumentUrl = strings.StringDecoder.decode(-9120293427102757520L);
		iterationDocumentTitle = strings.StringDecoder.decode(-9120293431397724816L);
		msgEnd = strings.StringDecoder.decode(-9120293435692692112L);
		url = strings.StringDecoder.decode(-9120293439987659408L);
		scoreMin = strings.StringDecoder.decode(-9120293444282626704L);
		durationLimit = strings.StringDecoder.decode(-9120293448577594000L);
		// Fields are taken through the original's getters. favourite, videoLink and linksHidden
		// are not assigned here, so they keep their defaults of 0, null and 0.
		id = original.getId();
		title = original.getTitle();
		text = original.getText();
		name = original.getName();
		date = original.getDate();
		dateUtc = original.getDateUtc();
		dateEnd = original.getDateEnd();
		anonymous = original.getAnonymous();
		anonymousType = original.getAnonymousType();
		infoAnonymousActive = original.getInfoAnonymousActive();
		infoAnonymousFinished = original.getInfoAnonymousFinished();
		multiple = original.getMultiple();
		// These flags are rebuilt from the boolean getters. For example, a mandatory value of 2 in
		// the original becomes 0 in the copy.
		finished = original.isFinished() ? 1 : 0;
		mandatory = original.isMandatory() ? 1 : 0;
		// numberVotes is set to 0 and is not taken from the original.
		numberVotes = 0;
		voted = original.isVoted() ? 1 : 0;
		// The getters return the field objects themselves, so the copy and the original share
		// these lists, and adding to one list shows in the other.
		images = original.getImages();
		imagesSizes = original.getImagesSizes();
		// videosSizes is copied with videos, so getVideo on the copy reports the original's size.
		videosSizes = original.getVideosSizes();
		videos = original.getVideos();
		externalMedia = original.getExternalMedia();
		// Because getDocumentTitle substitutes the translated fallback for an empty title, the
		// copy stores that fallback as its own documentTitle.
		documentTitle = original.getDocumentTitle();
		documentUrl = original.getDocumentUrl();
		iterationDocumentUrl = original.getIterationDocumentUrl();
		iterationDocumentTitle = original.getIterationDocumentTitle();
		statistics = original.getStatistics();
		groups = original.getGroups();
		responses = original.getResponses();
		msgEnd = original.getMsgEnd();
		url = original.getUrl();
		typeSurvey = original.getTypeSurvey();
		scoreMin = original.getScoreMin();
		durationLimit = original.getDurationLimit();
	}

	@SerializedName("video_link")
	private String videoLink;

	@SerializedName("links_hidden")
	private int linksHidden = 0;

	public String getVideoLink() {
		return videoLink;
	}

	public boolean isLinksHidden() {
		// Only the exact value 1 hides links; every other value gives false.
		return linksHidden == 1;
	}
}
