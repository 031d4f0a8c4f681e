/*
 * Decides whether the whatsup screen must be shown for a response, and launches it. shouldShow
 * runs a fixed priority chain: expired password, legal texts, pending surveys, unseen stories,
 * unseen processes, then the disconnected-organization reminder. It stops at the first hit, so the
 * later checks, which read stored timestamps, run only when the earlier ones fail. showIfNeeded
 * uses that answer to start WhatsupActivity and passes its result to a listener. hasContent is a
 * looser test that ignores timestamps and postponements.
 */
package app.whatsup2;

import androidx.activity.result.ActivityResult;
import app.base.BaseActivity;

import app.cache.CacheDatabase;
import app.cache.DiagnosticMessages;

import strings.StringDecoder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.ActivityOptionsCompat;

import com.valtevel.woworker.beans.PostponeSurvey;
import com.valtevel.woworker.beans.PostponeSurveyInfo;
import com.valtevel.woworker.beans.Process;
import com.valtevel.woworker.beans.WhatsupStory;
import com.valtevel.woworker.beans.WhatsupSurvey;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseWhatsup;
import com.valtevel.woworker.ui.whatsup.WhatsupActivity;

import java.util.ArrayList;

public class WhatsupDisplayChecker {
    private final CacheDatabase repository;
    private final Context context;

    public WhatsupDisplayChecker(Context context) {
        this.context = context;
        repository = CacheDatabase.getInstance(context);
    }

    /**
     * Only a password-expired value of exactly 1 counts.
     */
    private boolean isTypeOne(ResponseWhatsup whatsup) {
        return whatsup.getPasswordExpired() == 1;
    }

    private boolean hasAnnouncements(ResponseWhatsup whatsup) {
        ArrayList legalTexts = whatsup.getLegalTexts();
        return !legalTexts.isEmpty();
    }

    /**
     * && binds tighter than ||, so a survey is pending when it has no postpone record, or when it
     * is mandatory and has either been postponed at least three times or reached the end of its
     * postpone time. An optional survey with a record never counts. For example, a mandatory
     * survey postponed twice and still within its window is not pending.
     */
    private boolean hasPendingSurveys(ResponseWhatsup whatsup, PostponeSurvey postponeSurvey) {
        boolean hasPending = false;
        for (WhatsupSurvey survey : whatsup.getSurveys()) {
            PostponeSurveyInfo info = postponeSurvey.searchInfoSurveyById(survey.getId());
            if (info == null || survey.isMandatory() &&
                    (info.getCountPostpone() >= 3 || info.timePostponeFinish(System.currentTimeMillis()))) {
                hasPending = true;
            }
        }
        return hasPending;
    }

    private boolean hasUnseenStories(ResponseWhatsup whatsup) {
        boolean hasUnseen = false;
        ResponseLogin login = ResponseLogin.getInstance(context);
        // Without a login no key can be built, so nothing counts as unseen.
        if (login != null) {
            long currentTime = System.currentTimeMillis();
            for (WhatsupStory story : (ArrayList<WhatsupStory>) whatsup.getPosts()) {
                if (story != null) {
                    String timestamp = repository.readValue(DiagnosticMessages.storyShownKey(story.getId(), login.getId()));
                    long storedTime = 0;
                    boolean validTime = false;
                    if (timestamp != null) {
                        try {
                            storedTime = Long.parseLong(timestamp);
                            // A story counts when it has no stored shown time or was last shown
                            // more than 3,600,000 ms, one hour, ago. Shown at 10:00 and checked at
                            // 11:30 gives 5,400,000 ms, so it counts. An unparseable stored value
                            // leaves the story uncounted.
                            if (currentTime - storedTime > 3600000L) {
                                validTime = true;
                            }
                        } catch (NumberFormatException ignored) {
                        }
                    } else {
                        validTime = true;
                    }
                    if (validTime) {
                        hasUnseen = true;
                    }
                }
            }
        }
        return hasUnseen;
    }

    private boolean hasUnseenProcesses(ResponseWhatsup whatsup) {
        boolean hasUnseen = false;
        ResponseLogin login = ResponseLogin.getInstance(context);
        if (login != null) {
            long currentTime = System.currentTimeMillis();
            for (Process process : (ArrayList<Process>) whatsup.getProcesses()) {
                String timestamp = repository.readValue(DiagnosticMessages.processShownKey(process.getId(), login.getId()));
                long storedTime = 0;
                boolean validTime = false;
                if (timestamp != null) {
                    try {
                        storedTime = Long.parseLong(timestamp);
                        // This is the same rule as for stories, but with an 86,400,000 ms window,
                        // 24 hours, per process.
                        if (currentTime - storedTime > 86400000L) {
                            validTime = true;
                        }
                    } catch (NumberFormatException e) {
                    }
                } else {
                    validTime = true;
                }
                if (validTime) {
                    hasUnseen = true;
                }
            }
        }
        return hasUnseen;
    }

    /**
     * This applies only when the organization is disconnected and a user is logged in. It reads
     * the key that saveLastShownTime writes. A missing value means due, more than one hour elapsed
     * means due, and an unparseable value means not due.
     */
    private boolean isDailyReminderDue(ResponseWhatsup whatsup) {
        boolean isDisconnected = whatsup.isOrganizationDisconnected();
        boolean shouldShow = false;
        if (isDisconnected) {
            ResponseLogin login = ResponseLogin.getInstance(context);
            if (login != null) {
                String timestampStr = repository.readValue(DiagnosticMessages.whatsupShownKey(login.getId()));
                if (timestampStr != null) {
                    long lastTimestamp;
                    try {
                        lastTimestamp = Long.parseLong(timestampStr);
                        long now = System.currentTimeMillis();
                        if ((now - lastTimestamp) > 3600000L) {
                            shouldShow = true;
                        }
                        return shouldShow;
                    } catch (NumberFormatException ignored) {
                        return shouldShow;
                    }
                } else {
                    shouldShow = true;
                }
            }
        }
        return shouldShow;
    }

    /**
     * A null listener drops the result.
     */
    private void sendResult(ActivityResult result, final ActivityResultListener onACtivityResultListener) {
        if (onACtivityResultListener != null) {
            onACtivityResultListener.onActivityResult(result.getResultCode(), result.getData());
        }
    }

    private void deliverResult(final ActivityResultListener onActivityResultListener, ActivityResult result) {
        sendResult(result, onActivityResultListener);
    }

    /**
     * Unlike shouldShow, any non-empty list or set flag counts, with no check of postponements or
     * shown times; every list must be non-null.
     */
    public boolean hasContent(ResponseWhatsup whatsup) {
        boolean typeOne = isTypeOne(whatsup);
        boolean noAnnouncements = whatsup.getLegalTexts().isEmpty();
        boolean hasSurveys = !whatsup.getSurveys().isEmpty();
        boolean hasPosts = !whatsup.getPosts().isEmpty();
        boolean hasProcesses = !whatsup.getProcesses().isEmpty();
        boolean hasTimberReminder = whatsup.isOrganizationDisconnected();
        return typeOne || !noAnnouncements || hasSurveys || hasPosts || hasProcesses || hasTimberReminder;
    }

    public boolean shouldShow(ResponseWhatsup whatsup) {
        boolean hasTimberReminder = false;
        boolean hasPendingSurveys = false;
        boolean typeOne = false;
        boolean hasAnnouncements = false;
        boolean hasPosts = false;
        boolean hasProcesses = false;
        boolean result = false;
        // This is read up front, even when the chain stops before the survey check.
        PostponeSurvey postponeSurvey = repository.getPostponeSurvey();
        if (!isTypeOne(whatsup)) {
            hasAnnouncements = hasAnnouncements(whatsup);
            if (!hasAnnouncements) {
                hasPendingSurveys = hasPendingSurveys(whatsup, postponeSurvey);
                if (!hasPendingSurveys) {
                    hasPosts = hasUnseenStories(whatsup);
                    if (!hasPosts) {
                        hasProcesses = hasUnseenProcesses(whatsup);
                        if (!hasProcesses) {
                            hasTimberReminder = isDailyReminderDue(whatsup);
                        }
                    }
                }
            }
        } else {
            typeOne = true;
        }
        // At most one of these flags can be true, since each later check runs only when all the
        // earlier ones were false.
        result = typeOne || hasAnnouncements || hasPendingSurveys || hasPosts || hasProcesses || hasTimberReminder;
        return result;
    }

    public boolean showIfNeeded(ResponseWhatsup whatsup, final ActivityResultListener activityResultListener) {
        Activity activity;
        Intent intent;
        boolean hasStuff = shouldShow(whatsup);
        // The launch also needs a live activity and WhatsupActivity.isStopped() to be true. The
        // context is cast to BaseActivity, so it must be one whenever shouldShow is true. The
        // return value reports shouldShow even when the launch is skipped.
        if (hasStuff && context != null && ((BaseActivity) context).isActivityAlive() && WhatsupActivity.isStopped()) {
            intent = new Intent(context, WhatsupActivity.class);
            intent.putExtra(StringDecoder.decode(-9120027010281386640L), whatsup);
            Context ctx = context;
            activity = (Activity) ctx;
            ((BaseActivity) ctx).launchActivityWithOptions(intent, result -> deliverResult(activityResultListener, result), ActivityOptionsCompat.makeSceneTransitionAnimation(activity));
        }
        return hasStuff;
    }

}
