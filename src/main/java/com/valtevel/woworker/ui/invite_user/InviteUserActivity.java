package com.valtevel.woworker.ui.invite_user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.api.WallApi;
import app.base.ApiChecker;
import app.base.BaseActivity;
import app.databinding.ActivityInviteUserBinding;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.util.AppUtils;
import app.util.LanguageManager;
import app.util.RequestBuilder;
import app.util.ResponseParser;
import retrofit2.Call;
import retrofit2.Response;
import strings.StringDecoder;

/**
 * Invites people to a group by e-mail (WallApi.createUsers): the addresses typed, one per line or
 * separated by commas, become preregistered users of the group. The users created go back to the
 * coworker list in the result.
 */
public class InviteUserActivity extends BaseActivity {
    private ActivityInviteUserBinding binding;
    private String areaId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityInviteUserBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(LanguageManager.translate("INVITE_USERS"));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The key the coworker list opens this screen with.
        areaId = getIntent().getStringExtra(StringDecoder.decode(-9119923170857071248L));

        binding.sendButton.setText(LanguageManager.translate("SEND"));
        binding.sendButton.setThrottledClickListener(v -> sendInvitations());
    }

    private ArrayList<String> readEmails() {
        ArrayList<String> emails = new ArrayList<>();
        for (String part : binding.emailsInput.getText().toString().split("[,;\\s]+")) {
            if (!TextUtils.isEmpty(part)) {
                emails.add(part.trim());
            }
        }
        return emails;
    }

    /**
     * Returns silently, with no progress shown, when no user is logged in or no address was typed.
     */
    private void sendInvitations() {
        ResponseLogin login = ResponseLogin.getInstance(getContext());
        ArrayList<String> emails = readEmails();
        if (login == null || emails.isEmpty()) {
            return;
        }
        String json = RequestBuilder.request("sessionId", login.getSessionId(), "areaId", areaId, "emails", emails,
                "versionCode", AppUtils.getVersionCode(getContext()), "locale", AppUtils.getSavedLocale(getContext()));
        setProgressMessage(LanguageManager.translate("LOADING"));
        showProgress();

        WallApi api = ApiClient.getInstance().create(WallApi.class);
        api.createUsers(ApiClient.buildParams(json)).enqueue(new ApiCallback<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                // Progress is dismissed in both callbacks, so it never stays on screen after the
                // call ends.
                dismissProgress();
                try {
                    ApiChecker.checkStatus(response.code());
                    onUsersCreated(ResponseParser.parseCoworkerList(response.body()));
                } catch (HappyException e) {
                    handleError(e);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                dismissProgress();
                // Every transport failure is reported as a ConnectionServiceException, and the
                // throwable itself is dropped.
                handleError(new ConnectionServiceException());
            }
        });
    }

    /**
     * The only place a result is set; leaving through the up button finishes with no result.
     */
    private void onUsersCreated(ArrayList users) {
        Intent data = new Intent();
        // The key the coworker list reads the preregistered users from.
        data.putExtra(StringDecoder.decode(-9119923097842627216L), users);
        setResult(Activity.RESULT_OK, data);
        finish();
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
