/*
 * Drives the profile cards screen: it takes an initial profile and a profile id from the opening
 * intent, prefers a cached JSON copy when one parses, then asks the interactor for a fresh one.
 * Fresh results are cached and pushed to the view only when they serialize differently from the
 * profile held. It also turns a card's code contents into the value to encode, either a single raw
 * value or a JSON object that may carry a timestamp and session hash. Errors and loading
 * completion are forwarded to the view.
 */
package profile;

import app.cache.DiagnosticMessages;
import app.util.AppLogger;
import app.util.ResponseParser;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.DefaultContent;
import com.valtevel.woworker.beans.ProfileCard;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.utils.exceptions.HappyException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presentation layer that handles all user interaction events.
 */
public class ProfileCardsPresenter implements ProfileLoadListener {

    private static final String TAG = strings.StringDecoder.decode(-9119829411720999568L);
    private final int codeTypeDefault = 0;
    private final int codeTypeCustom = 1;
    private ProfileInteractor interactor;
    private final ProfileView view;

    private ResponseProfile profile;
    private String profileId;

    public ProfileCardsPresenter(ProfileView view, Intent intent) {
        this.view = view;
        interactor = new ProfileInteractor(view.getContext());
        // Registered before requestProfile so the interactor's callbacks reach this presenter; the
        // cache read and request below run only when the intent carried a non-empty id.
        interactor.setListener(this);
        readIntent(intent);

        // Populate the cached profile first.
        if (!TextUtils.isEmpty(profileId)) {
            String jsonProfile = interactor.getStorage().getValueForSection(profileId);
            try {
                // When parsing throws, the profile read from the intent stays in place and the
                // network request still follows.
                profile = ResponseParser.parseProfileInfo(jsonProfile);
            } catch (HappyException e) {
                AppLogger.logError(strings.StringDecoder.decode(-9119828965044400784L), strings.StringDecoder.decode(-9119829055238714000L), e);
            }
            interactor.requestProfile(profileId);
        }
    }

    /**
     * Reads the initial data from the intent.
     *
     * @param intent The intent that opened the screen.
     */
    private void readIntent(Intent intent) {
        profile = (ResponseProfile) intent.getSerializableExtra(strings.StringDecoder.decode(-9119829102483354256L));
        profileId = intent.getStringExtra(strings.StringDecoder.decode(-9119829158317929104L));
    }

    @Override
    public void onProfileLoaded(ResponseProfile profile, String response) {
        // Update the cached option after receiving the new information.
        interactor.getStorage().storeValue(DiagnosticMessages.profileKey(profile.getId()), response);
        // Refresh the view when no profile was shown yet or the received one differs from it.
        if (this.profile == null || !new Gson().toJson(this.profile).equals(new Gson().toJson(profile))) {
            // Comparing the Gson JSON of both objects means an identical refetch causes no redraw.
            this.profile = profile;
            updateView();
        }
    }

    /**
     * Builds a JSON object from the card's code contents; a repeated key overwrites the earlier
     * value, since JSONObject.put replaces entries.
     */
    private String buildCodeJson(int position, boolean timeBased) {

        JSONObject codeJson = new JSONObject();
        // Seconds since the epoch; for example 12345 ms becomes 12.
        long timeStamp = System.currentTimeMillis() / 1000;
        String session = strings.StringDecoder.decode(-9119829209857536656L);

        ResponseLogin login = interactor.loadLogin();
        // Without a stored login the session keeps its decoded default; otherwise it is the hex
        // hash of the timestamp combined with the company id.
        if (login != null) {
            session = com.valtevel.woworker.utils.AppUtils.hashHex(timeStamp + login.getCompany().getId());
        }
        try {
            for (DefaultContent codeContent : profile.getCards().get(position).getCodeContents()) {
                codeJson.put(codeContent.getKey(), codeContent.getValue());
            }
            // Timed codes add the timestamp and session, both derived from the same second.
            if (timeBased) {
                codeJson.put(strings.StringDecoder.decode(-9119829214152503952L), timeStamp);
                codeJson.put(strings.StringDecoder.decode(-9119829257102176912L), session);
            }
        } catch (JSONException e) {
            AppLogger.logError(strings.StringDecoder.decode(-9119829274282046096L), strings.StringDecoder.decode(-9119829364476359312L), e);
        }
        return codeJson.toString();
    }

    /**
     * Type 0 returns the raw value for a single content and timed JSON otherwise, so zero contents
     * give JSON with only the time fields; type 1 returns timed JSON when its timestamp flag
     * passes isTypeOne, otherwise raw or untimed JSON by count; any other type returns the decoded
     * default.
     */
    public String getCodeValue(int position) {
        String codeValue = strings.StringDecoder.decode(-9119829205562569360L);
        if (profile.getCards().get(position).getCodeType() == 0) {
            if (profile.getCards().get(position).getCodeContents().size() == 1) {
                codeValue = profile.getCards().get(position).getCodeContents().get(0).getValue();
            } else {
                codeValue = buildCodeJson(position, true);
            }
        } else if (profile.getCards().get(position).getCodeType() == 1) {
            if (com.valtevel.woworker.utils.AppUtils.isTypeOne(profile.getCards().get(position).hasTimestamp())) {
                codeValue = buildCodeJson(position, true);
            } else if (profile.getCards().get(position).getCodeContents().size() == 1) {
                codeValue = profile.getCards().get(position).getCodeContents().get(0).getValue();
            } else {
                codeValue = buildCodeJson(position, false);
            }
        }
        return codeValue;
    }

    /**
     * A missing profile or one without cards shows the empty state; otherwise paging is enabled
     * only for two or more cards before the profile is shown.
     */
    public void updateView() {
        if (profile != null) {
            if (profile.getCards().size() > 0) {
                view.showEmptyState(false);
                view.setPagingEnabled(profile.getCards().size() > 1);
                view.showProfile(profile);
            } else {
                view.showEmptyState(true);
            }
        } else {
            view.showEmptyState(true);
        }
    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

}
