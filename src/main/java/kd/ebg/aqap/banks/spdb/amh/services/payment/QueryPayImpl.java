/*
 * Builds and reads the bank query for the result of one outbound remittance. pack takes the first
 * payment of the request and puts its account number, query type 2 and business serial number into
 * a body element. It signs the serialized body and wraps it as a CP41 request message. parse
 * checks the response code, validates the signature, reads the status of the first list entry and
 * sets that payment's state. getBatchSize returns 1, which matches both methods reading only index
 * 0.
 */
package kd.ebg.aqap.banks.spdb.amh.services.payment;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.spdb.amh.services.Packer;
import kd.ebg.aqap.banks.spdb.amh.services.ParserRsp;
import kd.ebg.aqap.banks.spdb.amh.services.Signature;
import kd.ebg.aqap.business.payment.atomic.AbstractQueryPayImpl;
import kd.ebg.aqap.business.payment.atomic.IQueryPay;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.payment.bank.EBBankPayResponse;
import kd.ebg.aqap.business.payment.utils.EBGBusinessUtils;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.framework.bank.info.BankResponse;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

/**
 * <p>境外账户汇款结果查询</p>
 *
 */
public class QueryPayImpl extends AbstractQueryPayImpl implements IQueryPay {
    @Override
    public String pack(BankPayRequest payRequest) {
        PaymentInfo[] paymentInfos = payRequest.getPaymentInfoAsArray();

        Element body = new Element("body");

        JDomUtils.addChild(body, "acctNo", paymentInfos[0].getAccNo());
        JDomUtils.addChild(body, "qryTypeCode", "2"); // 查询类型：1 交易流水号 | 2 单位业务流水号
        // The serial sent is the payment's bank detail sequence id, which query type 2 matches as
        // the unit business serial.
        JDomUtils.addChild(body, "bussSeqNo", paymentInfos[0].getBankDetailSeqId());

        // The signed text is exactly this string: no XML declaration, request charset. A change
        // made to the body after this point would not be covered by the signature.
        String srcSign = JDomUtils.root2StringWithoutXMLDeclaration(body, RequestContextUtils.getCharset());
        Signature sign = Signature.getInstance();
        String signedMsg = sign.sign(srcSign);
        // The code passed here is the same one getBizCode returns.
        return Packer.packToReqMsg("CP41", signedMsg);
    }

    @Override
    public EBBankPayResponse parse(BankPayRequest payRequest, String responseStr) {
        PaymentInfo[] paymentInfos = payRequest.getPaymentInfoAsArray();
        BankResponse rsp = ParserRsp.parseRsp(responseStr);
        // Any code other than AAAAAAA (case ignored) marks the payment UNKNOWN with the bank's
        // code and message, and the body is not read at all.
        if (!"AAAAAAA".equalsIgnoreCase(rsp.getResponseCode())) {
            EBGBusinessUtils.setPaymentState(paymentInfos[0], PaymentState.UNKNOWN, "", rsp.getResponseCode(), rsp.getResponseMessage());
        } else {
            // The body is parsed from the data returned by signature validation, not from the raw
            // response.
            String rspData = Signature.getInstance().validateSignedData(responseStr);
            Element body = JDomUtils.string2Root(rspData, RequestContextUtils.getCharset());
            Element lists = body.getChild("lists");
            // Only the first list entry is read, which matches the single payment per request.
            Element list = lists.getChild("list");
            //交易处理结果：0-交易待重发|1-交易待处理|2-交易已完成|3-交易处理失败|4-交易没有处理
            String bussStatus = list.getChildText("bussStatus");
                //交易结果信息
                String trnStsMsg = list.getChildText("trnStsMsg");
                // Status 3 gives FAIL, 2 gives SUCCESS, 0 or 1 gives SUBMITED and 4 gives UNKNOWN.
                // For example, status 1 stores SUBMITED with trnStsMsg as the message. Any other
                // or missing value leaves the state as it was.
                if ("3".equalsIgnoreCase(bussStatus)) {
                    EBGBusinessUtils.setPaymentState(paymentInfos[0], PaymentState.FAIL, "", bussStatus, trnStsMsg);
                } else if ("2".equalsIgnoreCase(bussStatus)) {
                    EBGBusinessUtils.setPaymentState(paymentInfos[0], PaymentState.SUCCESS, "", bussStatus, trnStsMsg);
                } else if ("0".equalsIgnoreCase(bussStatus) || "1".equalsIgnoreCase(bussStatus)) {
                    EBGBusinessUtils.setPaymentState(paymentInfos[0], PaymentState.SUBMITED, "", bussStatus, trnStsMsg);
                }else if ("4".equalsIgnoreCase(bussStatus)) {
					EBGBusinessUtils.setPaymentState(paymentInfos[0], PaymentState.UNKNOWN, "", bussStatus, trnStsMsg);
				}
        }
        // The response wraps the request's own payment list; no new PaymentInfo objects are built
        // here.
        return new EBBankPayResponse(payRequest.getPaymentInfos());
    }

    @Override
    public int getBatchSize() {
        return 1;
    }

    @Override
    public String getDeveloper() {
        return "dev_user";
    }

    @Override
    public String getBizCode() {
        return "CP41";
    }

    @Override
    public String getBizDesc() {
        // Loads the localized description by key QueryPayImpl_0, with the Chinese text as default.
        return ResManager.loadKDString("境外账户汇款结果查询", "QueryPayImpl_0", "ebg-aqap-banks-spdb-amh");
    }
}
