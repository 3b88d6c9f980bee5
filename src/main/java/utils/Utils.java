/*
 * Static helpers that format epoch milliseconds as day/month/two-digit-year text and turn each
 * exam into a string of its mark and getCfu value joined by a spaced dash.
 */
package utils;

import com.elnolin.model.Exam;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Utils {

    public static String getDateFromMillis(long time) {
        Date date = new Date(time);
        // Uses the default time zone, so 0 ms gives 01/01/70 under UTC.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yy", Locale.getDefault());
        return dateFormat.format(date);
    }

    public static List<String> getMinimalList(List<Exam> examList){
        List<String> minimal = new ArrayList<>();
        // Output keeps input order, one string per exam; an empty list yields an empty list.
        for (Exam e : examList) {
            minimal.add(e.getMark() + "     -      " + e.getCfu());
        }
        return minimal;
    }
}
