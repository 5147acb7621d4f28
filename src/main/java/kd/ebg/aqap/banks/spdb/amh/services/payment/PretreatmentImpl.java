/*
 * Routes each payment to the remittance implementation before it is sent. appendData builds the
 * routing info and records the route trace for the payment. Only overseas remittance is accepted,
 * and any other type stops with a service exception.
 */
package kd.ebg.aqap.banks.spdb.amh.services.payment;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.business.payment.atomic.BusiImplInfo;
import kd.ebg.aqap.business.payment.atomic.IPretreat;
import kd.ebg.aqap.business.payment.atomic.PretreatmentTrace;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.payment.bank.EBBankPayResponse;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.exception.EBServiceException;

public class PretreatmentImpl extends PretreatmentTrace implements IPretreat {

    @Override
    public void appendData(PaymentInfo paymentInfo) {

        //获取BusiImplInfo
        BusiImplInfo busiImplInfo = getBusiImplInfo(paymentInfo);
        setPayRouteTrace(paymentInfo, busiImplInfo);


    }

    public BusiImplInfo getBusiImplInfo(PaymentInfo paymentInfo) {
        BusiImplInfo busiImplInfo = new BusiImplInfo();
        // The package key joins the account, same-bank flag and urgent flag, for example
        // accNo=123;sameBank=false;urgent=true;. Two payments share a key only when all three
        // agree.
        StringBuilder packageKey = new StringBuilder();

        packageKey.append("accNo=").append(paymentInfo.getAccNo());
        packageKey.append(';');
        packageKey.append("sameBank=").append(paymentInfo.is2SameBank());
        packageKey.append(';');
        packageKey.append("urgent=").append(paymentInfo.is2Urgent());
        packageKey.append(';');

        String subBizType = paymentInfo.getSubBizType();
        // Only overseas remittance gets PayImpl as its implementation. Any other sub-type raises
        // an exception naming subBizType, so appendData never records a route for it.
        if (isPay_for_overseaPay(paymentInfo)) {
            //境外账户汇款申请
            setImplClassName(paymentInfo, PayImpl.class.getName());
            busiImplInfo.setPackageKey(packageKey.toString());
        } else {
            throw new EBServiceException(String.format(ResManager.
					loadKDString("该业务类型%s未实现，请检查是否正确。"
							, "PretreatmentImpl_0", "ebg-aqap-banks-spdb-amh")
					, subBizType));
        }

        return busiImplInfo;
    }

    @Override
    public EBBankPayResponse doBiz(BankPayRequest request) {
        // doBiz and the descriptive getters return null, and match returns false. This class only
        // prepares the routing.
        return null;
    }

    @Override
    public String getDeveloper() {
        return null;
    }

    @Override
    public String getBizCode() {
        return null;
    }

    @Override
    public String getBizDesc() {
        return null;
    }

	@Override
	public boolean match(PaymentInfo paymentInfo) {
		return false;
	}


}
