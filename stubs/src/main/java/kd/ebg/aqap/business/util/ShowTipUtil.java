/* Stand-in for the host framework: the text shown for a bank's error answer. */
package kd.ebg.aqap.business.util;

public class ShowTipUtil {
    public static String getResponseErrorTips(String code, String message) {
        return String.format("The bank answered %s: %s", code, message);
    }
}
