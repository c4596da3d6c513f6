package com.mivalio.utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {
    private static final DateUtils instance = new DateUtils();

    public static DateUtils getInstance() {
        return instance;
    }

    /**
     * Reads a UTC time in one pattern and gives it in local time in another; a value that does
     * not match is given back as it is.
     */
    public String parseDateAs(String value, String inPattern, String outPattern) {
        // Locale.ENGLISH keeps month and day names fixed whatever the device language.
        SimpleDateFormat in = new SimpleDateFormat(inPattern, Locale.ENGLISH);
        in.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            // The output format keeps the default zone, e.g. 10:00 UTC shows as 15:30 in a
            // UTC+5:30 zone.
            return new SimpleDateFormat(outPattern, Locale.ENGLISH).format(in.parse(value));
        } catch (ParseException e) {
            return value;
        }
    }
}
