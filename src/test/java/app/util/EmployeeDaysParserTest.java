package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.valtevel.woworker.dto.response.ResponseEmployeeDays;
import com.valtevel.woworker.utils.exceptions.AuthorizationException;
import com.valtevel.woworker.utils.exceptions.ServiceBadResponseException;
import com.valtevel.woworker.utils.exceptions.VersionRequirementException;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import strings.StringDecoder;

/**
 * The employee-days reply: status 1 maps the payload, -2, 0, -1 and any other status become the
 * matching exceptions, and a reply that can't be used gives an empty result. The keys are the
 * ones the parser names, built with the same decode calls.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EmployeeDaysParserTest {

    /**
     * Every reply below is built from these constants, so a key the parser reads differently from
     * its decode call just goes missing from the reply.
     */
    private static final String HAS_STATUS = StringDecoder.decode(-9120187676417995408L);
    private static final String OK_STATUS = StringDecoder.decode(-9120187706482766480L);
    private static final String VERSION_STATUS = StringDecoder.decode(-9120187736547537552L);
    private static final String BAD_STATUS = StringDecoder.decode(-9120187766612308624L);
    private static final String BAD_MSG = StringDecoder.decode(-9120187796677079696L);
    private static final String AUTH_STATUS = StringDecoder.decode(-9120187813856948880L);
    private static final String AUTH_MSG = StringDecoder.decode(-9120187843921719952L);
    private static final String OTHER_MSG = StringDecoder.decode(-9120187861101589136L);
    private static final String PAYLOAD = StringDecoder.decode(-9120187925526098576L);
    private static final String DTO_STATUS = StringDecoder.decode(-9120187878281458320L);
    private static final String DTO_MSG = StringDecoder.decode(-9120187908346229392L);

    @Test
    public void statusOneMapsThePayloadWithStatusAndMessage() throws Exception {
        // HAS_STATUS is 1 here and 0 in every error case. DTO_STATUS and DTO_MSG are the values
        // getStatus and getMsg return (1 and "ok").
        JSONObject reply = new JSONObject()
                .put(HAS_STATUS, 1).put(OK_STATUS, 1).put(DTO_STATUS, 1).put(DTO_MSG, "ok")
                .put(PAYLOAD, new JSONObject()
                        .put("journeys", new JSONArray().put(new JSONObject().put("day", "2024-05-02")))
                        .put("log_changes", new JSONArray()));

        ResponseEmployeeDays days = EmployeeDaysParser.parseEmployeeDays(reply.toString());

        // Only the number of journeys is checked. The day inside the journey is not.
        assertEquals(1, days.getJourneys().size());
        assertEquals(1, days.getStatus());
        assertEquals("ok", days.getMsg());
    }

    @Test
    public void errorStatusesBecomeExceptions() throws Exception {
        // Each status has its own try, so one wrong mapping doesn't hide the next. fail() runs
        // only when the parser returns normally.
        try {
            parse(new JSONObject().put(HAS_STATUS, 0).put(VERSION_STATUS, -2));
            fail();
        } catch (VersionRequirementException expected) {
        }
        try {
            // A 0 under BAD_STATUS gives ServiceBadResponseException, and its message is taken
            // from BAD_MSG.
            parse(new JSONObject().put(HAS_STATUS, 0).put(BAD_STATUS, 0).put(BAD_MSG, "refused"));
            fail();
        } catch (ServiceBadResponseException expected) {
            assertEquals("refused", expected.getMessage());
        }
        try {
            parse(new JSONObject().put(HAS_STATUS, 0).put(AUTH_STATUS, -1)
                    .put(AUTH_MSG, "session"));
            fail();
        } catch (AuthorizationException expected) {
            assertEquals("session", expected.getMessage());
        }
        try {
            // Any AUTH_STATUS other than -1 (7 here) gives the same exception type as a status of
            // 0. Only the message, taken from OTHER_MSG, tells the two apart.
            parse(new JSONObject().put(HAS_STATUS, 0).put(AUTH_STATUS, 7)
                    .put(OTHER_MSG, "other"));
            fail();
        } catch (ServiceBadResponseException expected) {
            assertEquals("other", expected.getMessage());
        }
    }

    @Test
    public void unusableRepliesGiveAnEmptyResult() throws Exception {
        // A null reply, unparsable text and an object with no keys all return a result without
        // throwing. Its journeys are empty rather than null, and its status is 0.
        for (String reply : new String[]{null, "not json", "{}"}) {
            ResponseEmployeeDays days = EmployeeDaysParser.parseEmployeeDays(reply);
            assertTrue(days.getJourneys().isEmpty());
            assertEquals(0, days.getStatus());
        }
    }

    /**
     * Callers check only the exception thrown, so the parsed result is dropped.
     */
    private static void parse(JSONObject reply) throws Exception {
        EmployeeDaysParser.parseEmployeeDays(reply.toString());
    }
}
