/*
 * Sends a single overseas remittance under business code CP40 and turns the bank's reply into a
 * payment state. pack reads only the first payment of the request and fills a flat XML body from
 * that payment, the account, a bank parameter and per-account configuration. It then signs the
 * body and wraps it with CP40. parse checks the header code, verifies the signed body and maps
 * returnCode to submitted, failed or unknown for every payment in the request.
 */
package kd.ebg.aqap.banks.spdb.amh.services.payment;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.spdb.amh.BankBusinessConfig;
import kd.ebg.aqap.banks.spdb.amh.services.Packer;
import kd.ebg.aqap.banks.spdb.amh.services.ParserRsp;
import kd.ebg.aqap.banks.spdb.amh.services.Signature;
import kd.ebg.aqap.business.payment.atomic.AbstractPayImpl;
import kd.ebg.aqap.business.payment.atomic.IPay;
import kd.ebg.aqap.business.payment.atomic.IQueryPay;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.payment.bank.EBBankPayResponse;
import kd.ebg.aqap.business.payment.utils.EBGBusinessUtils;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.framework.bank.info.BankResponse;
import kd.ebg.egf.common.utils.string.StringUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

public class PayImpl extends AbstractPayImpl implements IPay {

    @Override
    public String pack(BankPayRequest request) {
        PaymentInfo[] paymentInfos = request.getPaymentInfoAsArray();
        // Only the first entry is sent. Other entries of the array do not reach the body, although
        // parse later sets a state on all of them.
        PaymentInfo paymentInfo = paymentInfos[0];

        Element requestElement = new Element("body");


        // 单笔内容用Body部分获取。
        JDomUtils.addChild(requestElement, "acctNo", paymentInfo.getAccNo());
        // The sub-sequence number and the operator type are fixed values. bussSeqNo carries the
        // payment's detail sequence id.
        JDomUtils.addChild(requestElement, "bussSeqNo1", "1");
        JDomUtils.addChild(requestElement, "operatorType", "1");
        JDomUtils.addChild(requestElement, "bussSeqNo", paymentInfo.getBankDetailSeqId());
        JDomUtils.addChild(requestElement, "clientNo", Packer.getClientNo(paymentInfo.getAccNo()));
        JDomUtils.addChild(requestElement, "acctName", request.getAcnt().getAccName());
        JDomUtils.addChild(requestElement, "currencyType", paymentInfo.getExchangeCurrency());
        JDomUtils.addChild(requestElement, "pyerAddress", paymentInfo.getPayerAddress());
        // Several fields are always sent empty, so each element is present with no value.
        JDomUtils.addChild(requestElement, "pyerInfo", "");
        JDomUtils.addChild(requestElement, "acctBranchBIC", BankBusinessConfig.getBicNo(paymentInfo.getAccNo()));
        JDomUtils.addChild(requestElement, "acctWndDsc", "");
        JDomUtils.addChild(requestElement, "sndInstIdCd", request.getAcnt().getBankName());
        JDomUtils.addChild(requestElement, "pyAcctNo", paymentInfo.getIncomeAccNo());
        JDomUtils.addChild(requestElement, "pyAcctNm", paymentInfo.getIncomeAccName());
        JDomUtils.addChild(requestElement, "pyeeAddress", paymentInfo.getIncomeAddress());
        JDomUtils.addChild(requestElement, "pyeeInfo", "");
        JDomUtils.addChild(requestElement, "payeeBranchBIC", paymentInfo.getIncomeSwiftCode());
        JDomUtils.addChild(requestElement, "mkCllctnsBnkFllNm", "");
        JDomUtils.addChild(requestElement, "interBankBIC", paymentInfo.getProxyBankSwiftCode());
        if (paymentInfo.getBookingTime() == null) {
            // pymtDt is the booking day when one is set and today otherwise, in both cases as
            // yyyyMMdd.
            JDomUtils.addChild(requestElement, "pymtDt", LocalDateTime.now().format(DateTimeFormatter.BASIC_ISO_DATE));
        } else {
            JDomUtils.addChild(requestElement, "pymtDt", paymentInfo.getBookingTime().toLocalDate().format(DateTimeFormatter.BASIC_ISO_DATE));
        }
        JDomUtils.addChild(requestElement, "authrInfo", paymentInfo.getAuthFileNo()); //授权书编号
        JDomUtils.addChild(requestElement, "sAFETranNo", paymentInfo.getTxCode());//外管局申报编号


        // Both values are comma-separated lists configured per account. Entry i of the messages
        // belongs to entry i of the numbers.
        String ManageNo = BankBusinessConfig.getManageNo(paymentInfo.getAccNo());
        String ManageMsg = BankBusinessConfig.getManageMsg(paymentInfo.getAccNo());


        //逗号分隔的多个外管局申报编号及附言，逐个循环发送
        if (StringUtils.isNotEmpty(ManageNo)) {
            String[] ManageNos = ManageNo.split(",");
            boolean ismsg = StringUtils.isNotEmpty(ManageMsg);
            Element listElement = null;
            // Each number gets one LoopSend element. For example, numbers "A,B,C" with messages
            // "x,y" give three elements, and the third has no acntgSysHndlInfo. When no messages
            // are configured, no element carries one.
            for (int i = 0; i < ManageNos.length; i++) {
                listElement = JDomUtils.addChild(requestElement, "LoopSend");
                JDomUtils.addChild(listElement, "rgyAcctYll", ManageNos[i]);   //登记账号 外管局申报编号
                if (ismsg) {
                    String[] ManageMsgs = ManageMsg.split(",");
                    if (ManageMsgs.length > i) {
                        JDomUtils.addChild(listElement, "acntgSysHndlInfo", ManageMsgs[i]);  //外管局附言
                    }
                }
            }
        }

        JDomUtils.addChild(requestElement, "transCurrency", paymentInfo.getPayCurrency());
        JDomUtils.addChild(requestElement, "amount", paymentInfo.getAmount().toString());
        JDomUtils.addChild(requestElement, "rmtDmdInfo", paymentInfo.getExplanation()); //交易附言
        // bicCode comes from the bank parameter companyBic, not from the payment.
        JDomUtils.addChild(requestElement, "bicCode", RequestContextUtils.getBankParameterValue("companyBic"));
        JDomUtils.addChild(requestElement, "cntntCmnt", paymentInfo.getBusinessTypeCode());  //交易编码
        JDomUtils.addChild(requestElement, "xchngrt", ""); //汇率
        /*
         * 收款费用承担方 SHA 共同承担 BEN 由收款方承担 OUR 由付款方全部承担
         */
        if ("02".equals(paymentInfo.getPayerFeeType())) {
            // Fee type 01 maps to OUR, 02 to BEN and 03 to SHA. Any other value leaves chrgCmmtMd
            // out of the body.
            JDomUtils.addChild(requestElement, "chrgCmmtMd", "BEN");
        } else if ("03".equals(paymentInfo.getPayerFeeType())) {
            JDomUtils.addChild(requestElement, "chrgCmmtMd", "SHA");
        } else if ("01".equals(paymentInfo.getPayerFeeType())) {
            JDomUtils.addChild(requestElement, "chrgCmmtMd", "OUR");
        }
        JDomUtils.addChild(requestElement, "costAcctNo", paymentInfo.getPayerFeeAccNo());
        JDomUtils.addChild(requestElement, "operatorNo", paymentInfo.getApplyName());
        JDomUtils.addChild(requestElement, "cltype", paymentInfo.getSettlementMethod());//结算方式
        JDomUtils.addChild(requestElement, "toibkn", paymentInfo.getIncomeBankLocalClearingCode());  //本地清算代码
        JDomUtils.addChild(requestElement, "toacctype", "");  //账户类型
        JDomUtils.addChild(requestElement, "tocity", paymentInfo.getIncomeCity());
        JDomUtils.addChild(requestElement, "tocountry", paymentInfo.getIncomeCountry());
        JDomUtils.addChild(requestElement, "payeeidtype", paymentInfo.getCertType());//证件类型
        JDomUtils.addChild(requestElement, "payeeidnum", paymentInfo.getCertNum());//证件号码
        JDomUtils.addChild(requestElement, "payeephone", paymentInfo.getMobiles());//电话
        if (paymentInfo.is2Urgent()) {
            // Urgent payments set both priority fields to "1", and all others set both to "0".
            JDomUtils.addChild(requestElement, "cuspriolv", "1");
            JDomUtils.addChild(requestElement, "priolv", "1");  //紧急标识
        } else {
            JDomUtils.addChild(requestElement, "cuspriolv", "0");
            JDomUtils.addChild(requestElement, "priolv", "0");  //紧急标识
        }
        JDomUtils.addChild(requestElement, "exchangeto", paymentInfo.getPayeeUse());

        // Serializing, signing and wrapping follow the same steps as the detail query, with CP40
        // as the code.
        String srcSign = JDomUtils.root2StringWithoutXMLDeclaration(requestElement, RequestContextUtils.getCharset());
        Signature sign = Signature.getInstance();

        String signedMsg = sign.sign(srcSign);
        return Packer.packToReqMsg("CP40", signedMsg);
    }


    @Override
    public EBBankPayResponse parse(BankPayRequest request, String responseStr) {
        PaymentInfo[] paymentInfos = request.getPaymentInfoAsArray();
        BankResponse rsp = ParserRsp.parseRsp(responseStr);
        // A header code other than AAAAAAA marks every payment UNKNOWN rather than FAIL. The
        // header code and message are recorded as the reason.
        if (!"AAAAAAA".equalsIgnoreCase(rsp.getResponseCode())) {
            EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.UNKNOWN, "",rsp.getResponseCode(),rsp.getResponseMessage());
        } else {
            String rspData = Signature.getInstance().validateSignedData(responseStr);
            Element body = JDomUtils.string2Root(rspData, RequestContextUtils.getCharset());
            String returnCode = body.getChildTextTrim("returnCode");
            String returnInfo = body.getChildTextTrim("returnInfo");
            // returnCode "200" makes the payments SUBMITED. ERR001, ERR002 and ERR101 are treated
            // as FAIL, and returnCode and returnInfo are recorded as the reason.
            if ("200".equals(returnCode)) {
                EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.SUBMITED, "",returnCode,returnInfo);
            } else if ("ERR001".equals(returnCode) || "ERR002".equals(returnCode) || "ERR101".equals(returnCode)) {
                EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.FAIL, "",returnCode,returnInfo);
            } else {
                // Any other returnCode leaves the state UNKNOWN. In this case the reason recorded
                // is the header code and message, not returnCode and returnInfo.
                EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.UNKNOWN, "",rsp.getResponseCode(),rsp.getResponseMessage());
            }

        }
        return new EBBankPayResponse(request.getPaymentInfos());
    }

    @Override
    public int getBatchSize() {
        return 0;
    }

    @Override
    public Class<? extends IQueryPay> defaultQueryClass() {
        // Status checks for these payments go through QueryPayImpl.
        return QueryPayImpl.class;
    }

    @Override
    public boolean match(PaymentInfo info) {
        // Always returns false. PayImpl is reached through the class name that PretreatmentImpl
        // sets on the payment.
        return false;
    }

    @Override
    public String getDeveloper() {
        return "devuser";
    }

    @Override
    public String getBizCode() {
        return "CP40";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("境外账户汇款申请", "PayImpl_0", "ebg-aqap-banks-spdb-amh");
    }
}
