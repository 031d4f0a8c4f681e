/*
 * Menu option that opens external content by one of three routes. An external app with a store URL
 * is launched, or its store or web page is opened. A URL the app itself can handle is redirected
 * inside the app. Anything else is shown in ExternalContentActivity, with the content passed as a
 * serializable extra.
 */
package app.navigation2;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import workstatus.ui.ActivityHost;

import com.valtevel.woworker.AndroidApplication;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.ExternalApp;
import com.valtevel.woworker.beans.ExternalContent;
import com.valtevel.woworker.beans.UniversalLink;
import com.valtevel.woworker.ui.external_content.ExternalContentActivity;

public class ExternalContentItem implements MenuOption {

    private final ExternalContent externalContent;

    public ExternalContentItem(ExternalContent externalContent){
        this.externalContent = externalContent;
    }

    @Override
    public void execute(NavigationHost navigationHost, ActivityHost activityHost) {
        ExternalApp externalApp = externalContent.getExternalApp();
        // The app route needs a non-empty store URL; without an identifier, that URL is simply
        // opened with ACTION_VIEW.
        if(externalApp !=  null && !TextUtils.isEmpty(externalApp.getUrlStore())){
            if (!TextUtils.isEmpty(externalApp.getIdentifier())) {
                // Launch the installed app, or open its store page when it is missing
                final PackageManager packageManager = activityHost.getActivity().getPackageManager();
                // getLaunchIntentForPackage returns null when the package is not installed, so the
                // store URL is opened instead.
                Intent intent = packageManager.getLaunchIntentForPackage(externalApp.getIdentifier());
                if (intent == null) {
                    intent = new Intent(Intent.ACTION_VIEW);
                    if(!TextUtils.isEmpty(externalApp.getUrlStore()) ){
                        intent.setData(Uri.parse(externalApp.getUrlStore()));
                    }
                }
                // The application-wide instanceCount is set to 1 before each outside launch, on
                // both paths.
                AndroidApplication.instanceCount = 1;
                activityHost.getActivity().startActivity(intent);
            } else {
                Intent launchBrowser = new Intent(Intent.ACTION_VIEW);
                launchBrowser.setData(Uri.parse(externalApp.getUrlStore()));
                AndroidApplication.instanceCount = 1;
                activityHost.getActivity().startActivity(launchBrowser);
            }
        } else if(UniversalLink.isUrlApp(Uri.parse(externalContent.getUrl()))){
            // The link is built with an empty first argument and the content URL, then redirects
            // from the host activity.
            UniversalLink universalLink = new UniversalLink("", externalContent.getUrl());
            universalLink.redirection(activityHost.getActivity());
        } else {
            Bundle extras = new Bundle();
            extras.putSerializable("external_content", externalContent);
            navigationHost.startActivityWithExtras(ExternalContentActivity.class, extras);
        }
    }

    @Override
    public CompanyArea getCompanyArea() {
        return null;
    }
}
