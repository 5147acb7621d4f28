/*
 * Stand-in for the host framework: keeps what a bank version's registration sets and builds the
 * configuration fields the host shows: the front IP and port (keys ConnectionFactory.FRONT_IP and FRONT_PORT, from
 * the labels given to builder() and setMlIpDesc), the supplement fields and the login fields.
 */
package kd.ebg.aqap.common.framework.bank.meta.template;

import java.util.ArrayList;
import java.util.List;

import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.egf.common.framework.conf.BankLoginConfigUtil;
import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;

public abstract class FBEMetaDataTemplate {
    private String exchangeProtocol;
    private int timeOut;
    private String charSet;
    private String bankName;
    private String bankVersionID;
    private String bankShortName;
    private String bankVersionName;
    private String description;
    private List<String> keyNames;
    private MultiLangEnumBridge ipName;
    private MultiLangEnumBridge ipDesc;
    private MultiLangEnumBridge portName;
    private MultiLangEnumBridge portDesc;
    private MultiLangEnumBridge mlIpDesc;

    public Builder builder() {
        return new Builder();
    }

    /** Takes the labels of the front IP and port fields. */
    public class Builder {
        public Builder ipName(MultiLangEnumBridge text) {
            ipName = text;
            return this;
        }

        public Builder ipDesc(MultiLangEnumBridge text) {
            ipDesc = text;
            return this;
        }

        public Builder portName(MultiLangEnumBridge text) {
            portName = text;
            return this;
        }

        public Builder portDesc(MultiLangEnumBridge text) {
            portDesc = text;
            return this;
        }

        public FBEMetaDataTemplate build() {
            return FBEMetaDataTemplate.this;
        }
    }

    public List<BankLoginConfig> getBankFrontConfig() {
        List<BankLoginConfig> configs = new ArrayList<>();
        configs.add(BankLoginConfigUtil.getMlBankLoginConfig(ConnectionFactory.FRONT_IP, ipName, mlIpDesc != null ? mlIpDesc : ipDesc, "", false, false));
        configs.add(BankLoginConfigUtil.getMlBankLoginConfig(ConnectionFactory.FRONT_PORT, portName, portDesc, "", false, false).set2IntegerPort());
        return configs;
    }

    public List<BankLoginConfig> getBasicConfigSupplement() {
        return new ArrayList<>();
    }

    public List<BankLoginConfig> getBankLoginBanksConfig() {
        return new ArrayList<>();
    }

    public void setMlIpDesc(MultiLangEnumBridge mlIpDesc) {
        this.mlIpDesc = mlIpDesc;
    }

    public String getExchangeProtocol() {
        return exchangeProtocol;
    }

    public void setExchangeProtocol(String exchangeProtocol) {
        this.exchangeProtocol = exchangeProtocol;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    public String getCharSet() {
        return charSet;
    }

    public void setCharSet(String charSet) {
        this.charSet = charSet;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankVersionID() {
        return bankVersionID;
    }

    public void setBankVersionID(String bankVersionID) {
        this.bankVersionID = bankVersionID;
    }

    public String getBankShortName() {
        return bankShortName;
    }

    public void setBankShortName(String bankShortName) {
        this.bankShortName = bankShortName;
    }

    public String getBankVersionName() {
        return bankVersionName;
    }

    public void setBankVersionName(String bankVersionName) {
        this.bankVersionName = bankVersionName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<String> getKeyNames() {
        return keyNames;
    }

    public void setKeyNames(List<String> keyNames) {
        this.keyNames = keyNames;
    }
}
