/* Stand-in for the host framework: a payment service. */
package kd.ebg.aqap.business.payment.atomic;

import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.payment.bank.EBBankPayResponse;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.framework.bank.api.IBankService;

public interface IPay extends IBankService {
    EBBankPayResponse doBiz(BankPayRequest request);

    /** Payments sent in one request at the most. */
    int getBatchSize();

    /** The service that asks for the state of payments this one sent. */
    Class<? extends IQueryPay> defaultQueryClass();

    boolean match(PaymentInfo info);
}
