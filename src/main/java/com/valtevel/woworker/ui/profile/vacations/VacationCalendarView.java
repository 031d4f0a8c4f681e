package com.valtevel.woworker.ui.profile.vacations;

import android.app.Activity;
import android.content.Context;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Screen side of the vacation calendar, driven by its presenter.
 */
public interface VacationCalendarView {
    Context getContext();

    void showRequestButton(boolean repeatedRequest);

    Activity getActivity();

    void setAdapter(Object adapter);

    void showMessage(String message);

    void finishLoading();

    void errorService(HappyException e);
}

