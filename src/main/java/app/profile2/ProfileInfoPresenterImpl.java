/*
 * Builds profile requests from the logged-in user's session, sends them through the api2 request
 * classes and passes the results to the attached UserInfoPresenterContract view. Each request
 * method reads the user through getUserData and does nothing when there is none. This class is the
 * callback for each request, so results arrive in onUsersLoaded, onParentsLoaded, onUserInfoSaved,
 * onProfileLoaded or failureCall. Each of those checks for an attached view, so setView must run
 * first for anything to be shown. A saved user info is also cached under a key derived from the
 * user id, and fetchCachedUserInfo reads it back.
 */
package app.profile2;

import app.api2.UserInfoRequest;
import app.api2.DefaultInfoRequest;
import app.api2.ProfileRequest;
import app.api2.UserInfoListRequest;

import app.cache.CacheDatabase;
import app.cache.DiagnosticMessages;

import strings.StringDecoder;

import app.util.AppLogger;
import app.util.AppUtils;
import app.util.LanguageManager;
import app.util.RequestBuilder;
import app.util.ResponseParser;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseUserInfo;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public class ProfileInfoPresenterImpl implements ProfileInfoPresenter, UserInfoListRequest.Callback, UserInfoRequest.Callback, DefaultInfoRequest.Callback, ProfileRequest.ProfileCallback {

    private static final String tag = StringDecoder.decode(-9119821242693202576L);
    private final Context context;
    private UserInfoPresenterContract view;
    /**
     * Shared store from CacheDatabase.getInstance; onUserInfoSaved writes to it and
     * fetchCachedUserInfo reads from it, both with the same user-id-based key.
     */
    private final CacheDatabase repository;

    /**
     * Only a successful status is acted on. An empty or missing mode entry in the bundle opens the
     * editor for the item, and any other value marks it verified.
     */
    @Override
    public void onProfileLoaded(BaseDto dto, Bundle bundle) {

        if ( view != null) {
            if( dto.isStatusOk() ) {
                UserInfo userInfo = (UserInfo)bundle.getSerializable(StringDecoder.decode(-9119821178268693136L));
                String mode = bundle.getString(StringDecoder.decode(-9119821221218366096L));
                if(TextUtils.isEmpty(mode)){
                    view.showEditUserInfo(userInfo);
                } else{
                    view.markUserInfoVerified(userInfo);
                }
            }
        }
    }

    @Override
    public void onParentsLoaded(ArrayList parents) {
        if (view != null) {
            view.showList(parents);
            view.finishLoading();
        }
    }

    /**
     * Resolves the cache singleton from the given context; each request also uses the context for
     * the app version code and the saved locale.
     */
    public ProfileInfoPresenterImpl(Context context) {
        this.context = context;
        repository = CacheDatabase.getInstance(context);
    }

    @Override
    public void setView(UserInfoPresenterContract view) {
        this.view = view;
    }

    @Override
    public void requestUserInfoList(int idGroup, int page, int count, String query, boolean skipCache) {
        ResponseLogin user = getUserData();
        if (user != null) {

            String params = RequestBuilder.buildUserInfoListRequest(
                    user.getSessionId(),
                    idGroup,
                    page,
                    count,
                    query,
                    skipCache,
                    AppUtils.getVersionCode(context),
                    AppUtils.getSavedLocale(context));
            if (view != null)
                view.startLoading(LanguageManager.translate(StringDecoder.decode(-9119821036534772368L)), false);
            UserInfoListRequest.fetch(params, this);
        }
    }

    @Override
    public void requestUserInfo(int id) {
        ResponseLogin user = getUserData();
        if (user != null) {
            String params = RequestBuilder.buildUserInfoRequest(
                    user.getSessionId(),
                    id,
                    AppUtils.getVersionCode(context),
                    AppUtils.getSavedLocale(context));

            if (view != null)
                view.startLoading(LanguageManager.translate(StringDecoder.decode(-9119821070894510736L)), false);
            UserInfoRequest.fetch(params, this);
        }
    }

    @Override
    public ResponseUserInfo fetchCachedUserInfo() {
        ResponseUserInfo userInfo = new ResponseUserInfo();
        ResponseLogin user = getUserData();

        if (user != null) {
            String json = repository.readValue(DiagnosticMessages.prefixI(user.getId()));
            try {
                userInfo = ResponseParser.parseUserInfo(json);
            } catch (HappyException e) {
                AppLogger.logError(StringDecoder.decode(-9119820864736080528L), StringDecoder.decode(-9119820989290132112L), e);
            }
        }
        return userInfo;
    }

    @Override
    public void updateUserInfo(UserInfo info, String value) {
        ResponseLogin user = getUserData();

        if (user != null) {
            // Endpoint is the item id followed by a fixed suffix; the new value and the item are
            // also passed along with the request in args.
            String endpoint = info.getUserInfoId() + StringDecoder.decode(-9119821109549216400L);
            String url = RequestBuilder.buildUpdateUserInfoRequest(user.getSessionId(), endpoint, value,
                    AppUtils.getVersionCode(context),
                    AppUtils.getSavedLocale(context));

            Bundle args = new Bundle();
            args.putString(StringDecoder.decode(-9119821113844183696L), value);
            args.putSerializable(StringDecoder.decode(-9119821135319020176L), info);

            ProfileRequest.fetchProfile(url, args, this);
        }
    }

    @Override
    public void onUserInfoSaved(ResponseUserInfo userInfo, String raw) {
        if (view != null) {
            view.showUserInfo(userInfo);
            ResponseLogin user = getUserData();
            if (user != null) {
                repository.storeValue(DiagnosticMessages.prefixI(user.getId()), raw);
            }
            view.finishLoading();
        }
    }

    @Override
    public void requestDefaultInfo() {
        ResponseLogin user = getUserData();
        if (user != null) {
            String params = RequestBuilder.buildDefaultInfoRequest(
                    user.getSessionId(),
                    AppUtils.getVersionCode(context),
                    AppUtils.getSavedLocale(context));

            DefaultInfoRequest.fetch(params, this);
        }
    }

    @Override
    public void failureCall(HappyException e) {
        if (view != null) {
            view.errorService(e);
            view.finishLoading();
        }
    }

    @Override
    public ResponseLogin getUserData() {
        return ResponseLogin.getInstance(context);
    }

    @Override
    public void onUsersLoaded(ArrayList users) {
        if (view != null) {
            view.showList(users);
            view.finishLoading();
        }
    }
}
