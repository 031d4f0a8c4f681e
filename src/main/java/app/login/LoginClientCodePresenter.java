package app.login;

import androidx.core.content.ContextCompat;

import app.cache.CacheDatabase;
import app.presenter.BaseActivityPresenter;

import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.ui.login.login.LoginActivity;

import strings.StringDecoder;

public class LoginClientCodePresenter extends BaseActivityPresenter {

    public LoginClientCodePresenter(LoginActivity activity) {
        super(activity);
    }

    /**
     * Builds a fixed local response; the cache argument is never read.
     */
    public ResponseClientCode buildClientCodeResponse(CacheDatabase cache) {
        // Masking with 0xffffff drops the alpha byte and keeps only the RGB value for the format
        // string.
        int color = ContextCompat.getColor(activity, 2131099726) & 0xffffff;
        String bodyContent =  StringDecoder.decode(-9119967211451724432L);
        String message = String.format(bodyContent, color);
        int imageId = 2131231194;
        int generalConfig = 1;
        int id = 556;
        String title = StringDecoder.decode(-9119967237221528208L);
        return new ResponseClientCode(id, title, imageId, generalConfig, 1,4, message);
    }

}
