/*
 * Display operations for an invitation screen: error reporting, navigation, closing, and setting
 * the title, subtitle, date, location, status, icon and content visibility.
 */
package tellelia;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

public interface InvitationScreen {

    void errorService(HappyException exception);

    void showException(HappyException exception);

    /**
     * extras are passed on to whatever screen opens next.
     */
    void openNextScreen(Bundle extras);

    void showTitle(String subtitle);

    void close();

    void showSubtitle(String text);

    void showDate(String text);

    void showLocation(String text);

    void showStatus(String text);

    /**
     * Takes the icon as a URL string.
     */
    void showIcon(String url);

    void setContentVisible(boolean visible);

    /**
     * Gives access to the Android Context, for example for resources.
     */
    Context getContext();

}
