/*
 * Shared formatter for date-time text using a 24-hour clock and seconds.
 */
package com.sysato.frenchie.Helper;

import java.text.SimpleDateFormat;

public class DateHelper {

    public static SimpleDateFormat DATEFORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

}
