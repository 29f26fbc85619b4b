/*
 * Value type for a Persian date whose setters clamp bad input instead of throwing. A month outside
 * 1 to 12 becomes 1, a day below 1 or past the month's length becomes 1, year 0 becomes 1, and a
 * weekday outside 1 to 7 becomes 1. The three-argument constructor works out the weekday through
 * DateConverter, while the four-argument one takes it as given. Year and month must be set before
 * the day, because the day's limit reads them.
 */
package app.calendar;

public class PersianDate {
    private int year;
    private int month;
    private int day;
    private int weekDay;

    public PersianDate(int year, int month, int day, int weekDay) {
        this.setYear(year);
        this.setMonth(month);
        this.setDay(day);
        this.setWeekDay(weekDay);
    }

    private void setDay(int day) {
        if (day < 1) {
            this.day = 1;
        } else if (this.month <= 6 && day > 31) {
            this.day = 1;
        } else if (this.month > 6 && this.month <= 12 && day > 30) {
            this.day = 1;
        } else if (PersianDateUtils.isLeapYear(this.year) && this.month == 12 && day > 30) {
            this.day = 1;
        } else if (!PersianDateUtils.isLeapYear(this.year) && this.month == 12 && day > 29) {
            this.day = 1;
        } else {
            this.day = day;
        }

    }

    private void setMonth(int month) {
        if (month >= 1 && month <= 12) {
            this.month = month;
        } else {
            this.month = 1;
        }

    }

    private void setYear(int year) {
        if (year == 0) {
            this.year = 1;
        } else {
            this.year = year;
        }

    }

    public boolean matches(PersianDate date) {
        if (date == null) {
            return false;
        }

        // A year of -1 on this date matches any year, so such a date recurs every year.
        return this.getDay() == date.getDay() && this.getMonth() == date.getMonth() && (this.getYear() == date.getYear() || this.getYear() == -1);
    }

    public int getDay() {
        return this.day;
    }

    public int getWeekDay() {
        return this.weekDay;
    }

    public int getMonth() {
        return this.month;
    }

    public int getYear() {
        return this.year;
    }

    public boolean isFriday() {
        // Under DateConverter's numbering, weekday 7 is Friday.
        return this.getWeekDay() == 7;
    }

    public PersianDate(int year, int month, int day) {
        this.setYear(year);
        this.setMonth(month);
        this.setDay(day);
        DateConverter.fillWeekDay(this);
    }

    public void setWeekDay(int weekDay) {
        this.weekDay = weekDay >= 1 && weekDay <= 7 ? weekDay : 1;
    }

}
