package events;

import app.dates.CalendarDay;

import java.util.ArrayList;
import java.util.List;

/**
 * The calendar days that carry an event, shared by the calendar pages: a built day is replaced by
 * the stored day of the same date.
 */
public class EventStore {

    private static EventStore instance;

    private final List<CalendarDay> days = new ArrayList<>();

    public static synchronized EventStore getInstance() {
        if (instance == null) {
            instance = new EventStore();
        }
        return instance;
    }

    /** The stored day with the date of the given one, or null. */
    public synchronized CalendarDay find(CalendarDay day) {
        for (CalendarDay stored : days) {
            if (stored.getDate() != null && stored.getDate().matches(day.getDate())) {
                return stored;
            }
        }
        return null;
    }
}
