/*
 * Splits a user's stories into active, pending and declined lists by that user's invitation state,
 * then orders each list along a timeline around now and a reference month. The constructor and
 * reload both run classifyStories, which fills the lists and sorts them through refreshLists and
 * sortByTimeline. userId and currentDate must be set first, because classifyStories and
 * sortByTimeline read them.
 */
package app.events;

import android.text.TextUtils;

import app.util.DateUtils;
import app.story.sort.StoryDateComparator;

import com.valtevel.woworker.beans.Invitation;
import com.valtevel.woworker.beans.Story;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;

import strings.StringDecoder;

public class StoryTimelineGrouper {
    /**
     * Taken before sorting, so it counts each pending story once even where the sorted list also
     * holds a today copy of it.
     */
    private int pendingCount = 0;
    private ArrayList<Story> activeStories = new ArrayList<Story>();
    private ArrayList<Story> pendingStories = new ArrayList<Story>();
    private ArrayList<Story> declinedStories = new ArrayList<Story>();
    private final String userId;
    private Calendar currentDate;
    private static final String tag = StringDecoder.decode(-9119930979107615376L);

    private void refreshLists() {
        activeStories = sortByTimeline(activeStories);
        pendingStories = sortByTimeline(pendingStories);
        declinedStories = sortByTimeline(declinedStories);
    }

    /**
     * Returns a new list made of four groups, each sorted with StoryDateComparator, in this order:
     * today, other months, later this month, earlier. A story current today adds a copy stamped
     * with today's date, and its original still joins the earlier group if it began before today.
     * So a story that started yesterday and ends tomorrow appears twice.
     */
    private ArrayList<Story> sortByTimeline(ArrayList<Story> unordered) {
        ArrayList otherMonths = new ArrayList();
        ArrayList earlier = new ArrayList();
        ArrayList todayCopies = new ArrayList();
        ArrayList laterThisMonth = new ArrayList();
        Iterator iterator = unordered.iterator();

        while (iterator.hasNext()) {
            Story story = (Story) iterator.next();
            boolean ongoing = false;
            boolean startsToday = DateUtils.isToday(story.getEventDateStart());
            // Without a finish date a story is current only on its start day; with one, it is
            // current while now lies between start and finish.
            if (!TextUtils.isEmpty(story.getEventDateFinish())) {
                ongoing = DateUtils.isBeforeNow(story.getEventDateStart()) && DateUtils.isAfterNow(story.getEventDateFinish());
            } else {
                ongoing = startsToday;
            }

            if (startsToday || ongoing) {
                Story today = new Story(story);
                today.setTodayDate(DateUtils.getTodayDate());
                todayCopies.add(today);
                story.setEventTimeLine(0);
            }

            if (DateUtils.isBeforeToday(story.getEventDateStart())) {
                story.setEventTimeLine(1);
                earlier.add(story);
            }

            if (DateUtils.isAfterNow(story.getEventDateStart()) && !startsToday) {
                Calendar start = DateUtils.toCalendar(story.getEventDateStart());
                // This compares with currentDate, not with today: with March as reference, a
                // future April start is tagged 2 and a later March start 3.
                if (DateUtils.isSameMonth(start, this.currentDate)) {
                    story.setEventTimeLine(3);
                    laterThisMonth.add(story);
                } else {
                    story.setEventTimeLine(2);
                    otherMonths.add(story);
                }
            }
        }

        Collections.sort(todayCopies, new StoryDateComparator());
        Collections.sort(otherMonths, new StoryDateComparator());
        Collections.sort(laterThisMonth, new StoryDateComparator());
        Collections.sort(earlier, new StoryDateComparator());
        todayCopies.addAll(otherMonths);
        todayCopies.addAll(laterThisMonth);
        todayCopies.addAll(earlier);
        return todayCopies;
    }

    private void classifyStories(ArrayList<Story> stories) {
        boolean isStoryInvited;
        for (Story story : stories) {
            isStoryInvited = false;

            // Only the first invitation addressed to userId counts. State 2 declines the story,
            // any other state makes it active, and state 0 on a non-informative story also makes
            // it pending.
            for (int a = 0; a < story.getInvitations().size() && !isStoryInvited; ++a) {
                Invitation inv = story.getInvitations().get(a);
                if (inv.getCoworker().getId().equals(this.userId)) {
                    if (String.valueOf(2).equals(inv.getState())) {
                        this.declinedStories.add(story);
                    } else {
                        this.activeStories.add(story);
                        if (String.valueOf(0).equals(inv.getState()) && !story.isEventInformative()) {
                            this.pendingStories.add(story);
                        }
                    }

                    story.setStatusEvent(inv.getState());
                    isStoryInvited = true;
                }
            }

            // Without such an invitation the story is active with status 0, and also pending
            // unless it is informative.
            if (!isStoryInvited) {
                this.activeStories.add(story);
                if (!story.isEventInformative()) {
                    this.pendingStories.add(story);
                }

                story.setStatusEvent(String.valueOf(0));
            }
        }

        this.pendingCount = this.pendingStories.size();
        this.refreshLists();
    }

    /**
     * Devuelve el numero de historias pendientes
     *
     * @return int
     */
    public int getPendingCount() {
        return pendingCount;
    }

    /**
     * 0 gives active, 1 gives pending, and any other value gives declined.
     */
    public ArrayList getStories(int status) {
        return status == 0 ? activeStories : (status == 1 ? pendingStories : declinedStories);
    }

    /**
     * Lists returned earlier by getStories are cleared and refilled unsorted here, then replaced
     * by new sorted ones, so fetch them again after reloading.
     */
    public void reload(ArrayList stories, Calendar currentDate) {
        activeStories.clear();
        pendingStories.clear();
        declinedStories.clear();
        this.currentDate = currentDate;
        classifyStories(stories);
    }

    // Constructor
    public StoryTimelineGrouper(ArrayList stories, String userId, Calendar currentDate) {
        this.userId = userId;
        this.currentDate = currentDate;
        classifyStories(stories);
    }
}
