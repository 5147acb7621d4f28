/*
 * Stand-in for the host framework: one configuration field of a bank version, with its key,
 * name, description, default value and flags, as the host shows it for input.
 */
package kd.ebg.egf.common.model.bank.login;

import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;

public class BankLoginConfig {
    private final String key;
    private final MultiLangEnumBridge name;
    private final MultiLangEnumBridge desc;
    private final String defaultValue;
    private final boolean encrypt;
    private final boolean nullable;
    private String inputType = "text";
    private boolean readOnly;
    private boolean integerPort;

    public BankLoginConfig(String key, MultiLangEnumBridge name, MultiLangEnumBridge desc, String defaultValue,
                           boolean encrypt, boolean nullable) {
        this.key = key;
        this.name = name;
        this.desc = desc;
        this.defaultValue = defaultValue;
        this.encrypt = encrypt;
        this.nullable = nullable;
    }

    public BankLoginConfig set2IntegerPort() {
        this.integerPort = true;
        return this;
    }

    public BankLoginConfig set2ReadOnly() {
        this.readOnly = true;
        return this;
    }

    public BankLoginConfig set2InputType(String inputType) {
        this.inputType = inputType;
        return this;
    }

    public String getKey() {
        return key;
    }

    public MultiLangEnumBridge getName() {
        return name;
    }

    public MultiLangEnumBridge getDesc() {
        return desc;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public boolean isEncrypt() {
        return encrypt;
    }

    public boolean isNullable() {
        return nullable;
    }

    public String getInputType() {
        return inputType;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public boolean isIntegerPort() {
        return integerPort;
    }
}
