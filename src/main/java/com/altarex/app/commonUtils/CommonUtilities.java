/*
 * Formats the current date, shifted by a day count, using a pattern the caller gives and the
 * default locale.
 */
package com.altarex.app.commonUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class CommonUtilities {
    public static String getCurrentDate(String format, int days) {
        Calendar calendar = Calendar.getInstance();
        // A negative count moves back, so -1 gives yesterday.
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return new SimpleDateFormat(format, Locale.getDefault()).format(calendar.getTime());
    }
}
