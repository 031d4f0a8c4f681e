package app.story.sort;

import strings.StringDecoder;

import com.valtevel.woworker.beans.Story;

import java.util.Comparator;

/**
 * Comparator used to sort stories by their event date.
 */
public class StoryDateComparator implements Comparator {

    /**
     * Extracts the two numeric parts of the story's start date.
     *
     * @param item story being parsed
     * @return array with the two parsed values
     */
    private Integer[] parseEventDate(Object item) {

        // Index 0 holds the part after the second separator and index 1 the part between the first
        // and second.
        Integer[] eventDate = new Integer[2];
        Story story = ((Story) item);

        int day;
        int month;

        // Each position is one past a separator, so it marks where the next part starts.
        day = story.getEventDateStart().indexOf(StringDecoder.decode(-9119923999785759376L)) + 1;
        // The search starts at the first part, so this finds the second separator.
        month = story.getEventDateStart().indexOf(StringDecoder.decode(-9119924008375693968L), day) + 1;

        // Here the index is the separator itself, so it is used as the end of the substring.
        int year = story.getEventDateStart().indexOf(StringDecoder.decode(-9119924016965628560L), month);

        // Throws NumberFormatException if the part is not numeric, and fails if a separator is
        // missing.
        eventDate[0] = Integer.parseInt(story.getEventDateStart().substring(month, year));
        // month - 1 takes off the separator so only the digits are parsed.
        eventDate[1] = Integer.parseInt(story.getEventDateStart().substring(day, month - 1));

        return eventDate;
    }

    /**
     * Compares two {@link Story} instances by their start date.
     *
     * @param eventDate1 first story
     * @param eventDate2 second story
     * @return -1 if the first part of the first date is before, or the first parts are equal and the
     * second part is before, zero if both are equal or one otherwise
     */
    @Override
    public int compare(Object eventDate1, Object eventDate2) {

        // Parsing is repeated on every comparison, so sorting a long list parses each date many
        // times.
        Integer[] parsedEventDate1 = parseEventDate(eventDate1);
        Integer[] parsedEventDate2 = parseEventDate(eventDate2);

        // Returns -1 when the first part is lower, or the first parts are equal and the second part is lower.
        if (parsedEventDate1[0] < parsedEventDate2[0]
                || (parsedEventDate1[0].equals(parsedEventDate2[0]) && parsedEventDate1[1] < parsedEventDate2[1])) {
            return -1;
        } else if (parsedEventDate1[0].equals(parsedEventDate2[0]) && parsedEventDate1[1].equals(parsedEventDate2[1])) {
            return 0;
        } else {
            // Every other case means the first date is after the second, so it returns 1.
            return 1;
        }
    }
}
