/*
 * Handles link actions, id 3 in IntentRouter, by starting the navigation itself instead of
 * returning an Intent, so createIntent always returns null. When a login is stored, LinkOpener
 * resolves the item's url and calls back one of two openers. App urls become a UniversalLink
 * redirection; other urls go to an Intent built from a decoded action string with the url as its
 * data.
 */
package app.intents;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.valtevel.woworker.beans.UniversalLink;
import com.valtevel.woworker.dto.response.ResponseLogin;

import app.callbacks.LinkData;
import app.links.LinkOpener;
import process.ProcessActionItem;
import strings.StringDecoder;

public class UniversalLinkIntentFactory implements IntentFactory {

    private final Activity activity;
    private ResponseLogin user;

    public UniversalLinkIntentFactory(Activity activity) {
        this.activity = activity;
    }

    private void loadUser() {
        user = ResponseLogin.getInstance(activity);
    }

    /**
     * The url must be non-null; containing either of the two decoded markers makes it an app url.
     */
    private boolean isAppUrl(String url) {
        return url.contains(StringDecoder.decode(-9119833217062023824L)) || url.contains(StringDecoder.decode(-9119833307256337040L));
    }

    private void openUniversalLink(LinkData data) {
        UniversalLink universalLink = new UniversalLink(StringDecoder.decode(-9119833504824832656L), data.getUrl());
        universalLink.redirection(activity);
    }

    private void openUrl(LinkData data) {
        Intent intent = new Intent(StringDecoder.decode(-9119833388860715664L));
        intent.setData(Uri.parse(data.getUrl()));
        activity.startActivity(intent);
    }

    @Override
    public Intent createIntent(Context context, ProcessActionItem item) {
        // The login is fetched on every call rather than in the constructor; when it is null,
        // nothing opens.
        loadUser();
        if (user != null) {
            LinkOpener linkOpener = new LinkOpener(activity);
            if (isAppUrl(item.getDetail().getUrl())) {
                linkOpener.resolve(data -> openUniversalLink(data), item.getDetail().getUrl());
            } else {
                linkOpener.resolve(data -> openUrl(data), item.getDetail().getUrl());
            }
        }
        return null;
    }
}
