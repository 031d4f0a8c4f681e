/*
 * Resolves placeholder keys in a LinkOpener.Link, then either returns the finished link through an
 * ErrorCallback or hands it to a LoginPresenter for a login call. fillPlaceholders writes the
 * stored name and login values into the URL, and executeRequest pulls a session string out of the
 * keys before dispatchRequest chooses an immediate result, loginWithId or loginWithSession.
 * handleFunction fills one key from a ResponseFunc and runs executeRequest again, while
 * handleProfile fills keys from a ResponseProfile and delivers the result. showProgress and
 * hideProgress share one ProgressDialog.
 */
package app.login2;

import app.links.LinkOpener;

import app.callbacks.ErrorCallback;
import app.callbacks.LinkData;

import app.base.BaseActivity;

import app.util.AppLogger;
import app.util.LanguageManager;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.dto.response.ResponseFunc;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public abstract class BaseRequest {

    /**
     * The tag constants are protected for subclasses, while the placeholder constants stay private
     * to this class.
     */
    protected static final String tagName = strings.StringDecoder.decode(-9120059351385125520L);
    protected static final String tagId = strings.StringDecoder.decode(-9120059359975060112L);
    protected static final String tagEmail = strings.StringDecoder.decode(-9120059368564994704L);
    protected static final String tagPhone = strings.StringDecoder.decode(-9120059385744863888L);
    protected static final String tagDate = strings.StringDecoder.decode(-9120059402924733072L);
    protected static final String tagUrl = strings.StringDecoder.decode(-9120059420104602256L);
    private static final String placeholderName = strings.StringDecoder.decode(-9120059437284471440L);
    private static final String placeholderId = strings.StringDecoder.decode(-9120059458759307920L);
    private static final String placeholderEmail = strings.StringDecoder.decode(-9120059497414013584L);
    private static final String placeholderPhone = strings.StringDecoder.decode(-9120059531773751952L);
    private static final String placeholderDate = strings.StringDecoder.decode(-9120059566133490320L);

    private static final String placeholderLogin = strings.StringDecoder.decode(-9120059587608326800L);
    private static final String placeholderAddress = strings.StringDecoder.decode(-9120059613378130576L);

    private static final String placeholderSession = strings.StringDecoder.decode(-9120059669212705424L);

    /**
     * firstName, lastName and login supply the values that fillPlaceholders writes into URLs.
     */
    private final String firstName;
    private final String lastName;
    private final ResponseLogin login;
    protected final Context context;
    /**
     * Created in the constructor and given this instance through setPresenter.
     */
    private final LoginPresenter requestHelper;

    /**
     * Created lazily by showProgress and reused for later calls.
     */
    private ProgressDialog progressDialog;

    public BaseRequest(Context context, String firstName, String lastName, ResponseLogin login) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.login = login;
        this.context = context;
        requestHelper = new LoginPresenter(context);
        requestHelper.setPresenter(this);
    }

    /**
     * An empty session with no keys left means the link is complete, so progress is hidden and its
     * URL and text go straight to the callback. With keys left, loginWithId resolves them. A
     * non-empty session is rewritten and sent with loginWithSession.
     */
    protected void dispatchRequest(LinkOpener.Link link, ErrorCallback callback, String session) {
        if(session.isEmpty()) {
            if(link.getKeys().isEmpty()) {
                hideProgress();
                callback.onResult(new LinkData(link.getUrl(), link.getText()));
            } else {
                requestHelper.loginWithId(login, link, callback);
            }
        } else {
            // This replacement runs only when the marker is present, while the next one always
            // runs, and in that order.
            if(session.contains(strings.StringDecoder.decode(-9120058840284017296L))){
                session = session.replace(strings.StringDecoder.decode(-9120058896118592144L), strings.StringDecoder.decode(-9120058951953166992L));
            }
            session = session.replace(strings.StringDecoder.decode(-9120058956248134288L), strings.StringDecoder.decode(-9120058982017938064L));
            requestHelper.loginWithSession(login,session, link, callback);
        }
    }

    /**
     * Assumes context is a BaseActivity, because the cast throws ClassCastException for any other
     * Context.
     */
    public void onError(HappyException error) {
        ((BaseActivity) context).handleError(error);
    }

    public void hideProgress() {
        // Skips dismissing once the activity is destroyed; context must be an Activity for this
        // cast.
        if (progressDialog != null && !((Activity) context).isDestroyed()) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * The session is extracted from the keys before dispatching, because dispatchRequest branches
     * on it.
     */
    public void executeRequest(LinkOpener.Link link, ErrorCallback callback) {
        String session = sanitizeUrl(link);
        dispatchRequest(link, callback, session);
    }

    /**
     * Each key is copied into newKeys and removed again when it matches one of five known
     * placeholders in either wrapped form, so only unmatched keys stay for later steps. For
     * example, with keys [A, B] where A is the first-name placeholder, A is replaced by firstName
     * in the URL and the keys become [B]. The same link is modified and returned.
     */
    public LinkOpener.Link fillPlaceholders(LinkOpener.Link link) {
        String newUrl = link.getUrl();
        ArrayList<String> newKeys = new ArrayList<>();
        for (String key : link.getKeys()) {
            newKeys.add(key);
            // Both placeholderOf and altPlaceholderOf forms of the name are accepted.
            if (altPlaceholderOf(strings.StringDecoder.decode(-9120058397902385808L)).equals(key) || placeholderOf(strings.StringDecoder.decode(-9120058419377222288L)).equals(key)) {
                newUrl = replaceSafe(newUrl, key, firstName);
                newKeys.remove(key);
            }
            if (altPlaceholderOf(strings.StringDecoder.decode(-9120058440852058768L)).equals(key) || placeholderOf(strings.StringDecoder.decode(-9120058479506764432L)).equals(key)) {
                newUrl = replaceSafe(newUrl, key, lastName);
                newKeys.remove(key);
            }
            if (altPlaceholderOf(strings.StringDecoder.decode(-9120058518161470096L)).equals(key) || placeholderOf(strings.StringDecoder.decode(-9120058552521208464L)).equals(key)) {
                newUrl = replaceSafe(newUrl, key, login.getId());
                newKeys.remove(key);
            }
            if (altPlaceholderOf(strings.StringDecoder.decode(-9120058586880946832L)).equals(key) || placeholderOf(strings.StringDecoder.decode(-9120058621240685200L)).equals(key)) {
                newUrl = replaceSafe(newUrl, key, login.getSessionId());
                newKeys.remove(key);
            }
            if (altPlaceholderOf(strings.StringDecoder.decode(-9120058655600423568L)).equals(key) || placeholderOf(strings.StringDecoder.decode(-9120058677075260048L)).equals(key)) {
                newUrl = replaceSafe(newUrl, key, login.getEmail());
                newKeys.remove(key);
            }
        }
        link.setUrl(newUrl);
        link.setKeys(newKeys);

        return link;
    }

    /**
     * Wraps a key in one prefix and suffix pair; keys are compared against this form and the alt
     * form.
     */
    protected String placeholderOf(String key) {
        return strings.StringDecoder.decode(-9120059003492774544L) + key + strings.StringDecoder.decode(-9120059020672643728L);
    }

    /**
     * Second wrapping form, checked alongside placeholderOf.
     */
    protected String altPlaceholderOf(String key) {
        return strings.StringDecoder.decode(-9120058986312905360L) + key + strings.StringDecoder.decode(-9120058994902839952L);
    }

    /**
     * Only the first key containing the given key is handled, because the loop breaks after it.
     * executeRequest runs afterwards even when no key matched.
     */
    public void handleFunction(ResponseFunc response, String key, final LinkOpener.Link link, ErrorCallback callback) {
        for(String s: link.getKeys()){
            if(s.contains(key)){
                String newUrl = link.getUrl();
                // A key with this marker is replaced by a fixed string, and the function value is
                // stored on the link through putValue instead of being written into the URL.
                if(s.contains(strings.StringDecoder.decode(-9120059231126041232L))){
                    String func = response.getFuncValue();
                    ArrayList<String> keys = link.getKeys();
                    newUrl = replaceSafe(newUrl, s, strings.StringDecoder.decode(-9120059286960616080L));
                    keys.remove(s);
                    link.putValue(strings.StringDecoder.decode(-9120059291255583376L), func);
                    link.setKeys(keys);
                }else{
                    // Otherwise the function value is written directly into the URL in place of
                    // the key.
                    ArrayList<String> keys = link.getKeys();
                    newUrl = replaceSafe(newUrl, s, response.getFuncValue());
                    keys.remove(s);
                    link.setKeys(keys);
                }
                link.setUrl(newUrl);
                break;
            }
        }
        executeRequest(link, callback);
    }

    /**
     * Every key is compared against both placeholder forms of every UserInfo key, and each match
     * is replaced. The key list is left as is, and only the URL goes to the callback.
     */
    public void handleProfile(ResponseProfile response, LinkOpener.Link link, ErrorCallback callback) {
        ArrayList<UserInfo> userInfoArray = response.getUserInfo();
        String newUrl = link.getUrl();

        for (String key : link.getKeys()) {
            for (UserInfo info : userInfoArray) {
                if (altPlaceholderOf(info.getKey()).equals(key) || placeholderOf(info.getKey()).equals(key)) {
                    newUrl = replaceSafe(newUrl, key, info.getValue());
                }
            }
        }
        callback.onResult(new LinkData(newUrl));
    }

    /**
     * Returns its argument unchanged.
     */
    public String passThrough(String sanitizedLink) {
        return sanitizedLink;
    }

    /**
     * String.replace throws NullPointerException for a null search or replacement, so for example
     * a null login.getEmail() leaves the URL unchanged and logs the error.
     */
    protected String replaceSafe(String url, String search, String replace) {
        try {
            url = url.replace(search, replace);
        } catch (Exception e){
            AppLogger.logError(strings.StringDecoder.decode(-9120059037852512912L), strings.StringDecoder.decode(-9120059153816629904L), e);
        }
        return url;
    }

    /**
     * The first key containing the marker becomes the session after six replacements applied in
     * order, each working on the output of the one before. Later keys are ignored, and with no
     * match the default value is returned.
     */
    protected String sanitizeUrl(LinkOpener.Link link) {
        String session = strings.StringDecoder.decode(-9120058698550096528L);
        for(String s: link.getKeys()){
            if (s.contains(strings.StringDecoder.decode(-9120058702845063824L))){
                session = s.replace(strings.StringDecoder.decode(-9120058728614867600L), strings.StringDecoder.decode(-9120058737204802192L))
                        .replace(strings.StringDecoder.decode(-9120058741499769488L), strings.StringDecoder.decode(-9120058750089704080L))
                        .replace(strings.StringDecoder.decode(-9120058754384671376L), strings.StringDecoder.decode(-9120058771564540560L))
                        .replace(strings.StringDecoder.decode(-9120058775859507856L), strings.StringDecoder.decode(-9120058793039377040L))
                        .replace(strings.StringDecoder.decode(-9120058797334344336L), strings.StringDecoder.decode(-9120058814514213520L))
                        .replace(strings.StringDecoder.decode(-9120058818809180816L), strings.StringDecoder.decode(-9120058835989050000L));
                break;
            }
        }
        return session;
    }

    /**
     * Reconfigures and shows the dialog only when it is not already showing. Because it cannot be
     * cancelled, only hideProgress closes it.
     */
    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.setMessage(LanguageManager.translate(strings.StringDecoder.decode(-9120059188176368272L)));
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }
}
