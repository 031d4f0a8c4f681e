/*
 * Builds the JSON string for a tracking request. A base object gets an optional token, the current
 * time in seconds, a hash derived from that time and two fixed pairs; screen height and width,
 * model serial number and OS version are then added. JSON errors are logged rather than thrown, so
 * a string is always returned.
 */
package app.util;

import strings.StringDecoder;

import android.text.TextUtils;

import com.valtevel.woworker.utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class TrackingJsonBuilder {

    private  static final String TRACKING_TAG = StringDecoder.decode(-9120179649124119184L);
    private  static final String TRACKING_SOURCE = StringDecoder.decode(-9120179704958694032L);

    private static JSONObject buildBaseParams(String token) {
        JSONObject params = new JSONObject();
        // Milliseconds are cut to whole seconds, e.g. 12345678 ms becomes 12345.
        long timestamp = System.currentTimeMillis() / 1000L;
        // The hash input is the decimal seconds followed by a fixed suffix, so the hash changes
        // once per second.
        String hash = AppUtils.hashHex(timestamp + StringDecoder.decode(-9120178979109221008L));
        try {
            // The token key is left out entirely when the token is null or empty.
            if (!TextUtils.isEmpty(token)) {
                params.put(StringDecoder.decode(-9120179034943795856L), token);
            }
            // The timestamp is stored as a string, not a number.
            params.put(StringDecoder.decode(-9120179082188436112L), String.valueOf(timestamp));
            params.put(StringDecoder.decode(-9120179125138109072L), hash);
            params.put(StringDecoder.decode(-9120179142317978256L), StringDecoder.decode(-9120179180972683920L));
            params.put(StringDecoder.decode(-9120179215332422288L), StringDecoder.decode(-9120179232512291472L));
        } catch (JSONException e) {
            AppLogger.logError(StringDecoder.decode(-9120179292641833616L), StringDecoder.decode(-9120179369951244944L), e);
        }
        return params;
    }

    /**
     * Each field is guarded on its own, so one failed put does not drop the rest. org.json removes
     * the key when value is null, so a null model or OS version is simply absent.
     */
    private static void putSafely(JSONObject obj, String key, Object value) {
        try {
            obj.put(key, value);
        } catch (JSONException e) {
            AppLogger.logError(StringDecoder.decode(-9120179417195885200L), StringDecoder.decode(-9120179494505296528L), e);
        }
    }

    public static String buildRequestJson(String token,
                                          int height,
                                          int width,
                                          String modelSerialNumber,
                                          String operatingSystemVersion) {

        JSONObject json = buildBaseParams(token);
        putSafely(json, StringDecoder.decode(-9120179541749936784L), height);
        putSafely(json, StringDecoder.decode(-9120179567519740560L), width);
        putSafely(json, StringDecoder.decode(-9120179588994577040L), modelSerialNumber);
        putSafely(json, StringDecoder.decode(-9120179623354315408L), operatingSystemVersion);
        // Compact JSON text with no added whitespace.
        return json.toString();
    }
}
