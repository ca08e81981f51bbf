/*
 * Reformats dash-separated year-month-day strings by zero-padding one-digit months and days, and
 * gives the first and last day of the current month as yyyy-MM-dd strings. The three instance
 * formatters split on the first two hyphens and parse month and day as integers, so the input
 * needs two hyphens and numeric parts.
 */
package com.miterel.jzl.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 处理 08 、 09 的时间问题
 *
 */

public class DateNumberUtil {

    /**
     * Example: "2017-8-9" splits at indices 4 and 6 into 2017, 8 and 9, giving "2017-08-09".
     */
    public String myDateFormat (String oriTime){

        int x1 = oriTime.indexOf("-");
        int x2 = oriTime.indexOf("-", x1+1);

        String year = oriTime.substring(0, x1);
        String month = oriTime.substring(x1+1, x2);
        if (Integer.parseInt(month) < 10){
            month = "0" + month;
        }
        String day = oriTime.substring(x2+1);
        if (Integer.parseInt(day) < 10) {
            day = "0" + day;
        }

        return year + "-" + month + "-" + day;
    }


    /**
     * 无天数
     *      不足10补0
     */

    public String myDateFormat2 (String oriTime){

        // Same split as myDateFormat, but only year and month are returned, e.g. "2017-8-9" gives
        // "2017-08".
        int x1 = oriTime.indexOf("-");
        int x2 = oriTime.indexOf("-", x1+1);

        String year = oriTime.substring(0, x1);
        String month = oriTime.substring(x1+1, x2);
        if (Integer.parseInt(month) < 10){
            month = "0" + month;
        }
        String day = oriTime.substring(x2+1);

        if (Integer.parseInt(day) < 10) {
            day = "0" + day;
        }


        return year + "-" + month;
    }

    /**
     * 改为11.08 型
     */
    public String myDateFormat3 (String oriTime){

        // The year is not read: "2017-11-8" splits at indices 4 and 7 and gives "11.08".
        int x1 = oriTime.indexOf("-");
        int x2 = oriTime.indexOf("-", x1+1);

        String month = oriTime.substring(x1+1, x2);
        if (Integer.parseInt(month) < 10){
            month = "0" + month;
        }
        String day = oriTime.substring(x2+1);

        if (Integer.parseInt(day) < 10) {
            day = "0" + day;
        }


        return month + "." + day;
    }






    /**
     * 获取当前月第一天：
     */
    public static String getMonthFirstDay(){
        //get the first time of the month
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, 0);
        // Setting the day to 1 keeps the current year and month, in the default time zone.
        c.set(Calendar.DATE, 1);

        return format.format(c.getTime());
    }

    /**
     * 获取当前月最后一天
     */
    public static String getMonthLastDay(){

        //get the last time of the month

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar ca = Calendar.getInstance();
        // getActualMaximum follows month length and leap years, e.g. 29 for a leap-year February
        // and 30 for April.
        ca.set(Calendar.DAY_OF_MONTH, ca.getActualMaximum(Calendar.DAY_OF_MONTH));

        return format.format(ca.getTime());
    }
}
