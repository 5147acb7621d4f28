/*
 * Registers the SPDB_AMH bank version with the framework. It sets the names and version IDs and
 * HTTP transport settings, and builds the front-end and login fields shown for configuration. It
 * also lists the service classes for balance, historical balance, detail, payment, payment query
 * and pretreatment, and the property settings from BankBusinessConfig. baseConfigInit and
 * metaDataInit fill template fields, and the remaining overrides return lists the framework asks
 * for. No batch or detail sequence ID creators are registered.
 */
package kd.ebg.aqap.banks.spdb.amh;

import com.google.common.collect.Lists;

import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.spdb.amh.services.balance.BalanceImpl;
import kd.ebg.aqap.banks.spdb.amh.services.balance.HisBalanceImpl;
import kd.ebg.aqap.banks.spdb.amh.services.detail.DetailImpl;
import kd.ebg.aqap.banks.spdb.amh.services.payment.PayImpl;
import kd.ebg.aqap.banks.spdb.amh.services.payment.PretreatmentImpl;
import kd.ebg.aqap.banks.spdb.amh.services.payment.QueryPayImpl;
import kd.ebg.aqap.common.framework.bank.meta.BankMetaDataCollector;
import kd.ebg.aqap.common.framework.bank.meta.template.FBEMetaDataTemplate;
import kd.ebg.aqap.common.framework.properties.BankPropertyConfig;
import kd.ebg.egf.common.framework.bank.api.IBankBatchSeqIDCreator;
import kd.ebg.egf.common.framework.bank.api.IBankDetailSeqIDCreator;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.framework.conf.BankLoginConfigUtil;
import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;

public class SpdbAmhMetaDataImpl extends FBEMetaDataTemplate implements BankMetaDataCollector {
    /**
     * These are the keys of the two login fields built in getBankLoginBanksConfig. Stored values
     * for those fields are found by these exact strings.
     */
    public static final String masterId = "masterIds";
    public static final String companyBic = "companyBic";

    public void baseConfigInit() {
        this.setExchangeProtocol("HTTP");
        this.setTimeOut(3);
        this.setCharSet("GB18030");
        // These labels describe the IP and port fields of the front connection. The port text
        // names 5775 as the usual HTTP service port, separate from the signing port 4437 added in
        // getBasicConfigSupplement.
        this.builder()
                .ipName(new MultiLangEnumBridge("部署NCSafeClient的服务器的IP地址", "SpdbAmhMetaDataImpl_0", "ebg-aqap-banks-spdb-amh"))
                .ipDesc(new MultiLangEnumBridge("部署NCSafeClient的服务器的IP地址", "SpdbAmhMetaDataImpl_0", "ebg-aqap-banks-spdb-amh"))
                .portName(new MultiLangEnumBridge("HTTP服务端口号", "SpdbAmhMetaDataImpl_1", "ebg-aqap-banks-spdb-amh"))
                .portDesc(new MultiLangEnumBridge("安全HTTP服务端口号,通常是5775", "SpdbAmhMetaDataImpl_2", "ebg-aqap-banks-spdb-amh"))
                .build();
    }

    public void metaDataInit() {
        this.setBankName(ResManager.loadKDString("浦发银行", "SpdbAmhMetaDataImpl_3", "ebg-aqap-banks-spdb-amh"));
        // Must stay equal to BankBusinessConfig.getBankVersionID so the property items and this
        // metadata refer to the same version.
        this.setBankVersionID("SPDB_AMH");
        this.setBankShortName("SPDB");
        this.setBankVersionName(ResManager.loadKDString("浦发银行AMH直联版", "SpdbAmhMetaDataImpl_4", "ebg-aqap-banks-spdb-amh"));
        this.setDescription(ResManager.loadKDString("浦发银行", "SpdbAmhMetaDataImpl_3", "ebg-aqap-banks-spdb-amh"));
        this.setKeyNames(Lists.newArrayList());
    }

    @Override
    public List<BankLoginConfig> getBankFrontConfig() {
        // The description is set before calling super, so the list the parent builds already
        // carries this text. Setting it after the call would have no effect on the returned list.
        setMlIpDesc(new MultiLangEnumBridge("BiSafe启动的NC安全HTTP服务的监听端口", "SpdbAmhMetaDataImpl_5", "ebg-aqap-banks-spdb-amh"));
        return super.getBankFrontConfig();
    }

    @Override
    public List<BankLoginConfig> getBasicConfigSupplement() {
        // Adds a signing service port, defaulting to "4437" and converted to an integer port, and
        // a read-only signing protocol fixed at "HTTP".
        List<BankLoginConfig> supplementConfigs = Lists.newArrayList(
                BankLoginConfigUtil.getMlBankLoginConfig("signPort", new MultiLangEnumBridge("签名服务端口号", "SpdbAmhMetaDataImpl_6", "ebg-aqap-banks-spdb-amh"),
                        new MultiLangEnumBridge("BiSafe启动的NC签名服务的监听端口，通常是4437。", "SpdbAmhMetaDataImpl_7", "ebg-aqap-banks-spdb-amh"), "4437", false, false).set2IntegerPort(),
                BankLoginConfigUtil.getMlBankLoginConfig("signProtocol", new MultiLangEnumBridge("签名协议", "SpdbAmhMetaDataImpl_8", "ebg-aqap-banks-spdb-amh"),
                        "HTTP").set2ReadOnly()


        );
        return supplementConfigs;
    }

    @Override
    public List<BankLoginConfig> getBankLoginBanksConfig() {
        // Adds the enterprise customer number under masterId and the managing company BIC under
        // companyBic. Both are text inputs with an empty default, and they differ only in their
        // last boolean flag.
        List<BankLoginConfig> bankLoginConfigs = Lists.newArrayList(
                BankLoginConfigUtil.getMlBankLoginConfig(masterId,
                        new MultiLangEnumBridge("企业客户号", "SpdbAmhMetaDataImpl_9", "ebg-aqap-banks-spdb-amh"),
                        new MultiLangEnumBridge("企业客户号信息，由银行提供。", "SpdbAmhMetaDataImpl_10", "ebg-aqap-banks-spdb-amh"), "", false, false).set2InputType("text"),
                BankLoginConfigUtil.getMlBankLoginConfig(companyBic,
                        new MultiLangEnumBridge("管理公司BIC", "SpdbAmhMetaDataImpl_11", "ebg-aqap-banks-spdb-amh"),
                        new MultiLangEnumBridge("管理公司BIC，用于跨境支付bicCode（管理公司BIC）信息传输。", "SpdbAmhMetaDataImpl_12", "ebg-aqap-banks-spdb-amh"),
                        "", false, true).set2InputType("text")
        );
        return bankLoginConfigs;
    }

    /**
     * Each class listed here is registered as a service implementation for this bank version.
     */
    public List<Class<? extends IBankService>> getBizImplClasses() {
        return Lists.newArrayList(
                BalanceImpl.class,
                DetailImpl.class,
                PayImpl.class,
                QueryPayImpl.class,
                PretreatmentImpl.class,
                HisBalanceImpl.class
        );
    }

    /**
     * Both sequence ID lists are empty, so this version supplies no custom batch or detail
     * sequence ID creators.
     */
    public List<Class<? extends IBankBatchSeqIDCreator>> getBatchSeqIDClasses() {
        return Lists.newArrayList();
    }

    public List<Class<? extends IBankDetailSeqIDCreator>> getDetailSeqIDClasses() {
        return Lists.newArrayList();
    }

    /**
     * Returns a new BankBusinessConfig on every call, which links the property items defined there
     * to this bank version.
     */
    public BankPropertyConfig getPropertyConfig() {
        return new BankBusinessConfig();
    }
}
