/* Stand-in for the host framework: date formatting. */
package kd.ebg.egf.common.utils.datetime;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
    /** The date and time as people read them: yyyy-MM-dd HH:mm:ss. */
    public static String formatDate4Persion(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }
}
