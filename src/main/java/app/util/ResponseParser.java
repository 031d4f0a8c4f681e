/*
 * Converts raw JSON response text into the app's beans and DTOs, reading the envelope with
 * Android's org.json and mapping the payload with Gson. Most public methods take one path:
 * toJsonObject parses the text, checkResponseStatus approves it, returns false or throws a status
 * exception, a field, nested object or array goes to Gson, and for BaseDto results
 * fillStatusAndMsg copies the envelope's status and message onto the mapped object. Mapping errors
 * are mostly logged through AppLogger and become a null, empty or default result. Status
 * exceptions escape because each status check sits outside its try block. Calls share no mutable
 * state.
 */
package app.util;

import strings.StringDecoder;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.valtevel.woworker.beans.AccessToken;
import com.valtevel.woworker.beans.ActionTicket;
import com.valtevel.woworker.beans.Comment;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.DaysCounter;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.ObvoNix;
import com.valtevel.woworker.beans.EventType;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GroupContentHome;
import com.valtevel.woworker.beans.Hashtag;
import com.valtevel.woworker.beans.Interval;
import com.valtevel.woworker.beans.Legal;
import com.valtevel.woworker.beans.LegalHistory;
import com.valtevel.woworker.beans.LocationEvent;
import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.beans.NotificationSetting;
import com.valtevel.woworker.beans.PostponeSurveyInfo;
import com.valtevel.woworker.beans.ProfileFrame;
import com.valtevel.woworker.beans.PromotionalContent;
import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.beans.Skill;
import com.valtevel.woworker.beans.Status;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.beans.WorkingHoursConfig;
import com.valtevel.woworker.db.ChatDB;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.dto.response.ResponseActiveCalendars;
import com.valtevel.woworker.dto.response.ResponseAwards;
import com.valtevel.woworker.dto.response.ResponseAwardsAvailable;
import com.valtevel.woworker.dto.response.ResponseAwardsCategories;
import com.valtevel.woworker.dto.response.ResponseBlockedUser;
import com.valtevel.woworker.dto.response.ResponseCatalog;
import com.valtevel.woworker.dto.response.ResponseChat;
import com.valtevel.woworker.dto.response.ResponseChatInfo;
import com.valtevel.woworker.dto.response.ResponseCheckSignStatus;
import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseComparative;
import com.valtevel.woworker.dto.response.ResponseConfigChat;
import com.valtevel.woworker.dto.response.ResponseCoworkers;
import com.valtevel.woworker.dto.response.ResponseDayCounter;
import com.valtevel.woworker.dto.response.ResponseDetailProcess;
import com.valtevel.woworker.dto.response.ResponseDocumentaryArea;
import com.valtevel.woworker.dto.response.ResponseEventInvitation;
import com.valtevel.woworker.dto.response.ResponseExpenseCostcenter;
import com.valtevel.woworker.dto.response.ResponseExpenseItem;
import com.valtevel.woworker.dto.response.ResponseExpensesCategories;
import com.valtevel.woworker.dto.response.ResponseExpensesList;
import com.valtevel.woworker.dto.response.ResponseFavourites;
import com.valtevel.woworker.dto.response.ResponseForgotVerification;
import com.valtevel.woworker.dto.response.ResponseFunc;
import com.valtevel.woworker.dto.response.ResponseGenericFields;
import com.valtevel.woworker.dto.response.ResponseGroupContentHome;
import com.valtevel.woworker.dto.response.ResponseHashtag;
import com.valtevel.woworker.dto.response.ResponseIndexWiki;
import com.valtevel.woworker.dto.response.ResponseInfoList;
import com.valtevel.woworker.dto.response.ResponseInitDigitalSign;
import com.valtevel.woworker.dto.response.ResponseIntroduction;
import com.valtevel.woworker.dto.response.ResponseListSigns;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseLupeAttachment;
import com.valtevel.woworker.dto.response.ResponseMaintenance;
import com.valtevel.woworker.dto.response.ResponseManagedTickets;
import com.valtevel.woworker.dto.response.ResponseMeetinTelleLia;
import com.valtevel.woworker.dto.response.ResponseMeetinRoomWall;
import com.valtevel.woworker.dto.response.ResponseMultimedia;
import com.valtevel.woworker.dto.response.ResponseNotificationSettings;
import com.valtevel.woworker.dto.response.ResponseNotifications;
import com.valtevel.woworker.dto.response.ResponsePersonalGroups;
import com.valtevel.woworker.dto.response.ResponsePreview;
import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.dto.response.ResponseRecord;
import com.valtevel.woworker.dto.response.ResponseRegisterVerification;
import com.valtevel.woworker.dto.response.ResponseReviewerPeriods;
import com.valtevel.woworker.dto.response.ResponseSearch;
import com.valtevel.woworker.dto.response.ResponseSettlementItem;
import com.valtevel.woworker.dto.response.ResponseSettlementList;
import com.valtevel.woworker.dto.response.ResponseSurvey;
import com.valtevel.woworker.dto.response.ResponseTicketItem;
import com.valtevel.woworker.dto.response.ResponseTranslation;
import com.valtevel.woworker.dto.response.ResponseTypeTickets;
import com.valtevel.woworker.dto.response.ResponseUploadFile;
import com.valtevel.woworker.dto.response.ResponseUserAvailability;
import com.valtevel.woworker.dto.response.ResponseUserEvaluations;
import com.valtevel.woworker.dto.response.ResponseUserInfo;
import com.valtevel.woworker.dto.response.ResponseUserPeriod;
import com.valtevel.woworker.dto.response.ResponseUserTickets;
import com.valtevel.woworker.dto.response.ResponseVacationsCalendar;
import com.valtevel.woworker.dto.response.ResponseVerifierInfoUser;
import com.valtevel.woworker.dto.response.ResponseWall;
import com.valtevel.woworker.dto.response.ResponseWallItem;
import com.valtevel.woworker.dto.response.ResponseWallItemComments;
import com.valtevel.woworker.dto.response.ResponseValvoVel;
import com.valtevel.woworker.dto.response.ResponseWhatsup;
import com.valtevel.woworker.dto.response.ResponseWiki;
import com.valtevel.woworker.dto.response.ResponseWorkingHoursStatus;
import com.valtevel.woworker.utils.exceptions.AuthorizationException;
import com.valtevel.woworker.utils.exceptions.ServiceBadResponseException;
import com.valtevel.woworker.utils.exceptions.ServiceBadResponseExceptionInformative;
import com.valtevel.woworker.utils.exceptions.VersionRequirementException;

import app.signature.data.SignatureInfo;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members and is declared abstract, so it cannot be instantiated directly and
 * its methods are called on the class.
 */
public abstract class ResponseParser {
    /**
     * Decoded once when the class initialises and kept as a constant.
     */
    private static final String logTag = StringDecoder.decode(-9120269860617204368L);

    /**
     * Returns null unless the status check passes and the payload maps to an AccessToken. The try
     * block starts after checkResponseStatus, so status exceptions thrown there reach the caller
     * instead of being logged.
     */
    public static AccessToken parseAccessToken(String json) {
        AccessToken accessToken = null;

        JSONObject jsonObj = toJsonObject(json);
        if (checkResponseStatus(jsonObj)) {
            // getStringField relies on Android's getString turning a nested object into its JSON
            // text, so the payload reaches Gson as a string. An absent key gives null, Gson
            // returns null for null input, and the token then stays null.
            String accessTokenStr = getStringField(jsonObj, StringDecoder.decode(-9120263705929069200L));
            // The anonymous TypeToken subclass captures the target type for Gson; for a
            // non-generic class like this it behaves the same as passing AccessToken.class.
            Type type = new TypeToken<AccessToken>() {
            }.getType();
            try {
                accessToken = new Gson().fromJson(accessTokenStr, type);

                // AccessToken is accepted by fillStatusAndMsg, so it is a BaseDto. The envelope's
                // status and message overwrite whatever Gson mapped, and a null token is skipped.
                fillStatusAndMsg(jsonObj, accessToken);
            } catch (Exception e) {
                // The error is logged, not rethrown; if Gson itself failed, the token is still
                // null when returned.
                AppLogger.logError(StringDecoder.decode(-9120263744583774864L), StringDecoder.decode(-9120263800418349712L), e);
            }
        }

        return accessToken;
    }

    /**
     * Tests a response without checkResponseStatus, so it never throws for a failing status. Null
     * or malformed text, or an object lacking the key, yields false; otherwise the result is
     * whether the field's text starts with a decoded prefix.
     */
    public static boolean isAuthTokenResponse(String raw) {
        boolean result = false;

        JSONObject jsonObj = toJsonObject(raw);
        if (jsonObj != null) {
            // A present value that is not a string, such as a number, is coerced to its text
            // before the prefix test.
            String value = getStringField(jsonObj, StringDecoder.decode(-9120252783827235472L));
            if (value != null) {
                result = value.startsWith(StringDecoder.decode(-9120252822481941136L));
            }
        }

        return result;
    }

    /**
     * Returns null on a false status check, a missing payload field or a Gson failure; otherwise
     * the login is post-processed and stamped with the envelope's status and message.
     */
    public static ResponseLogin parseLogin(String json) {
        ResponseLogin login = null;

        JSONObject jsonObj = toJsonObject(json);
        if (checkResponseStatus(jsonObj)) {
            String loginStr = getStringField(jsonObj, StringDecoder.decode(-9120253973533176464L));
            Type type = new TypeToken<ResponseLogin>() {
            }.getType();
            try {
                // Only the Gson call is guarded here. The post-processing below runs outside the
                // try, so an exception from filterAreaCategories reaches the caller.
                login = new Gson().fromJson(loginStr, type);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120254012187882128L), StringDecoder.decode(-9120254068022456976L), e);
            }

            // filterAreaCategories runs before the status and message copy, and both are skipped
            // when Gson returned null, for instance because the payload field was absent.
            if (login != null) {
                login.filterAreaCategories();
                fillStatusAndMsg(jsonObj, login);
            }
        }

        return login;
    }

    /**
     * Returns the text of a value two objects below the envelope, or the decoded default when the
     * status check returns false or any step fails.
     */
    public static String parseNestedString(String json) {
        String result = StringDecoder.decode(-9120261541265552016L);

        JSONObject jsonObj = toJsonObject(json);
        if (checkResponseStatus(jsonObj)) {
            Type type = new TypeToken<String>() {
            }.getType();
            try {
                // Each getJSONObject throws JSONException when its key is missing or not an
                // object, and the catch turns that into the default. get accepts any value type,
                // and toString renders objects and arrays as their JSON text.
                String raw = jsonObj
                        .getJSONObject(StringDecoder.decode(-9120261545560519312L))
                        .getJSONObject(StringDecoder.decode(-9120261584215224976L))
                        .get(StringDecoder.decode(-9120261605690061456L))
                        .toString();
                // JSONObject.quote wraps the raw text in quotes and escapes it, so Gson reads a
                // JSON string literal and returns the same characters. For example, a raw value 42
                // becomes the literal "42" and comes back as the String 42.
                result = new Gson().fromJson(JSONObject.quote(raw), type);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120261618574963344L), StringDecoder.decode(-9120261674409538192L), e);
            }
        }

        return result;
    }

    /**
     * Never returns null. The empty instance is kept when the status check returns false, and a
     * null from Gson or a Gson failure is replaced by a new empty instance. No status or message
     * is copied from the envelope.
     */
    public static ResponseVerifierInfoUser parseVerifierInfoUser(String json) {
        ResponseVerifierInfoUser responseVerifierInfoUser = new ResponseVerifierInfoUser();
        JSONObject jsonObj = toJsonObject(json);
        if (checkResponseStatus(jsonObj)) {
            String jsonStr = getStringField(jsonObj, StringDecoder.decode(-9120267786148000400L));
            Type type = new TypeToken<ResponseVerifierInfoUser>() {
            }.getType();
            try {
                responseVerifierInfoUser = new Gson().fromJson(jsonStr, type);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120267824802706064L), StringDecoder.decode(-9120267880637280912L), e);
            }

            if (responseVerifierInfoUser == null) {
                responseVerifierInfoUser = new ResponseVerifierInfoUser();
            }
        }

        return responseVerifierInfoUser;
    }

    /**
     * The payload must be a nested JSON object. A missing key or a non-object value makes
     * getJSONObject throw, and the empty ResponseUserInfo created first is returned. No envelope
     * status or message is copied.
     */
    public static ResponseUserInfo parseUserInfo(String json) {
        ResponseUserInfo responseUserInfo = new ResponseUserInfo();

        JSONObject jsonObj = toJsonObject(json);
        if (checkResponseStatus(jsonObj)) {
            try {
                Type type = new TypeToken<ResponseUserInfo>() {
                }.getType();
                // getJSONObject plus toString re-serialises the nested object, whereas
                // getStringField would also accept a plain string value.
                String _user = jsonObj.getJSONObject(StringDecoder.decode(-9120263564195148432L)).toString();
                responseUserInfo = new Gson().fromJson(_user, type);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120263602849854096L), StringDecoder.decode(-9120263658684428944L), e);
            }
        }

        return responseUserInfo;
    }

    /**
     * Returns null on a false status check, a missing payload field or a Gson failure; the copy
     * below sits outside the try and skips a null profile.
     */
    public static ResponseProfile parseProfile(String json) {
        ResponseProfile responseProfile = null;

        JSONObject jsonObj = toJsonObject(json);
        if (checkResponseStatus(jsonObj)) {
            String jsonStr = getStringField(jsonObj, StringDecoder.decode(-9120255451001926288L));
            Type type = new TypeToken<ResponseProfile>() {
            }.getType();
            try {
                responseProfile = new Gson().fromJson(jsonStr, type);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120255489656631952L), StringDecoder.decode(-9120255545491206800L), e);
            }

            fillStatusAndMsg(jsonObj, responseProfile);
        }

        return responseProfile;
    }

    /**
     * The payload lies two levels down. The middle level is read as text and reparsed with
     * toJsonObject rather than fetched as a JSONObject.
     */
    public static ResponseClientCode parseClientCode(String json) {
        ResponseClientCode responseClientCode = null;

        JSONObject jsonObj = toJsonObject(json);
        if (checkResponseStatus(jsonObj)) {
            JSONObject jsonObjData = toJsonObject(getStringField(jsonObj, StringDecoder.decode(-9120256490384011920L)));

            try {
                // If the outer field was missing or its text was not an object, jsonObjData is
                // null and getStringField throws NullPointerException when it calls has. That
                // exception falls inside this try, so it is logged and null is returned.
                String jsonStr = getStringField(jsonObjData, StringDecoder.decode(-9120256529038717584L));
                Type type = new TypeToken<ResponseClientCode>() {
                }.getType();
                responseClientCode = new Gson().fromJson(jsonStr, type);

                fillStatusAndMsg(jsonObj, responseClientCode);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120256559103488656L), StringDecoder.decode(-9120256614938063504L), e);
            }
        }

        return responseClientCode;
    }

    /**
     * Starts from an empty ResponseWhatsup, but Gson returns null for a missing payload field and
     * that null replaces it, so null can be returned. The empty instance survives only a false
     * status check or a Gson exception.
     */
    public static ResponseWhatsup parseWhatsup(String json) {
        ResponseWhatsup rw = new ResponseWhatsup();

        JSONObject jsonObj = toJsonObject(json);
        if (checkResponseStatus(jsonObj)) {
            String jsonStr = getStringField(jsonObj, StringDecoder.decode(-9120265810463044240L));

            Type type = new TypeToken<ResponseWhatsup>() {
            }.getType();
            try {
                rw = new Gson().fromJson(jsonStr, type);

                fillStatusAndMsg(jsonObj, rw);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120265849117749904L), StringDecoder.decode(-9120265904952324752L), e);
                // When Gson throws, rw still holds the empty instance because the assignment never
                // completed, so the envelope's status and message are copied onto it instead.
                fillStatusAndMsg(jsonObj, rw);
            }
        }

        return rw;
    }

    /**
     * Maps the whole text with Gson and never calls checkResponseStatus, so a failing status does
     * not throw here. Null or empty input, for which Gson returns null, and any Gson failure both
     * end in a new empty ResponseMaintenance.
     */
    public static ResponseMaintenance parseMaintenance(String json) {
        ResponseMaintenance responseMaintenance = new ResponseMaintenance();

        Type type = new TypeToken<ResponseMaintenance>() {
        }.getType();
        try {
            responseMaintenance = new Gson().fromJson(json, type);
        } catch (Exception e) {
            AppLogger.logError(StringDecoder.decode(-9120266519132648080L), StringDecoder.decode(-9120266574967222928L), e);
        }

        // Needed because Gson returns null for null or empty text instead of throwing.
        if (responseMaintenance == null) {
            responseMaintenance = new ResponseMaintenance();
        }

        return responseMaintenance;
    }

    /**
     * Builds the result field by field instead of mapping the envelope. The group list, status and
     * message are set separately, so status and message are set even when the list fails to parse
     * and groups stays the empty list.
     */
    public static ResponseGroupContentHome parseGroupContentHome(String json) {
        ResponseGroupContentHome res = new ResponseGroupContentHome();

        JSONObject jsonObj = toJsonObject(json);
        if (checkResponseStatus(jsonObj)) {
            Type type = new TypeToken<ArrayList<GroupContentHome>>() {
            }.getType();
            ArrayList<GroupContentHome> groups = new ArrayList<>();
            try {
                // The TypeToken over ArrayList<GroupContentHome> keeps the element type; without
                // it Gson would produce generic maps rather than GroupContentHome items. A missing
                // array makes getJSONArray throw before Gson runs.
                groups = new Gson().fromJson(jsonObj.getJSONArray(StringDecoder.decode(-9120258929925436048L)).toString(), type);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120258968580141712L), StringDecoder.decode(-9120259024414716560L), e);
            }

            res.setGroups(groups);
            // getIntField returns -1 when the key is absent or not an integer, and getStringField
            // returns null when its key is absent.
            res.setStatus(getIntField(jsonObj, StringDecoder.decode(-9120259071659356816L)));
            res.setMsg(getStringField(jsonObj, StringDecoder.decode(-9120259101724127888L)));
        }

        return res;
    }

    /**
     * Returns null unless the status check passes and the payload is a nested object that Gson
     * maps. A missing or non-object payload makes getJSONObject throw, which is logged.
     */
    public static ResponseIntroduction parseIntroduction(String json) {
        ResponseIntroduction responseIntroduction = null;

        JSONObject jsonObj = toJsonObject(json);
        if (checkResponseStatus(jsonObj)) {
            Type type = new TypeToken<ResponseIntroduction>() {
            }.getType();
            try {
                String data = jsonObj.getJSONObject(StringDecoder.decode(-9120262572057703056L)).toString();
                responseIntroduction = new Gson().fromJson(data, type);

                fillStatusAndMsg(jsonObj, responseIntroduction);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120262610712408720L), StringDecoder.decode(-9120262666546983568L), e);
            }
        }

        return responseIntroduction;
    }

    /**
     * Returns null on a false status check or on any failure inside the try, including a payload
     * that is not a nested object.
     */
    public static ResponseWall parseWall(String json) {
        ResponseWall responseWall = null;

        JSONObject jsonObj = toJsonObject(json);
        if (checkResponseStatus(jsonObj)) {
            Type type = new TypeToken<ResponseWall>() {
            }.getType();
            try {
                String data = jsonObj.getJSONObject(StringDecoder.decode(-9120254742332322448L)).toString();
                // The registered PromotionalContent.ContentDeserializer handles every
                // PromotionalContent value anywhere in the wall tree instead of Gson's reflective
                // mapping; the plain Gson used by the other methods would not apply it.
                responseWall = new GsonBuilder()
                        .registerTypeAdapter(PromotionalContent.class, new PromotionalContent.ContentDeserializer())
                        .create()
                        .fromJson(data, type);

                fillStatusAndMsg(jsonObj, responseWall);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120254780987028112L), StringDecoder.decode(-9120254836821602960L), e);
            }
        }

        return responseWall;
    }

    /**
     * Returns null only for null or malformed input. Any JSON object yields a non-null item
     * stamped with the envelope's status and message, built from the payload when the status check
     * passes and empty otherwise.
     */
    public static ResponseWallItem parseWallItem(String json) {
        ResponseWallItem responseWallItem = null;

        JSONObject jsonObj = toJsonObject(json);
        if (checkResponseStatus(jsonObj)) {
            String jsonStr = getStringField(jsonObj, StringDecoder.decode(-9120255876203688592L));
            Type type = new TypeToken<ResponseWallItem>() {
            }.getType();
            try {
                responseWallItem = new Gson().fromJson(jsonStr, type);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120255914858394256L), StringDecoder.decode(-9120255970692969104L), e);
            }

            // A null from Gson, as for a missing payload field, or a failed mapping is replaced
            // here so the status copy below has an object.
            if (responseWallItem == null) {
                responseWallItem = new ResponseWallItem();
            }
            fillStatusAndMsg(jsonObj, responseWallItem);
        } else if (jsonObj != null) {
            responseWallItem = new ResponseWallItem();
            fillStatusAndMsg(jsonObj, responseWallItem);
        }

        return responseWallItem;
    }

    /**
     * Gson's result replaces the empty instance, so a missing payload field gives null. The empty
     * instance remains only after a false status check or a Gson exception, and then carries no
     * status or message.
     */
    public static ResponseWallItemComments parseWallItemComments(String json) {
        ResponseWallItemComments responseWallItemComments = new ResponseWallItemComments();

        JSONObject jsonObj = toJsonObject(json);
        if (checkResponseStatus(jsonObj)) {
            String jsonStr = getStringField(jsonObj, StringDecoder.decode(-9120259260637917840L));
            try {
                Type type = new TypeToken<ResponseWallItemComments>() {
                }.getType();
                responseWallItemComments = new Gson().fromJson(jsonStr, type);
                fillStatusAndMsg(jsonObj, responseWallItemComments);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120259299292623504L), StringDecoder.decode(-9120259355127198352L), e);
            }
        }

        return responseWallItemComments;
    }

    /**
     * The payload must be an array directly under the envelope; a missing or non-array value makes
     * getJSONArray throw and the empty list is returned. Lists carry no status or message.
     */
    public static ArrayList<CompanyArea> parseCompanyAreas(String json) {
        ArrayList<CompanyArea> result = new ArrayList<>();

        JSONObject jsonObj = toJsonObject(json);
        if (checkResponseStatus(jsonObj)) {

            try {
                Type type = new TypeToken<ArrayList<CompanyArea>>() {
                }.getType();
                String jsonStr = jsonObj.getJSONArray(StringDecoder.decode(-9120260781056340624L)).toString();
                result = new Gson().fromJson(jsonStr, type);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120260819711046288L), StringDecoder.decode(-9120260875545621136L), e);
            }
        }

        return result;
    }

    /**
     * Returns null on a false status check, a missing field or a Gson failure; a Story receives no
     * envelope status or message.
     */
    public static Story parseStory(String json) {
        Story story = null;

        JSONObject jsonObj = toJsonObject(json);
        if (checkResponseStatus(jsonObj)) {
            String jsonStr = getStringField(jsonObj, StringDecoder.decode(-9120256348650091152L));
            try {
                Type type = new TypeToken<Story>() {
                }.getType();
                story = new Gson().fromJson(jsonStr, type);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120256387304796816L), StringDecoder.decode(-9120256443139371664L), e);
            }
        }

        return story;
    }

    /**
     * Comment is passed to fillStatusAndMsg, so it is a BaseDto. The copy sits outside the try and
     * is skipped for a null comment, which a missing field or a Gson failure produces.
     */
    public static Comment parseComment(String json) {
        Comment comment = null;

        JSONObject jsonObj = toJsonObject(json);
        if (checkResponseStatus(jsonObj)) {
            String jsonStr = getStringField(jsonObj, StringDecoder.decode(-9120256017937609360L));

            Type type = new TypeToken<Comment>() {
            }.getType();

            try {
                comment = new Gson().fromJson(jsonStr, type);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120256056592315024L), StringDecoder.decode(-9120256112426889872L), e);
            }

            fillStatusAndMsg(jsonObj, comment);
        }

        return comment;
    }

    /**
     * A missing or non-array value under the key throws before Gson runs and leaves the empty
     * list.
     */
    public static ArrayList<Coworker> parseCoworkerList(String json) {
        ArrayList<Coworker> coworkerList = new ArrayList<>();

        JSONObject jsonObj = toJsonObject(json);
        if (checkResponseStatus(jsonObj)) {
            Type type = new TypeToken<ArrayList<Coworker>>() {
            }.getType();
            try {
                String jsonStr = jsonObj.getJSONArray(StringDecoder.decode(-9120255025800163984L)).toString();
                coworkerList = new Gson().fromJson(jsonStr, type);

            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120255064454869648L), StringDecoder.decode(-9120255120289444496L), e);
            }
        }

        return coworkerList;
    }

    /**
     * Same result type as parseCoworkerList, but the array lies under two nested objects; a
     * missing level at any depth throws JSONException and the empty list is returned.
     */
    public static ArrayList<Coworker> parseCoworkerListNested(String json) {
        ArrayList<Coworker> coworkerList = new ArrayList<>();

        JSONObject jsonObj = toJsonObject(json);
        if (checkResponseStatus(jsonObj)) {
            Type type = new TypeToken<ArrayList<Coworker>>() {
            }.getType();
            try {
                JSONObject nestedObj = jsonObj.getJSONObject(StringDecoder.decode(-9120267433960682128L)).getJSONObject(StringDecoder.decode(-9120267472615387792L));
                String jsonStr = nestedObj.getJSONArray(StringDecoder.decode(-9120267498385191568L)).toString();
                coworkerList = new Gson().fromJson(jsonStr, type);

            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120267541334864528L), StringDecoder.decode(-9120267597169439376L), e);
            }
        }

        return coworkerList;
    }

    /**
     * Never returns null: a null from Gson, for example from a missing payload field, becomes an
     * empty ResponseCoworkers. Status and message are not copied.
     */
    public static ResponseCoworkers parseCoworkers(String json) {
        ResponseCoworkers responseCoworkers = new ResponseCoworkers();

        JSONObject jsonObj = toJsonObject(json);
        if (checkResponseStatus(jsonObj)) {
            String jsonStr = getStringField(jsonObj, StringDecoder.decode(-9120254884066243216L));
            Type type = new TypeToken<ResponseCoworkers>() {
            }.getType();
            try {
                responseCoworkers = new Gson().fromJson(jsonStr, type);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120254922720948880L), StringDecoder.decode(-9120254978555523728L), e);
            }

            if (responseCoworkers == null) {
                responseCoworkers = new ResponseCoworkers();
            }
        }

        return responseCoworkers;
    }

    /**
     * Reads an array of strings under one nested object; a missing object or array at either
     * level, or a Gson failure, leaves the empty list.
     */
    public static ArrayList<String> parseStringList(String json) {
        ArrayList<String> strings = new ArrayList<>();

        JSONObject jsonObj = toJsonObject(json);
        if (checkResponseStatus(jsonObj)) {

            try {
                Type type = new TypeToken<ArrayList<String>>() {
                }.getType();
                String jsonStr = jsonObj.getJSONObject(StringDecoder.decode(-9120261347992023696L)).getJSONArray(StringDecoder.decode(-9120261386646729360L)).toString();
                strings = new Gson().fromJson(jsonStr, type);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120261438186336912L), StringDecoder.decode(-9120261494020911760L), e);
            }
        }

        return strings;
    }

    /**
     * Maps the array directly under the envelope to UserInfo items; any failure leaves the empty
     * list.
     */
    public static ArrayList<UserInfo> parseUserInfoList(String json) {
        ArrayList<UserInfo> result = new ArrayList<>();

        JSONObject jsonObj = toJsonObject(json);
        if (checkResponseStatus(jsonObj)) {

            try {
                Type type = new TypeToken<ArrayList<UserInfo>>() {
                }.getType();
                String jsonStr = jsonObj.getJSONArray(StringDecoder.decode(-9120257370852307600L)).toString();
                result = new Gson().fromJson(jsonStr, type);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120257409507013264L), StringDecoder.decode(-9120257465341588112L), e);
            }
        }

        return result;
    }

    /**
     * Maps the array directly under the envelope to GenericFieldAnswer items; any failure,
     * including a missing array, leaves the empty list.
     */
    public static ArrayList<GenericFieldAnswer> parseGenericFieldAnswers(String json) {
        ArrayList<GenericFieldAnswer> result = new ArrayList<>();

        JSONObject jsonObj = toJsonObject(json);
        if (checkResponseStatus(jsonObj)) {

            try {
                Type type = new TypeToken<ArrayList<GenericFieldAnswer>>() {
                }.getType();
                String jsonStr = jsonObj.getJSONArray(StringDecoder.decode(-9120259685839680144L)).toString();
                result = new Gson().fromJson(jsonStr, type);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120259724494385808L), StringDecoder.decode(-9120259780328960656L), e);
            }
        }

        return result;
    }

    /**
     * No envelope handling and no try: the whole text maps to a HashMap, Gson exceptions reach the
     * caller, and null or empty text gives null. A nested object or array as a value makes Gson
     * throw, as the map holds strings.
     */
    public static HashMap<String, String> parseStringMap(String json) {
        Type type = new TypeToken<HashMap<String, String>>() {
        }.getType();
        return new Gson().fromJson(json, type);
    }

    /**
     * The mapped result replaces the empty instance, so a missing payload field returns null;
     * after a Gson exception the empty instance is returned without status or message.
     */
    public static ResponseUserEvaluations parseUserEvaluations(String json) {
        ResponseUserEvaluations responseUserEvaluations = new ResponseUserEvaluations();

        JSONObject jsonObj = toJsonObject(json);
        if (checkResponseStatus(jsonObj)) {
            String jsonStr = getStringField(jsonObj, StringDecoder.decode(-9120261863388099216L));
            Type type = new TypeToken<ResponseUserEvaluations>() {
            }.getType();
            try {
                responseUserEvaluations = new Gson().fromJson(jsonStr, type);
                fillStatusAndMsg(jsonObj, responseUserEvaluations);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120261902042804880L), StringDecoder.decode(-9120261957877379728L), e);
            }
        }

        return responseUserEvaluations;
    }

    /**
     * A missing array or a Gson failure leaves the empty list of statuses.
     */
    public static ArrayList<Status> parseStatuses(String json) {
        ArrayList<Status> statuses = new ArrayList<>();

        JSONObject jsonObj = toJsonObject(json);
        if (checkResponseStatus(jsonObj)) {
            Type type = new TypeToken<ArrayList<Status>>() {
            }.getType();
            try {
                String jsonStr = jsonObj.getJSONArray(StringDecoder.decode(-9120255167534084752L)).toString();
                statuses = new Gson().fromJson(jsonStr, type);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120255206188790416L), StringDecoder.decode(-9120255262023365264L), e);
            }
        }

        return statuses;
    }

    /**
     * A missing array or a Gson failure leaves the empty list of event types.
     */
    public static ArrayList<EventType> parseEventTypes(String json) {
        ArrayList<EventType> result = new ArrayList<>();

        JSONObject jsonObj = toJsonObject(json);
        if (checkResponseStatus(jsonObj)) {
            Type type = new TypeToken<ArrayList<EventType>>() {
            }.getType();
            try {
                String jsonStr = jsonObj.getJSONArray(StringDecoder.decode(-9120258221255832208L)).toString();
                result = new Gson().fromJson(jsonStr, type);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120258259910537872L), StringDecoder.decode(-9120258315745112720L), e);
            }
        }

        return result;
    }

    /**
     * Gson maps the full response text, envelope included, not a payload field, so only top-level
     * keys are matched to ResponseUserTickets fields. Status and message are then overwritten from
     * the envelope.
     */
    public static ResponseUserTickets parseUserTickets(String json) {
        ResponseUserTickets responseUserTickets = new ResponseUserTickets();

        JSONObject jsonObj = toJsonObject(json);
        if (checkResponseStatus(jsonObj)) {
            Type type = new TypeToken<ResponseUserTickets>() {
            }.getType();
            try {
                responseUserTickets = new Gson().fromJson(json, type);
                fillStatusAndMsg(jsonObj, responseUserTickets);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120260076681704080L), StringDecoder.decode(-9120260132516278928L), e);
            }
        }

        return responseUserTickets;
    }


    /**
     * The payload must be a nested object; null is returned on a false status check or any
     * failure. No status or message is attached.
     */
    public static Legal parseLegal(String json) {

        Legal responseLegal = null;

        JSONObject jsonObj = toJsonObject(json);
        if (checkResponseStatus(jsonObj)) {
            Type type = new TypeToken<Legal>() {
            }.getType();
            try {
                String data = jsonObj.getJSONObject(StringDecoder.decode(-9120258788191515280L)).toString();
                responseLegal = new Gson().fromJson(data, type);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120258826846220944L), StringDecoder.decode(-9120258882680795792L), e);
            }
        }

        return responseLegal;
    }

    /**
     * Never returns null. A false status check keeps the empty instance, and a null or failed Gson
     * result is replaced by a new one; the envelope status is not copied.
     */
    public static ResponseLupeAttachment parseLupeAttachment(String json) {
        ResponseLupeAttachment responseLupeAttachment = new ResponseLupeAttachment();

        JSONObject jsonObj = toJsonObject(json);
        if (checkResponseStatus(jsonObj)) {
            String jsonStr = getStringField(jsonObj, StringDecoder.decode(-9120269164832502416L));
            Type type = new TypeToken<ResponseLupeAttachment>() {
            }.getType();
            try {
                responseLupeAttachment = new Gson().fromJson(jsonStr, type);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120269203487208080L), StringDecoder.decode(-9120269259321782928L), e);
            }

            if (responseLupeAttachment == null) {
                responseLupeAttachment = new ResponseLupeAttachment();
            }
        }

        return responseLupeAttachment;
    }

    /**
     * Only JSONException is caught, so an exception thrown by Gson while mapping the elements
     * reaches the caller instead of leaving the empty list.
     */
    public static ArrayList<Skill> parseSkills(String json) {
        ArrayList<Skill> result = new ArrayList<>();

        JSONObject jsonObj = toJsonObject(json);
        if (checkResponseStatus(jsonObj)) {
            Type type = new TypeToken<ArrayList<Skill>>() {
            }.getType();
            try {
                String jsonStr = jsonObj.getJSONArray(StringDecoder.decode(-9120255309268005520L)).toString();
                result = new Gson().fromJson(jsonStr, type);
            } catch (JSONException e) {
                AppLogger.logError(StringDecoder.decode(-9120255347922711184L), StringDecoder.decode(-9120255403757286032L), e);
            }
        }

        return result;
    }

    /**
     * The history array sits directly under the envelope; a missing array leaves the empty list.
     */
    public static ArrayList<LegalHistory> parseLegalHistory(String json) {
        ArrayList<LegalHistory> responseLegalHistory = new ArrayList<>();

        JSONObject jsonObj = toJsonObject(json);
        if (checkResponseStatus(jsonObj)) {
            Type type = new TypeToken<ArrayList<LegalHistory>>() {
            }.getType();
            try {
                String data = jsonObj.getJSONArray(StringDecoder.decode(-9120258646457594512L)).toString();
                responseLegalHistory = new Gson().fromJson(data, type);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120258685112300176L), StringDecoder.decode(-9120258740946875024L), e);
            }
        }

        return responseLegalHistory;
    }

    /**
     * The mapped calendar replaces the default, so a missing payload field returns null; only a
     * Gson exception or a false status check leaves the empty instance.
     */
    public static ResponseVacationsCalendar parseVacationsCalendar(String json) {
        ResponseVacationsCalendar responseVacationsCalendar = new ResponseVacationsCalendar();

        JSONObject jsonObj = toJsonObject(json);
        if (checkResponseStatus(jsonObj)) {
            String jsonStr = getStringField(jsonObj, StringDecoder.decode(-9120261064524182160L));
            Type type = new TypeToken<ResponseVacationsCalendar>() {
            }.getType();
            try {
                responseVacationsCalendar = new Gson().fromJson(jsonStr, type);
                fillStatusAndMsg(jsonObj, responseVacationsCalendar);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120261103178887824L), StringDecoder.decode(-9120261159013462672L), e);
            }
        }

        return responseVacationsCalendar;
    }

    /**
     * Same shape as parseVacationsCalendar: status and message are copied only onto a non-null
     * Gson result, and a missing payload field returns null.
     */
    public static ResponseAwards parseAwards(String json) {
        ResponseAwards responseAwards = new ResponseAwards();

        JSONObject jsonObj = toJsonObject(json);
        if (checkResponseStatus(jsonObj)) {
            String jsonStr = getStringField(jsonObj, StringDecoder.decode(-9120264083886191248L));
            Type type = new TypeToken<ResponseAwards>() {
            }.getType();
            try {
                responseAwards = new Gson().fromJson(jsonStr, type);
                fillStatusAndMsg(jsonObj, responseAwards);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120264122540896912L), StringDecoder.decode(-9120264178375471760L), e);
            }
        }

        return responseAwards;
    }

    /**
     * Award categories follow the same pattern; the empty instance returned after a Gson exception
     * carries no status or message.
     */
    public static ResponseAwardsCategories parseAwardsCategories(String json) {
        ResponseAwardsCategories responseAwardsCategories = new ResponseAwardsCategories();

        JSONObject jsonObj = toJsonObject(json);
        if (checkResponseStatus(jsonObj)) {
            String jsonStr = getStringField(jsonObj, StringDecoder.decode(-9120264225620112016L));
            Type type = new TypeToken<ResponseAwardsCategories>() {
            }.getType();
            try {
                responseAwardsCategories = new Gson().fromJson(jsonStr, type);
                fillStatusAndMsg(jsonObj, responseAwardsCategories);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120264264274817680L), StringDecoder.decode(-9120264320109392528L), e);
            }
        }

        return responseAwardsCategories;
    }

    /**
     * Available awards follow the same pattern; a false status check returns the empty instance
     * unchanged.
     */
    public static ResponseAwardsAvailable parseAwardsAvailable(String json) {
        ResponseAwardsAvailable responseAwardsAvailable = new ResponseAwardsAvailable();

        JSONObject jsonObj = toJsonObject(json);
        if (checkResponseStatus(jsonObj)) {
            String jsonStr = getStringField(jsonObj, StringDecoder.decode(-9120264367354032784L));
            Type type = new TypeToken<ResponseAwardsAvailable>() {
            }.getType();
            try {
                responseAwardsAvailable = new Gson().fromJson(jsonStr, type);
                fillStatusAndMsg(jsonObj, responseAwardsAvailable);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120264406008738448L), StringDecoder.decode(-9120264461843313296L), e);
            }
        }

        return responseAwardsAvailable;
    }

    /**
     * Maps the payload as a list of CompanyArea and wraps it in a ResponsePersonalGroups, unlike
     * parsePersonalGroup, which maps the payload onto ResponsePersonalGroups itself.
     */
    public static ResponsePersonalGroups parsePersonalGroups(String json) {
        ResponsePersonalGroups responsePersonalGroups = new ResponsePersonalGroups();

        JSONObject jsonObj = toJsonObject(json);
        // Stays the empty list unless Gson assigns a result.
        ArrayList<CompanyArea> companyAreas = new ArrayList<>();
        if (checkResponseStatus(jsonObj)) {
            responsePersonalGroups = new ResponsePersonalGroups();

            String companyAreaStr = getStringField(jsonObj, StringDecoder.decode(-9120257937787990672L));
            try {
                Type type = new TypeToken<ArrayList<CompanyArea>>() {
                }.getType();
                companyAreas = new Gson().fromJson(companyAreaStr, type);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120257976442696336L), StringDecoder.decode(-9120258032277271184L), e);

                // After a Gson exception companyAreas is still the empty list. A missing field
                // instead makes Gson return null, and that null is what setGroups receives.
                responsePersonalGroups = new ResponsePersonalGroups();
            }

            responsePersonalGroups.setGroups(companyAreas);

            // Status and message are copied whenever the status check passes, whether or not the
            // list parsed.
            fillStatusAndMsg(jsonObj, responsePersonalGroups);
        }

        return responsePersonalGroups;
    }

    /**
     * Maps the payload directly onto ResponsePersonalGroups; a missing payload field makes Gson
     * return null, which is returned.
     */
    public static ResponsePersonalGroups parsePersonalGroup(String json) {
        ResponsePersonalGroups responsePersonalGroups = new ResponsePersonalGroups();

        JSONObject jsonObj = toJsonObject(json);
        if (checkResponseStatus(jsonObj)) {
            String companyAreaStr = getStringField(jsonObj, StringDecoder.decode(-9120257087384466064L));
            Type type = new TypeToken<ResponsePersonalGroups>() {
            }.getType();
            try {
                responsePersonalGroups = new Gson().fromJson(companyAreaStr, type);
                fillStatusAndMsg(jsonObj, responsePersonalGroups);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120257126039171728L), StringDecoder.decode(-9120257181873746576L), e);
            }
        }

        return responsePersonalGroups;
    }


    /**
     * Same pattern: the copy is made only for a non-null result, a missing payload field returns
     * null, and a Gson exception returns the empty instance.
     */
    public static ResponseComparative parseComparative(String json) {
        ResponseComparative responseComparative = new ResponseComparative();

        JSONObject jsonObj = toJsonObject(json);
        if (checkResponseStatus(jsonObj)) {
            String jsonStr = getStringField(jsonObj, StringDecoder.decode(-9120260497588499088L));
            Type type = new TypeToken<ResponseComparative>() {
            }.getType();
            try {
                responseComparative = new Gson().fromJson(jsonStr, type);
                fillStatusAndMsg(jsonObj, responseComparative);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120260536243204752L), StringDecoder.decode(-9120260592077779600L), e);
            }
        }

        return responseComparative;
    }

    /**
     * Never returns null: a false status check keeps the empty instance and a null from Gson is
     * replaced. No status or message is copied.
     */
    public static ResponseTranslation parseTranslation(String json) {
        ResponseTranslation responseTranslation = new ResponseTranslation();

        JSONObject jsonObj = toJsonObject(json);
        if (checkResponseStatus(jsonObj)) {
            String jsonStr = getStringField(jsonObj, StringDecoder.decode(-9120269718883283600L));
            Type type = new TypeToken<ResponseTranslation>() {
            }.getType();
            try {
                responseTranslation = new Gson().fromJson(jsonStr, type);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120269757537989264L), StringDecoder.decode(-9120269813372564112L), e);
            }

            if (responseTranslation == null) {
                responseTranslation = new ResponseTranslation();
            }
        }

        return responseTranslation;
    }

    /**
     * Never returns null; the cost-center payload gets no envelope status or message.
     */
    public static ResponseExpenseCostcenter parseExpenseCostcenter(String json) {
        ResponseExpenseCostcenter responseExpenseCostcenter = new ResponseExpenseCostcenter();

        JSONObject jsonObj = toJsonObject(json);
        if (checkResponseStatus(jsonObj)) {
            String jsonStr = getStringField(jsonObj, StringDecoder.decode(-9120268881364660880L));
            Type type = new TypeToken<ResponseExpenseCostcenter>() {
            }.getType();
            try {
                responseExpenseCostcenter = new Gson().fromJson(jsonStr, type);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120268920019366544L), StringDecoder.decode(-9120268975853941392L), e);
            }

            if (responseExpenseCostcenter == null) {
                responseExpenseCostcenter = new ResponseExpenseCostcenter();
            }
        }

        return responseExpenseCostcenter;
    }

    /**
     * Never returns null; a null or failed mapping of the categories payload becomes a new empty
     * instance.
     */
    public static ResponseExpensesCategories parseExpensesCategories(String json) {
        ResponseExpensesCategories responseExpensesCategories = new ResponseExpensesCategories();

        JSONObject jsonObj = toJsonObject(json);
        if (checkResponseStatus(jsonObj)) {
            String jsonStr = getStringField(jsonObj, StringDecoder.decode(-9120268494817604240L));
            Type type = new TypeToken<ResponseExpensesCategories>() {
            }.getType();
            try {
                responseExpensesCategories = new Gson().fromJson(jsonStr, type);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120268533472309904L), StringDecoder.decode(-9120268589306884752L), e);
            }

            if (responseExpensesCategories == null) {
                responseExpensesCategories = new ResponseExpensesCategories();
            }
        }

        return responseExpensesCategories;
    }

    /**
     * Gson maps the whole response text rather than a payload field, so any status or message here
     * comes only from matching top-level keys. It never returns null.
     */
    public static ResponseExpenseItem parseExpenseItem(String json) {
        ResponseExpenseItem result = new ResponseExpenseItem();

        JSONObject jsonObj = toJsonObject(json);
        if (checkResponseStatus(jsonObj)) {
            Type type = new TypeToken<ResponseExpenseItem>() {
            }.getType();
            try {
                result = new Gson().fromJson(json, type);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120268778285445776L), StringDecoder.decode(-9120268834120020624L), e);
            }

            if (result == null) {
                result = new ResponseExpenseItem();
            }
        }

        return result;
    }

    /**
     * Never returns null; an absent payload field makes Gson return null, which is replaced by an
     * empty list response.
     */
    public static ResponseExpensesList parseExpensesList(String json) {
        ResponseExpensesList responseExpensesList = new ResponseExpensesList();

        JSONObject jsonObj = toJsonObject(json);
        if (checkResponseStatus(jsonObj)) {
            String jsonStr = getStringField(jsonObj, StringDecoder.decode(-9120268636551525008L));
            Type type = new TypeToken<ResponseExpensesList>() {
            }.getType();
            try {
                responseExpensesList = new Gson().fromJson(jsonStr, type);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120268675206230672L), StringDecoder.decode(-9120268731040805520L), e);
            }

            if (responseExpensesList == null) {
                responseExpensesList = new ResponseExpensesList();
            }
        }

        return responseExpensesList;
    }

    /**
     * get accepts any JSON value under the key and toString renders it, so an object payload
     * arrives as JSON text. A missing key throws and leaves the empty ResponseChat.
     */
    public static ResponseChat parseChat(String json) {
        ResponseChat responseChat = new ResponseChat();

        JSONObject jsonObj = toJsonObject(json);
        if (checkResponseStatus(jsonObj)) {
            Type type = new TypeToken<ResponseChat>() {
            }.getType();
            try {
                String data = jsonObj.get(StringDecoder.decode(-9120256945650545296L)).toString();
                responseChat = new Gson().fromJson(data, type);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120256984305250960L), StringDecoder.decode(-9120257040139825808L), e);
            }
        }

        return responseChat;
    }

    /**
     * Never returns null; status and message are not copied onto the chat info.
     */
    public static ResponseChatInfo parseChatInfo(String json) {
        ResponseChatInfo responseChatInfo = new ResponseChatInfo();

        JSONObject jsonObj = toJsonObject(json);
        if (checkResponseStatus(jsonObj)) {
            String jsonStr = getStringField(jsonObj, StringDecoder.decode(-9120267927881921168L));
            Type type = new TypeToken<ResponseChatInfo>() {
            }.getType();
            try {
                responseChatInfo = new Gson().fromJson(jsonStr, type);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120267966536626832L), StringDecoder.decode(-9120268022371201680L), e);
            }

            if (responseChatInfo == null) {
                responseChatInfo = new ResponseChatInfo();
            }
        }

        return responseChatInfo;
    }

    /**
     * Returns null on a false status check, a missing payload field or a Gson failure; otherwise
     * the config receives the envelope's status and message.
     */
    public static ResponseConfigChat parseConfigChat(String json) {
        ResponseConfigChat responseConfigChat = null;

        JSONObject jsonObj = toJsonObject(json);
        if (checkResponseStatus(jsonObj)) {
            String jsonStr = getStringField(jsonObj, StringDecoder.decode(-9120253690065334928L));
            try {
                Type type = new TypeToken<ResponseConfigChat>() {
                }.getType();
                responseConfigChat = new Gson().fromJson(jsonStr, type);

                fillStatusAndMsg(jsonObj, responseConfigChat);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120253728720040592L), StringDecoder.decode(-9120253784554615440L), e);
            }
        }

        return responseConfigChat;
    }

    /**
     * Wraps the counter array in a ResponseDayCounter. A missing array or a Gson failure leaves
     * the empty list, and status and message are copied in either case.
     */
    public static ResponseDayCounter parseDayCounter(String json) {
        JSONObject jsonObj = toJsonObject(json);
        ResponseDayCounter responseDayCounter = new ResponseDayCounter();
        ArrayList<DaysCounter> counterList = new ArrayList<>();

        if (checkResponseStatus(jsonObj)) {
            Type counterType = new TypeToken<ArrayList<DaysCounter>>() {
            }.getType();
            try {
                String data = jsonObj.getJSONArray(StringDecoder.decode(-9120257796054069904L)).toString();
                counterList = new Gson().fromJson(data, counterType);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120257834708775568L), StringDecoder.decode(-9120257890543350416L), e);
            }

            // Runs even after a failed mapping, so the response holds a list, empty in that case.
            responseDayCounter.setList(counterList);
            fillStatusAndMsg(jsonObj, responseDayCounter);
        }

        return responseDayCounter;
    }

    /**
     * Never returns null; status and message are not copied onto the sign response.
     */
    public static ResponseInitDigitalSign parseInitDigitalSign(String json) {
        ResponseInitDigitalSign responseInitDigitalSign = new ResponseInitDigitalSign();

        JSONObject jsonObj = toJsonObject(json);
        if (checkResponseStatus(jsonObj)) {
            String jsonStr = getStringField(jsonObj, StringDecoder.decode(-9120268069615841936L));
            Type type = new TypeToken<ResponseInitDigitalSign>() {
            }.getType();

            try {
                responseInitDigitalSign = new Gson().fromJson(jsonStr, type);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120268108270547600L), StringDecoder.decode(-9120268164105122448L), e);
            }

            if (responseInitDigitalSign == null) {
                responseInitDigitalSign = new ResponseInitDigitalSign();
            }
        }

        return responseInitDigitalSign;
    }

    /**
     * Never returns null; the list-of-signs payload gets no envelope status or message.
     */
    public static ResponseListSigns parseListSigns(String json) {
        ResponseListSigns responseListSigns = new ResponseListSigns();

        JSONObject jsonObj = toJsonObject(json);
        if (checkResponseStatus(jsonObj)) {
            String jsonStr = getStringField(jsonObj, StringDecoder.decode(-9120267644414079632L));
            Type type = new TypeToken<ResponseListSigns>() {
            }.getType();

            try {
                responseListSigns = new Gson().fromJson(jsonStr, type);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120267683068785296L), StringDecoder.decode(-9120267738903360144L), e);
            }

            if (responseListSigns == null) {
                responseListSigns = new ResponseListSigns();
            }
        }

        return responseListSigns;
    }

    /**
     * Returns null on a false status check, a missing payload field or a Gson failure.
     */
    public static ResponsePreview parsePreview(String json) {
        JSONObject jsonObj = toJsonObject(json);
        ResponsePreview preview = null;
        if (checkResponseStatus(jsonObj)) {
            try {
                String jsonStr = getStringField(jsonObj, StringDecoder.decode(-9120262430323782288L));
                Type type = new TypeToken<ResponsePreview>() {
                }.getType();
                preview = new Gson().fromJson(jsonStr, type);
                fillStatusAndMsg(jsonObj, preview);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120262468978487952L), StringDecoder.decode(-9120262524813062800L), e);
            }
        }

        return preview;
    }

    /**
     * Same structure as parseDayCounter: the hashtag list defaults to empty, and status and
     * message are copied whenever the status check passes.
     */
    public static ResponseHashtag parseHashtags(String json) {
        JSONObject jsonObj = toJsonObject(json);
        ResponseHashtag responseHashtag = new ResponseHashtag();

        ArrayList<Hashtag> hashtags = new ArrayList<>();

        if (checkResponseStatus(jsonObj)) {
            Type type = new TypeToken<ArrayList<Hashtag>>() {
            }.getType();
            try {
                String jsonStr = jsonObj.getJSONArray(StringDecoder.decode(-9120257654320149136L)).toString();
                hashtags = new Gson().fromJson(jsonStr, type);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120257692974854800L), StringDecoder.decode(-9120257748809429648L), e);
            }

            responseHashtag.setHashtags(hashtags);
            fillStatusAndMsg(jsonObj, responseHashtag);
        }

        return responseHashtag;
    }

    /**
     * The copy is made only for a non-null result; a missing payload field returns null.
     */
    public static ResponseGenericFields parseGenericFields(String json) {
        ResponseGenericFields responseGenericFields = new ResponseGenericFields();

        JSONObject jsonObj = toJsonObject(json);
        if (checkResponseStatus(jsonObj)) {
            String jsonStr = getStringField(jsonObj, StringDecoder.decode(-9120259544105759376L));
            Type type = new TypeToken<ResponseGenericFields>() {
            }.getType();
            try {
                responseGenericFields = new Gson().fromJson(jsonStr, type);
                fillStatusAndMsg(jsonObj, responseGenericFields);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120259582760465040L), StringDecoder.decode(-9120259638595039888L), e);
            }
        }

        return responseGenericFields;
    }

    /**
     * Maps a bare chat message with no envelope and no status check; null, empty or unparsable
     * text gives null.
     */
    public static MsgChat parseMsgChat(String json) {
        MsgChat mC = null;

        Type type = new TypeToken<MsgChat>() {
        }.getType();
        try {
            mC = new Gson().fromJson(json, type);
        } catch (Exception e) {
            AppLogger.logError(StringDecoder.decode(-9120265359491478160L), StringDecoder.decode(-9120265415326053008L), e);
        }

        return mC;
    }

    /**
     * Returns null when the field is absent or its value is not an array. jsonObj must be
     * non-null, since has is called on it without a null check.
     */
    private static JSONArray getArrayField(JSONObject jsonObj, String field) {
        try {
            if (jsonObj.has(field)) {
                return jsonObj.getJSONArray(field);
            }

        } catch (JSONException e) {
            AppLogger.logError(StringDecoder.decode(-9120253333583049360L), StringDecoder.decode(-9120253389417624208L), e);
        }
        return null;
    }

    /**
     * TextUtils.isEmpty treats null and the empty string alike, so both return an empty ChatDB
     * without touching Gson. Other text maps with no envelope, and a Gson failure leaves the empty
     * ChatDB.
     */
    public static ChatDB parseChatDb(String json) {
        ChatDB result = new ChatDB();

        if (!TextUtils.isEmpty(json)) {
            Type type = new TypeToken<ChatDB>() {
            }.getType();
            try {
                result = new Gson().fromJson(json, type);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120265604304614032L), StringDecoder.decode(-9120265660139188880L), e);
            }
        }

        return result;
    }

    /**
     * Never returns null; status and message are not copied onto the favourites.
     */
    public static ResponseFavourites parseFavourites(String json) {
        ResponseFavourites responseFavourites = new ResponseFavourites();

        JSONObject jsonObj = toJsonObject(json);
        if (checkResponseStatus(jsonObj)) {
            String jsonStr = getStringField(jsonObj, StringDecoder.decode(-9120269409645638288L));
            Type type = new TypeToken<ResponseFavourites>() {
            }.getType();
            try {
                responseFavourites = new Gson().fromJson(jsonStr, type);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120269448300343952L), StringDecoder.decode(-9120269504134918800L), e);
            }

            if (responseFavourites == null) {
                responseFavourites = new ResponseFavourites();
            }
        }

        return responseFavourites;
    }

    /**
     * Never returns null; a null or failed mapping becomes a new empty ResponseFunc.
     */
    public static ResponseFunc parseFunc(String json) {
        ResponseFunc responseFunc = new ResponseFunc();

        JSONObject jsonObj = toJsonObject(json);
        if (checkResponseStatus(jsonObj)) {
            String jsonStr = getStringField(jsonObj, StringDecoder.decode(-9120267292226761360L));
            Type type = new TypeToken<ResponseFunc>() {
            }.getType();
            try {
                responseFunc = new Gson().fromJson(jsonStr, type);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120267330881467024L), StringDecoder.decode(-9120267386716041872L), e);
            }

            if (responseFunc == null) {
                responseFunc = new ResponseFunc();
            }
        }

        return responseFunc;
    }

    /**
     * Maps the full response text, like parseUserTickets, then overwrites status and message from
     * the envelope.
     */
    public static ResponseTicketItem parseTicketItem(String json) {
        ResponseTicketItem responseTicketItem = new ResponseTicketItem();

        JSONObject jsonObj = toJsonObject(json);
        if (checkResponseStatus(jsonObj)) {
            Type type = new TypeToken<ResponseTicketItem>() {
            }.getType();
            try {
                responseTicketItem = new Gson().fromJson(json, type);

                fillStatusAndMsg(jsonObj, responseTicketItem);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120259827573600912L), StringDecoder.decode(-9120259883408175760L), e);
            }
        }

        return responseTicketItem;
    }

    /**
     * Null comes from a false status check or a missing payload field, while a Gson failure gives
     * an empty ResponseSearch.
     */
    public static ResponseSearch parseSearch(String json) {
        ResponseSearch responseSearch = null;

        JSONObject jsonObj = toJsonObject(json);
        if (checkResponseStatus(jsonObj)) {
            String jsonStr = getStringField(jsonObj, StringDecoder.decode(-9120256803916624528L));
            try {
                Type type = new TypeToken<ResponseSearch>() {
                }.getType();
                responseSearch = new Gson().fromJson(jsonStr, type);
                fillStatusAndMsg(jsonObj, responseSearch);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120256842571330192L), StringDecoder.decode(-9120256898405905040L), e);
                // The new instance replaces whatever was assigned and receives no status or
                // message.
                responseSearch = new ResponseSearch();
            }
        }

        return responseSearch;
    }

    /**
     * The copy is made only for a non-null result; a missing payload field returns null, and a
     * Gson exception returns the empty instance.
     */
    public static ResponseEventInvitation parseEventInvitation(String json) {
        ResponseEventInvitation responseEventInvitation = new ResponseEventInvitation();

        JSONObject jsonObj = toJsonObject(json);
        if (checkResponseStatus(jsonObj)) {
            String jsonStr = getStringField(jsonObj, StringDecoder.decode(-9120259118903997072L));
            Type type = new TypeToken<ResponseEventInvitation>() {
            }.getType();
            try {
                responseEventInvitation = new Gson().fromJson(jsonStr, type);
                fillStatusAndMsg(jsonObj, responseEventInvitation);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120259157558702736L), StringDecoder.decode(-9120259213393277584L), e);
            }
        }

        return responseEventInvitation;
    }

    /**
     * Never returns null; no status or message is copied.
     */
    public static ResponseMeetinTelleLia parseMeetingTelleLia(String json) {
        ResponseMeetinTelleLia responseInvitation = new ResponseMeetinTelleLia();

        JSONObject jsonObj = toJsonObject(json);
        if (checkResponseStatus(jsonObj)) {
            String jsonStr = getStringField(jsonObj, StringDecoder.decode(-9120266377398727312L));
            Type type = new TypeToken<ResponseMeetinTelleLia>() {
            }.getType();
            try {
                responseInvitation = new Gson().fromJson(jsonStr, type);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120266416053432976L), StringDecoder.decode(-9120266471888007824L), e);
            }

            if (responseInvitation == null) {
                responseInvitation = new ResponseMeetinTelleLia();
            }
        }

        return responseInvitation;
    }

    /**
     * Never returns null; the meeting-room wall payload gets no envelope status or message.
     */
    public static ResponseMeetinRoomWall parseMeetingRoomWall(String json) {
        ResponseMeetinRoomWall responseWall = new ResponseMeetinRoomWall();

        JSONObject jsonObj = toJsonObject(json);
        if (checkResponseStatus(jsonObj)) {
            String jsonStr = getStringField(jsonObj, StringDecoder.decode(-9120266093930885776L));
            Type type = new TypeToken<ResponseMeetinRoomWall>() {
            }.getType();
            try {
                responseWall = new Gson().fromJson(jsonStr, type);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120266132585591440L), StringDecoder.decode(-9120266188420166288L), e);
            }

            if (responseWall == null) {
                responseWall = new ResponseMeetinRoomWall();
            }
        }

        return responseWall;
    }

    /**
     * Never returns null, since MeetingRoom defaults to an empty instance and a null mapping is
     * replaced.
     */
    public static MeetingRoom parseMeetingRoom(String json) {
        MeetingRoom meetingRoom = new MeetingRoom();

        JSONObject jsonObj = toJsonObject(json);
        if (checkResponseStatus(jsonObj)) {
            String jsonStr = getStringField(jsonObj, StringDecoder.decode(-9120266235664806544L));
            Type type = new TypeToken<MeetingRoom>() {
            }.getType();
            try {
                meetingRoom = new Gson().fromJson(jsonStr, type);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120266274319512208L), StringDecoder.decode(-9120266330154087056L), e);
            }

            if (meetingRoom == null) {
                meetingRoom = new MeetingRoom();
            }
        }

        return meetingRoom;
    }

    /**
     * The events array sits directly under the envelope; any failure leaves the empty list.
     */
    public static ArrayList<LocationEvent> parseLocationEvents(String json) {
        ArrayList<LocationEvent> result = new ArrayList<>();

        JSONObject jsonObj = toJsonObject(json);
        if (checkResponseStatus(jsonObj)) {
            Type type = new TypeToken<ArrayList<LocationEvent>>() {
            }.getType();
            try {

                String jsonStr = jsonObj.getJSONArray(StringDecoder.decode(-9120258079521911440L)).toString();
                result = new Gson().fromJson(jsonStr, type);

            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120258118176617104L), StringDecoder.decode(-9120258174011191952L), e);
            }
        }

        return result;
    }

    /**
     * The payload must be a nested object. Null is returned on a false status check or any
     * failure; otherwise status and message are copied.
     */
    public static ResponseWorkingHoursStatus parseWorkingHoursStatus(String json) {
        ResponseWorkingHoursStatus responseWorkingHoursStatus = null;

        JSONObject jsonObj = toJsonObject(json);
        if (checkResponseStatus(jsonObj)) {
            Type type = new TypeToken<ResponseWorkingHoursStatus>() {
            }.getType();
            try {
                String jsonStr = jsonObj.getJSONObject(StringDecoder.decode(-9120262713791623824L)).toString();
                responseWorkingHoursStatus = new Gson().fromJson(jsonStr, type);
                fillStatusAndMsg(jsonObj, responseWorkingHoursStatus);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120262752446329488L), StringDecoder.decode(-9120262808280904336L), e);
            }
        }

        return responseWorkingHoursStatus;
    }

    /**
     * The config lies two objects below the envelope; a missing level throws and null is returned.
     * No status or message is attached.
     */
    public static WorkingHoursConfig parseWorkingHoursConfig(String json) {
        WorkingHoursConfig workingHoursConfig = null;

        JSONObject jsonObj = toJsonObject(json);
        if (checkResponseStatus(jsonObj)) {
            Type type = new TypeToken<WorkingHoursConfig>() {
            }.getType();
            try {
                String jsonStr = jsonObj.getJSONObject(StringDecoder.decode(-9120262855525544592L))
                        .getJSONObject(StringDecoder.decode(-9120262894180250256L)).toString();
                workingHoursConfig = new Gson().fromJson(jsonStr, type);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120262924245021328L), StringDecoder.decode(-9120262980079596176L), e);
            }
        }

        return workingHoursConfig;
    }

    /**
     * Returns null on a false status check, a missing payload field or a Gson failure.
     */
    public static CompanyArea parseCompanyArea(String json) {

        CompanyArea companyArea = null;

        JSONObject jsonObj = toJsonObject(json);
        if (checkResponseStatus(jsonObj)) {
            String debug = getStringField(jsonObj, StringDecoder.decode(-9120257229118386832L));
            Type type = new TypeToken<CompanyArea>() {
            }.getType();
            try {
                companyArea = new Gson().fromJson(debug, type);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120257267773092496L), StringDecoder.decode(-9120257323607667344L), e);
            }
        }

        return companyArea;
    }

    /**
     * Never returns null; a null or failed mapping becomes a new empty ResponseValvoVel, and no
     * status or message is copied.
     */
    public static ResponseValvoVel parseValvoVel(String json) {
        ResponseValvoVel responseValvoVel = new ResponseValvoVel();

        JSONObject jsonObj = toJsonObject(json);
        if (checkResponseStatus(jsonObj)) {

            String jsonStr = getStringField(jsonObj, StringDecoder.decode(-9120267047413625488L));

            Type type = new TypeToken<ResponseValvoVel>() {
            }.getType();
            try {
                responseValvoVel = new Gson().fromJson(jsonStr, type);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120267086068331152L), StringDecoder.decode(-9120267141902906000L), e);
            }

            if (responseValvoVel == null) {
                responseValvoVel = new ResponseValvoVel();
            }
        }

        return responseValvoVel;
    }

    /**
     * The copy is made only for a non-null result; a missing payload field returns null.
     */
    public static ResponseUserPeriod parseUserPeriod(String json) {
        ResponseUserPeriod responseUserPeriod = new ResponseUserPeriod();

        JSONObject jsonObj = toJsonObject(json);
        if (checkResponseStatus(jsonObj)) {
            String jsonStr = getStringField(jsonObj, StringDecoder.decode(-9120262146855940752L));
            Type type = new TypeToken<ResponseUserPeriod>() {
            }.getType();
            try {
                responseUserPeriod = new Gson().fromJson(jsonStr, type);
                fillStatusAndMsg(jsonObj, responseUserPeriod);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120262185510646416L), StringDecoder.decode(-9120262241345221264L), e);
            }
        }

        return responseUserPeriod;
    }

    /**
     * Same pattern for UserPeriodComplete, which fillStatusAndMsg accepts, so it is a BaseDto.
     */
    public static UserPeriodComplete parseUserPeriodComplete(String json) {
        UserPeriodComplete responseUserPeriodComplete = new UserPeriodComplete();

        JSONObject jsonObj = toJsonObject(json);
        if (checkResponseStatus(jsonObj)) {
            String jsonStr = getStringField(jsonObj, StringDecoder.decode(-9120262288589861520L));
            Type type = new TypeToken<UserPeriodComplete>() {
            }.getType();
            try {
                responseUserPeriodComplete = new Gson().fromJson(jsonStr, type);
                fillStatusAndMsg(jsonObj, responseUserPeriodComplete);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120262327244567184L), StringDecoder.decode(-9120262383079142032L), e);
            }
        }

        return responseUserPeriodComplete;
    }

    /**
     * The interval array sits under one nested object; a missing level or array leaves the empty
     * list.
     */
    public static ArrayList<Interval> parseIntervals(String json) {
        ArrayList<Interval> responeIntervals = new ArrayList<>();

        JSONObject jsonObj = toJsonObject(json);
        if (checkResponseStatus(jsonObj)) {
            try {
                Type type = new TypeToken<ArrayList<Interval>>() {
                }.getType();
                String data = jsonObj.getJSONObject(StringDecoder.decode(-9120263027324236432L)).getJSONArray(StringDecoder.decode(-9120263065978942096L)).toString();
                responeIntervals = new Gson().fromJson(data, type);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120263108928615056L), StringDecoder.decode(-9120263164763189904L), e);
            }
        }

        return responeIntervals;
    }

    /**
     * No envelope, no status check and no try: Gson exceptions reach the caller, and null or empty
     * text returns null.
     */
    public static ArrayList<SignatureInfo> parseList(String json) {

        ArrayList<SignatureInfo> list = null;
        Type type = new TypeToken<ArrayList<SignatureInfo>>() {
        }.getType();
        list = new Gson().fromJson(json, type);


        return list;
    }

    /**
     * Never returns null; status and message are not copied onto the sign status.
     */
    public static ResponseCheckSignStatus parseCheckSignStatus(String json) {
        ResponseCheckSignStatus responseCheckSignStatus = new ResponseCheckSignStatus();

        JSONObject jsonObj = toJsonObject(json);
        if (checkResponseStatus(jsonObj)) {
            String jsonStr = getStringField(jsonObj, StringDecoder.decode(-9120268211349762704L));
            Type type = new TypeToken<ResponseCheckSignStatus>() {
            }.getType();

            try {
                responseCheckSignStatus = new Gson().fromJson(jsonStr, type);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120268250004468368L), StringDecoder.decode(-9120268305839043216L), e);
            }

            if (responseCheckSignStatus == null) {
                responseCheckSignStatus = new ResponseCheckSignStatus();
            }
        }

        return responseCheckSignStatus;
    }

    /**
     * Never returns null; the settlement list payload gets no envelope status or message.
     */
    public static ResponseSettlementList parseSettlementList(String json) {
        ResponseSettlementList responseSettlementList = new ResponseSettlementList();

        JSONObject jsonObj = toJsonObject(json);
        if (checkResponseStatus(jsonObj)) {
            String jsonStr = getStringField(jsonObj, StringDecoder.decode(-9120269023098581648L));
            Type type = new TypeToken<ResponseSettlementList>() {
            }.getType();

            try {
                responseSettlementList = new Gson().fromJson(jsonStr, type);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120269061753287312L), StringDecoder.decode(-9120269117587862160L), e);
            }

            if (responseSettlementList == null) {
                responseSettlementList = new ResponseSettlementList();
            }
        }

        return responseSettlementList;
    }

    /**
     * Maps the full response text rather than a payload field, and replaces a null mapping with an
     * empty instance.
     */
    public static ResponseSettlementItem parseSettlementListItem(String json) {
        ResponseSettlementItem responseSettlementItemListItem = new ResponseSettlementItem();

        JSONObject jsonObj = toJsonObject(json);
        if (checkResponseStatus(jsonObj)) {
            Type type = new TypeToken<ResponseSettlementItem>() {
            }.getType();
            try {
                responseSettlementItemListItem = new Gson().fromJson(json, type);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120269306566423184L), StringDecoder.decode(-9120269362400998032L), e);
            }

            if (responseSettlementItemListItem == null) {
                responseSettlementItemListItem = new ResponseSettlementItem();
            }
        }

        return responseSettlementItemListItem;
    }

    /**
     * Needs no envelope or status check, so any JSON object text works. getString throws for a
     * missing key, unlike getStringField, and that JSONException keeps the decoded default; a
     * non-string value is coerced to text.
     */
    public static String parseRawString (String json) {
        String result = StringDecoder.decode(-9120265191987753616L);

        try {
            JSONObject jObj = new JSONObject(json);
            result = jObj.getString(StringDecoder.decode(-9120265196282720912L));
        } catch (JSONException e) {
            AppLogger.logError(StringDecoder.decode(-9120265256412263056L), StringDecoder.decode(-9120265312246837904L), e);
        }

        return result;
    }

    /**
     * The copy is made only for a non-null result; a missing payload field returns null, and a
     * Gson exception returns the empty instance.
     */
    public static ResponseCatalog parseCatalog(String json) {
        ResponseCatalog responseCatalog = new ResponseCatalog();

        JSONObject jsonObj = toJsonObject(json);
        if (checkResponseStatus(jsonObj)) {
            String jsonStr = getStringField(jsonObj, StringDecoder.decode(-9120264509087953552L));

            Type type = new TypeToken<ResponseCatalog>() {
            }.getType();

            try {
                responseCatalog = new Gson().fromJson(jsonStr, type);
                fillStatusAndMsg(jsonObj, responseCatalog);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120264547742659216L), StringDecoder.decode(-9120264603577234064L), e);
            }
        }

        return responseCatalog;
    }

    /**
     * Returns 0 when the status check returns false or any step fails. It returns -1 when the
     * inner object lacks the int key, because getIntField returns -1 for an absent key.
     */
    public static int parseIntValue(String json) {
        JSONObject jsonObj = toJsonObject(json);
        int result = 0;

        if (checkResponseStatus(jsonObj)) {
            try {
                // The field is read as text and reparsed, so a nested object works. A field whose
                // inner int is 7 gives 7, while text that is not a JSON object throws
                // JSONException and leaves 0.
                String val = getStringField(jsonObj, StringDecoder.decode(-9120264650821874320L));
                if (val != null) {
                    JSONObject valJSON = new JSONObject(val);
                    result = getIntField(valJSON, StringDecoder.decode(-9120264689476579984L));
                }

            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120264753901089424L), StringDecoder.decode(-9120264809735664272L), e);
            }
        }

        return result;
    }

    public static String parseStringValue(String json) {
        String result = StringDecoder.decode(-9120259930652816016L);

        JSONObject jsonObj = toJsonObject(json);
        if (checkResponseStatus(jsonObj)) {
            try {
                // getString throws for a missing key, so an absent field logs and keeps the
                // decoded default rather than returning null.
                result = jsonObj.getString(StringDecoder.decode(-9120259934947783312L));

            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120259973602488976L), StringDecoder.decode(-9120260029437063824L), e);
            }
        }

        return result;
    }

    /**
     * Never returns null; no status or message is copied onto the info list.
     */
    public static ResponseInfoList parseInfoList(String json) {
        ResponseInfoList responseInfoList = new ResponseInfoList();

        JSONObject jsonObj = toJsonObject(json);
        if (checkResponseStatus(jsonObj)) {
            String jsonStr = getStringField(jsonObj, StringDecoder.decode(-9120268353083683472L));

            Type type = new TypeToken<ResponseInfoList>() {
            }.getType();

            try {
                responseInfoList = new Gson().fromJson(jsonStr, type);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120268391738389136L), StringDecoder.decode(-9120268447572963984L), e);
            }

            if (responseInfoList == null) {
                responseInfoList = new ResponseInfoList();
            }
        }

        return responseInfoList;
    }

    /**
     * Reads a story array under a different key than parseStories, and also replaces a null
     * mapping with an empty list.
     */
    public static ArrayList<Story> parseStoryArray(String json) {
        ArrayList<Story> stories = new ArrayList<>();

        JSONObject jsonObj = toJsonObject(json);
        if (checkResponseStatus(jsonObj)) {
            Type type = new TypeToken<ArrayList<Story>>() {
            }.getType();
            try {
                String jsonStr = jsonObj.getJSONArray(StringDecoder.decode(-9120265050253832848L)).toString();
                stories = new Gson().fromJson(jsonStr, type);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120265088908538512L), StringDecoder.decode(-9120265144743113360L), e);
            }

            if (stories == null) {
                stories = new ArrayList<>();
            }
        }

        return stories;
    }

    /**
     * Same mapping as parseStoryArray under its own key; a missing array or a Gson failure leaves
     * the empty list.
     */
    public static ArrayList<Story> parseStories(String json) {
        ArrayList<Story> stories = new ArrayList<>();

        JSONObject jsonObj = toJsonObject(json);
        if (checkResponseStatus(jsonObj)) {
            Type type = new TypeToken<ArrayList<Story>>() {
            }.getType();
            try {
                String jsonStr = jsonObj.getJSONArray(StringDecoder.decode(-9120258362989752976L)).toString();
                stories = new Gson().fromJson(jsonStr, type);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120258401644458640L), StringDecoder.decode(-9120258457479033488L), e);
            }
        }

        return stories;
    }

    /**
     * The reaction array sits directly under the envelope; any failure leaves the empty list.
     */
    public static ArrayList<Reaction> parseReactions(String json) {

        ArrayList<Reaction> result = new ArrayList<>();

        JSONObject jsonObj = toJsonObject(json);
        if (checkResponseStatus(jsonObj)) {
            Type type = new TypeToken<ArrayList<Reaction>>() {
            }.getType();
            try {
                String jsonStr = jsonObj.getJSONArray(StringDecoder.decode(-9120255734469767824L)).toString();
                result = new Gson().fromJson(jsonStr, type);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120255773124473488L), StringDecoder.decode(-9120255828959048336L), e);
            }
        }
        return result;
    }

    /**
     * Returns null, not an empty list, on a false status check or any failure; the array lies
     * under one nested object.
     */
    public static ArrayList<ActionTicket> parseActionTickets(String json) {

        ArrayList<ActionTicket> tickets = null;

        JSONObject jsonObj = toJsonObject(json);
        if (checkResponseStatus(jsonObj)) {
            Type type = new TypeToken<ArrayList<ActionTicket>>() {
            }.getType();
            try {
                String jsonStr = jsonObj.getJSONObject(StringDecoder.decode(-9120260321494839952L))
                        .getJSONArray(StringDecoder.decode(-9120260360149545616L)).toString();
                tickets = new Gson().fromJson(jsonStr, type);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120260394509283984L), StringDecoder.decode(-9120260450343858832L), e);
            }
        }

        return tickets;
    }

    /**
     * Maps the array under the key to ObvoNix items; any failure leaves the empty list.
     */
    public static ArrayList<ObvoNix> parseDocumentProfiles(String json) {
        ArrayList<ObvoNix> list = new ArrayList<>();

        JSONObject jsonObj = toJsonObject(json);
        if (checkResponseStatus(jsonObj)) {
            Type type = new TypeToken<ArrayList<ObvoNix>>() {
            }.getType();

            try {
                String jsonStr = jsonObj.getJSONArray(StringDecoder.decode(-9120260922790261392L)).toString();
                list = new Gson().fromJson(jsonStr, type);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120260961444967056L), StringDecoder.decode(-9120261017279541904L), e);
            }
        }

        return list;
    }

    /**
     * Never returns null; no status or message is copied onto the record.
     */
    public static ResponseRecord parseRecord(String json) {
        ResponseRecord responseRecord = new ResponseRecord();

        JSONObject jsonObj = toJsonObject(json);
        if (checkResponseStatus(jsonObj)) {
            String jsonStr = getStringField(jsonObj, StringDecoder.decode(-9120266763945783952L));
            Type type = new TypeToken<ResponseRecord>() {
            }.getType();
            try {
                responseRecord = new Gson().fromJson(jsonStr, type);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120266802600489616L), StringDecoder.decode(-9120266858435064464L), e);
            }

            if (responseRecord == null) {
                responseRecord = new ResponseRecord();
            }
        }

        return responseRecord;
    }

    /**
     * Expects the whole text to be a JSON array, with no envelope or status check; any failure is
     * logged and leaves the empty list.
     */
    public static ArrayList<PostponeSurveyInfo> parsePostponeSurveys(String json) {

        ArrayList<PostponeSurveyInfo> postponeSurveys = new ArrayList<>();
        Type type = new TypeToken<ArrayList<PostponeSurveyInfo>>() {
        }.getType();

        try {
            // Building a JSONArray first rejects text that is not an array before Gson sees it.
            postponeSurveys = new Gson().fromJson(new JSONArray(json).toString(), type);
        } catch (Exception e) {
            AppLogger.logError(StringDecoder.decode(-9120265707383829136L), StringDecoder.decode(-9120265763218403984L), e);
        }

        return postponeSurveys;
    }

    /**
     * Returns null on a false status check, a missing payload field or a Gson failure; otherwise
     * status and message are copied.
     */
    public static ResponseRegisterVerification parseRegisterVerification(String json) {
        ResponseRegisterVerification responseRegisterVerification = null;

        JSONObject jsonObj = toJsonObject(json);
        if (checkResponseStatus(jsonObj)) {
            String jsonStr = getStringField(jsonObj, StringDecoder.decode(-9120253831799255696L));
            Type type = new TypeToken<ResponseRegisterVerification>() {
            }.getType();
            try {
                responseRegisterVerification = new Gson().fromJson(jsonStr, type);
                fillStatusAndMsg(jsonObj, responseRegisterVerification);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120253870453961360L), StringDecoder.decode(-9120253926288536208L), e);
            }
        }

        return responseRegisterVerification;
    }

    /**
     * Same as parseRegisterVerification except for the key the payload is read from.
     */
    public static ResponseRegisterVerification parseRegisterVerificationOther(String json) {
        ResponseRegisterVerification responseRegisterVerification = null;

        JSONObject jsonObj = toJsonObject(json);
        if (checkResponseStatus(jsonObj)) {
            String jsonStr = getStringField(jsonObj, StringDecoder.decode(-9120254115267097232L));
            Type type = new TypeToken<ResponseRegisterVerification>() {
            }.getType();
            try {
                responseRegisterVerification = new Gson().fromJson(jsonStr, type);
                fillStatusAndMsg(jsonObj, responseRegisterVerification);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120254153921802896L), StringDecoder.decode(-9120254209756377744L), e);
            }
        }

        return responseRegisterVerification;
    }

    /**
     * Gson's result replaces the empty survey, so a missing payload field returns null. An object
     * without the status key keeps the empty survey and still gets the envelope's status and
     * message.
     */
    public static ResponseSurvey parseSurvey(String json) {
        ResponseSurvey responseSurvey = new ResponseSurvey();

        JSONObject jsonObj = toJsonObject(json);
        if (checkResponseStatus(jsonObj)) {
            String jsonStr = getStringField(jsonObj, StringDecoder.decode(-9120255592735847056L));
            Type type = new TypeToken<ResponseSurvey>() {
            }.getType();
            try {
                responseSurvey = new Gson().fromJson(jsonStr, type);
                fillStatusAndMsg(jsonObj, responseSurvey);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120255631390552720L), StringDecoder.decode(-9120255687225127568L), e);
            }
        } else if (jsonObj != null) {
            // Reached only for an object lacking the checked status key, since other status values
            // throw.
            fillStatusAndMsg(jsonObj, responseSurvey);
        }
        return responseSurvey;
    }

    /**
     * Maps the whole response onto a BaseDto and then sets status and message explicitly from the
     * envelope; a false status check returns the initial empty instance.
     */
    public static BaseDto parseBaseDto(String json) {
        JSONObject jsonObj = toJsonObject(json);
        BaseDto baseDto = new BaseDto();

        if (checkResponseStatus(jsonObj)) {
            Type type = new TypeToken<BaseDto>() {
            }.getType();
            try {
                // jsonObj.toString re-serialises the parsed object, so Gson receives well-formed
                // JSON object text.
                baseDto = new Gson().fromJson(jsonObj.toString(), type);

                baseDto.setStatus(getIntField(jsonObj, StringDecoder.decode(-9120254257001018000L)));
                baseDto.setMsg(getStringField(jsonObj, StringDecoder.decode(-9120254287065789072L)));
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120254304245658256L), StringDecoder.decode(-9120254360080233104L), e);
                // baseDto still refers to the initial instance here, because the failed assignment
                // never completed. It is marked with status 0 and a message translated by
                // LanguageManager.
                baseDto.setStatus(0);
                baseDto.setMsg(LanguageManager.translate(StringDecoder.decode(-9120254407324873360L)));
            }
        }


        return baseDto;
    }

    /**
     * The baseDto argument is the fallback: it comes back unchanged if mapping fails, and it
     * receives the envelope's status and message when the object lacks the status key. On success,
     * a new clazz instance mapped from the whole response replaces it, so status and message come
     * from Gson's field mapping.
     */
    public static BaseDto parseBaseDtoAs(Class clazz, BaseDto baseDto, String json) {
        JSONObject jsonObj = toJsonObject(json);

        if (checkResponseStatus(jsonObj)) {
            try {
                // The cast sits inside the try, so a clazz that is not a BaseDto raises
                // ClassCastException, which is logged and leaves the argument as the result.
                baseDto = (BaseDto) new Gson().fromJson(jsonObj.toString(), clazz);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120253586986119824L), StringDecoder.decode(-9120253642820694672L), e);
            }
        } else if (jsonObj != null) {
            fillStatusAndMsg(jsonObj, baseDto);
        }

        return baseDto;
    }

    public static Object parseOrThrow(String json, Class clazz) throws ServiceBadResponseException {
        // getParameterized with no type arguments yields the plain type for clazz.
        Type type = TypeToken.getParameterized(clazz).getType();
        Object result;
        try {
            result = new Gson().fromJson(json, type);
            if (result == null) {
                // Gson returns null for null or empty text, and a new instance from the
                // no-argument constructor is used instead; if clazz has no accessible one, the
                // failure becomes ServiceBadResponseException.
                result = clazz.newInstance();
            }
            // This check runs after Gson has succeeded, so JSON that Gson can map but that is not
            // an object, such as an array, still ends in the exception below. Null input skips it
            // and returns the new instance.
            if (json != null) {
                // rejects input that is not a JSON object
                new JSONObject(json);
            }
        } catch (Exception e) {
            // Every failure in the block, from Gson, instantiation or the object check, becomes
            // this one exception with a decoded message; no status check is made.
            throw new ServiceBadResponseException(StringDecoder.decode(-9120269693113479824L));
        }
        return result;
    }

    /**
     * Returns a string field of a nested object, or the decoded default when the status check
     * returns false or the object or string is missing.
     */
    public static String parseNestedStringValue(String json) {
        JSONObject jsonObj = toJsonObject(json);
        String result = StringDecoder.decode(-9120264856980304528L);

        if (checkResponseStatus(jsonObj)) {
            try {
                result = jsonObj.getJSONObject(StringDecoder.decode(-9120264861275271824L))
                        .getString(StringDecoder.decode(-9120264899929977488L));
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120264947174617744L), StringDecoder.decode(-9120265003009192592L), e);
            }
        }

        return result;
    }

    /**
     * Never returns null; status and message are not copied onto the availability response.
     */
    public static ResponseUserAvailability parseUserAvailability(String json) {
        ResponseUserAvailability responseUserAvailability = new ResponseUserAvailability();

        JSONObject jsonObj = toJsonObject(json);
        if (checkResponseStatus(jsonObj)) {
            String jsonStr = getStringField(jsonObj, StringDecoder.decode(-9120265952196965008L));
            Type type = new TypeToken<ResponseUserAvailability>() {
            }.getType();
            try {
                responseUserAvailability = new Gson().fromJson(jsonStr, type);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120265990851670672L), StringDecoder.decode(-9120266046686245520L), e);
            }

            if (responseUserAvailability == null) {
                responseUserAvailability = new ResponseUserAvailability();
            }

        }

        return responseUserAvailability;
    }

    /**
     * Status and message are copied from the envelope after parsing, onto either the mapped result
     * or a new empty instance when Gson returned null. These last assignments win over those in
     * the catch.
     */
    public static ResponseBlockedUser parseBlockedUser(String json) {
        ResponseBlockedUser responseBlockedUser = new ResponseBlockedUser();

        JSONObject jsonObj = toJsonObject(json);
        if (checkResponseStatus(jsonObj)) {
            String jsonStr = getStringField(jsonObj, StringDecoder.decode(-9120263847662989968L));
            Type type = new TypeToken<ResponseBlockedUser>() {
            }.getType();
            try {
                responseBlockedUser = new Gson().fromJson(jsonStr, type);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120263886317695632L), StringDecoder.decode(-9120263942152270480L), e);
                responseBlockedUser.setStatus(getIntField(jsonObj, StringDecoder.decode(-9120263989396910736L)));
                responseBlockedUser.setMsg(getStringField(jsonObj, StringDecoder.decode(-9120264019461681808L)));
            }

            // A missing payload field makes Gson return null, so a new instance is created before
            // the envelope values are set.
            if (responseBlockedUser == null) {
                responseBlockedUser = new ResponseBlockedUser();
            }
            responseBlockedUser.setStatus(getIntField(jsonObj, StringDecoder.decode(-9120264036641550992L)));
            responseBlockedUser.setMsg(getStringField(jsonObj, StringDecoder.decode(-9120264066706322064L)));
        }

        return responseBlockedUser;
    }

    /**
     * Only JSONException is caught, so a Gson failure while mapping an element reaches the caller;
     * status and message are never set on this result.
     */
    public static ResponseNotificationSettings parseNotificationSettings(String json) {
        JSONObject jsonObj = toJsonObject(json);
        ResponseNotificationSettings responseNotificationSettings = new ResponseNotificationSettings();
        ArrayList<NotificationSetting> settings = new ArrayList<>();

        if (checkResponseStatus(jsonObj)) {
            Type type = new TypeToken<ArrayList<NotificationSetting>>() {
            }.getType();
            try {
                String jsonStr = jsonObj.getJSONArray(StringDecoder.decode(-9120257512586228368L)).toString();
                settings = new Gson().fromJson(jsonStr, type);
            } catch (JSONException e) {
                AppLogger.logError(StringDecoder.decode(-9120257551240934032L), StringDecoder.decode(-9120257607075508880L), e);
            }

            responseNotificationSettings.setSettings(settings);
        }

        return responseNotificationSettings;
    }

    /**
     * The document lies two objects below the envelope; null is returned on a false status check
     * or when any level is missing.
     */
    public static Document parseDocument(String json) {
        Document result = null;

        JSONObject jsonObj = toJsonObject(json);
        if (checkResponseStatus(jsonObj)) {
            Type type = new TypeToken<Document>() {
            }.getType();
            try {
                String jsonStr = jsonObj.getJSONObject(StringDecoder.decode(-9120263383806522000L)).getJSONObject(StringDecoder.decode(-9120263422461227664L)).toString();
                result = new Gson().fromJson(jsonStr, type);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120263461115933328L), StringDecoder.decode(-9120263516950508176L), e);
            }
        }

        return result;
    }

    /**
     * Null comes from a false status check or a missing payload field, whereas a Gson failure
     * gives an empty ResponseDocumentaryArea without status or message.
     */
    public static ResponseDocumentaryArea parseDocumentaryArea(String json) {
        JSONObject jsonObj = toJsonObject(json);

        ResponseDocumentaryArea responseDocumentaryArea = null;

        if (checkResponseStatus(jsonObj)) {

            String jsonStr = getStringField(jsonObj, StringDecoder.decode(-9120256662182703760L));
            try {
                Type type = new TypeToken<ResponseDocumentaryArea>() {
                }.getType();
                responseDocumentaryArea = new Gson().fromJson(jsonStr, type);
                fillStatusAndMsg(jsonObj, responseDocumentaryArea);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120256700837409424L), StringDecoder.decode(-9120256756671984272L), e);
                responseDocumentaryArea = new ResponseDocumentaryArea();
            }
        }

        return responseDocumentaryArea;
    }


    /**
     * Never returns null; the wiki payload receives no envelope status or message.
     */
    public static ResponseWiki parseWiki(String json) {
        ResponseWiki responseWiki = new ResponseWiki();

        JSONObject jsonObj = toJsonObject(json);
        if (checkResponseStatus(jsonObj)) {
            String jsonStr = getStringField(jsonObj, StringDecoder.decode(-9120266905679704720L));
            Type type = new TypeToken<ResponseWiki>() {
            }.getType();
            try {
                responseWiki = new Gson().fromJson(jsonStr, type);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120266944334410384L), StringDecoder.decode(-9120267000168985232L), e);
            }

            if (responseWiki == null) {
                responseWiki = new ResponseWiki();
            }
        }

        return responseWiki;
    }

    /**
     * Never returns null; a null or failed mapping becomes a new empty ResponseIndexWiki.
     */
    public static ResponseIndexWiki parseIndexWiki(String json) {
        ResponseIndexWiki responseIndexWiki = new ResponseIndexWiki();

        JSONObject jsonObj = toJsonObject(json);
        if (checkResponseStatus(jsonObj)) {
            String jsonStr = getStringField(jsonObj, StringDecoder.decode(-9120266622211863184L));
            Type type = new TypeToken<ResponseIndexWiki>() {
            }.getType();
            try {
                responseIndexWiki = new Gson().fromJson(jsonStr, type);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120266660866568848L), StringDecoder.decode(-9120266716701143696L), e);
            }

            if (responseIndexWiki == null) {
                responseIndexWiki = new ResponseIndexWiki();
            }
        }

        return responseIndexWiki;
    }

    /**
     * The copy is made only for a non-null result; a missing payload field returns null.
     */
    public static ResponseMultimedia parseMultimedia(String json) {
        ResponseMultimedia responseMultimedia = new ResponseMultimedia();

        JSONObject jsonObj = toJsonObject(json);
        if (checkResponseStatus(jsonObj)) {
            String jsonStr = getStringField(jsonObj, StringDecoder.decode(-9120261721654178448L));
            Type type = new TypeToken<ResponseMultimedia>() {
            }.getType();
            try {
                responseMultimedia = new Gson().fromJson(jsonStr, type);
                fillStatusAndMsg(jsonObj, responseMultimedia);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120261760308884112L), StringDecoder.decode(-9120261816143458960L), e);
            }
        }

        return responseMultimedia;
    }

    /**
     * Same mapping as parseProfile under its own key, but it starts from an empty instance, so a
     * false status check returns an empty profile instead of null. A missing field still returns
     * null.
     */
    public static ResponseProfile parseProfileInfo(String json) {
        ResponseProfile profile = new ResponseProfile();
        JSONObject jsonObj = toJsonObject(json);
        if (checkResponseStatus(jsonObj)) {
            String jsonStr = getStringField(jsonObj, StringDecoder.decode(-9120254600598401680L));

            Type type = new TypeToken<ResponseProfile>() {
            }.getType();

            try {
                profile = new Gson().fromJson(jsonStr, type);
                fillStatusAndMsg(jsonObj, profile);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120254639253107344L), StringDecoder.decode(-9120254695087682192L), e);
            }
        }

        return profile;
    }

    /**
     * Gson's result replaces the empty instance, so a missing payload field returns null; the copy
     * and the flag below apply only to a non-null result.
     */
    public static ResponseUploadFile parseUploadFile(String json) {
        ResponseUploadFile responseUploadFile = new ResponseUploadFile();
        JSONObject jsonObj = toJsonObject(json);
        if (checkResponseStatus(jsonObj)) {
            String jsonStr = getStringField(jsonObj, StringDecoder.decode(-9120265462570693264L));
            Type type = new TypeToken<ResponseUploadFile>() {
            }.getType();
            try {
                responseUploadFile = new Gson().fromJson(jsonStr, type);
                if (responseUploadFile != null) {
                    fillStatusAndMsg(jsonObj, responseUploadFile);
                    // Each parsed upload leaves here with enabled set to false, whatever the
                    // payload carried.
                    responseUploadFile.setEnabled(false);
                }
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120265501225398928L), StringDecoder.decode(-9120265557059973776L), e);
            }
        }
        return responseUploadFile;
    }

    public static ArrayList<ProfileFrame> parseProfileFrames(String json) {

        ArrayList<ProfileFrame> list = new ArrayList<>();

        JSONObject jsonObj = toJsonObject(json);
        if (checkResponseStatus(jsonObj)) {
            Type type = new TypeToken<ArrayList<ProfileFrame>>() {
            }.getType();
            try {
                String jsonStr = jsonObj.getJSONObject(StringDecoder.decode(-9120263212007830160L)).getJSONArray(StringDecoder.decode(-9120263250662535824L)).toString();
                list = new Gson().fromJson(jsonStr, type);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120263280727306896L), StringDecoder.decode(-9120263336561881744L), e);
            }

            if (list == null) {
                list = new ArrayList<>();
            }
        }

        return list;
    }

    /**
     * The payload must be a nested object; a missing one throws JSONException, and the empty
     * instance comes back without status or message.
     */
    public static ResponseNotifications parseNotifications(String json) {
        JSONObject jsonObj = toJsonObject(json);

        ResponseNotifications responseNotifications = new ResponseNotifications();
        if (checkResponseStatus(jsonObj)) {
            Type type = new TypeToken<ResponseNotifications>() {
            }.getType();
            try {
                responseNotifications = new Gson().fromJson(jsonObj.getJSONObject(StringDecoder.decode(-9120256159671530128L)).toString(), type);
                // Set directly instead of through fillStatusAndMsg, giving -1 and null when the
                // keys are absent.
                responseNotifications.setStatus(getIntField(jsonObj, StringDecoder.decode(-9120256198326235792L)));
                responseNotifications.setMsg(getStringField(jsonObj, StringDecoder.decode(-9120256228391006864L)));
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120256245570876048L), StringDecoder.decode(-9120256301405450896L), e);
            }
        }

        return responseNotifications;
    }

    /**
     * Maps the full response text. The finally block runs after both the success and the failure
     * path and replaces a null result, so the method never returns null.
     */
    public static ResponseDetailProcess parseDetailProcess(String json) {
        JSONObject jsonObj = toJsonObject(json);

        ResponseDetailProcess responseDetailProcess = new ResponseDetailProcess();

        if (checkResponseStatus(jsonObj)) {
            Type type = new TypeToken<ResponseDetailProcess>() {
            }.getType();
            try {

                responseDetailProcess = new Gson().fromJson(json, type);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120267189147546256L), StringDecoder.decode(-9120267244982121104L), e);
            } finally {

                // Also covers a null Gson result on success, not only the failure path.
                if (responseDetailProcess == null) {
                    responseDetailProcess = new ResponseDetailProcess();
                }
            }
        }
        return responseDetailProcess;
    }

    /**
     * The copy is made only for a non-null result; a missing payload field returns null.
     */
    public static ResponseActiveCalendars parseActiveCalendars(String json) {
        ResponseActiveCalendars responseActiveCalendars = new ResponseActiveCalendars();
        JSONObject jsonObj = toJsonObject(json);
        if (checkResponseStatus(jsonObj)) {
            String jsonStr = getStringField(jsonObj, StringDecoder.decode(-9120260639322419856L));
            Type type = new TypeToken<ResponseActiveCalendars>() {
            }.getType();
            try {
                responseActiveCalendars = new Gson().fromJson(jsonStr, type);
                fillStatusAndMsg(jsonObj, responseActiveCalendars);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120260677977125520L), StringDecoder.decode(-9120260733811700368L), e);
            }
        }

        return responseActiveCalendars;
    }

    /**
     * Wraps the ticket-type array in a response object. A missing array or a Gson failure leaves
     * the empty list, and status and message are copied whenever the status check passes.
     */
    public static ResponseTypeTickets parseTypeProfileTickets(String json) {
        JSONObject jsonObj = toJsonObject(json);
        ResponseTypeTickets response = new ResponseTypeTickets();
        ArrayList<TypeTicket> types = new ArrayList<>();

        if (checkResponseStatus(jsonObj)) {
            Type type = new TypeToken<ArrayList<TypeTicket>>() {
            }.getType();
            try {
                String jsonStr = jsonObj.getJSONArray(StringDecoder.decode(-9120259402371838608L)).toString();
                types = new Gson().fromJson(jsonStr, type);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120259441026544272L), StringDecoder.decode(-9120259496861119120L), e);
            }

            response.setTicketTypes(types);
            fillStatusAndMsg(jsonObj, response);
        }
        return response;
    }

    /**
     * The copy is made only for a non-null result; a missing payload field returns null, and a
     * Gson exception returns the empty instance.
     */
    public static ResponseManagedTickets parseManagedTickets(String json) {
        JSONObject jsonObj = toJsonObject(json);
        ResponseManagedTickets responseManagedTickets = new ResponseManagedTickets();
        if (checkResponseStatus(jsonObj)) {
            String jsonStr = getStringField(jsonObj, StringDecoder.decode(-9120260179760919184L));
            Type type = new TypeToken<ResponseManagedTickets>() {
            }.getType();
            try {
                responseManagedTickets = new Gson().fromJson(jsonStr, type);
                fillStatusAndMsg(jsonObj, responseManagedTickets);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120260218415624848L), StringDecoder.decode(-9120260274250199696L), e);
            }
        }

        return responseManagedTickets;
    }

    /**
     * Returns null on a false status check or a missing payload field. Only an exception in
     * mapping or copying produces the fallback with status 0 and a translated message.
     */
    public static ResponseForgotVerification parseForgotVerification(String json) {
        JSONObject jsonObj = toJsonObject(json);
        ResponseForgotVerification responseForgotPass = null;
        if (checkResponseStatus(jsonObj)) {
            String jsonStr = getStringField(jsonObj, StringDecoder.decode(-9120254433094677136L));
            Type type = new TypeToken<ResponseForgotVerification>() {
            }.getType();
            try {
                responseForgotPass = new Gson().fromJson(jsonStr, type);
                fillStatusAndMsg(jsonObj, responseForgotPass);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120254471749382800L), StringDecoder.decode(-9120254527583957648L), e);
                // The fallback replaces the mapped object even if Gson had succeeded and only the
                // copy failed.
                responseForgotPass = new ResponseForgotVerification();
                responseForgotPass.setStatus(0);
                responseForgotPass.setMsg(LanguageManager.translate(StringDecoder.decode(-9120254574828597904L)));
            }
        }

        return responseForgotPass;
    }

    /**
     * The copy is made only for a non-null result; a missing payload field returns null, and a
     * false status check returns the empty instance.
     */
    public static ResponseReviewerPeriods parseReviewerPeriods(String json) {
        JSONObject jsonObj = toJsonObject(json);

        ResponseReviewerPeriods respPeriods = new ResponseReviewerPeriods();

        if (checkResponseStatus(jsonObj)) {
            String jsonStr = getStringField(jsonObj, StringDecoder.decode(-9120262005122019984L));
            Type type = new TypeToken<ResponseReviewerPeriods>() {
            }.getType();
            try {
                respPeriods = new Gson().fromJson(jsonStr, type);
                fillStatusAndMsg(jsonObj, respPeriods);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120262043776725648L), StringDecoder.decode(-9120262099611300496L), e);
            }

        }

        return respPeriods;
    }

    /**
     * Null input, or text that is not a JSON object, gives null with the parse error logged; a
     * top-level JSON array also fails, since only a JSONObject is built. Callers then get false
     * from checkResponseStatus.
     */
    private static JSONObject toJsonObject(String raw) {
        JSONObject jsonObj = null;
        try {
            if (raw != null) {
                jsonObj = new JSONObject(raw);
            }
        } catch (JSONException e) {
            AppLogger.logError(StringDecoder.decode(-9120253436662264464L), StringDecoder.decode(-9120253492496839312L), e);
        }
        return jsonObj;
    }

    /**
     * Returns true when the status is 1, otherwise throws the matching exception.
     * Returns false when there is no object or no status field.
     */
    private static boolean checkResponseStatus(JSONObject jsonObj) {
        try {
            // Every status read calls getIntField afresh, and getIntField returns -1 for an absent
            // or non-integer value. Such a value misses the 1, -2 and 0 tests and ends in
            // AuthorizationException, like a real -1.
            if (jsonObj != null && jsonObj.has(StringDecoder.decode(-9120252831071875728L))) {
                if (getIntField(jsonObj, StringDecoder.decode(-9120252861136646800L)) == 1) {
                    return true;
                }
                // A status of -2 raises VersionRequirementException, which carries no message.
                if (getIntField(jsonObj, StringDecoder.decode(-9120252891201417872L)) == -2) {
                    throw new VersionRequirementException();
                }
                if (getIntField(jsonObj, StringDecoder.decode(-9120252921266188944L)) == 0) {
                    if (jsonObj.has(StringDecoder.decode(-9120252951330960016L))) {
                        // With the extra key present, the informative variant also carries the
                        // array from getArrayField, which is null if that value is not an array.
                        throw new ServiceBadResponseExceptionInformative(getStringField(jsonObj, StringDecoder.decode(-9120252989985665680L)),
                                getArrayField(jsonObj, StringDecoder.decode(-9120253007165534864L)));
                    }
                    throw new ServiceBadResponseException(getStringField(jsonObj, StringDecoder.decode(-9120253045820240528L)));
                }
                if (getIntField(jsonObj, StringDecoder.decode(-9120253063000109712L)) == -1) {
                    throw new AuthorizationException(getStringField(jsonObj, StringDecoder.decode(-9120253093064880784L)));
                }
                // Any other integer, for example 5, ends here as a plain
                // ServiceBadResponseException with the envelope's message.
                throw new ServiceBadResponseException(getStringField(jsonObj, StringDecoder.decode(-9120253110244749968L)));
            }
            // Only a null object or one lacking the checked key reaches this false; callers then
            // return their default without reading the payload.
            return false;
        } catch (Throwable t) {
            // Catching Throwable also catches the exceptions thrown just above, and sneakyThrow
            // rethrows each unchanged, so callers see the original type without this method
            // declaring it. The throw keyword is there only for the compiler, since sneakyThrow
            // never returns.
            throw sneakyThrow(t);
        }
    }

    /**
     * Overwrites status and message on a mapped DTO with the envelope's values. A null DTO is
     * skipped, but jsonObj must be non-null because the getters call has on it.
     */
    private static void fillStatusAndMsg(JSONObject jsonObj, BaseDto baseDto) {
        if (baseDto != null) {
            baseDto.setStatus(getIntField(jsonObj, StringDecoder.decode(-9120253539741479568L)));
            baseDto.setMsg(getStringField(jsonObj, StringDecoder.decode(-9120253569806250640L)));
        }
    }

    /**
     * Returns -1 when the key is absent or the value cannot be read as an int. Android's getInt
     * also converts numeric strings and truncates doubles, so "3" and 3.7 both give 3.
     */
    private static int getIntField(JSONObject jsonObj, String key) {
        int field = -1;
        try {
            if (jsonObj.has(key)) {
                field = jsonObj.getInt(key);
            }
        } catch (JSONException e) {
            AppLogger.logError(StringDecoder.decode(-9120253127424619152L), StringDecoder.decode(-9120253183259194000L), e);
        }

        return field;
    }

    /**
     * Returns null when the key is absent. Android's getString coerces numbers, booleans and
     * nested objects or arrays to their text, which is how payloads reach Gson as strings.
     */
    private static String getStringField(JSONObject jsonObj, String key) {
        String field = null;

        try {
            if (jsonObj.has(key)) {
                field = jsonObj.getString(key);
            }
        } catch (JSONException e) {
            AppLogger.logError(StringDecoder.decode(-9120253230503834256L), StringDecoder.decode(-9120253286338409104L), e);
        }

        return field;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased and checks nothing at run time. At the call site T is
        // inferred as RuntimeException, so a checked Throwable passes without a throws clause.
        throw (T) thrown;
    }
}
