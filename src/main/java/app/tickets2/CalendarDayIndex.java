/*
 * Answers which calendar entries fall on a given day. The constructor runs buildIndex once over
 * the given list and expands each entry's start-to-end range, day by day, into a two-level map:
 * the outer key is month and year, the inner key is the day of month. getDaysFor reads that map.
 * colorFor picks a display color from a list that getDaysFor returns.
 */
package app.tickets2;

import strings.StringDecoder;

import app.util.AppLogger;
import app.util.DateUtils;

import android.graphics.Color;

import com.valtevel.woworker.beans.CalendarDay;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;

public class CalendarDayIndex {
        private final ArrayList days;
        /**
         * The outer key joins month and year with a decoded separator. The inner key is the boxed
         * day of month, and the value is the list of entries on that day.
         */
        private HashMap dayIndex;

        public CalendarDayIndex(ArrayList days) {
            this.days = days;
            buildIndex();
        }

        private void addDay(CalendarDay day, Calendar calendar) {
            // Calendar.MONTH is zero-based, so a day in March is filed under month 2. getDaysFor
            // must receive months the same way and build the same key form, or its lookups find
            // nothing.
            String key = calendar.get(Calendar.MONTH) + StringDecoder.decode(-9120053347020845712L) + calendar.get(Calendar.YEAR);
            HashMap monthMap = null;
            if (dayIndex.containsKey(key)) {
                monthMap = (HashMap) dayIndex.get(key);
            }

            if (monthMap == null) {
                monthMap = new HashMap();
                dayIndex.put(key, monthMap);
            }

            ArrayList dayList = null;
            if (monthMap.containsKey(calendar.get(Calendar.DAY_OF_MONTH))) {
                dayList = (ArrayList) monthMap.get(calendar.get(Calendar.DAY_OF_MONTH));
            }

            if (dayList == null) {
                dayList = new ArrayList();
                monthMap.put(calendar.get(Calendar.DAY_OF_MONTH), dayList);
            }

            dayList.add(day);
        }

        private void buildIndex() {
            dayIndex = new HashMap();
            long nowMillis = System.currentTimeMillis();
            Iterator it = days.iterator();

            while (it.hasNext()) {
                CalendarDay day = (CalendarDay) it.next();
                Calendar start = DateUtils.toCalendar(day.getStartDate(), StringDecoder.decode(-9120053136567448208L));
                Calendar end = DateUtils.toCalendar(day.getEndDate(), StringDecoder.decode(-9120053183812088464L));
                boolean keepGoing = true;

                // An entry is skipped when its start or end does not parse. Otherwise both ends
                // are included: a range from the 30th to the 2nd files the entry on the 30th, the
                // 31st (if the month has one), the 1st and the 2nd. Calendar.add rolls into the
                // next month, so later days land under the next month's key.
                if (start != null && end != null) {
                    do {
                        addDay(day, start);
                        if (DateUtils.isSameDay(start, end)) {
                            keepGoing = false;
                        } else {
                            start.add(Calendar.DAY_OF_MONTH, 1);
                        }
                    } while (keepGoing);
                }
            }

            long elapsedMillis = System.currentTimeMillis() - nowMillis;
            AppLogger.logInfo(StringDecoder.decode(-9120053231056728720L),
                    StringDecoder.decode(-9120053282596336272L) + elapsedMillis);
        }

        public ArrayList getDaysFor(int dayOfMonth, int month, int year) {
            ArrayList result = new ArrayList();
            String key = month + StringDecoder.decode(-9120053355610780304L) + year;
            HashMap monthMap = (HashMap) dayIndex.get(key);
            ArrayList dayList;

            if (monthMap != null) {
                dayList = (ArrayList) monthMap.get(dayOfMonth);
                if (dayList != null) {
                    result.addAll(dayList);
                }
            }

            return result;
        }

        public int colorFor(ArrayList list, int defaultColor) {
            Iterator it = list.iterator();

            while (it.hasNext()) {
                CalendarDay day = (CalendarDay) it.next();
                // Request entries are passed over, and the color of the first non-request entry
                // wins. Color.parseColor throws on a string it does not recognise. TicketSections
                // marks every day it builds as a request, so lists made from those days yield
                // defaultColor.
                if (!day.isRequest()) {
                    defaultColor = Color.parseColor(day.getColor());
                    break;
                }
            }

            return defaultColor;
        }
    }
