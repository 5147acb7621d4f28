/*
 * Stand-in for the host framework: a call to the bank's signing service. doBiz posts pack() to the
 * front IP at the port of the bank parameter signPort, with getHttpHeader() at getConnectionURI(),
 * and returns parse(answer).
 */
package kd.ebg.aqap.business.sign;

import java.util.Map;

import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;

public abstract class AbstractSignImpl {
    public static final String SIGN_PORT = "signPort";

    public abstract String pack();

    public abstract String parse(String answer);

    public abstract String getConnectionURI();

    public abstract Map<String, String> getHttpHeader();

    public ConnectionFactory getConnectionFactory() {
        return new ConnectionFactory();
    }

    public String doBiz() {
        String answer = getConnectionFactory().post(RequestContextUtils.getBankParameterValue(ConnectionFactory.FRONT_IP),
                RequestContextUtils.getBankParameterValue(SIGN_PORT), getConnectionURI(), getHttpHeader(), pack());
        return parse(answer);
    }
}
