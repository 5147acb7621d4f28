/* Stand-in for the host framework: reading fields a bank's answer must hold. */
package kd.ebg.aqap.common.framework.utils;

import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.utils.string.StringUtils;

import org.jdom2.Element;

public class ParserUtils {
    /** The child's trimmed text; an absent or empty child raises an error naming the field. */
    public static String getUnNullElementTextValue(Element parent, String name, String fieldDesc) {
        String text = parent.getChildTextTrim(name);
        if (StringUtils.isEmpty(text)) {
            throw EBExceiptionUtil.serviceException(fieldDesc + " (" + name + ") is missing in the bank's answer.");
        }
        return text;
    }
}
