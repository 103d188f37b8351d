/*
 * Static helpers that turn epoch milliseconds, or a date string in one pattern, into text in
 * another pattern. Only the string-to-string overload catches failures; it returns null when
 * parsing fails.
 */
package com.dalnotec.driver.rubix.utils;

import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static String getFormattedDate(long milis) {
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.setTimeInMillis(milis);
        // The pattern gives a two-digit day, the abbreviated month name, a four-digit year, a
        // 12-hour hour and minutes, then the AM/PM marker after a colon.
        return DateFormat.format("dd-MMM-yyyy hh:mm:a", calendar).toString();
    }

    public static String getFormattedDate(String dateString, String sourceFormat, String targetFormat) {
        try {
            // Both formatters use the device's default locale, so month or weekday names in the
            // patterns must match that locale to parse.
            SimpleDateFormat sdf = new SimpleDateFormat(sourceFormat);
            Date date = sdf.parse(dateString);
            sdf = new SimpleDateFormat(targetFormat);
            return sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getFormattedDate(Date date, String targetFormat) {
        // Nothing is caught here: an invalid pattern or a null date throws to the caller.
        SimpleDateFormat sdf = new SimpleDateFormat(targetFormat);
            return sdf.format(date);
    }
}
