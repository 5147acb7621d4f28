/*
 * Builds the outgoing request envelope: a packet element whose head holds the transaction code, a
 * fixed sign flag, the masterIds bank parameter, a generated sequence id and a timestamp, and
 * whose body holds the already signed payload. The serialized XML is then prefixed with a
 * six-position total length field. The class also resolves the client number that request bodies
 * carry, preferring a value configured for the account.
 */
package kd.ebg.aqap.banks.spdb.amh.services;

import java.util.Date;

import kd.ebg.aqap.banks.spdb.amh.BankBusinessConfig;
import kd.ebg.aqap.common.core.utils.Sequence;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.utils.datetime.DateUtil;
import kd.ebg.egf.common.utils.string.StringLength;
import kd.ebg.egf.common.utils.string.StringUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

public class Packer {

    /**
     * 组织<packet></packet>格式，并输出字符串
     *
     * @param txCode    交易类型码
     * @param signature 签名信息
     */
    public static String packToReqMsg(String txCode, String signature) {
        Element packet = new Element("packet");
        Element head = JDomUtils.addChild(packet, "head");
        JDomUtils.addChild(head, "transCode", txCode);
        JDomUtils.addChild(head, "signFlag", "1");
        JDomUtils.addChild(head, "masterID", RequestContextUtils.getBankParameterValue("masterIds"));
        JDomUtils.addChild(head, "packetID", Sequence.genSequence());
        JDomUtils.addChild(head, "timeStamp", DateUtil.formatDate4Persion(new Date()));
        Element body = JDomUtils.addChild(packet, "body");
        JDomUtils.addChild(body, "signature", signature);
        String msg = JDomUtils.root2StringNoIndentLineNoSeparator(packet, RequestContextUtils.getCharset());

        String encoding = RequestContextUtils.getCharset();
        //组装总长度字段
        String length = "" + (StringLength.getLength4DataWithEncoding(msg, encoding) + 6);
        StringBuilder buffer = new StringBuilder();
        //约定了6位总长度字段
        buffer.append(StringLength.fixedLength(length, " ", 6));
        buffer.append(msg);
        return buffer.toString();
    }

    /**
     * Get the clientNo; falls back to the masterIds bank parameter when none is configured.
     *
     * @param accno
     */
    public static String getClientNo(String accno) {
        String clientNo = BankBusinessConfig.getTransNo(accno);
        // A null or empty configured transaction number falls back to the masterIds parameter, the
        // same value placed in the head's masterID.
        if (StringUtils.isEmpty(clientNo)) {
            clientNo = RequestContextUtils.getBankParameterValue("masterIds");
        }
        return clientNo;
    }
}
