/* Stand-in for the host framework: turns a bank's detail record into the JSON the host matches on. */
package kd.ebg.aqap.common.framework.match;

import com.alibaba.fastjson.JSONObject;

import org.jdom2.Element;

public class MatchRule {
    private static final MatchRule INSTANCE = new MatchRule();

    public static MatchRule getInstance() {
        return INSTANCE;
    }

    /** Each child of the record as a key with its trimmed text. */
    public String getDetailJsonWithStructuredData(Element record) {
        JSONObject json = new JSONObject(true);
        for (Element child : record.getChildren()) {
            json.put(child.getName(), child.getTextTrim());
        }
        return json.toJSONString();
    }
}
