package com.miterel.jzl.widget.time;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Tells whether a string is a date in a given pattern.
 */
public class JudgeDate {

    public static boolean isDate(String s, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setLenient(false);
        try {
            format.parse(s);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }
}
