/*
 * Loads the meeting-room wall and joins rooms through network loaders, keeping a key-value cache
 * so the wall can appear immediately. loadWall parses and returns the cached wall, then sends the
 * request with the cached text and the wall id in its bundle. onWallLoaded stores and forwards the
 * server text only when it differs from that cached text. Each callback ends with
 * presenter.finishLoading, and each one does nothing until setPresenter has been called.
 */
package app.meetingroom.wall;

import app.api.room.BundleDtoLoader;
import app.api.room.WallLoader;

import app.cache.CacheDatabase;
import app.cache.DiagnosticMessages;

import app.util.AppLogger;
import app.util.AppUtils;
import app.util.LanguageManager;
import app.util.RequestBuilder;
import app.util.ResponseParser;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseMeetinRoomWall;
import com.valtevel.woworker.utils.exceptions.HappyException;

public class MeetingRoomWallRepository implements MeetingRoomWallDataSource,
        WallLoader.Listener, BundleDtoLoader.Listener {

    private static final String logTag = strings.StringDecoder.decode(-9119880998573191824L);

    private final Context context;

    private MeetingRoomWallPresenter presenter;

    private final CacheDatabase storage;


    public MeetingRoomWallRepository(Context context) {
        this.context = context;
        this.storage = CacheDatabase.getInstance(context);
    }

    @Override
    public void onBundleDtoLoaded(BaseDto baseDto, Bundle bundle) {
        if (presenter != null) {
            // A failed status opens nothing, but finishLoading still closes the progress message
            // that joinRoom showed.
            if (baseDto.isStatusOk()) {
                MeetingRoom room = (MeetingRoom) bundle.getSerializable(strings.StringDecoder.decode(-9119880912673845904L));
                // Builds the room cache key from a string in the callback bundle and the room id,
                // and deletes that entry before the chat opens.
                String key = DiagnosticMessages.formatRoomKey(bundle.getString(strings.StringDecoder.decode(-9119880964213453456L)), room.getId());
                storage.deleteValue(key);
                presenter.openRoom(room);
            }
            presenter.finishLoading();
        }
    }

    @Override
    public void onWallLoaded(ResponseMeetinRoomWall responseMeetinRoomWall, Bundle bundle, String response) {
        if (presenter != null) {
            // Compares against the cached text that loadWall put in the bundle, which may be null.
            // On a first load with no cache, the response cannot equal null, so it is stored and
            // shown. When it matches the cache, loadWall's returned copy is already current and
            // the presenter is not called.
            if (!response.equals(bundle.getString(strings.StringDecoder.decode(-9119880848249336464L)))) {
                // La respuesta difiere de la caché: se persiste
                ResponseLogin responseLogin = getLogin();
                // Uses the same formatWallKey format with the login id that loadWall reads, so the
                // next load starts from this response.
                String key = DiagnosticMessages.formatWallKey(bundle.getString(strings.StringDecoder.decode(-9119880874019140240L)), responseLogin.getId());
                storage.storeValue(key, response);

                presenter.onWallLoaded(responseMeetinRoomWall);
            }
            presenter.finishLoading();
        }
    }

    @Override
    public void failureCall(HappyException appException) {
        if (presenter != null) {
            // The error is reported first, then finishLoading closes the progress dialog and the
            // spinner.
            presenter.errorService(appException);
            presenter.finishLoading();
        }
    }


    @Override
    public void setPresenter(MeetingRoomWallPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public ResponseMeetinRoomWall loadWall(String wallId) {
        // Stays null when there is no login or the cache cannot be parsed; a parse error is only
        // logged, and the request is still sent.
        ResponseMeetinRoomWall resp = null;
            ResponseLogin responseLogin = getLogin();
        if (responseLogin != null) {
            String key = DiagnosticMessages.formatWallKey(wallId, responseLogin.getId());
            String value = storage.readValue(key);

            try {
                resp = ResponseParser.parseMeetingRoomWall(value);
            } catch (HappyException e) {
                AppLogger.logError(strings.StringDecoder.decode(-9119880440227443344L), strings.StringDecoder.decode(-9119880551896593040L), e);
            }

            // Realizar el request.

            String url = RequestBuilder.buildWallUrl(responseLogin.getSessionId(), wallId, AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context));

            Bundle requestParams = new Bundle();
            // Carries the cached text and the wall id to onWallLoaded, which needs them to compare
            // the response and to build the store key.
            requestParams.putString(strings.StringDecoder.decode(-9119880599141233296L), value);
            requestParams.putString(strings.StringDecoder.decode(-9119880624911037072L), wallId);

            if (presenter != null && TextUtils.isEmpty(value)) {
                // Mostrar el mensaje de carga solamente cuando no haya datos en caché.
                presenter.showMessage(LanguageManager.translate(strings.StringDecoder.decode(-9119880663565742736L)));
            }

            // The value returned below is the cached wall; fresh data arrives only through
            // onWallLoaded or failureCall.
            WallLoader.load(url, requestParams, this);
        }
        return resp;
    }

    @Override
    public void joinRoom(MeetingRoom room) {
        ResponseLogin responseLogin = getLogin();
        // Without a login, no request is sent and no message is shown.
        if (responseLogin != null) {
            String url = RequestBuilder.buildJoinRoomUrl(responseLogin.getSessionId(), room.getId(), strings.StringDecoder.decode(-9119880697925481104L), AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context));

            Bundle extraParams = new Bundle();
            extraParams.putSerializable(strings.StringDecoder.decode(-9119880702220448400L), room);
            extraParams.putString(strings.StringDecoder.decode(-9119880753760055952L), responseLogin.getId());

            if (presenter != null) {
                // This progress message is closed by finishLoading in onBundleDtoLoaded or
                // failureCall.
                presenter.showMessage(LanguageManager.translate(strings.StringDecoder.decode(-9119880788119794320L)));
            }

            BundleDtoLoader.load(url, extraParams, this);
        }
    }

    public ResponseLogin getLogin() {
        // Read again on every call rather than kept in a field.
        return ResponseLogin.getInstance(context);
    }
}
