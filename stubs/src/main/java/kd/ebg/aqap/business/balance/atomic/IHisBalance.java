/* Stand-in for the host framework: the historical balance service. */
package kd.ebg.aqap.business.balance.atomic;

import java.time.LocalDate;

import kd.ebg.aqap.business.balance.bank.BankBalanceRequest;
import kd.ebg.aqap.business.balance.bank.EBBankBalanceResponse;
import kd.ebg.egf.common.framework.bank.api.IBankService;

public interface IHisBalance extends IBankService {
    EBBankBalanceResponse doBiz(BankBalanceRequest request);

    /** The earliest day that can be asked for, or null for no limit. */
    LocalDate limitDate();
}
