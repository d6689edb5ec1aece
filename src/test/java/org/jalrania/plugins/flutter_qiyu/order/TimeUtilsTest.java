/*
 * Checks TimeUtils by calling its static methods with fixed inputs and comparing the exact strings
 * or booleans returned; the tests share no state, and only the relative-time test reads the clock.
 */
package org.jalrania.plugins.flutter_qiyu.order;

import static org.junit.Assert.*;

import org.junit.Test;

public class TimeUtilsTest {
    @Test
    public void isInTimeTakesTheStartNotTheEndCrossesMidnightAndRejectsWhatItCannotParse() {
        assertTrue(TimeUtils.isInTime("09:00—17:00", "09:00"));
        assertFalse(TimeUtils.isInTime("09:00—17:00", "17:00"));
        assertTrue(TimeUtils.isInTime("22:00—06:00", "23:30"));
        assertTrue(TimeUtils.isInTime("22:00—06:00", "05:59"));
        assertFalse(TimeUtils.isInTime("22:00—06:00", "12:00"));
        assertFalse(TimeUtils.isInTime("ab:cd—17:00", "12:00"));
        // The two times must be separated by an em dash; with an ASCII hyphen the range can't be
        // parsed, so the check returns false.
        assertFalse(TimeUtils.isInTime("09:00-17:00", "12:00"));
    }

    @Test
    public void formatTimeShowsHoursOnlyWhenThereAreAny() {
        assertEquals("01:02:03", TimeUtils.formatTime(3_723_000));
        // 65,999 ms is cut to 65 whole seconds and shown as one minute five, with no hour field.
        assertEquals("01:05", TimeUtils.formatTime(65_999));
    }

    @Test
    public void getDateFormatPadsLooseInputAndGivesNullForBadInput() {
        assertEquals("01-05", TimeUtils.getDateFormat("1-5", "MM-dd"));
        assertNull(TimeUtils.getDateFormat("May 1", "MM-dd"));
    }

    @Test
    public void getTimeElapseReadsJustNowThenMinutesThenTheDate() {
        long now = System.currentTimeMillis();
        assertEquals("刚刚", TimeUtils.getTimeElapse(now - 30_000));
        assertEquals("2分钟前", TimeUtils.getTimeElapse(now - 150_000));
        // 150 s shows as 2 minutes, so part minutes are dropped; at 30 minutes the label becomes a
        // dd-dd dd:dd stamp.
        assertTrue(TimeUtils.getTimeElapse(now - 1_800_000).matches("\\d\\d-\\d\\d \\d\\d:\\d\\d"));
    }
}
