/* Stand-in for the host framework: string helpers. */
package kd.ebg.egf.common.utils.string;

public class StringUtils {
    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static boolean isNotEmpty(String value) {
        return !isEmpty(value);
    }

    /** The values joined by single spaces. */
    public static String catWithSpace(String... values) {
        return String.join(" ", values);
    }
}
