/*
 * Plain JUnit tests of DateUtils' pickup-time check, date wheel and booking-date display. Expected
 * strings are built from the current clock with the same patterns, so the tests hold on any day.
 * inMinutes and inDays shift from now.
 */
package com.synerex.marandyguide.utils;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DateUtilsTest {

    private static String format(String pattern, Calendar calendar) {
        // Locale.US keeps day and month names in English, whatever the machine's locale.
        return new SimpleDateFormat(pattern, Locale.US).format(calendar.getTime());
    }

    private static Calendar inMinutes(int minutes) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MINUTE, minutes);
        return calendar;
    }

    private static Calendar inDays(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return calendar;
    }

    @Test
    public void aPickUpTimeMustBeAValidTimeNotYetPast() {
        DateUtils dateUtils = new DateUtils();
        // Ninety minutes either side keeps both times clear of now, even if the test runs slowly.
        Calendar later = inMinutes(90);
        Calendar earlier = inMinutes(-90);
        assertTrue(dateUtils.checkIfItsValidDate(format("MM/dd/yyyy", later), format("HH:mm", later)));
        assertFalse(dateUtils.checkIfItsValidDate(format("MM/dd/yyyy", earlier), format("HH:mm", earlier)));
        // Text that is not a date or time is refused rather than throwing.
        assertFalse(dateUtils.checkIfItsValidDate("tomorrow", "soon"));
    }

    @Test
    public void theDateWheelOffersTodayAndTheNextThirtyDays() {
        DateUtils dateUtils = new DateUtils();
        List<String> dates = dateUtils.generateStringDateList(new Date());
        Calendar tomorrow = inDays(1);

        // 31 entries: "Today" followed by the next 30 days.
        assertEquals(31, dates.size());
        assertEquals("Today", dates.get(0));
        assertEquals(format("EEE dd MMM", tomorrow), dates.get(1));
        // getCurrentDate(n) gives the date n days ahead in month-first form.
        assertEquals(format("MM/dd/yyyy", tomorrow), dateUtils.getCurrentDate(1));
        assertEquals(format("MM/dd/yyyy", inDays(30)), dateUtils.getCurrentDate(30));
    }

    @Test
    public void aBookingDateIsShownDayFirstAndOddTextAsItIs() {
        // A month-first date is shown day-first with a two-digit year. Text that is not a date,
        // such as "ASAP", comes back unchanged.
        assertEquals("24/12/26", DateUtils.getBookingDateFormatted("12/24/2026"));
        assertEquals("ASAP", DateUtils.getBookingDateFormatted("ASAP"));
    }
}
