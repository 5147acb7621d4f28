/*
 * Reads the bank's returnCode from the raw signed response by string search rather than XML
 * parsing, and reads returnMsg too when the code is not 200. Both are packed into a BankResponse.
 * The signed content itself is left for the caller to verify.
 */
package kd.ebg.aqap.banks.spdb.amh.services;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.framework.bank.info.BankResponse;
import kd.ebg.egf.common.log.EBGLogger;

public class ParserRsp {
    //平台日志对象
    private static final EBGLogger log = EBGLogger.getInstance().getLogger(ParserRsp.class);

    /**
     * 解析<packet></packet>节点，并进行响应码和相应消息的解析
     *
     * @return BankResponse
     */

    public static BankResponse parseRsp(String rspStr) {
        // A null string, or one without the closing packet tag, is logged and thrown before any
        // tag search runs.
        if (null == rspStr || rspStr.indexOf("</packet>") == -1) {
            String err = ResManager.loadKDString("银行发回的响应报文（签名）格式错误，没有以'</packet>'结尾。", "ParserRsp_0", "ebg-aqap-banks-spdb-amh");
            //写入日志文件
            log.error(err);
            throw EBExceiptionUtil.serviceException(err);
        }
        BankResponse rsp = new BankResponse();
        //判断响应码返回
        int retcodeS = Check.getSignIndex(rspStr, "<returnCode>");

        int retcodeE = Check.getSignIndex(rspStr, "</returnCode>");

        // Takes the text between the end of the opening tag and the start of the closing tag,
        // using the first occurrence of each tag.
        String responseCode = rspStr.substring(retcodeS + "<returnCode>".length(), retcodeE);
        rsp.setResponseCode(responseCode);

        //不为200的时候，提取失败消息
        if (!"200".equalsIgnoreCase(responseCode)) {
            int retMsgS = Check.getSignIndex(rspStr, "<returnMsg>");
            int retMsgE = Check.getSignIndex(rspStr, "</returnMsg>");

            String responseMessage = rspStr.substring(retMsgS + "<returnMsg>".length(), retMsgE);
            rsp.setResponseMessage(responseMessage);
        } else {//如果200，响应消息置为空
            // A 200 code always yields an empty message rather than null, so callers can pass it
            // on without a null check.
            rsp.setResponseMessage("");
        }

        return rsp;
    }

}
