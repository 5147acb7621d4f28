/* Stand-in for the host framework: a balance query for one account and currency. */
package kd.ebg.aqap.business.balance.bank;

import java.util.Collections;
import java.util.List;

import kd.ebg.egf.common.model.bank.BankAcnt;

public class BankBalanceRequest {
    private final BankAcnt acnt;
    private final String bankCurrency;

    public BankBalanceRequest(BankAcnt acnt, String bankCurrency) {
        this.acnt = acnt;
        this.bankCurrency = bankCurrency;
    }

    public BankAcnt getAcnt() {
        return acnt;
    }

    public String getBankCurrency() {
        return bankCurrency;
    }

    /** The accounts the query is for; the host asks for one at a time. */
    public List<BankAcnt> getBankAcntList() {
        return Collections.singletonList(acnt);
    }
}
