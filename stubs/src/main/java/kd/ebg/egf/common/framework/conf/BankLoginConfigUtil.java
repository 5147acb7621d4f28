/* Stand-in for the host framework: builds a bank version's configuration fields. */
package kd.ebg.egf.common.framework.conf;

import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;

public class BankLoginConfigUtil {
    public static BankLoginConfig getMlBankLoginConfig(String key, MultiLangEnumBridge name, MultiLangEnumBridge desc,
                                                       String defaultValue, boolean encrypt, boolean nullable) {
        return new BankLoginConfig(key, name, desc, defaultValue, encrypt, nullable);
    }

    /** A field without description, shown with its name alone. */
    public static BankLoginConfig getMlBankLoginConfig(String key, MultiLangEnumBridge name, String defaultValue) {
        return new BankLoginConfig(key, name, null, defaultValue, false, false);
    }
}
