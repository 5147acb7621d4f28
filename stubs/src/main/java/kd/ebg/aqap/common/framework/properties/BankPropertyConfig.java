/* Stand-in for the host framework: the property items a bank version declares. */
package kd.ebg.aqap.common.framework.properties;

import java.util.ArrayList;
import java.util.List;

import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;

public abstract class BankPropertyConfig {
    /** The SWIFT code of the account's bank, stored per account. */
    public static final PropertyConfigItem BANK_SWIFT_CODE = PropertyConfigItem.builder()
            .key("BANK_SWIFT_CODE")
            .mlName(new MultiLangEnumBridge("SWIFT CODE", "BankPropertyConfig_0", "ebg-aqap-common"))
            .mlDesc(new ArrayList<>())
            .isAccNo(true).build();

    public abstract String getBankVersionID();

    public abstract List<PropertyConfigItem> getAllPropertyConfigItems();

    public boolean isForeignBank() {
        return false;
    }

    /**
     * The host's optional items, each taken when its flag is set; a new list the caller may add
     * to. The stand-in holds none of those items, so the list starts empty whatever the flags.
     */
    public List<PropertyConfigItem> getBankAddtionalPropertyConfigItems(boolean first, boolean second,
                                                                       boolean third, boolean fourth) {
        return new ArrayList<>();
    }
}
