package com.valtevel.woworker.ui.login.create_account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import app.genericform.GenericFormData;
import app.genericform.GenericFormPresenterImpl;
import app.genericform.GenericFormView;
import app.login.LoginClientCodePresenter;

import com.google.gson.Gson;
import com.valtevel.woworker.R;
import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseRegisterVerification;
import com.valtevel.woworker.ui.login.create_account.verification.VerificationCodeActivity;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormValidation;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.ui.login.create_account.register.RegisterActivity;
import com.valtevel.woworker.ui.login.create_account.register_user.RegisterUserActivity;
import com.valtevel.woworker.ui.login.login.LoginActivity;

import java.util.ArrayList;
import java.util.Arrays;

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
import org.robolectric.shadows.ShadowDialog;

import testing.MemoryKeyStore;
import testing.LoopbackUser;

/** Registration: the sign-up request, its verification code, the user's data form, and the create-user form. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    private MockWebServer server;
    /**
     * The client every registration screen is opened for, parsed from JSON so its fields carry the
     * names the server sends.
     */
    private final ResponseClientCode client = new Gson().fromJson(
            "{\"client_id\":3,\"color\":\"#225588\",\"type_login\":0,\"registration_enabled\":1}",
            ResponseClientCode.class);

    @Before
    public void setUp() throws Exception {
        MemoryKeyStore.install();
        server = LoopbackUser.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        com.valtevel.woworker.dto.response.ResponseLogin.clearInstance();
        server.shutdown();
    }

    /**
     * setup() takes the screen through create, start and resume; the idle then runs what those
     * steps posted.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private RegisterActivity openRegister() {
        // The login screen's sign-up button asks its presenter for this intent
        // (LoginPresenter.createRegisterIntent). The login screen itself can't be created (see
        // LoginActivityTest), so the factory runs on an attached, not created, LoginActivity.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).get();
        // The intent comes from the presenter's own factory, so the screen gets the same extras
        // the login flow gives it.
        return open(RegisterActivity.class, new LoginClientCodePresenter(login).buildRegisterIntent(client));
    }

    @Test
    public void identifierIsSentToTheRegisterService() throws Exception {
        RegisterActivity screen = openRegister();
        ((EditText) screen.findViewById(R.id.identifier_input)).setText("ann@example.com");
        screen.findViewById(R.id.submit_button).performClick();

        RecordedRequest request = LoopbackUser.await(server, "/api/register");
        JSONObject body = new JSONObject(request.getBody().readUtf8());
        // The identifier goes under the key code, not under a mail key.
        assertEquals("ann@example.com", body.getString("code"));
    }

    @Test
    public void verifiedIdentifierOpensTheUserDataForm() {
        RegisterActivity register = openRegister();
        ((EditText) register.findViewById(R.id.identifier_input)).setText("ann@example.com");
        // Clears the queue so the next started screen read below is the one this step opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The step the presenter takes once the server verified the identifier.
        register.showRegisterVerification(new Gson().fromJson(
                "{\"verification\":1,\"name\":\"Ann\"}", ResponseRegisterVerification.class));
        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(RegisterUserActivity.class.getName(), next.getComponent().getClassName());

        Activity form = open(RegisterUserActivity.class, next);
        // Each view must be attached to the window, not just found, so these checks show the
        // layout is really on screen.
        for (int id : new int[] {R.id.name_input, R.id.last_name_input, R.id.password_input,
                R.id.confirm_password_input, R.id.register_button}) {
            assertTrue(form.findViewById(id).isAttachedToWindow());
        }
    }

    @Test
    public void userDataFormOpenedWithoutExtrasAnswersTheRegisterButton() {
        // The screen allows no extras (no verification answer, so no password rule).
        Activity form = open(RegisterUserActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RegisterUserActivity.class));
        ((EditText) form.findViewById(R.id.name_input)).setText("Ann");
        ((EditText) form.findViewById(R.id.last_name_input)).setText("Lee");
        ((EditText) form.findViewById(R.id.password_input)).setText("Secret-1");
        ((EditText) form.findViewById(R.id.confirm_password_input)).setText("Secret-1");
        form.findViewById(R.id.register_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // getFormValues writes the fields under other decode ids than register() reads them, so
        // the form answers with its message of missing fields.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void verificationCodeIsSentToTheRegisterVerificationService() throws Exception {
        RegisterActivity register = openRegister();
        ((EditText) register.findViewById(R.id.identifier_input)).setText("ann@example.com");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The step the presenter takes when the server asks for a verification code.
        register.openVerificationCode();
        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(VerificationCodeActivity.class.getName(), next.getComponent().getClassName());

        Activity screen = open(VerificationCodeActivity.class, next);
        ((EditText) screen.findViewById(R.id.code_input)).setText("123456");
        screen.findViewById(R.id.verify_button).performClick();

        RecordedRequest request = LoopbackUser.await(server, "/api/register_verification");
        assertEquals("123456", new JSONObject(request.getBody().readUtf8()).getString("verificationCode"));
    }

    /**
     * The create-user form, one level below the screen: CreateUserActivity can't be created, as
     * activity_create_user holds the ButtonView save_button, which inflates through
     * getSystemService(StringDecoder.decode(...)) and throws (decoder fall-out). Its presenter
     * runs as the screen runs it; the form's validation is what FormView hands back.
     */
    @Test
    public void createUserFormReturnsTheUserOnlyWithAMailOrPhone() {
        // One-element arrays let the anonymous view store what the presenter hands it, where the
        // test can read it afterwards.
        final GenericFormData[] returned = new GenericFormData[1];
        final String[] alert = new String[1];
        final GenericFormValidation validation = new GenericFormValidation();
        GenericFormView form = new GenericFormView() {
            @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
            // The flow driven below works without an activity.
            @Override public Activity getActivity() { return null; }
            @Override public void finishLoading() { }
            @Override public void errorService(HappyException e) { }
            @Override public void setupFields() { }
            @Override public GenericFormValidation getValidation() { return validation; }
            @Override public void returnFormData(GenericFormData data) { returned[0] = data; }
            @Override public void showDialog(String title, String message) { }
            @Override public void setupSaveButton() { }
            @Override public void showEditOptions() { }
            @Override public void showAlert(String title, String message) { alert[0] = message; }
            @Override public void showLoading(String message) { }
        };
        GenericFormPresenterImpl presenter = new GenericFormPresenterImpl(form);
        // These run in the order the screen calls them on a first start, with no saved state.
        presenter.restoreState(null);
        presenter.initView(null);

        // An empty error text, so only the rule that a mail or phone is needed decides the
        // outcome.
        validation.setErrors("");
        validation.setGenericFieldAnswers(new ArrayList<>(Arrays.asList(
                new GenericFieldAnswer("15165665", "", 0, "Ann", ""),
                new GenericFieldAnswer("15165666", "", 0, "Lee", ""))));
        // With only name and last name set, submit returns no data and raises an alert instead.
        presenter.submit();
        assertNull(returned[0]);
        assertNotNull(alert[0]);

        // The same list is extended in place; the next submit reads the answers again and now
        // finds the mail.
        validation.getGenericFieldAnswers().add(new GenericFieldAnswer("15165667", "", 0, "ann@example.com", ""));
        presenter.submit();
        // alert[0] still holds the message from the first submit, so only the returned data is
        // checked here.
        assertEquals("Ann", returned[0].getName());
        assertEquals("ann@example.com", returned[0].getMail());
    }
}
