/*
 * Supplies the values behind a date and time picker. That means a 31-day list starting today with
 * display labels, hour and minute wheels, a default time a few minutes ahead, and a check that a
 * picked moment is not in the past. generateDateList stores its result in mDateList, which
 * getCurrentDate indexes, so one of the generate methods must run first. Static helpers build
 * half-hour restaurant order slots from an OpeningModel and convert booking dates between two text
 * formats.
 */
package com.synerex.marandyguide.utils;

import com.synerex.marandyguide.communication.api_models.models.OpeningModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Helper class to deal with date and time selection.
 */
public class DateUtils {

    /**
     * Minutes added to the current time to get the default picked time.
     */
    private static final int DELAY_MINUTES = 5;

    /**
     * Shared formatters in the default locale. bookingDateInputFormat parses booking dates and
     * bookingDateOutputFormat writes them.
     */
    static SimpleDateFormat bookingDateInputFormat = new SimpleDateFormat("MM/dd/yyyy");
    static SimpleDateFormat bookingDateOutputFormat = new SimpleDateFormat("dd/MM/yy");

    /**
     * The list from the last generateDateList call; it is null until then, so getCurrentDate fails
     * before it.
     */
    private List<Date> mDateList;

    /**
     * Steps one day at a time until the target 30 days ahead is reached, so the list holds 31
     * entries: day 0 through day 30. The first entry is the Date object passed in.
     */
    public ArrayList<Date> generateDateList(Date currentDate)
    {
        ArrayList<Date> dates = new ArrayList<>();

        Calendar cal = Calendar.getInstance();
        cal.setTime(currentDate);
        cal.add(Calendar.DAY_OF_YEAR, 30);
        Date toDate = cal.getTime();


        cal.setTime(currentDate);
        //add first date to list.
        dates.add(currentDate);

        while (cal.getTime().before(toDate))
        {
            cal.add(Calendar.DATE, 1);
            dates.add(cal.getTime());
        }

        mDateList = dates;

        return dates;
    }

    /**
     * Index 0 is labelled "Today" instead of a formatted date, so labels line up index for index
     * with mDateList; later entries look like "Tue 02 Mar".
     */
    public List<String> generateStringDateList(Date currentDate)
    {
        ArrayList<String> dateStringList = new ArrayList<>();
        ArrayList<Date> dateList = generateDateList(currentDate);

        SimpleDateFormat formatter = new SimpleDateFormat("EEE dd MMM", Locale.US);

        dateStringList.add("Today");

        for (int i = 1; i < dateList.size(); i++)
        {
            dateStringList.add(formatter.format(dateList.get(i)));

        }

        return dateStringList;
    }

    //Generates a list with numbers of hours from 0 to 23.
    public List<String> getHoursList()
    {
        ArrayList<String> hoursStringList = new ArrayList<>();
        for (int num = 0; num < 24; num++)
        {
            hoursStringList.add(String.format(Locale.US, "%02d", num));
        }
        return hoursStringList;
    }

    //Generates a list with numbers of minutes from 0 to 59.
    public List<String> getMinutesList()
    {
        ArrayList<String> minutesStringList = new ArrayList<>();
        for (int num = 0; num < 60; num++)
        {
            minutesStringList.add(String.format(Locale.US, "%02d", num));
        }
        return minutesStringList;
    }

    /**
     * With a date from getCurrentDate, e.g. getDateString(d, "14", "05") gives "d 14:05". This has
     * the same shape that checkIfItsValidDate parses from its two arguments.
     */
    public String getDateString(String date, String hour, String minutes)
    {
        return String.format("%s %s:%s", date, hour, minutes);
    }

    /**
     * Hour of the delayed time, e.g. 14:57 now gives 15.
     */
    public int getSelectedHour()
    {
        return getDelayedTime().get(Calendar.HOUR_OF_DAY);
    }

    //Current minute plus a fixed delay.
    public int getSelectMinutes()
    {
        // Read from the same carried Calendar, so at 14:57 this gives 2, not 62.
        return getDelayedTime().get(Calendar.MINUTE);
    }

    /**
     * Now plus the delay, carried into the next hour (14:57 gives 15:02). The date wheel stays on
     * today, so a time past midnight is held at 23:59.
     */
    private Calendar getDelayedTime()
    {
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_YEAR);
        calendar.add(Calendar.MINUTE, DELAY_MINUTES);
        if (calendar.get(Calendar.DAY_OF_YEAR) != day)
        {
            // Trace: at 23:57, adding 5 gives 00:02 on the next day. Subtracting 2 + 1 minutes
            // moves it back to 23:59 on the original day.
            calendar.add(Calendar.MINUTE, -calendar.get(Calendar.MINUTE) - 1);
        }
        return calendar;
    }

    /**
     * Formats entry dateSelectedIdx (0 to 30) in US "MM/dd/yyyy" form, which is the date part
     * checkIfItsValidDate expects.
     */
    public String getCurrentDate(int dateSelectedIdx)
    {
        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        return formatter.format(mDateList.get(dateSelectedIdx));
    }

    /**
     * Returns false on a parse failure or when the moment is before now, and true when it equals
     * now or later. The parsed time has zero seconds, so picking the current minute is usually
     * already before now and is rejected.
     */
    public boolean checkIfItsValidDate(String date, String time)
    {
        boolean isValid = true;
        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy HH:mm", Locale.US);
        Date selectedDate;
        try
        {
            selectedDate = formatter.parse(String.format("%s %s", date, time));

        }
        catch (ParseException e)
        {
            e.printStackTrace();
            return false;
        }

        Date now = new Date();
        if (selectedDate.compareTo(now) < 0)
        {
            isValid = false;
        }
        return isValid;

    }


    /**
     * Always starts with "ASAP"; a null hours argument gives only that. Otherwise it lists
     * "Today:" half-hour slots from the next half hour until the close time, then "Tomorrow:"
     * slots from the opening time until the close time. Both times are "HH:mm" text, and
     * Integer.valueOf throws on anything that does not parse.
     */
    public static ArrayList<String> getRestaurantOrderTimes(OpeningModel hours)
    {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.US);
        ArrayList<String> times = new ArrayList<>();
        times.add("ASAP");
        if (hours != null)
        {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());

            Calendar closeCalendar = Calendar.getInstance();
            closeCalendar.setTime(new Date());
            String[] timeArray = hours.getClose().split(":");
            closeCalendar.set(Calendar.HOUR_OF_DAY, Integer.valueOf(timeArray[0]));
            closeCalendar.set(Calendar.MINUTE, Integer.valueOf(timeArray[1]));

            // Rounds up to a half-hour mark: minutes 0–30 become :30 of the same hour (14:10 gives
            // 14:30), and minutes 31–59 become :00 of the next hour (14:45 gives 15:00).
            if (calendar.get(Calendar.MINUTE) >= 0 && calendar.get(Calendar.MINUTE) <= 30)
            {
                calendar.set(Calendar.MINUTE, 30);
            }
            else
            {
                calendar.add(Calendar.HOUR_OF_DAY, 1);
                calendar.set(Calendar.MINUTE, 0);
            }

            // For example, at 20:10 with close "22:00" the slots start at 20:30 and step by 30
            // minutes while they are still before the close time.
            while (calendar.getTime().before(closeCalendar.getTime()))
            {
                times.add(String.format("Today: %s", sdf.format(calendar.getTime())));
                calendar.add(Calendar.MINUTE, 30);
            }


            // Reuses calendar, moving it to the opening time today (after 23:30 the rounding above
            // has carried it into tomorrow), and lists 30-minute slots while before the close time.
            calendar.setTime(new Date());
            timeArray = hours.getOpen().split(":");
            calendar.set(Calendar.HOUR_OF_DAY, Integer.valueOf(timeArray[0]));
            calendar.set(Calendar.MINUTE, Integer.valueOf(timeArray[1]));

            while (calendar.getTime().before(closeCalendar.getTime()))
            {
                times.add(String.format("Tomorrow: %s", sdf.format(calendar.getTime())));
                calendar.add(Calendar.MINUTE, 30);
            }
        }
        return times;
    }

    /**
     * Month-first text with a four-digit year becomes day-first text with a two-digit year. Text
     * that fails to parse is returned unchanged.
     */
    public static String getBookingDateFormatted(String booking_date)
    {
        Date date;
        try
        {
            date = bookingDateInputFormat.parse(booking_date);
        }
        catch (ParseException e)
        {
            return booking_date;
        }
        return bookingDateOutputFormat.format(date);
    }
}
