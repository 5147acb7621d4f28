/* Stand-in for the host framework: reads the current request context. */
package kd.ebg.egf.common.context;

public class RequestContextUtils {
    public static String getBankParameterValue(String key) {
        return EBContext.getContext().getBankParameter(key);
    }

    public static String getCharset() {
        return EBContext.getContext().getCharset();
    }
}
