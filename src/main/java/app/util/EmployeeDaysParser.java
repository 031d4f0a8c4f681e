/*
 * Turns a raw service response string into a ResponseEmployeeDays. The text is parsed as JSON,
 * checkResponse decides from status codes whether to go on or throw a typed exception, Gson maps a
 * nested object onto the DTO, and status and message are copied from the top level. Parse failures
 * are logged and produce a default DTO instead of an exception.
 */
package app.util;

import strings.StringDecoder;

import com.google.gson.Gson;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.dto.response.ResponseEmployeeDays;
import com.valtevel.woworker.utils.exceptions.AuthorizationException;
import com.valtevel.woworker.utils.exceptions.ServiceBadResponseException;
import com.valtevel.woworker.utils.exceptions.VersionRequirementException;

import java.lang.reflect.Type;

import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class EmployeeDaysParser {

    private static final String TAG = StringDecoder.decode(-9120188093029823120L);

    public static ResponseEmployeeDays parseEmployeeDays(String jsonResponseString) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {
        // Null for null or malformed input; checkResponse then returns false and the default DTO
        // is returned.
        JSONObject response = parseJsonObject(jsonResponseString);
        ResponseEmployeeDays baseDto = new ResponseEmployeeDays();
        if (checkResponse(response)) {
            // An anonymous TypeToken subclass keeps the full type that Gson needs.
            Type dtoType = new TypeToken<ResponseEmployeeDays>() {
            }.getType();
            try {
                // If the nested object is missing or Gson fails, the exception is caught and
                // baseDto keeps the default built above.
                baseDto = new Gson().fromJson(response.getJSONObject(StringDecoder.decode(-9120187925526098576L)).toString(), dtoType);
                // Status and message come from the outer object, not the nested one Gson mapped.
                applyStatusAndMessage(response, baseDto);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9120187964180804240L), StringDecoder.decode(-9120188045785182864L), e);
            }
        }
        return baseDto;
    }

    private static JSONObject parseJsonObject(String jsonString) {
        if (jsonString != null) {
            try {
                return new JSONObject(jsonString);
            } catch (JSONException e) {
                AppLogger.logError(StringDecoder.decode(-9120187289870938768L), StringDecoder.decode(-9120187371475317392L), e);
            }
        }
        return null;
    }

    /**
     * Returns -1 both when the key is absent and when it cannot be read as an int, so a missing
     * field looks like the value -1.
     */
    private static int optIntField(JSONObject json, String key) {
        try {
            if (json.has(key)) {
                return json.getInt(key);
            }
        } catch (JSONException e) {
            AppLogger.logError(StringDecoder.decode(-9120187418719957648L), StringDecoder.decode(-9120187500324336272L), e);
        }
        return -1;
    }

    /**
     * Returns null when the key is absent or unreadable.
     */
    private static String optStringField(JSONObject json, String key) {
        try {
            if (json.has(key)) {
                return json.getString(key);
            }
        } catch (JSONException e) {
            AppLogger.logError(StringDecoder.decode(-9120187547568976528L), StringDecoder.decode(-9120187629173355152L), e);
        }
        return null;
    }

    /**
     * The null guard covers a Gson result of null.
     */
    private static void applyStatusAndMessage(JSONObject json, BaseDto baseDto) {
        if (baseDto != null) {
            baseDto.setStatus(optIntField(json, StringDecoder.decode(-9120187878281458320L)));
            baseDto.setMsg(optStringField(json, StringDecoder.decode(-9120187908346229392L)));
        }
    }

    /**
     * Codes are checked in a fixed order: 1 returns true, -2 throws VersionRequirementException, 0
     * throws ServiceBadResponseException, -1 throws AuthorizationException, and any other value,
     * e.g. 7, falls through to ServiceBadResponseException. The last three carry the message
     * field.
     */
    private static boolean checkResponse(JSONObject json) throws AuthorizationException, ServiceBadResponseException, VersionRequirementException {

        // Null input or a missing key returns false without throwing, so the caller quietly
        // returns a default DTO.
        if (json == null || !json.has(StringDecoder.decode(-9120187676417995408L))) return false;

        if (optIntField(json, StringDecoder.decode(-9120187706482766480L)) == 1) {
            return true;
        }

        if (optIntField(json, StringDecoder.decode(-9120187736547537552L)) == -2) {
            throw new VersionRequirementException();
        }

        if (optIntField(json, StringDecoder.decode(-9120187766612308624L)) == 0) {
            throw new ServiceBadResponseException(optStringField(json, StringDecoder.decode(-9120187796677079696L)));
        }

        if (optIntField(json, StringDecoder.decode(-9120187813856948880L)) == -1) {
            throw new AuthorizationException(optStringField(json, StringDecoder.decode(-9120187843921719952L)));
        }

        throw new ServiceBadResponseException(optStringField(json, StringDecoder.decode(-9120187861101589136L)));
    }
}
