/*
 * Converts HH:mm:ss time-of-day strings between the device's default zone and UTC or a fixed GMT+8
 * offset. Each converter parses the text with fresh formatters. onToday then moves that time of
 * day onto the current date in the source zone, so the offset applied is today's, including any
 * daylight-saving shift, rather than that of the date a bare parse yields. The result is printed
 * in the target zone.
 */
package ai.solvovex.app.akeeta.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtils {

    public static String Local2UTC(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        Date parse = null;
        try {
            // The formatter still has the default zone here, so the text is read as local time.
            parse = format.parse(pattern);

        } catch (ParseException e) {
            // If parsing fails, an empty string is returned, as in utc2Local.
            e.printStackTrace();
            return "";
        }
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Example: in a zone at UTC+8, 08:30:00 comes out as 00:30:00.
        return format.format(onToday(parse, TimeZone.getDefault()));
    }

    /**
     * 转换utc为本地时间
     *
     * @param pattern 要格式化的时间
     */
    public static String utc2Local(String pattern) {
        SimpleDateFormat sf = new SimpleDateFormat("HH:mm:ss");
        sf.setTimeZone(TimeZone.getTimeZone("UTC"));
        String time = "";
        try {
            Date parse = sf.parse(pattern);
            SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
            format.setTimeZone(TimeZone.getDefault());
            // The text is parsed and anchored in UTC, then printed in the default zone. In a zone
            // at UTC+8, 00:30:00 becomes 08:30:00.
            time = format.format(onToday(parse, sf.getTimeZone()).getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    public static String Local2CST(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        Date parse = null;
        try {
            parse = format.parse(pattern);

        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        // This is the same as Local2UTC but targets a fixed +8 offset. A parse failure here also
        // returns an empty string.
        format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return format.format(onToday(parse, TimeZone.getDefault()));
    }

    /**
     * Copies the hour, minute and second of time, read in zone, onto a calendar set to now in that
     * zone. Milliseconds are zeroed and today's date is kept.
     */
    private static Date onToday(Date time, TimeZone zone) {
        Calendar t = Calendar.getInstance(zone);
        t.setTime(time);
        Calendar c = Calendar.getInstance(zone);
        c.set(Calendar.HOUR_OF_DAY, t.get(Calendar.HOUR_OF_DAY));
        c.set(Calendar.MINUTE, t.get(Calendar.MINUTE));
        c.set(Calendar.SECOND, t.get(Calendar.SECOND));
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

}
