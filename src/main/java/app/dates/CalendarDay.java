package app.dates;

import app.calendar.PersianDate;
import app.util.PersianNumbers;

/**
 * One cell of a month page: its date, the text shown for it and whether it is today, selected or
 * has an event.
 */
public class CalendarDay {

    private JalaliDate date;
    private String dayNumber;
    private boolean today;
    private boolean selected;
    private boolean event;

    public JalaliDate getDate() {
        return date;
    }

    public PersianDate getPersianDate() {
        return date;
    }

    /** A plain PersianDate is kept as a JalaliDate of the same day and weekday. */
    public void setDate(PersianDate date) {
        this.date = date == null || date instanceof JalaliDate ? (JalaliDate) date
                : new JalaliDate(date.getYear(), date.getMonth(), date.getDay(), date.getWeekDay());
    }

    public int getYear() {
        return date.getYear();
    }

    public int getMonth() {
        return date.getMonth();
    }

    /** A cell without a date pads the month page before its first day. */
    public boolean isEmpty() {
        return date == null;
    }

    public void setDayNumber(String dayNumber) {
        this.dayNumber = dayNumber;
    }

    /** The day's number as shown, in Persian digits. */
    public String getLabel() {
        if (dayNumber == null && date != null) {
            return PersianNumbers.toPersianDigitsString(String.valueOf(date.getDay()));
        }
        return dayNumber;
    }

    public String getTitle() {
        return getLabel();
    }

    public boolean isToday() {
        return today;
    }

    public void setToday(boolean today) {
        this.today = today;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean hasEvent() {
        return event;
    }
}
