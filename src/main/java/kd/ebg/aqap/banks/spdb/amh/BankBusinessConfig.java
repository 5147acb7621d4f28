/*
 * Declares the account-level property settings for the SPDB_AMH bank version and offers static
 * readers for them. getAllPropertyConfigItems starts from the framework's additional items, with
 * all four flags false, and appends the SWIFT code and four bank-specific items. The static
 * getters read back the value stored for a given account number through the same
 * PropertyConfigItem constants.
 */
package kd.ebg.aqap.banks.spdb.amh;

import com.google.common.collect.Lists;

import java.util.List;

import kd.ebg.aqap.common.framework.properties.BankPropertyConfig;
import kd.ebg.aqap.common.framework.properties.PropertyConfigItem;
import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;

public class BankBusinessConfig extends BankPropertyConfig {
    @Override
    public String getBankVersionID() {
        // Same string as the version ID set in SpdbAmhMetaDataImpl.metaDataInit, which ties these
        // properties to that bank version.
        return "SPDB_AMH";
    }

    @Override
    public List<PropertyConfigItem> getAllPropertyConfigItems() {
        // The addAll below changes this returned list, so it must be modifiable or the call
        // throws.
        List<PropertyConfigItem> configItemList = getBankAddtionalPropertyConfigItems(false, false, false, false);
        //如果银行需要其它的属性配置，在这个后面添加
        configItemList.addAll(Lists.newArrayList(BANK_SWIFT_CODE, SPDB_AMH_BIC_CODE, SPDB_AMH_TRANS_NO,
                SPDB_AMH_MANAGE_NO, SPDB_AMH_MANAGE_MSG));
        return configItemList;
    }

    /**
     * Like the three items below it, this is marked isAccNo(true), and its value is read per
     * account by getBicNo. Only this item is public.
     */
    public static final PropertyConfigItem SPDB_AMH_BIC_CODE = PropertyConfigItem.builder().
            key("SPDB_AMH_BIC_CODE").
                    mlName(new MultiLangEnumBridge("开户行BIC", "BankBusinessConfig_0", "ebg-aqap-banks-spdb-amh")).
                    mlDesc(Lists.newArrayList()).
                    isAccNo(true).build();

    private static final PropertyConfigItem SPDB_AMH_TRANS_NO = PropertyConfigItem.builder().
            key("SPDB_AMH_TRANS_NO").
                    mlName(new MultiLangEnumBridge("交易客户号", "BankBusinessConfig_1", "ebg-aqap-banks-spdb-amh")).
                    mlDesc(Lists.newArrayList()).
                    isAccNo(true).build();

    /**
     * The description asks for several codes separated by commas, for example "xxx11,xxx22".
     * getManageNo returns that raw string, so any splitting happens in the caller.
     */
    private static final PropertyConfigItem SPDB_AMH_MANAGE_NO = PropertyConfigItem.builder().
            key("SPDB_AMH_MANAGE_NO").
                    mlName(new MultiLangEnumBridge("账户管理协定码", "BankBusinessConfig_2", "ebg-aqap-banks-spdb-amh")).
                    mlDesc(Lists.newArrayList(
                            new MultiLangEnumBridge("账户管理协定码，成员公司与境外开户行约定的账户管理协定代码，适用于跨境支付业务。与账户管理协定附加信息组合使用。",
                                    "BankBusinessConfig_3", "ebg-aqap-banks-spdb-amh"),
                            new MultiLangEnumBridge("配置格式：如有多个请配置多个，使用英文逗号隔开。",
                                    "BankBusinessConfig_4", "ebg-aqap-banks-spdb-amh"),
                            new MultiLangEnumBridge("示例：xxx11,xxx22",
                                    "BankBusinessConfig_5", "ebg-aqap-banks-spdb-amh")
                    )).
                    isAccNo(true).build();

    /**
     * This item reuses the description keys BankBusinessConfig_4 and _5 from SPDB_AMH_MANAGE_NO
     * for the shared format and example text. getManageMsg also returns the comma-separated string
     * without splitting it.
     */
    private static final PropertyConfigItem SPDB_AMH_MANAGE_MSG = PropertyConfigItem.builder().
            key("SPDB_AMH_MANAGE_MSG").
                    mlName(new MultiLangEnumBridge("账户管理协定附加信息", "BankBusinessConfig_6", "ebg-aqap-banks-spdb-amh")).
                    mlDesc(Lists.newArrayList(
                            new MultiLangEnumBridge("账户管理协定附加信息，成员公司与境外开户行约定的账户管理协定附加信息，适用于跨境支付业务。与账户管理协定附加码组合使用。",
                                    "BankBusinessConfig_10", "ebg-aqap-banks-spdb-amh"),
                            new MultiLangEnumBridge("配置格式：如有多个请配置多个，使用英文逗号隔开。",
                                    "BankBusinessConfig_4", "ebg-aqap-banks-spdb-amh"),
                            new MultiLangEnumBridge("示例：xxx11,xxx22",
                                    "BankBusinessConfig_5", "ebg-aqap-banks-spdb-amh")
                    )).
                    isAccNo(true).build();


    /**
     * The other three getters follow the same pattern: each looks up its own item by the accNo
     * passed in.
     */
    public static String getTransNo(String accNo) {
        return SPDB_AMH_TRANS_NO.getCurrentValueWithObjectID(accNo);
    }

    public static String getBicNo(String accNo) {
        return SPDB_AMH_BIC_CODE.getCurrentValueWithObjectID(accNo);
    }

    public static String getManageNo(String accNo) {
        return SPDB_AMH_MANAGE_NO.getCurrentValueWithObjectID(accNo);
    }

    public static String getManageMsg(String accNo) {
        return SPDB_AMH_MANAGE_MSG.getCurrentValueWithObjectID(accNo);
    }

    /**
     * Returning true flags this bank version as foreign.
     */
    @Override
    public boolean isForeignBank() {
        return true;
    }

}
