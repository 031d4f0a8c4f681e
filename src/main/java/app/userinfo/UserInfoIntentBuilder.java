package app.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;

import com.valtevel.woworker.beans.UserInfo;

import app.util.StringKeys;

/**
 * Builds the intent that opens a piece of a user's information in another app: an e-mail address
 * (type 1) in a mail app, a phone number (type 2) in the dialer, and a link (its own url, or a
 * value that is a web address) in the browser. Gives null for information no app can open.
 */
public class UserInfoIntentBuilder {
    private final Activity activity;

    public UserInfoIntentBuilder(Activity activity) {
        this.activity = activity;
    }

    public Intent build(UserInfo info) {
        if (info == null) {
            return null;
        }
        String value = info.getValue();
        Intent intent = null;
        // The type checks come before the url, so an e-mail or phone entry opens mail or the
        // dialer even when it has a url. An empty value falls through to the url and web-address
        // checks.
        if (!TextUtils.isEmpty(value) && info.getType() == StringKeys.one.intValue()) {
            intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", value.trim(), null));
        } else if (!TextUtils.isEmpty(value) && info.getType() == StringKeys.two.intValue()) {
            // Spaces are removed so the dialer gets one number: "12 34" becomes "1234".
            intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", value.replace(" ", ""), null));
        } else if (!TextUtils.isEmpty(info.getUrl())) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(info.getUrl()));
        } else if (!TextUtils.isEmpty(value) && Patterns.WEB_URL.matcher(value.trim()).matches()) {
            String url = value.trim();
            // A bare host such as "example.com" would parse with no scheme and no browser would
            // resolve it.
            if (!url.contains("://")) {
                url = "https://" + url;
            }
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }
        // No installed app can handle the intent; returning null keeps callers from starting an
        // activity that would fail.
        if (intent == null || intent.resolveActivity(activity.getPackageManager()) == null) {
            return null;
        }
        return intent;
    }
}
