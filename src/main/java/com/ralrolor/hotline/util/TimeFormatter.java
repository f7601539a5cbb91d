/*
 * Formats message timestamps and voice durations as display strings, with the device locale for
 * dates and a fixed locale for durations.
 */
package com.ralrolor.hotline.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeFormatter {

    /**
     * Time of day for messages from today, date and time for older ones.
     */
    public static String formatTimestamp(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        String pattern;
        // Same day means same year and same day of year, so a timestamp from late yesterday still
        // shows its date.
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
            pattern = "h:mm a";
        } else {
            pattern = "d MMM, h:mm a";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * @return m:ss
     */
    public static String formatDuration(int seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        // Whole minutes, then seconds padded to two digits: 125 gives 2:05, and 3600 gives 60:00.
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
