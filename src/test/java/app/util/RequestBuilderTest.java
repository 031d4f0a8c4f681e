package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Request bodies: a request that needs the session is built empty without one (the request
 * classes then refuse to send it); otherwise each value goes under its name, nulls left out and
 * lists as arrays.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RequestBuilderTest {

    @Test
    public void bodyCarriesTheValuesAndNeedsASession() throws Exception {
        JSONObject body = new JSONObject(RequestBuilder.buildChatPageUrl(
                "s-1", 42, null, Arrays.asList("a", "b"), "310", "es"));

        assertEquals("s-1", body.getString("sessionId"));
        assertEquals(42, body.getInt("chatId"));
        assertFalse(body.has("number"));
        assertEquals("b", body.getJSONArray("objects").getString(1));
        assertEquals("310", body.getString("versionCode"));

        assertEquals("", RequestBuilder.buildChatPageUrl(null, 42, 1, null, "310", "es"));
        assertEquals("", RequestBuilder.buildChatPageUrl("", 42, 1, null, "310", "es"));
    }
}
