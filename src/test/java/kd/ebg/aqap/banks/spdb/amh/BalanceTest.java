/*
 * Checks the bank version's message signing and its current and historical balance queries against
 * a local bank server. Before each test, startBank seeds the server with two USD accounts, a
 * credit yesterday and a debit today on 6200001. The balance helper picks the current or the
 * historical service through Runner and keeps the first balance returned. Every expected amount
 * follows from that seeded data.
 */
package kd.ebg.aqap.banks.spdb.amh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import kd.ebg.aqap.banks.spdb.amh.services.Signature;
import kd.ebg.aqap.banks.spdb.amh.services.sign.VerSignImpl;
import kd.ebg.aqap.business.balance.atomic.IBalance;
import kd.ebg.aqap.business.balance.atomic.IHisBalance;
import kd.ebg.aqap.business.balance.bank.BalanceInfo;
import kd.ebg.aqap.business.balance.bank.BankBalanceRequest;
import kd.ebg.egf.common.exception.EBServiceException;
import kd.ebg.egf.common.model.bank.BankAcnt;

import org.junit.Before;
import org.junit.Test;

import standin.Runner;

public class BalanceTest extends BankTestSupport {
    /**
     * Both dates use BASIC_ISO_DATE, which gives eight digits such as 20261101, the same form as
     * the date field of the entry lines. They are computed once, when the class loads.
     */
    private static final String TODAY = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);
    private static final String YESTERDAY = LocalDate.now().minusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE);

    @Before
    public void startBank() throws Exception {
        // Account lines read A|account|currency|balance|name and entry lines read
        // E|account|currency|date|C or D|amount|reference|summary|. C is a credit and D is a
        // debit.
        start("A|6200001|USD|1000.00|Alpha", "A|6200002|USD|70.00|Beta",
                "E|6200001|USD|" + YESTERDAY + "|C|200.00|R1|in|", "E|6200001|USD|" + TODAY + "|D|50.00|R2|out|");
    }

    private BalanceInfo balance(boolean history, String accNo) throws Exception {
        BankBalanceRequest request = new BankBalanceRequest(new BankAcnt(accNo, "", ""), "USD");
        // The flag chooses IHisBalance over IBalance. Both services get the same one-account USD
        // request.
        return (history ? Runner.service(meta, IHisBalance.class).doBiz(request) : Runner.service(meta, IBalance.class).doBiz(request))
                .getBalances().get(0);
    }

    @Test
    public void signsAndVerifies() {
        // The non-ASCII remark checks that such text comes back unchanged through signing and
        // validation.
        String body = "<body><acctNo>6200001</acctNo><remark>汇款</remark></body>";
        String signed = Signature.getInstance().sign(body);
        // The signed text holds no '<', so it can go inside the signature element of the packet
        // without escaping.
        assertFalse(signed.contains("<"));
        String packet = "<packet><head><returnCode>AAAAAAA</returnCode></head><body><signature>%s</signature></body></packet>";
        // validateSignedData takes the whole packet and gives back exactly the body that was
        // signed.
        assertEquals(body, Signature.getInstance().validateSignedData(String.format(packet, signed)));
        // VerSignImpl's Content-Length is the GB18030 byte count of the signed text alone, not of
        // the packet around it.
        assertEquals(String.valueOf(signed.getBytes(Charset.forName("GB18030")).length),
                new VerSignImpl(String.format(packet, signed)).getHttpHeader().get("Content-Length"));
        // The last six characters are replaced by a fixed tail that differs from the current one,
        // so the tampered text never equals the signed text.
        String tampered = signed.substring(0, signed.length() - 6) + (signed.endsWith("AAAA==") ? "BBBB==" : "AAAA==");
        try {
            Signature.getInstance().validateSignedData(String.format(packet, tampered));
            fail("a tampered signature was accepted");
        } catch (EBServiceException expected) {
            // The rejection message carries the server's result element.
            assertTrue(expected.getMessage().contains("<result>"));
        }
    }

    @Test
    public void readsTheCurrentBalanceOfEachAccount() throws Exception {
        BalanceInfo first = balance(false, "6200001");
        assertEquals("6200001", first.getBankAcnt().getAccNo());
        // The current balance is 1000.00 + 200.00 (yesterday's credit) - 50.00 (today's debit) =
        // 1150.00. The last-day balance, 1200.00, stops before today's debit.
        assertEquals(new BigDecimal("1150.00"), first.getCurrentBalance());
        assertEquals(new BigDecimal("1200.00"), first.getLastDayAvlBalance());
        assertEquals(LocalDate.now(), first.getBalanceDateTime().toLocalDate());
        assertEquals(new BigDecimal("70.00"), balance(false, "6200002").getAvailableBalance());
        try {
            balance(false, "6200009");
            fail("an unknown account gave a balance");
        } catch (EBServiceException expected) {
            // An account the server lacks gives an EBServiceException naming the code, the account
            // and the currency.
            assertTrue(expected.getMessage(), expected.getMessage().contains("ERR001: account 6200009 in USD"));
        }
    }

    @Test
    public void readsTheBalanceAtTheEndOfThePreviousDay() throws Exception {
        BalanceInfo his = balance(true, "6200001");
        // The historical read is taken as of the end of yesterday. Its current balance, 1200.00,
        // includes yesterday's credit, while its last-day balance, 1000.00, leaves it out.
        assertEquals(new BigDecimal("1200.00"), his.getCurrentBalance());
        assertEquals(new BigDecimal("1000.00"), his.getLastDayAvlBalance());
        assertEquals(LocalDate.now().minusDays(1).atTime(23, 59, 59), his.getBalanceDateTime());
    }
}
