/*
 * Drives the overseas payment path as the host runs it. Pretreatment routes a PaymentInfo and
 * names its pay class, that class sends the payment, and the class's default query service reads
 * back the final state, all against a local bank server. payment builds a USD remittance from
 * 6200001 to 6200002. payAndQuery returns the state and bank code after sending and after the
 * query. The other tests cover a refused sub-type and the fields packed into the signed request.
 */
package kd.ebg.aqap.banks.spdb.amh;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.math.BigDecimal;
import java.util.List;

import kd.ebg.aqap.banks.spdb.amh.services.Signature;
import kd.ebg.aqap.banks.spdb.amh.services.payment.PayImpl;
import kd.ebg.aqap.business.balance.atomic.IBalance;
import kd.ebg.aqap.business.balance.bank.BankBalanceRequest;
import kd.ebg.aqap.business.payment.atomic.IPay;
import kd.ebg.aqap.business.payment.atomic.IPretreat;
import kd.ebg.aqap.business.payment.atomic.PretreatmentTrace;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.exception.EBServiceException;
import kd.ebg.egf.common.model.bank.BankAcnt;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;
import org.junit.Before;
import org.junit.Test;

import standin.Runner;

public class PaymentTest extends BankTestSupport {
    @Before
    public void startBank() throws Exception {
        // The payer holds 1000.00 and the payee holds 10.00, which sets the limits for the
        // short-balance case and the payee's final balance.
        start("A|6200001|USD|1000.00|Alpha", "A|6200002|USD|10.00|Beta");
    }

    private static PaymentInfo payment(String seqNo, String amount) {
        PaymentInfo info = new PaymentInfo();
        info.setAccNo("6200001");
        info.setBankDetailSeqId(seqNo);
        info.setSubBizType(PretreatmentTrace.OVERSEA_PAY);
        info.setIncomeAccNo("6200002");
        info.setIncomeAccName("Beta");
        info.setAmount(new BigDecimal(amount));
        info.setExchangeCurrency("USD");
        info.setPayCurrency("USD");
        return info;
    }

    private static BankPayRequest request(PaymentInfo info) {
        return new BankPayRequest(new BankAcnt(info.getAccNo(), "Alpha", "SPDB"), List.of(info));
    }

    /** Routes, sends and then queries the payment as the host does; the states after sending and after the query. */
    private Object[] payAndQuery(PaymentInfo info) throws Exception {
        // appendData must run first, because it sets the class name loaded on the next line and
        // the payment's package key.
        Runner.service(meta, IPretreat.class).appendData(info);
        IPay pay = (IPay) Class.forName(info.getImplClassName()).getDeclaredConstructor().newInstance();
        pay.doBiz(request(info));
        // State and code are copied now because the query writes its own results onto the same
        // PaymentInfo.
        Object[] sent = {info.getState(), info.getBankStatusCode()};
        pay.defaultQueryClass().getDeclaredConstructor().newInstance().doBiz(request(info));
        return new Object[] {sent[0], sent[1], info.getState(), info.getBankStatusCode()};
    }

    @Test
    public void paysAndQueriesTheState() throws Exception {
        PaymentInfo info = payment("P1", "600.00");
        // Sending gives SUBMITED with code 200. The query then gives SUCCESS with bank code 2.
        assertArrayEquals(new Object[] {PaymentState.SUBMITED, "200", PaymentState.SUCCESS, "2"}, payAndQuery(info));
        // The package key groups payments by payer account, same-bank flag and urgent flag. Both
        // flags are false for this transfer.
        assertEquals("accNo=6200001;sameBank=false;urgent=false;", info.getPackageKey());
        BankBalanceRequest payee = new BankBalanceRequest(new BankAcnt("6200002", "", ""), "USD");
        // The payee's 10.00 plus the 600.00 paid gives 610.00.
        assertEquals(new BigDecimal("610.00"), Runner.service(meta, IBalance.class).doBiz(payee).getBalances().get(0).getCurrentBalance());
    }

    @Test
    public void aShortBalanceFails() throws Exception {
        // 1000.01 is one cent over the payer's 1000.00. Sending fails with ERR002, and the query
        // reports FAIL with code 3.
        assertArrayEquals(new Object[] {PaymentState.FAIL, "ERR002", PaymentState.FAIL, "3"}, payAndQuery(payment("P2", "1000.01")));
    }

    @Test
    public void routingRefusesOtherSubTypes() throws Exception {
        PaymentInfo info = payment("P3", "1.00");
        info.setSubBizType("pay_for_salary");
        try {
            Runner.service(meta, IPretreat.class).appendData(info);
            fail("another sub-type was routed");
        } catch (EBServiceException expected) {
            assertTrue(expected.getMessage().contains("pay_for_salary"));
            // A refused payment is left without an implementation class name.
            assertNull(info.getImplClassName());
        }
    }

    @Test
    public void packsAManagementCodeEachAndTheFeeBearer() throws Exception {
        // The account has three management codes but only two messages. Each LoopSend pairs the
        // i-th code with the i-th message, so the third LoopSend has no message.
        EBContext.getContext().setPropertyValue("SPDB_AMH_MANAGE_NO", "6200001", "A,B,C");
        EBContext.getContext().setPropertyValue("SPDB_AMH_MANAGE_MSG", "6200001", "x,y");
        // The payer fee types map to a charge bearer: 01 to OUR, 02 to BEN, 03 to SHA. 04 gives no
        // chrgCmmtMd element.
        String[][] fees = {{"01", "OUR"}, {"02", "BEN"}, {"03", "SHA"}, {"04", null}};
        for (String[] fee : fees) {
            PaymentInfo info = payment("P4", "1.00");
            info.setPayerFeeType(fee[0]);
            String packed = new PayImpl().pack(request(info));
            // pack returns a signed packet. Validating it gives back the body, which is then
            // parsed as GB18030.
            Element body = JDomUtils.string2Root(Signature.getInstance().validateSignedData(packed), "GB18030");
            assertEquals(fee[1], body.getChildText("chrgCmmtMd"));
            List<Element> loops = body.getChildren("LoopSend");
            assertEquals(3, loops.size());
            assertEquals("B", loops.get(1).getChildText("rgyAcctYll"));
            assertEquals("y", loops.get(1).getChildText("acntgSysHndlInfo"));
            assertNull(loops.get(2).getChildText("acntgSysHndlInfo"));
            assertEquals("SPDBHKHHXXX", body.getChildText("bicCode"));
        }
    }
}
