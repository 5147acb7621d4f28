/*
 * Stand-in for the host framework: the base of balance services. doBiz posts pack(request) to the
 * bank front and returns parse(request, answer); the setters fill a BalanceInfo from the bank's
 * texts, an empty amount leaving the field unset.
 */
package kd.ebg.aqap.business.balance.atomic;

import java.math.BigDecimal;
import java.util.List;

import kd.ebg.aqap.business.balance.bank.BalanceInfo;
import kd.ebg.aqap.business.balance.bank.BankBalanceRequest;
import kd.ebg.aqap.business.balance.bank.EBBankBalanceResponse;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.egf.common.model.bank.BankAcnt;
import kd.ebg.egf.common.utils.string.StringUtils;

public abstract class AbstractBalanceImpl {
    public abstract String pack(BankBalanceRequest request);

    public abstract EBBankBalanceResponse parse(BankBalanceRequest request, String responseStr);

    public EBBankBalanceResponse doBiz(BankBalanceRequest request) {
        return parse(request, new ConnectionFactory().postToFront(pack(request)));
    }

    /** Sets the account of the list whose number is accNo. */
    protected void setBankAcnt(BalanceInfo balance, List<BankAcnt> acnts, String accNo) {
        for (BankAcnt acnt : acnts) {
            if (acnt.getAccNo().equals(accNo)) {
                balance.setBankAcnt(acnt);
            }
        }
    }

    protected void setCurrentBalance(BalanceInfo balance, String amount) {
        balance.setCurrentBalance(toAmount(amount));
    }

    protected void setAvailableBalance(BalanceInfo balance, String amount) {
        balance.setAvailableBalance(toAmount(amount));
    }

    protected void setLastDayAvlBalance(BalanceInfo balance, String amount) {
        balance.setLastDayAvlBalance(toAmount(amount));
    }

    private static BigDecimal toAmount(String amount) {
        return StringUtils.isEmpty(amount) ? null : new BigDecimal(amount);
    }
}
