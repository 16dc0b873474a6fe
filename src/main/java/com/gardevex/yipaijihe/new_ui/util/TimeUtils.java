/*
 * Converts between epoch milliseconds and formatted strings with SimpleDateFormat in the default
 * time zone. It also builds the relative time labels shown in the UI. Most helpers that are not
 * deprecated measure against System.currentTimeMillis() and choose a label by thresholds in
 * milliseconds.
 */
package com.gardevex.yipaijihe.new_ui.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

    /**
     * 将时间戳转为字符串
     * @param cctime  时间戳
     */
    public static String toTime(String format,long cctime) {
        // A new formatter is made on each call, so concurrent callers do not share
        // SimpleDateFormat state.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(cctime);
    }

    /**
     * 将字符串转为时间戳
     */
    public static String toTimeStamp(String user_time) throws ParseException {
        String re_time = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d;
        d = sdf.parse(user_time);
        long l = d.getTime();
        String str = String.valueOf(l);
        re_time = str;
        return re_time;
    }
    /**
     * Date-only form. Any failure, including null input, returns the string "error" instead of
     * throwing.
     */
    public static String toTimeStamp2(String user_time) {
        try {
            String re_time = null;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date d;
            d = sdf.parse(user_time);
            long l = d.getTime();
            String str = String.valueOf(l);
            re_time = str;
            return re_time;
        } catch (Exception e) {
            return "error";
        }

    }

    /**
     * @deprecated
     *刚刚
     * xx分钟前
     * xx小时前
     * 昨天+时间
     * 日期 + 时间
     */
    @Deprecated
    public static String formatTime(long olddate,long nowdate) {
        long time = olddate - nowdate;

        if (time<600000) {
            return "刚刚";
        } else if (time<3600000) {
            return time / (60 * 1000) + "分钟前";
        } else if (time < 1000 * 60 * 60 * 24) {
            String old = toTime("yyyy-MM-dd HH:mm:ss", olddate - (1000 * 60 * 60 * 24));
            String yesterdayTime = old.substring(0, 11) + "00:00:00";
            try {
                long timestemp = Long.parseLong(toTimeStamp(yesterdayTime));
                if (nowdate > timestemp && nowdate < timestemp + (1000 * 60 * 60 * 24)) {
                    return "昨天 " + toTime("HH:mm",nowdate);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return time / (60 * 60 * 1000) + "小时前";
        }else if (time<(2*24*60*60*1000) && isDayBefore(nowdate, olddate)){
            return "昨天 " + toTime("HH:mm",nowdate);
        }else if (time< (1000L*60*60*24*365)){
            return toTime("MM-dd HH:mm",nowdate);
        }else {
            return toTime("yyyy-MM-dd HH:mm",nowdate);
        }


    }
    /** Whether time fell on the calendar day before now's, the day of now less 24 hours. */
    public static boolean isDayBefore(long time, long now) {
        return toTime("yyyy-MM-dd", time).equals(toTime("yyyy-MM-dd", now - 24 * 60 * 60 * 1000));
    }

    //用户详情时间显示
    public static String formatToHereTimeOfUser(long olddate){
        long now = System.currentTimeMillis();
        long value = now -olddate;
       // Up to 3 hours ago gives "在线", up to 24 hours gives "今日活跃", and anything older gives "". A
       // time in the future gives a negative value and so counts as "在线".
       if (value<=(1000*60*60*3)){
           return "在线";
       }else if (value<=(1000*60*60*24)){
           return "今日活跃";
       }else {
           return "";
       }
    }
    //动态列表时间显示
    public static String formatToHereTimeOfDynamic(long olddate){
        long now = System.currentTimeMillis();
        long value = now -olddate;
        // Integer division truncates each unit. For example, 90 minutes gives "1小时前" and 50 hours
        // gives "2天前".
        if (value<(1000*60*5)){
            return "刚刚";
        }else if (value<(1000*60*60)){
            return ((value/1000)/60)+"分钟前";
        }else if (value<(1000*60*60*24)){
            return ((value/1000)/60)/60+"小时前";
        }else  {
            return (((value/1000)/60)/60)/24+"天前";
        }
    }
    //时间显示
    public static String imFormatTime(long olddate){
        // Under 24 hours shows the clock time and strictly between one and two days shows "昨天" if it fell on the previous calendar day.
        // Otherwise it shows the date, with the year only when it differs from the current year.
        // Exactly 24 hours falls into the date branch.
        long now = System.currentTimeMillis();
        long value = now -olddate;
        if (value<(1000*60*60*24)){
            return toTime("HH:mm",olddate);
        }else if (value>(1000*60*60*24) && value<(2*1000*60*60*24) && isDayBefore(olddate, now)){
            return "昨天";
        }else {

            if (toTime("yyyy",olddate).equals(toTime("yyyy",System.currentTimeMillis()))){
                return toTime("M月d日",olddate);
            }else {
                return toTime("yyyy年M月d日",olddate);
            }

        }
    }


    /**
     * Unparseable input gives the current time instead of an error, so callers cannot tell a bad
     * string from "now".
     */
    public static long dateToStamp(String s, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        Date date = null;
        try {
            date = format.parse(s);
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return System.currentTimeMillis();
        }
    }
    /**
     * Compares calendar years only. For example, a December 2000 birth date gives 21 throughout
     * 2021, even before the birthday.
     */
    public static int getAge(long oldDate) {
        String currentYearText = toTime("yyyy", System.currentTimeMillis());
        int currentYear = Integer.parseInt(currentYearText);
        String birthYearText = toTime("yyyy", oldDate);
        int birthYear = Integer.parseInt(birthYearText);
        return currentYear - birthYear;
    }


    /**
     * @deprecated
     *在线
     * 1天前
     * 2天前
     * 3天前
     */
    @Deprecated
    public static String fromTime2(long olddate,long nowdate) {
        // Deprecated label. A time within the last 24 hours gives "在线", one to two days ago gives
        // "1天前", two to three days ago gives "2天前", and anything else gives "3天前".
        long time = olddate + (1000*60*60*24);

        if (time>nowdate) {
            return "在线";
        } else if (olddate<(nowdate - 1000*60*60*24) && olddate>(nowdate - (2*60*60*24*1000))) {
            return "1天前";
        } else if (olddate<(nowdate - (2*60*60*24*1000)) && olddate>(nowdate - (3*60*60*24*1000))) {
            return "2天前";
        }else {
            return "3天前";
        }


    }
}
