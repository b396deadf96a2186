package com.synerex.marandyguide.utils;

import com.google.gson.Gson;
import com.synerex.marandyguide.communication.api_models.models.OpeningModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The times a food order can be asked for, from a day's opening hours (DateUtils.getRestaurantOrderTimes). */
@RunWith(RobolectricTestRunner.class)
public class DateUtilsOpeningTest {

    @Test
    public void withoutOpeningHoursForTodayOnlyAsapIsOffered() {
        assertEquals(Arrays.asList("ASAP"), DateUtils.getRestaurantOrderTimes(null));
    }

    @Test
    public void todayRunsFromTheNextHalfHourAndTomorrowFromOpeningEveryHalfHourBeforeClosing() {
        OpeningModel hours = new Gson().fromJson("{day: 'Monday', open: '10:00', close: '22:00'}", OpeningModel.class);
        List<String> before = expected(10 * 60, 22 * 60);
        List<String> times = DateUtils.getRestaurantOrderTimes(hours);
        List<String> after = expected(10 * 60, 22 * 60);
        // The clock may pass a half hour during the call.
        assertTrue(times.toString(), times.equals(before) || times.equals(after));
        assertEquals("Tomorrow: 10:00", times.get(times.size() - 24));
        assertEquals("Tomorrow: 21:30", times.get(times.size() - 1));
    }

    /**
     * ASAP; today from the next half hour (a time on the half hour counts as the next one, 14:00
     * gives 14:30) until closing; tomorrow from opening until closing, every 30 minutes.
     */
    private static List<String> expected(int open, int close) {
        Calendar now = Calendar.getInstance();
        int minute = now.get(Calendar.MINUTE);
        int first = now.get(Calendar.HOUR_OF_DAY) * 60 + (minute <= 30 ? 30 : 60);
        List<String> times = new ArrayList<>();
        times.add("ASAP");
        for (int t = first; t < close; t += 30) {
            times.add(String.format("Today: %02d:%02d", t / 60, t % 60));
        }
        for (int t = open; t < close; t += 30) {
            times.add(String.format("Tomorrow: %02d:%02d", t / 60, t % 60));
        }
        return times;
    }
}
