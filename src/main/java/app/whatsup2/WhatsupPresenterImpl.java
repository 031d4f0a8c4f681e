/*
 * Builds a feed screen from a server response by painting sections onto the view: legal texts, a
 * highlight, stories, surveys, a working-hours warning, processes, a summary and news. It also
 * gates navigation and closing while mandatory legals, a blocking highlight or repeatedly
 * postponed mandatory surveys are present. showWhatsup and showWorkingHoursStatus store data and
 * call showProgress, which clears the view and repaints every section in a fixed order.
 * hasMandatory and hasBlocking are recomputed at the start of each repaint and then drive both the
 * dimming alpha and the checks in navigate, so navigate and closeView rely on an earlier repaint.
 * Postponement counts for surveys are read from and written back to the repository.
 */
package app.whatsup2;

import app.util.DateUtils;
import app.util.LanguageManager;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Legal;
import com.valtevel.woworker.beans.PostponeSurvey;
import com.valtevel.woworker.beans.PostponeSurveyInfo;
import com.valtevel.woworker.beans.Timeslot;
import com.valtevel.woworker.beans.WhatsupStory;
import com.valtevel.woworker.beans.WhatsupSurvey;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseWhatsup;
import com.valtevel.woworker.dto.response.ResponseWorkingHoursStatus;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.notification.NotificationScheduler;
import strings.StringDecoder;

import app.cards.CardItems;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Presenter for the feed screen; it keeps the last response and the flags derived from it between
 * calls.
 */
public class WhatsupPresenterImpl implements WhatsupPresenterContract {

    private static final String lookupKey1 = StringDecoder.decode(-9120032121292468880L);
    private static final String lookupKey2 = StringDecoder.decode(-9120032177127043728L);
    private static final String lookupKey3 = StringDecoder.decode(-9120032267321356944L);
    private static final String lookupKey4 = StringDecoder.decode(-9120032331745866384L);
    private static final String lookupKey5 = StringDecoder.decode(-9120032391875408528L);
    private static final String lookupKey6 = StringDecoder.decode(-9120032486364689040L);
    private static final String lookupKey7 = StringDecoder.decode(-9120032572264034960L);
    private static final String lookupKey8 = StringDecoder.decode(-9120032640983511696L);
    private static final String lookupKey9 = StringDecoder.decode(-9120032713997955728L);

    private final WorkingHoursView view;
    private final WhatsupDataSource repository;
    /**
     * Null until showWhatsup or showUserReport sets it. showProgress does nothing while it is
     * null, but the message helpers and showWorkingHoursStatus read it directly and assume it is
     * set.
     */
    private ResponseWhatsup response;
    /**
     * True when any legal in the last painted response is mandatory; while true, navigate handles
     * only one key.
     */
    private boolean hasMandatory = false;
    /**
     * True when the response's highlight mode is 1; it makes getRestrictionMessage return a
     * blocking text.
     */
    private boolean hasBlocking = false;
    /**
     * Set by resolveFooterUrl and passed to view.showError.
     */
    private String footerUrl;

    /**
     * The repository is built on the view's context and gets this presenter through setView, and
     * the current time is saved as the last shown time, so each construction counts as one
     * display.
     */
    public WhatsupPresenterImpl(WorkingHoursView view) {
        this.view = view;

        this.repository = new WhatsupDataSourceImpl(view.getContext());
        this.repository.setView(this);

        this.repository.saveLastShownTime(System.currentTimeMillis());
    }

    /**
     * Adds at most one warning section when working hours are enabled for the user and the current
     * day is planned but not finished, the scheduler reports a missing notification, more than
     * five minutes have passed since the stored time, and the repository preference is off.
     */
    private void checkWorkingHours(ResponseWorkingHoursStatus hoursStatus) {
        if (hoursStatus != null) {
            float dimmingAlpha = getDimmingAlpha();
            ResponseLogin userData = repository.getUserData();
            if (userData != null
                    && userData.getConfig().isWorkingHoursEnabled()
                    && hoursStatus.isCurrentDayPlanned()
                    && !hoursStatus.isFinished()) {
                // Picks the date string for the weekday lookup: today in one pattern when there is
                // no interval, the interval's own day when clocked in, and otherwise today in a
                // second pattern. It is parsed below with a third pattern, so all of them must
                // produce text that pattern accepts.
                String formattedDate = hoursStatus.getInterval() == null
                        ? DateUtils.formatDate(
                        Calendar.getInstance().getTime(), StringDecoder.decode(-9120030450550190736L))
                        : hoursStatus.isClockedIn()
                        ? hoursStatus.getInterval().getDay()
                        : DateUtils.formatDate(
                        Calendar.getInstance().getTime(), StringDecoder.decode(-9120030497794830992L));

                NotificationScheduler scheduler = new NotificationScheduler(view.getActivity());

                if (scheduler.isNotificationMissing(0, 0)) {
                    // If the stored setting cannot be parsed as a long, startTime stays 0, so the
                    // elapsed time since the epoch is far above 300000 ms and the five-minute
                    // check passes.
                    long startTime = 0;
                    String storedValue = repository.getUserSetting();

                    try {
                        startTime = Long.parseLong(storedValue);
                    } catch (Exception e) {

                    }

                    // Only warn again once five minutes have passed since the last stored time
                    if (System.currentTimeMillis() - startTime > 300000 && !repository.isPreferenceEnabled()) {
                        // The weekday from the parsed date goes through AppUtils.prevLevel before
                        // it is used for both the timeslot lookup and the total day duration.
                        int day = DateUtils.getDayOfWeek(
                                DateUtils.parse(formattedDate, StringDecoder.decode(-9120030545039471248L)));
                        for (Timeslot time : hoursStatus.getWorkingHoursConfig().getTimeslotsByDay(AppUtils.prevLevel(day))) {
                            // While clocked in, the warning shows when the slot's clock-out time
                            // is near, either ahead or just past, or when the day's progress
                            // passes the configured total. Example: a day total of 25000 plus 4000
                            // seconds elapsed in the open interval gives 29000, which exceeds a
                            // total of 28800, so the warning shows even if clock-out is far off.
                            if (hoursStatus.isClockedIn()) {
                                Date dateOut = time.hourOutToCurrentDate();
                                long currentProgress = hoursStatus.getDayTotal() + hoursStatus.getInterval().getElapsedSecondsFromInitDate(Calendar.getInstance().getTime());
                                if (DateUtils.isWithinNextMinutes(Calendar.DAY_OF_MONTH, dateOut)
                                        || DateUtils.isWithinLastMinutes(Calendar.DAY_OF_MONTH, dateOut)
                                        || currentProgress > hoursStatus.getWorkingHoursConfig().getTotalDayDuration(AppUtils.prevLevel(day))) {

                                    view.updateItem(R.drawable.ic_scheduled,
                                            LanguageManager.translate(StringDecoder.decode(-9120030592284111504L)),
                                            dimmingAlpha);
                                    CardItems.CardItem warningCardItem = new CardItems.CardItem(
                                            StringDecoder.decode(-9120030669593522832L),
                                            LanguageManager.translate(StringDecoder.decode(-9120030673888490128L)),
                                            StringDecoder.decode(-9120030785557639824L),
                                            StringDecoder.decode(-9120030789852607120L),
                                            StringDecoder.decode(-9120030794147574416L),
                                            -1,
                                            StringDecoder.decode(-9120030798442541712L),
                                            null
                                    );

                                    view.showValue(
                                            warningCardItem,
                                            StringDecoder.decode(-9120030802737509008L),
                                            dimmingAlpha
                                    );
                                    view.hideLastEntryEnd();
                                    // Leaves the loop after the first matching timeslot, so one
                                    // warning card is added at most.
                                    break;
                                }
                            } else {
                                // When not clocked in, only nearness to the slot's clock-in time
                                // counts; worked duration is not checked.
                                Date dateIn = time.hourInToCurrentDate();
                                if (DateUtils.isWithinNextMinutes(Calendar.DAY_OF_MONTH, dateIn)
                                        || DateUtils.isWithinLastMinutes(Calendar.DAY_OF_MONTH, dateIn)) {
                                    view.updateItem(R.drawable.ic_scheduled,
                                            LanguageManager.translate(StringDecoder.decode(-9120030897226789520L)),
                                            dimmingAlpha);
                                    CardItems.CardItem warningCardItem = new CardItems.CardItem(
                                            StringDecoder.decode(-9120030974536200848L),
                                            LanguageManager.translate(StringDecoder.decode(-9120030978831168144L)),
                                            StringDecoder.decode(-9120031086205350544L),
                                            StringDecoder.decode(-9120031090500317840L),
                                            StringDecoder.decode(-9120031094795285136L),
                                            -1,
                                            StringDecoder.decode(-9120031099090252432L),
                                            null
                                    );

                                    view.showValue(
                                            warningCardItem,
                                            StringDecoder.decode(-9120031103385219728L),
                                            dimmingAlpha
                                    );
                                    view.hideLastEntryEnd();
                                    break;
                                }
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Returns the decoded default unless hasBlocking is set. In that case it returns the
     * translated text with the blocking action filled in, and navigate then shows that text with a
     * logout option instead of opening the item.
     */
    private String getRestrictionMessage() {
        String restrictionMessage = StringDecoder.decode(-9120032013918286480L);
        if (hasBlocking) {

            String currentFinger = LanguageManager.translate(StringDecoder.decode(-9120032018213253776L));
            String action = view.getContext().getResources().getString(R.string.whatsup_blocking_mandatory);
            restrictionMessage = AppUtils.fillPlaceholder(currentFinger, action);
        }

        return restrictionMessage;
    }

    /**
     * Recomputes both flags from scratch on each repaint. hasMandatory stops at the first
     * mandatory legal, while hasBlocking comes from the stored response's highlight mode rather
     * than from the legals passed in.
     */
    private void updateMandatoryFlags(ArrayList<Legal> legals) {

        hasMandatory = false;
        hasBlocking = false;

        for (Legal legal : legals) {
            if (legal.isMandatory()) {
                hasMandatory = true;
                break;
            }
        }

        if (response.getHighlightMode() == 1) {
            hasBlocking = true;
        }
    }

    /**
     * Joins the mandatory-survey text and then the story text onto a decoded base through
     * joinMessages; closeView passes a non-empty result to the view as the summary result.
     */
    private String buildSummaryMessage() {
        String allMessages = StringDecoder.decode(-9120031197874500240L);

        allMessages = joinMessages(allMessages, getMandatorySurveyMessage());
        allMessages = joinMessages(allMessages, getStoryMessage());

        return allMessages;
    }

    /**
     * Any story at all produces the message, whether or not the story is mandatory.
     */
    private String getStoryMessage() {
        String message = StringDecoder.decode(-9120031219349336720L);

        if (!response.getStories().isEmpty()) {
            String currentFinger = LanguageManager.translate(StringDecoder.decode(-9120031223644304016L));
            String action = view.getContext().getResources().getString(R.string.whatsup_blocking_mandatory);
            message = AppUtils.fillPlaceholder(currentFinger, action);
        }

        return message;
    }

    /**
     * Only the first mandatory survey matters; the break stops after the message is filled.
     */
    private String getMandatorySurveyMessage() {
        String message = StringDecoder.decode(-9120031373968159376L);

        if (!response.getSurveys().isEmpty()) {
            for (WhatsupSurvey items : response.getSurveys()) {
                if (items.isMandatory()) {
                    String currentFinger = LanguageManager.translate(StringDecoder.decode(-9120031378263126672L));
                    String action = view.getContext().getResources().getString(R.string.whatsup_blocking_mandatory);
                    message = AppUtils.fillPlaceholder(currentFinger, action);
                    break;
                }
            }
        }

        return message;
    }

    /**
     * Chooses the text that blocks closing, in priority order: a text for the first legal only
     * (mandatory and optional legals use different templates, both with the legal's title), then
     * the blocking text, then the postponement check with recording turned on.
     */
    private String getLegalMessage() {
        String finalMessage;

        if (!response.getLegals().isEmpty()) {

            Legal legal = response.getLegals().get(0);

            if (legal.isMandatory()) {
                String currentFinger = LanguageManager.translate(StringDecoder.decode(-9120031537176916624L));
                String action = view.getContext().getResources().getString(R.string.whatsup_blocking_mandatory);
                String item = AppUtils.fillTwoPlaceholders(currentFinger, legal.getTitle(), action);
                finalMessage = item;
            } else {
                String currentFinger = LanguageManager.translate(StringDecoder.decode(-9120031696090706576L));
                String action = view.getContext().getResources().getString(R.string.whatsup_blocking_mandatory);
                String item = AppUtils.fillTwoPlaceholders(currentFinger, legal.getTitle(), action);

                finalMessage = item;
            }
        } else if (hasBlocking) {
            String currentFinger = LanguageManager.translate(StringDecoder.decode(-9120031812054823568L));
            String action = view.getContext().getResources().getString(R.string.whatsup_blocking_mandatory);
            String item = AppUtils.fillPlaceholder(currentFinger, action);

            finalMessage = item;
        } else {

            // Passing true makes the postponement check record or count a postponement, so each
            // close with no legals and no blocking can change the stored counts.
            finalMessage = checkSurveyPostponement(true);
        }

        return finalMessage;
    }

    /**
     * Walks the surveys and returns a blocking text for the first mandatory survey already
     * postponed 3 or more times; otherwise it returns the decoded default. Because && binds
     * tighter than ||, a mandatory survey may be postponed when it has no record, or when its
     * postpone window is over and its count is below 3. With finish set, a first postponement
     * stores count 1, and a later one raises the count only if more than 600000 ms have passed
     * since the stored time. Example: count 2, window over, 15 minutes since the last one; this
     * raises the count to 3, and the next call reaches the count check and returns the message.
     * Survey ids must be numeric strings or parseInt throws.
     */
    private String checkSurveyPostponement(boolean finish) {

        String postponeMessages = StringDecoder.decode(-9120031915134038672L);
        PostponeSurvey storage;

        if (!response.getSurveys().isEmpty()) {
            storage = repository.getPostponeSurvey();

            for (WhatsupSurvey survey : response.getSurveys()) {

                if (survey.isMandatory()) {
                    PostponeSurveyInfo info = storage.searchInfoSurveyById(survey.getId());
                    if (info == null
                            || info.timePostponeFinish(System.currentTimeMillis())
                            && info.getCountPostpone() < 3) {
                        if (finish) {
                            if (info == null) {
                                storage.addItem(new PostponeSurveyInfo(
                                        Integer.parseInt(survey.getId()),
                                        System.currentTimeMillis(),
                                        1));

                            } else if (System.currentTimeMillis() - info.getTime() > 600000) {
                                info.setCountPostpone(info.getCountPostpone() + 1);
                                info.setTime(System.currentTimeMillis());
                            }
                            repository.saveLoginList(storage.getList());
                        }
                        // A survey that may still be postponed never produces a message, even when
                        // finish is false and nothing was stored.
                        continue;
                    }

                    // This is reached when a record exists and either its window is still open or
                    // its count is at least 3; a survey with an open window and a count below 3
                    // gives no message.
                    if (info.getCountPostpone() >= 3) {
                        String currentFinger = LanguageManager.translate(StringDecoder.decode(-9120031919429005968L));
                        String action = view.getContext().getResources().getString(R.string.whatsup_blocking_mandatory);
                        postponeMessages = AppUtils.fillTwoPlaceholders(currentFinger, survey.getTitle(), action);
                        break;
                    }
                } else {
                    // Non-mandatory surveys get one stored record with count 1 the first time they
                    // are seen, whatever the value of finish, and are never counted again.
                    PostponeSurveyInfo infoAux = storage.searchInfoSurveyById(survey.getId());
                    if (infoAux == null) {
                        storage.addItem(new PostponeSurveyInfo(
                                Integer.parseInt(survey.getId()),
                                System.currentTimeMillis(),
                                1));
                        repository.saveLoginList(storage.getList());
                    }
                }
            }
        }
        return postponeMessages;
    }

    /**
     * Uses one decoded constant as the separator when both sides are non-empty and another
     * otherwise, then concatenates the three parts.
     */
    private String joinMessages(String allMessages, String message) {
        String jsonResponse = StringDecoder.decode(-9120031202169467536L);
        if (!TextUtils.isEmpty(allMessages) && !TextUtils.isEmpty(message)) {

            jsonResponse = StringDecoder.decode(-9120031206464434832L);
        }

        return allMessages + jsonResponse + message;
    }

    /**
     * Sections drawn while a mandatory legal or a blocking highlight exists are painted at 0.3
     * alpha; otherwise at full opacity.
     */
    private float getDimmingAlpha() {
        float dimmingAlpha = 1.0f;
        if (hasMandatory || hasBlocking) {
            dimmingAlpha = 0.3f;
        }

        return dimmingAlpha;
    }

    /**
     * Since highlight mode 1 also sets hasBlocking, getDimmingAlpha would always return 0.3 here.
     * Gating on hasMandatory keeps the highlight at 1.0 when it is the only blocker, and dims it
     * to 0.3 only when a mandatory legal also exists.
     */
    private void addHighlightItem(ResponseWhatsup response) {
        if (response.getHighlightMode() == 1) {
            float dimmingAlpha = 1.0f;
            if (hasMandatory) {
                dimmingAlpha = getDimmingAlpha();
            }

            view.updateItem(R.drawable.ic_warning,
                    LanguageManager.translate(StringDecoder.decode(-9120029686046012048L)),
                    dimmingAlpha);

            CardItems.CardItem warningCardItem = new CardItems.CardItem(
                    StringDecoder.decode(-9120029754765488784L),
                    response.getHighlightText(),
                    StringDecoder.decode(-9120029759060456080L),
                    StringDecoder.decode(-9120029763355423376L),
                    StringDecoder.decode(-9120029767650390672L),
                    -1,
                    StringDecoder.decode(-9120029771945357968L),
                    null
            );

            view.showValue(
                    warningCardItem,
                    StringDecoder.decode(-9120029776240325264L),
                    dimmingAlpha
            );

            // Each section method calls this after its last card, so the view gets one call per
            // painted section.
            view.hideLastEntryEnd();
        }
    }

    /**
     * Legal cards are always drawn at 1.0, unlike the other sections, so they stay visible while
     * everything else is dimmed. The Legal is attached to each card, and navigate casts the object
     * it receives to Legal for the legal key.
     */
    private void addLegalItems(ArrayList<Legal> legals) {
        if (!legals.isEmpty()) {
            // Show label
            view.updateItem(R.drawable.ic_legal,
                    LanguageManager.translate(StringDecoder.decode(-9120029509952352912L)),
                    1.0f);
            // Iterate items
            for (Legal legal : legals) {
                // Get label
                String label = StringDecoder.decode(-9120029561491960464L);
                // Only mandatory legals get a translated label; the others keep the decoded
                // default.
                if (legal.isMandatory()) {
                    label = LanguageManager.translate(StringDecoder.decode(-9120029565786927760L));
                }

                CardItems.CardItem legalCardItem = new CardItems.CardItem(
                        StringDecoder.decode(-9120029608736600720L),
                        legal.getTitle(),
                        StringDecoder.decode(-9120029613031568016L),
                        StringDecoder.decode(-9120029617326535312L),
                        label,
                        -1,
                        StringDecoder.decode(-9120029621621502608L),
                        legal
                );

                view.showValue(
                        legalCardItem,
                        StringDecoder.decode(-9120029625916469904L),
                        1.0f
                );
            }
            view.hideLastEntryEnd();
        }
    }

    /**
     * Uses the response's final legal message when legals exist, otherwise a decoded default.
     * showWhatsup calls it only when there are no legals, so there the default is what reaches
     * showError.
     */
    private void resolveFooterUrl() {
        footerUrl = StringDecoder.decode(-9120028577944449680L);
        if (!response.getLegals().isEmpty()) {
            footerUrl = response.getLegalTextsFinalMsg();
        }
    }

    /**
     * Drawn only when the response marks the summary as visible; the card text is the response's
     * summary.
     */
    private void addSummaryItem(boolean canFinish, String message) {
        if (canFinish) {
            float dimmingAlpha = getDimmingAlpha();
            view.updateItem(R.drawable.ic_summary,
                    LanguageManager.translate(StringDecoder.decode(-9120029162060001936L)),
                    dimmingAlpha);
            CardItems.CardItem summaryCardItem = new CardItems.CardItem(
                    StringDecoder.decode(-9120029256549282448L),
                    message,
                    StringDecoder.decode(-9120029260844249744L),
                    StringDecoder.decode(-9120029265139217040L),
                    StringDecoder.decode(-9120029269434184336L),
                    -1,
                    StringDecoder.decode(-9120029273729151632L),
                    null
            );

            view.showValue(
                    summaryCardItem,
                    StringDecoder.decode(-9120029278024118928L),
                    dimmingAlpha
            );
            view.hideLastEntryEnd();
        }
    }

    /**
     * The WhatsupStory is attached to each card as the object navigate casts back when opening a
     * post.
     */
    private void addStoryItems(ArrayList<WhatsupStory> stories) {
        if (!stories.isEmpty()) {
            float dimmingAlpha = getDimmingAlpha();
            view.updateItem(R.drawable.ic_stories,
                    LanguageManager.translate(StringDecoder.decode(-9120030012463526544L)),
                    dimmingAlpha);

            for (WhatsupStory whatsupStory : stories) {
                CardItems.CardItem cardBasicItem = new CardItems.CardItem(
                        whatsupStory.getImage(),
                        whatsupStory.getTitle(),
                        whatsupStory.getGroupImage(),
                        whatsupStory.getGroupName(),
                        LanguageManager.translate(StringDecoder.decode(-9120030081183003280L)),
                        -1,
                        StringDecoder.decode(-9120030158492414608L),
                        whatsupStory
                );

                view.showValue(
                        cardBasicItem,
                        StringDecoder.decode(-9120030162787381904L),
                        dimmingAlpha
                );
            }
            view.hideLastEntryEnd();
        }
    }

    /**
     * News entries reuse WhatsupStory and are laid out the same way as stories, with their own
     * section icon and labels.
     */
    private void addNewsItems(ArrayList<WhatsupStory> news) {
        if (!news.isEmpty()) {
            float dimmingAlpha = getDimmingAlpha();
            view.updateItem(R.drawable.ic_news,
                    LanguageManager.translate(StringDecoder.decode(-9120030218621956752L)),
                    dimmingAlpha);

            for (WhatsupStory whatsupNews : news) {
                CardItems.CardItem cardBasicItem = new CardItems.CardItem(
                        whatsupNews.getImage(),
                        whatsupNews.getTitle(),
                        whatsupNews.getGroupImage(),
                        whatsupNews.getGroupName(),
                        LanguageManager.translate(StringDecoder.decode(-9120030278751498896L)),
                        -1,
                        StringDecoder.decode(-9120030356060910224L),
                        whatsupNews
                );

                view.showValue(
                        cardBasicItem,
                        StringDecoder.decode(-9120030360355877520L),
                        dimmingAlpha
                );
            }
            view.hideLastEntryEnd();
        }
    }

    /**
     * Unlike the other sections, process cards pass the process percent in the numeric slot and
     * its finish date in the text slot where the others pass -1 and a decoded constant.
     */
    private void addProcessItems(ArrayList<com.valtevel.woworker.beans.Process> processes) {
        if (!processes.isEmpty()) {
            float dimmingAlpha = getDimmingAlpha();
            view.updateItem(R.drawable.ic_process,
                    LanguageManager.translate(StringDecoder.decode(-9120029393988235920L)),
                    dimmingAlpha);

            for (com.valtevel.woworker.beans.Process process : processes) {
                CardItems.CardItem cardBasicItem = new CardItems.CardItem(
                        process.getImage(),
                        process.getName(),
                        process.getGroupImage(),
                        process.getGroupName(),
                        StringDecoder.decode(-9120029436937908880L),
                        process.getPercent(),
                        process.getFinishDate(),
                        process
                );

                view.showValue(
                        cardBasicItem,
                        StringDecoder.decode(-9120029441232876176L),
                        dimmingAlpha
                );
            }
            view.hideLastEntryEnd();
        }
    }

    private void addSurveyItems(ArrayList<WhatsupSurvey> surveys) {
        if (!surveys.isEmpty()) {
            float dimmingAlpha = getDimmingAlpha();
            view.updateItem(R.drawable.ic_surveys,
                    LanguageManager.translate(StringDecoder.decode(-9120029862139671184L)),
                    dimmingAlpha);

            // Mandatory surveys get a translated label; the others keep the decoded default.
            for (WhatsupSurvey survey : surveys) {
                //Get label
                String label = StringDecoder.decode(-9120029896499409552L);
                if (survey.isMandatory()) {
                    label = LanguageManager.translate(StringDecoder.decode(-9120029900794376848L));
                }

                CardItems.CardItem cardBasicItem = new CardItems.CardItem(
                        survey.getImage(),
                        survey.getTitle(),
                        survey.getGroupImage(),
                        survey.getGroupName(),
                        label,
                        -1,
                        StringDecoder.decode(-9120029943744049808L),
                        survey
                );

                view.showValue(
                        cardBasicItem,
                        StringDecoder.decode(-9120029948039017104L),
                        dimmingAlpha
                );
            }
            view.hideLastEntryEnd();
        }
    }

    /**
     * The view is cleared first so repeated calls do not stack sections. The flags are recomputed
     * before any section is painted because every dimming decision reads them. The order of the
     * calls below is the order of the sections on screen.
     */
    @Override
    public void showProgress() {
        if (response != null) {
            view.clearItems();

            resolveFooterUrl();

            updateMandatoryFlags(response.getLegals());

            //Paint legal items
            addLegalItems(response.getLegals());

            //Paint highlight
            addHighlightItem(response);

            //Paint stories
            addStoryItems(response.getStories());

            //Paint surveys
            addSurveyItems(response.getSurveys());

            //working hours
            checkWorkingHours(response.getWorkingHoursStatus());

            //Process
            addProcessItems(response.getProcesses());

            //Paint summary
            addSummaryItem(response.isSummaryVisible(), response.getSummary());

            //News
            addNewsItems(response.getNews());
        }
    }

    /**
     * Stores the response and asks WhatsupDisplayChecker whether to show it. When there are no
     * legals, the error view gets the footer value and the sections are still painted right after.
     */
    @Override
    public void showWhatsup(ResponseWhatsup response) {
        this.response = response;

        WhatsupDisplayChecker displayChecker = new WhatsupDisplayChecker(view.getContext());
        boolean shouldDisplay = displayChecker.shouldShow(this.response);

        if (shouldDisplay) {
            if (this.response.getLegals().isEmpty()) {
                // Show error
                resolveFooterUrl();
                view.showError(footerUrl);
            }

            showProgress();
        } else {
            view.showEmptyState();
        }
    }

    /**
     * Only restores the response from the saved bundle; nothing is repainted here.
     */
    @Override
    public void showUserReport(Bundle bundle) {
        if (bundle != null) {
            response = (ResponseWhatsup) bundle.getSerializable(StringDecoder.decode(-9120028509224972944L));
        }
    }

    /**
     * Only starts a fetch through the repository; results come back through the presenter
     * registered in the constructor.
     */
    @Override
    public void hideProgress() {
        repository.fetchWhatsup();
    }

    /**
     * Shows the empty state when the checker rejects the current response, which may still be
     * null; it never paints sections.
     */
    @Override
    public void setupView() {
        WhatsupDisplayChecker displayChecker = new WhatsupDisplayChecker(view.getContext());
        boolean shouldDisplay = displayChecker.shouldShow(response);
        if (!shouldDisplay) {
            view.showEmptyState();
        }
    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    @Override
    public void logout() {
        repository.logout();
    }

    @Override
    public void navigate(String key, Object object) {
        // While mandatory legals are present, only this one key is handled. Every other key shows
        // the prompt that offers to log out.
        if (StringDecoder.decode(-9120028582239416976L).equals(key)
                || !hasMandatory) {

            // For this key the blocking text wins over the postponement text. With finish false
            // the check stores nothing for mandatory surveys, but it can still add first records
            // for optional ones.
            if (StringDecoder.decode(-9120028642368959120L).equals(key)) {

                String restrictionMessage = getRestrictionMessage();
                String postponeMessage = checkSurveyPostponement(false);

                if (restrictionMessage.isEmpty() && postponeMessage.isEmpty()) {

                    WhatsupStory story = (WhatsupStory) object;
                    view.openPost(story.getId());
                } else if (!restrictionMessage.isEmpty()) {

                    view.showMessageWithLogout(restrictionMessage);
                } else {

                    view.showMessageWithLogout(postponeMessage);
                }
            }

            if (StringDecoder.decode(-9120028698203533968L).equals(key)) {
                String restrictionMessage = getRestrictionMessage();
                String postponeMessage = checkSurveyPostponement(false);

                if (restrictionMessage.isEmpty() && postponeMessage.isEmpty()) {
                    WhatsupStory story = (WhatsupStory) object;
                    view.openFlaggedPost(story.getId());
                } else if (!restrictionMessage.isEmpty()) {
                    view.showMessageWithLogout(restrictionMessage);
                } else {
                    view.showMessageWithLogout(postponeMessage);
                }
            }

            // Only the blocking text is checked here, so a survey opens even when a mandatory
            // survey has hit the postponement limit.
            if (StringDecoder.decode(-9120028788397847184L).equals(key)) {
                String restrictionMessage = getRestrictionMessage();
                if (TextUtils.isEmpty(restrictionMessage)) {
                    WhatsupSurvey survey = (WhatsupSurvey) object;
                    view.openSurvey(survey.getId());
                } else {
                    view.showMessageWithLogout(restrictionMessage);
                }
            }

            // Shows the stored working-hours status together with the user data from the
            // repository, unless blocking applies.
            if (StringDecoder.decode(-9120028852822356624L).equals(key)) {
                String restrictionMessage = getRestrictionMessage();
                if (TextUtils.isEmpty(restrictionMessage)) {
                    ResponseLogin responseLogin = repository.getUserData();
                    view.showStatus(response.getWorkingHoursStatus(), responseLogin);
                } else {
                    view.showMessageWithLogout(restrictionMessage);
                }
            }

            // A single legal is wrapped in a list because view.openLegal takes a list; this branch
            // has no blocking check.
            if (StringDecoder.decode(-9120028947311637136L).equals(key)) {
                Legal legal = (Legal) object;
                ArrayList<Legal> list = new ArrayList<>();
                list.add(legal);

                view.openLegal(list);
            }

            // Opens password change without any blocking or postponement check.
            if (StringDecoder.decode(-9120029007441179280L).equals(key)) {
                view.openChangePassword();
            }

            // Processes follow the same gating as posts: blocking text first, then the
            // postponement text, and open only when both are empty.
            if (StringDecoder.decode(-9120029093340525200L).equals(key)) {
                String restrictionMessage = getRestrictionMessage();
                String postponeMessage = checkSurveyPostponement(false);

                if (restrictionMessage.isEmpty() && postponeMessage.isEmpty()) {
                    com.valtevel.woworker.beans.Process process = (com.valtevel.woworker.beans.Process) object;
                    view.openProcess(process.getId());
                } else if (!restrictionMessage.isEmpty()) {
                    view.showMessageWithLogout(restrictionMessage);
                } else {
                    view.showMessageWithLogout(postponeMessage);
                }

            }

        } else {
            // Reached only while hasMandatory is set and the key is not the one allowed key.
            view.showLogoutPrompt();
        }
    }

    @Override
    public Activity getActivity() {
        return view.getActivity();
    }

    /**
     * Closing is refused with a logout option while getLegalMessage returns text. Since that call
     * runs the postponement check with recording on, each close attempt can update the stored
     * postponement counts.
     */
    @Override
    public void closeView() {
        String message = getLegalMessage();

        if (message.isEmpty()) {

            // When closing is allowed, a non-empty summary of pending surveys and stories is
            // handed to the view before the fields are cleared.
            String finalMessage = buildSummaryMessage();
            if (!finalMessage.isEmpty()) {
                view.setSummaryResult(finalMessage);
            }

            view.clearFields();
        } else {
            view.showMessageWithLogout(message);
        }
    }

    /**
     * Writes the status into the stored response, so a response must already be set, then repaints
     * or shows the empty state with the same display check as showWhatsup.
     */
    @Override
    public void showWorkingHoursStatus(ResponseWorkingHoursStatus hoursStatus) {

        response.setWorkingHoursStatus(hoursStatus);

        WhatsupDisplayChecker displayChecker = new WhatsupDisplayChecker(view.getContext());
        boolean shouldDisplay = displayChecker.shouldShow(response);

        if (shouldDisplay) {
            showProgress();
        } else {
            view.showEmptyState();
        }
    }
}
