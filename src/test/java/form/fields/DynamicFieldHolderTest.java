package form.fields;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import app.form.FieldController;
import app.form.FormController;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.dto.response.ResponseLogin;

import java.util.Collections;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.LoopbackUser;
import testing.ViewRecorder;

/**
 * A form field of type 15 asks the path of its dynamic_params for its options. The form is driven
 * here as FormView.buildFields drives a row (new FieldController, bind), with a recorded host:
 * FormView itself can't be created, as bindLayout gets its inflater through
 * getSystemService(StringDecoder.decode(..)). The options that come back can't be shown either:
 * the RadioGroupField that DynamicFieldHolder.onParamsLoaded builds for them inflates the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicFieldHolderTest {

    /**
     * Type 15 with dynamic_params: the url is the path asked, and requiredFields and data are sent
     * in the body.
     */
    private static final String FIELD = "{\"id\":\"f1\",\"type\":15,\"dynamic_params\":{\"url\":\"/api/forms/regions\","
            + "\"requiredFields\":{\"country\":\"ES\"},\"data\":[\"offices\"]}}";

    private MockWebServer server;
    private final ViewRecorder recorder = new ViewRecorder();
    /**
     * Field initialisers run for each test, so every test gets its own activity, row and recorder.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final FieldController row = new FieldController(activity);

    @Before
    public void setUp() throws Exception {
        server = LoopbackUser.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        // ResponseLogin's shared instance is reset so no login state carries into the next test.
        ResponseLogin.clearInstance();
        server.shutdown();
    }

    private void bind() {
        FormController host = recorder.of(FormController.class, activity, Collections.emptyMap());
        row.bind(new Gson().fromJson(FIELD, GenericField.class), host);
        // Idling lets the request posted during bind go out.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void fieldAsksItsPathWithItsRequiredFields() throws Exception {
        bind();

        RecordedRequest request = LoopbackUser.await(server, "/api/forms/regions");
        JSONObject body = new JSONObject(request.getBody().readUtf8());
        assertEquals("s1", body.getString("sessionId"));
        assertEquals("ES", body.getJSONObject("requiredFields").getString("country"));
        assertEquals("offices", body.getJSONArray("data").getString(0));
    }

    @Test
    public void refusedRequestHidesTheFieldAndTellsTheForm() throws Exception {
        // Every request is answered with 503.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(503);
            }
        });
        bind();

        // The failure comes back off the main thread, so the loop idles the main looper until
        // showMessage is recorded or 5 s pass: at most about 250 rounds of 20 ms.
        long end = System.currentTimeMillis() + 5000;
        while (!recorder.calls.contains("showMessage") && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked again after the loop, so a timeout fails here rather than passing silently.
        assertTrue(recorder.calls.contains("showMessage"));
        // A refused request leaves the row hidden.
        assertEquals(View.GONE, row.getVisibility());
    }

    // A type-9 row (CheckboxGroupField), driven the same way; its preset value carries no option id.
    @Test
    public void checkboxRowGivenAValueWithoutOptionIdStillTakesAClick() {
        FormController host = recorder.of(FormController.class, activity, Collections.emptyMap());
        // The answer is set before bind so the preset is in place when the row builds its field.
        row.setAnswer("Madrid");
        row.bind(new Gson().fromJson("{\"id\":\"f2\",\"name\":\"City\",\"type\":9,"
                + "\"options\":[{\"id\":\"a\",\"name\":\"A\"},{\"id\":\"b\",\"name\":\"B\"}]}", GenericField.class), host);
        // A type-9 row holds a single field, the checkbox group.
        CheckboxGroupField group = (CheckboxGroupField) row.getFields().get(0);

        ((LinearLayout) group.getView()).getChildAt(1).performClick();

        // Child 1 is option b; the click must set its option id even though the preset "Madrid"
        // had none.
        assertEquals("b", group.getAnswer().getOptionId());
    }
}
