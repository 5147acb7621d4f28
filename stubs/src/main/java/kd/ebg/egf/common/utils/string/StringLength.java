/* Stand-in for the host framework: byte lengths and fixed-length fields. */
package kd.ebg.egf.common.utils.string;

import java.io.UnsupportedEncodingException;

import kd.ebg.egf.common.exception.EBExceiptionUtil;

public class StringLength {
    /** The number of bytes the text takes in the given encoding. */
    public static int getLength4DataWithEncoding(String data, String encoding) {
        try {
            return data.getBytes(encoding).length;
        } catch (UnsupportedEncodingException e) {
            throw EBExceiptionUtil.serviceException("unsupported encoding " + encoding);
        }
    }

    /** The value padded on the right with pad up to length characters. */
    public static String fixedLength(String value, String pad, int length) {
        StringBuilder buffer = new StringBuilder(value);
        while (buffer.length() < length) {
            buffer.append(pad);
        }
        return buffer.toString();
    }
}
