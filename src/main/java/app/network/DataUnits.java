/*
 * Numeric and date helpers: binary byte-unit conversions (1 GB = 1024³ bytes), a scaled add on
 * floats, and date parsing with one fallback format or a current-time default.
 */
package app.network;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DataUnits {

    public static double GIGA = 1024.0 * 1024.0 * 1024.0;
    public static double MEGA = 1024.0 * 1024.0;

    /**
     * Returns valueA increased by valueA times valueB, so 100 and 0.5 give 150; the product is
     * computed in float before widening.
     */
    public static double addScaled(float valueA, float valueB) {
        return valueA + DataUnits.multiply(valueA, valueB);
    }

    public static double multiply(float valueA, float valueB) {
        return valueA * valueB;
    }

    public static double toGigabytes(double valueA) {
        return valueA / GIGA;
    }

    public static double toMegabytes(double valueA) {
        return valueA / MEGA;
    }

    /**
     * Tries the zone-offset timestamp pattern first, then day-month-year; if both fail, the second
     * ParseException propagates. New formatters on each call mean no SimpleDateFormat is shared
     * between threads.
     */
    public static Date parseDate(String dateString) throws ParseException {
        final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        final DateFormat dateFormat2 = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        try {
            return dateFormat.parse(dateString);
        } catch (Exception ex) {
            return dateFormat2.parse(dateString);
        }
    }

    /**
     * Never throws: a bad pattern, null input or unparseable text prints the trace and yields the
     * current time.
     */
    public static Date parseDateWithPattern(String dateString, String pattern) {
        try {
            final SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.US);
            return dateFormat.parse(dateString);
        } catch (Exception ex) {
            ex.printStackTrace();
            return Calendar.getInstance().getTime();
        }
    }
}
