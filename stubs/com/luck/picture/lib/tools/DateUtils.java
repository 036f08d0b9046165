/*
 * Stand-in for PictureSelector (com.luck.picture.lib.tools.DateUtils): date helpers the app uses.
 */
package com.luck.picture.lib.tools;

import java.util.Calendar;

public final class DateUtils {

    private DateUtils() {
    }

    /** Whether the time (ms since 1970) falls on today's date. */
    public static boolean handleDate(long time) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        Calendar now = Calendar.getInstance();
        return then.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }
}
