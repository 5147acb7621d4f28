/*
 * Checks the bank version's registration and its per-account settings. The first test runs both
 * init steps of SpdbAmhMetaDataImpl, then reads the charset, protocol, front, supplement and login
 * settings, the service classes and the property keys. The second test fills a fresh EBContext and
 * checks how BankBusinessConfig and Packer read values per account.
 */
package kd.ebg.aqap.banks.spdb.amh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import kd.ebg.aqap.banks.spdb.amh.services.Packer;
import kd.ebg.aqap.banks.spdb.amh.services.balance.BalanceImpl;
import kd.ebg.aqap.banks.spdb.amh.services.balance.HisBalanceImpl;
import kd.ebg.aqap.banks.spdb.amh.services.detail.DetailImpl;
import kd.ebg.aqap.banks.spdb.amh.services.payment.PayImpl;
import kd.ebg.aqap.banks.spdb.amh.services.payment.PretreatmentImpl;
import kd.ebg.aqap.banks.spdb.amh.services.payment.QueryPayImpl;
import kd.ebg.aqap.common.framework.properties.BankPropertyConfig;
import kd.ebg.aqap.common.framework.properties.PropertyConfigItem;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;

import org.junit.Test;

public class RegistrationTest {
    @Test
    public void registersTheBankVersion() {
        SpdbAmhMetaDataImpl meta = new SpdbAmhMetaDataImpl();
        // Both init steps run, in this order, before any getter is read.
        meta.baseConfigInit();
        meta.metaDataInit();
        BankPropertyConfig properties = meta.getPropertyConfig();
        // The property config carries the same bank version id as the metadata.
        assertEquals(properties.getBankVersionID(), meta.getBankVersionID());
        assertEquals("GB18030", meta.getCharSet());
        assertEquals("HTTP", meta.getExchangeProtocol());

        List<BankLoginConfig> front = meta.getBankFrontConfig();
        // The entries are checked by position, so reordering the front settings breaks these
        // checks.
        assertEquals("SpdbAmhMetaDataImpl_5", front.get(0).getDesc().getResourceID());
        assertEquals("SpdbAmhMetaDataImpl_1", front.get(1).getName().getResourceID());
        List<BankLoginConfig> supplement = meta.getBasicConfigSupplement();
        assertEquals("signPort", supplement.get(0).getKey());
        // signPort defaults to 4437 and is treated as an integer port. The second supplement entry
        // is a read-only HTTP.
        assertEquals("4437", supplement.get(0).getDefaultValue());
        assertTrue(supplement.get(0).isIntegerPort());
        assertEquals("HTTP", supplement.get(1).getDefaultValue());
        assertTrue(supplement.get(1).isReadOnly());
        List<BankLoginConfig> login = meta.getBankLoginBanksConfig();
        assertEquals(SpdbAmhMetaDataImpl.masterId, login.get(0).getKey());
        assertEquals(SpdbAmhMetaDataImpl.companyBic, login.get(1).getKey());
        // The master id is required, while the company BIC may be left empty.
        assertFalse(login.get(0).isNullable());
        assertTrue(login.get(1).isNullable());

        // The list is compared in order, so all six classes must be registered in exactly this
        // sequence.
        assertEquals(List.of(BalanceImpl.class, DetailImpl.class, PayImpl.class, QueryPayImpl.class,
                PretreatmentImpl.class, HisBalanceImpl.class), meta.getBizImplClasses());
        List<String> keys = new ArrayList<>();
        for (PropertyConfigItem item : properties.getAllPropertyConfigItems()) {
            keys.add(item.getKey());
            // Every property item is set per account number.
            assertTrue(item.isAccNo());
        }
        assertEquals(List.of("BANK_SWIFT_CODE", "SPDB_AMH_BIC_CODE", "SPDB_AMH_TRANS_NO", "SPDB_AMH_MANAGE_NO",
                "SPDB_AMH_MANAGE_MSG"), keys);
        assertTrue(properties.isForeignBank());
    }

    @Test
    public void readsTheSettingsOfEachAccount() {
        EBContext context = new EBContext();
        // A new context keeps values set by other tests from leaking into this one.
        EBContext.setContext(context);
        context.setBankParameter("masterIds", "M1");
        context.setPropertyValue("SPDB_AMH_BIC_CODE", "A1", "BIC1");
        context.setPropertyValue("SPDB_AMH_BIC_CODE", "A2", "BIC2");
        context.setPropertyValue("SPDB_AMH_TRANS_NO", "A1", "T1");
        context.setPropertyValue("SPDB_AMH_MANAGE_NO", "A2", "x1,x2");
        context.setPropertyValue("SPDB_AMH_MANAGE_MSG", "A2", "m1");
        assertEquals("BIC1", BankBusinessConfig.getBicNo("A1"));
        assertEquals("BIC2", BankBusinessConfig.getBicNo("A2"));
        assertEquals("x1,x2", BankBusinessConfig.getManageNo("A2"));
        assertEquals("m1", BankBusinessConfig.getManageMsg("A2"));
        // A1 has no management code, so the lookup gives null.
        assertEquals(null, BankBusinessConfig.getManageNo("A1"));
        // getClientNo uses the account's SPDB_AMH_TRANS_NO when it is set (A1 gives T1). Otherwise
        // it falls back to the masterIds bank parameter (A2 gives M1).
        assertEquals("T1", Packer.getClientNo("A1"));
        assertEquals("M1", Packer.getClientNo("A2"));
    }
}
