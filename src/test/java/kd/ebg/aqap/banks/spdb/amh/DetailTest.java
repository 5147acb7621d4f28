/*
 * Checks that the detail service gathers one account's transactions across pages. startWith seeds
 * the server with numbered entries spread three to a day, and details asks IDetail for a date
 * range and returns the gathered list. The tests cover many pages, a final page holding a single
 * record, and a range with no entries.
 */
package kd.ebg.aqap.banks.spdb.amh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;

import kd.ebg.aqap.business.detail.atomic.IDetail;
import kd.ebg.aqap.business.detail.bank.BankDetailRequest;
import kd.ebg.aqap.common.model.DetailInfo;
import kd.ebg.egf.common.model.bank.BankAcnt;

import org.junit.Test;

import standin.Runner;

public class DetailTest extends BankTestSupport {
    /** count entries from 2026-11-01, three a day; the n-th a credit of n when n is odd, else a debit of n. */
    private void startWith(int count) throws Exception {
        String[] data = new String[count + 1];
        data[0] = "A|6200001|USD|100000.00|Alpha";
        for (int n = 1; n <= count; n++) {
            // The day is 1 + (n - 1) / 3, so n = 1 to 3 fall on 20261101 and n = 45 falls on
            // 20261115. %02d keeps the day at two digits.
            data[n] = String.format("E|6200001|USD|202611%02d|%s|%d.00|R%d|summary %d|", 1 + (n - 1) / 3, n % 2 == 1 ? "C" : "D", n, n, n);
        }
        start(data);
    }

    private List<DetailInfo> details(LocalDate from, LocalDate to) throws Exception {
        BankDetailRequest request = new BankDetailRequest(new BankAcnt("6200001", "", ""), "USD", from, to);
        return Runner.service(meta, IDetail.class).doBiz(request).getDetails();
    }

    /**
     * The timeout stops a paging loop that never reaches its last page from hanging the run.
     */
    @Test(timeout = 20000)
    public void gathersTheDetailsOfEveryPage() throws Exception {
        startWith(45);
        List<DetailInfo> details = details(LocalDate.of(2026, 11, 1), LocalDate.of(2026, 11, 30));
        assertEquals(45, details.size());
        assertEquals(new BigDecimal("1.00"), details.get(0).getCreditAmount());
        // A credit row carries a debit amount of 0.00 rather than null, and a debit row carries a
        // credit amount of 0.00.
        assertEquals(new BigDecimal("0.00"), details.get(0).getDebitAmount());
        assertEquals(new BigDecimal("2.00"), details.get(1).getDebitAmount());
        assertEquals(new BigDecimal("0.00"), details.get(1).getCreditAmount());
        // bussRefNo in each row's JSON map keeps the entry's reference. Matching R1 to R45 in
        // order shows that no entry is repeated, lost or reordered between pages.
        for (int n = 1; n <= 45; n++) {
            assertEquals("R" + n, JSONObject.parseObject(details.get(n - 1).getJsonMap()).getString("bussRefNo"));
        }
        assertEquals("summary 45", details.get(44).getExplanation());
    }

    @Test(timeout = 20000)
    public void asksForTheFirstRecordOfTheNextPage() throws Exception {
        // With 21 entries, the last one (odd, so a credit of 21.00) must still arrive. This shows
        // each next page starts at the record after the previous page's last one.
        startWith(21);
        List<DetailInfo> details = details(LocalDate.of(2026, 11, 1), LocalDate.of(2026, 11, 30));
        assertEquals(21, details.size());
        assertEquals(new BigDecimal("21.00"), details.get(20).getCreditAmount());
    }

    @Test
    public void aRangeWithoutEntriesGivesNoDetails() throws Exception {
        startWith(3);
        // All entries fall in November, so an October range gives an empty list rather than an
        // error.
        assertTrue(details(LocalDate.of(2026, 10, 1), LocalDate.of(2026, 10, 31)).isEmpty());
    }
}
