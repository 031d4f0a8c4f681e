package app.whatsup2;

import android.app.Activity;
import android.content.Context;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseWorkingHoursStatus;
import com.valtevel.woworker.utils.exceptions.HappyException;

import j8.c_2;

import java.util.ArrayList;

/**
 * Screen contract for working hours: loading, list, card and message states.
 */
public interface WorkingHoursView {

    void initView();

    void showWorkingHours(ResponseWorkingHoursStatus workingHoursStatus, ResponseLogin userProfile);

    Context getContext();

    Activity getActivity();

    void showLoading();

    void showList(ArrayList list);

    void hideLoading();

    void clearView();

    void showTimeMessage(String timeMessage);

    /**
     * Colour is a colour int as used by the view.
     */
    void showStatusMessage(int color, String message, float longitude);

    void showTimeInHours(String timeInHours);

    void showMessage(String message);

    /**
     * cardItem is shown together with its date text.
     */
    void showCardItem(c_2.a_2 cardItem, String date, float longitude);

    void hideCard();

    void showError(String message);

    void showWarning(String message);

    void showInfo(String message);

    void refreshView();

    void showDialog(String message);

    /**
     * Gets service failures as HappyException.
     */
    void errorService(HappyException e);
}
