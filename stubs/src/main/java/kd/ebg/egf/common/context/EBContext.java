/*
 * Stand-in for the host framework: the context of the current request, one per thread. The host
 * fills it before it calls a service: the bank version's charset, its bank parameters (front IP
 * and port and the login and supplement fields, by key), the values of the property items per
 * account, and the unit-test flag with its prepared data.
 */
package kd.ebg.egf.common.context;

import java.util.HashMap;
import java.util.Map;

public class EBContext {
    private static final ThreadLocal<EBContext> CURRENT = ThreadLocal.withInitial(EBContext::new);

    private String charset;
    private boolean unitTest;
    private String unitTestData;
    private final Map<String, String> bankParameters = new HashMap<>();
    private final Map<String, String> propertyValues = new HashMap<>();

    public static EBContext getContext() {
        return CURRENT.get();
    }

    public static void setContext(EBContext context) {
        CURRENT.set(context);
    }

    public String getCharset() {
        return charset;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }

    public boolean isUnitTest() {
        return unitTest;
    }

    public void setUnitTest(boolean unitTest) {
        this.unitTest = unitTest;
    }

    public String getUnitTestData() {
        return unitTestData;
    }

    public void setUnitTestData(String unitTestData) {
        this.unitTestData = unitTestData;
    }

    public String getBankParameter(String key) {
        return bankParameters.get(key);
    }

    public void setBankParameter(String key, String value) {
        bankParameters.put(key, value);
    }

    public String getPropertyValue(String key, String accNo) {
        return propertyValues.get(key + "|" + accNo);
    }

    public void setPropertyValue(String key, String accNo, String value) {
        propertyValues.put(key + "|" + accNo, value);
    }
}
