/*
 * Handles the current-balance query under business code CP43. pack builds a body of account
 * number, branch BIC, request type 0, client number and currency, signs its serialized form, and
 * wraps the signature in the packet envelope. parse first checks the return code in the raw
 * response, then verifies the signature to get the body XML. It maps every list entry to a
 * BalanceInfo for the requested currency.
 */
package kd.ebg.aqap.banks.spdb.amh.services.balance;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.spdb.amh.BankBusinessConfig;
import kd.ebg.aqap.banks.spdb.amh.services.Packer;
import kd.ebg.aqap.banks.spdb.amh.services.ParserRsp;
import kd.ebg.aqap.banks.spdb.amh.services.Signature;
import kd.ebg.aqap.business.balance.atomic.AbstractBalanceImpl;
import kd.ebg.aqap.business.balance.atomic.IBalance;
import kd.ebg.aqap.business.balance.bank.BalanceInfo;
import kd.ebg.aqap.business.balance.bank.BankBalanceRequest;
import kd.ebg.aqap.business.balance.bank.EBBankBalanceResponse;
import kd.ebg.aqap.business.util.ShowTipUtil;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.framework.bank.info.BankResponse;
import kd.ebg.egf.common.model.bank.BankAcnt;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

public class BalanceImpl extends AbstractBalanceImpl implements IBalance {
    @Override
    public String getDeveloper() {
        return "ebg-dev";
    }

    @Override
    public String getBizCode() {
        return "CP43";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("境外账户余额查询", "BalanceImpl_0", "ebg-aqap-banks-spdb-amh");
    }

    /**
     * 将余额查询请求打包为银行侧的XML报文
     */
    @Override
    public String pack(BankBalanceRequest request) {
        BankAcnt acnt = request.getAcnt();
        String accNo = acnt.getAccNo();
        Element body = new Element("body");
        JDomUtils.addChild(body, "acctNo", accNo);
        JDomUtils.addChild(body, "acctBranchBIC", BankBusinessConfig.getBicNo(accNo));
        // Request type 0 separates this query from the historical one, which sends 1 in an
        // otherwise identical body.
        JDomUtils.addChild(body, "rqsTpCode", "0");
        JDomUtils.addChild(body, "clientNo", Packer.getClientNo(accNo));
        JDomUtils.addChild(body, "currencyType", request.getBankCurrency());
        //BODY节点设置好，一起组装成字符串返回
        String srcSign = JDomUtils.root2StringWithoutXMLDeclaration(body, RequestContextUtils.getCharset());
        //对签名字段部分进行签名
        Signature sign = Signature.getInstance();
        String signedMsg = sign.sign(srcSign);
        //组织包，并打印到请求报文
        return Packer.packToReqMsg("CP43", signedMsg);
    }

    /**
     * 解析从银行发回的解签后的报文，转化为通用的对象
     */
    @Override
    public EBBankBalanceResponse parse(BankBalanceRequest request, String responseStr) {
        BankResponse rsp = ParserRsp.parseRsp(responseStr);
        // Only AAAAAAA counts as success here; every other code, 200 included, raises an error
        // built from the code and message that ParserRsp extracted.
        if (!"AAAAAAA".equalsIgnoreCase(rsp.getResponseCode())) {
            throw EBExceiptionUtil.serviceException(ShowTipUtil.getResponseErrorTips(rsp.getResponseCode(), rsp.getResponseMessage()));
        }
        // The code check reads the raw signed string; verification runs only after that check
        // passes, and it yields the plain body parsed below.
        String rspData = Signature.getInstance().validateSignedData(responseStr);
        Element body = JDomUtils.string2Root(rspData, RequestContextUtils.getCharset());
        Element lists = body.getChild("lists");
        // An empty lists element gives a response with no balances.
        List<Element> listItems = lists.getChildren("list");
        int length = listItems.size();
        String acctNo = body.getChildTextTrim("acctNo");
        List<BalanceInfo> balances = new ArrayList<>(length);
        for (int i = 0; i < length; i++) {
            Element element = listItems.get(i);
            String balStr = element.getChildTextTrim("balance");
            String canUseBalance = element.getChildTextTrim("canUseBalance");
            String balDate = element.getChildTextTrim("balDate");
            String acctCrnBalTm = element.getChildTextTrim("acctCrnBalTm");
            String apndDtDyEndBal = element.getChildTextTrim("apndDtDyEndBal");
            BalanceInfo balance = new BalanceInfo();
            // The account is set from the response's acctNo together with the request's account
            // list, not from the request account alone.
            setBankAcnt(balance, request.getBankAcntList(), acctNo);
            setCurrentBalance(balance, balStr);
            setAvailableBalance(balance, canUseBalance);
            // The date and time are joined and parsed as yyyyMMddHHmmss, so they need exactly
            // eight and six digits; a five-digit time such as 93000 makes the parse throw.
            balance.setBalanceDateTime(LocalDateTime.parse(balDate + acctCrnBalTm, DateTimeFormatter.ofPattern("yyyyMMddHHmmss")));
            // Every entry takes its currency from the request, not from the response.
            balance.setBankCurrency(request.getBankCurrency());
            setLastDayAvlBalance(balance, apndDtDyEndBal);
            balances.add(balance);
        }
        return new EBBankBalanceResponse(balances);
    }
}
