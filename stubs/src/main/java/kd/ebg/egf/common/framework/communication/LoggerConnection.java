/* Stand-in for the host framework: logs what goes to and comes from a bank, by channel. */
package kd.ebg.egf.common.framework.communication;

import kd.ebg.egf.common.log.EBGLogger;

public class LoggerConnection {
    private static final EBGLogger log = EBGLogger.getInstance().getLogger(LoggerConnection.class);

    public static void writeLogger(String channel, String format, String data) {
        log.debug(channel + ": " + String.format(format, data));
    }
}
