/*
 * Stand-in for the host framework: the base of payment state services. doBiz posts pack(request)
 * to the bank front and returns parse(request, answer).
 */
package kd.ebg.aqap.business.payment.atomic;

import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.payment.bank.EBBankPayResponse;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;

public abstract class AbstractQueryPayImpl {
    public abstract String pack(BankPayRequest request);

    public abstract EBBankPayResponse parse(BankPayRequest request, String responseStr);

    public EBBankPayResponse doBiz(BankPayRequest request) {
        return parse(request, new ConnectionFactory().postToFront(pack(request)));
    }
}
