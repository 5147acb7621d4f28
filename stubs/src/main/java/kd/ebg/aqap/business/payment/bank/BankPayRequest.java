/* Stand-in for the host framework: payments of one account handed to a payment service. */
package kd.ebg.aqap.business.payment.bank;

import java.util.List;

import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.model.bank.BankAcnt;

public class BankPayRequest {
    private final BankAcnt acnt;
    private final List<PaymentInfo> paymentInfos;

    public BankPayRequest(BankAcnt acnt, List<PaymentInfo> paymentInfos) {
        this.acnt = acnt;
        this.paymentInfos = paymentInfos;
    }

    public BankAcnt getAcnt() {
        return acnt;
    }

    public List<PaymentInfo> getPaymentInfos() {
        return paymentInfos;
    }

    public PaymentInfo[] getPaymentInfoAsArray() {
        return paymentInfos.toArray(new PaymentInfo[0]);
    }
}
