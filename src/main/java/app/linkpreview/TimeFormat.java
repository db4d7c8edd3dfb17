/*
 * Reads timestamps in yyyy-MM-dd HH:mm:ss form as Seoul time and compares them with the current
 * clock. It either tests how recent a timestamp is or builds a relative label from localized
 * string resources.
 */
package app.linkpreview;

import res.StringRes;

import android.content.Context;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public abstract class TimeFormat {

    // True when the given Seoul-time timestamp is at most three hours old.
    public static boolean isRecent( String apiTime ) {
        TimeZone tz = TimeZone.getTimeZone("Asia/Seoul");
        DateFormat apiDf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        apiDf.setTimeZone(tz);
        try {
            Date apiDate = apiDf.parse( apiTime );
            long diff = (System.currentTimeMillis() - apiDate.getTime())/1000;
            // 10800 seconds is 3 × 3600; input that fails to parse returns false.
            if( diff <= 10800 )
                return true;
        } catch( Exception e ) { }
        return false;
    }

    public static String timeAgo( String apiTime, Context ctx ) {
        TimeZone tz = TimeZone.getTimeZone("Asia/Seoul");
        // This format has no time zone set, so older dates print in the device's default zone.
        DateFormat df = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        DateFormat apiDf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        apiDf.setTimeZone(tz);
        try {
            Date apiDate = apiDf.parse( apiTime );
            long diff = (System.currentTimeMillis() - apiDate.getTime())/1000;
            // A diff of 7300 s gives 121 minutes, then 2 hours, so the hours string is used. A
            // future time gives a negative diff and lands in the seconds branch.
            if( diff < 60 )
                return diff + " " + ctx.getResources().getString(StringRes.time_seconds_ago);
            else if( diff/60 < 60 )
                return (diff/60) + " " + ctx.getResources().getString(StringRes.time_minutes_ago);
            else if( diff/60/60 < 24 )
                return (diff/60/60) + " " + ctx.getResources().getString(StringRes.time_hours_ago);
            else
                return df.format(apiDate);
        } catch( Exception e ) {
            return "";
        }
    }
}
