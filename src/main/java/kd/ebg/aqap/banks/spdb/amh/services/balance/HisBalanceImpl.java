/*
 * Handles the historical-balance query under the same CP43 code. pack mirrors BalanceImpl's body
 * except that rqsTpCode is 1, and Packer wraps the signed body the same way. parse hands off to a
 * new BalanceImpl, so the return-code check, verification and field mapping are shared. limitDate
 * reports no date limit.
 */
package kd.ebg.aqap.banks.spdb.amh.services.balance;

import java.time.LocalDate;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.spdb.amh.BankBusinessConfig;
import kd.ebg.aqap.banks.spdb.amh.services.Packer;
import kd.ebg.aqap.banks.spdb.amh.services.Signature;
import kd.ebg.aqap.business.balance.atomic.AbstractBalanceImpl;
import kd.ebg.aqap.business.balance.atomic.IHisBalance;
import kd.ebg.aqap.business.balance.bank.BankBalanceRequest;
import kd.ebg.aqap.business.balance.bank.EBBankBalanceResponse;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.model.bank.BankAcnt;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

public class HisBalanceImpl extends AbstractBalanceImpl implements IHisBalance {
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
     * 将历史余额查询请求打包为银行侧的XML报文
     */
    @Override
    public String pack(BankBalanceRequest request) {
        BankAcnt acnt = request.getAcnt();
        String accNo = acnt.getAccNo();
        Element body = new Element("body");
        JDomUtils.addChild(body, "acctNo", accNo);
        JDomUtils.addChild(body, "acctBranchBIC", BankBusinessConfig.getBicNo(accNo));
        // Type 1 is the only difference from BalanceImpl's body; no date range is added to this
        // packet.
        JDomUtils.addChild(body, "rqsTpCode", "1");
        JDomUtils.addChild(body, "clientNo", Packer.getClientNo(accNo));
        JDomUtils.addChild(body, "currencyType", request.getBankCurrency());
        //BODY节点设置好，一起组装成字符串返回
        String srcSign = JDomUtils.root2StringWithoutXMLDeclaration(body, RequestContextUtils.getCharset());
        //对签名字段部分进行签名
        Signature sign = Signature.getInstance();
        // Signing goes through the same singleton as the current-balance query, so the unit-test
        // shortcut applies here as well.
        String signedMsg = sign.sign(srcSign);
        //组织包，并打印到请求报文
        return Packer.packToReqMsg("CP43", signedMsg);
    }

    /**
     * 解析从银行发回的解签后的报文，转化为通用的对象
     */
    @Override
    public EBBankBalanceResponse parse(BankBalanceRequest request, String responseStr) {
        // Handing off to BalanceImpl means this query expects the same response layout and the
        // same AAAAAAA success code.
        return new BalanceImpl().parse(request, responseStr);
    }

    /**
     * @return 没有限制日期，返回null
     */
    @Override
    public LocalDate limitDate() {
        // Returning null tells callers that this class sets no earliest query date.
        return null;
    }

}
