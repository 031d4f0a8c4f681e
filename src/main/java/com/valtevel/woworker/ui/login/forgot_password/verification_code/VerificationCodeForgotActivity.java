package com.valtevel.woworker.ui.login.forgot_password.verification_code;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.ActionBar;

import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseForgotVerification;
import com.valtevel.woworker.ui.login.forgot_password.change_password.ChangePasswordActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.WallApi;
import app.base.ApiChecker;
import app.base.BaseActivity;
import app.databinding.VerificationCodeBinding;
import app.media.ImageLoader;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.util.DeviceUtils;
import app.util.RequestBuilder;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.UnknownException;

import retrofit2.Call;
import retrofit2.Response;

import strings.StringDecoder;

/**
 * Second forgot-password step, opened by ForgotActivity once the server has sent the user a code:
 * the code the user types is checked with the server (WallApi.verifyForgot), and a verified code
 * opens the new-password screen, which gets the code as the token of the password change. A
 * RESULT_OK from there is passed back to ForgotActivity.
 */
public class VerificationCodeForgotActivity extends BaseActivity {

    private VerificationCodeBinding binding;
    private ResponseClientCode client;
    private String email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = VerificationCodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The extras ForgotActivity puts: the identifier typed there and, when known, the client.
        email = getIntent().getStringExtra(StringDecoder.decode(-9119965652378595984L));
        client = (ResponseClientCode) getIntent().getSerializableExtra(StringDecoder.decode(-9119965678148399760L));
        showClient();

        binding.verifyButton.setOnClickListener(this::onVerifyClick);
    }

    /**
     * Without a client the screen keeps its default look.
     */
    private void showClient() {
        if (client == null) {
            return;
        }
        // Color.parseColor throws IllegalArgumentException for a color string it cannot parse. The
        // value goes into a static field, so it also applies after this screen closes.
        AppUtils.primaryColor = Color.parseColor(client.getColor());
        setStatusBarColor(AppUtils.primaryColor);
        // An empty logo URL falls back to the client's bundled logo resource.
        if (TextUtils.isEmpty(client.getLogo())) {
            ImageLoader.getInstance(this).forView(binding.logoImage).loadResource(client.getLogoResource());
        } else {
            ImageLoader.getInstance(this).forView(binding.logoImage).load(client.getLogo(), true, true);
        }
        binding.logoImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The header is replaced only when the custom text has a non-empty forgot2.
        if (client.getCustomText() != null && !TextUtils.isEmpty(client.getCustomText().getForgot2())) {
            binding.headerText.setText(client.getCustomText().getForgot2());
        }
        binding.verifyButton.getBackground().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
    }

    private void onVerifyClick(View view) {
        // The code is sent as typed: not trimmed, and it may be empty; the server decides.
        String code = binding.codeInput.getText().toString();
        // Without a client the default client id is sent, as the forgot request does.
        String clientId = client != null ? String.valueOf(client.getClientId()) : StringDecoder.decode(-9119965772637680272L);
        String json = RequestBuilder.buildVerificationParams(clientId, email, code,
                DeviceUtils.getDeviceId(this), DeviceUtils.getVersionCode(this));
        // When the session check fails, the error is shown and no progress appears.
        if (!ApiClient.checkSession(true, json)) {
            handleError(new BadRequestException());
            return;
        }
        showProgress();
        WallApi api = ApiClient.getInstance().create(WallApi.class);
        api.verifyForgot(ApiClient.buildParams(json)).enqueue(new ApiCallback<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                // runOnUiThread runs the work at once when it is already on the UI thread, so
                // views are touched only from that thread.
                runOnUiThread(() -> onVerifyResponse(response, code));
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                runOnUiThread(() -> handleError(new ConnectionServiceException()));
            }
        });
    }

    private void onVerifyResponse(Response<String> response, String code) {
        dismissProgress();
        try {
            // checkCode throws for a failing status before the body is parsed.
            ApiChecker.checkCode(response.code());
            ResponseForgotVerification verification = ResponseParser.parseForgotVerification(response.body());
            // Only status 1 counts as verified.
            if (verification == null || verification.getStatus() != 1) {
                // A null answer and any status other than 1 go through the same error path as
                // server errors.
                throw new UnknownException();
            }
            openChangePassword(verification, code);
        } catch (HappyException e) {
            handleError(e);
        }
    }

    /**
     * The extras ChangePasswordPresenterImpl reads: the verification, the code as the token, the
     * identifier and the client.
     */
    private void openChangePassword(ResponseForgotVerification verification, String code) {
        Intent intent = new Intent(getApplicationContext(), ChangePasswordActivity.class);
        intent.putExtra(StringDecoder.decode(-9119966442652578448L), verification);
        intent.putExtra(StringDecoder.decode(-9119966532846891664L), code);
        intent.putExtra(StringDecoder.decode(-9119966558616695440L), email);
        intent.putExtra(StringDecoder.decode(-9119966580091531920L), client);
        // Launching through activityLauncher sends the result back to onChangePasswordResult.
        activityLauncher.launch(intent, this::onChangePasswordResult);
    }

    /**
     * Any result other than RESULT_OK keeps this screen open, so the user can try another code.
     */
    private void onChangePasswordResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            // Only the result code is passed on; no data goes with it.
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
