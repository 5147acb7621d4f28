/* Stand-in for the host framework: records a bank's answer on payments. */
package kd.ebg.aqap.business.payment.utils;

import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.model.PaymentInfo;

public class EBGBusinessUtils {
    public static void setPaymentState(PaymentInfo[] paymentInfos, PaymentState state, String message,
                                       String bankCode, String bankMessage) {
        for (PaymentInfo paymentInfo : paymentInfos) {
            setPaymentState(paymentInfo, state, message, bankCode, bankMessage);
        }
    }

    public static void setPaymentState(PaymentInfo paymentInfo, PaymentState state, String message,
                                       String bankCode, String bankMessage) {
        paymentInfo.setState(state);
        paymentInfo.setStateMessage(message);
        paymentInfo.setBankStatusCode(bankCode);
        paymentInfo.setBankStatusMsg(bankMessage);
    }
}
