/*
 * Stand-in for the host framework: the exchange with a bank's machines. post sends a text in the
 * current context's charset by HTTP POST, with the given headers, and returns the answer decoded
 * in the same charset; postToFront does so to the bank front of the current context.
 */
package kd.ebg.egf.common.framework.communication;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBExceiptionUtil;

public class ConnectionFactory {
    /** The keys of the bank parameters that hold the bank front's IP and port. */
    public static final String FRONT_IP = "ip";
    public static final String FRONT_PORT = "port";

    /** Posts the text to the bank front named by the current context and returns the answer. */
    public String postToFront(String text) {
        return post(RequestContextUtils.getBankParameterValue(FRONT_IP),
                RequestContextUtils.getBankParameterValue(FRONT_PORT), "/", new HashMap<>(), text);
    }

    public String post(String ip, String port, String uri, Map<String, String> headers, String text) {
        String charset = RequestContextUtils.getCharset();
        try {
            byte[] data = text.getBytes(charset);
            HttpURLConnection conn = (HttpURLConnection) new URL("http://" + ip + ":" + port + uri).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            // HttpURLConnection treats Content-Length as a restricted header and drops it; it sends
            // the length of the bytes written instead.
            headers.forEach(conn::setRequestProperty);
            LoggerConnection.writeLogger("request", "%s", text);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(data);
            }
            try (InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream()) {
                String answer = new String(in.readAllBytes(), charset);
                LoggerConnection.writeLogger("response", "%s", answer);
                return answer;
            }
        } catch (IOException e) {
            throw EBExceiptionUtil.serviceException("communication with " + ip + ":" + port + " failed: " + e);
        }
    }
}
