/*
 * Stand-in for the host framework: what a payment's routing records. The host sends a payment to
 * the class named on it, grouped by the package key.
 */
package kd.ebg.aqap.business.payment.atomic;

import kd.ebg.aqap.common.model.PaymentInfo;

public abstract class PretreatmentTrace {
    /** The sub-type of an overseas remittance. */
    public static final String OVERSEA_PAY = "pay_for_overseaPay";

    public void setImplClassName(PaymentInfo paymentInfo, String implClassName) {
        paymentInfo.setImplClassName(implClassName);
    }

    public void setPayRouteTrace(PaymentInfo paymentInfo, BusiImplInfo busiImplInfo) {
        paymentInfo.setPackageKey(busiImplInfo.getPackageKey());
    }

    public boolean isPay_for_overseaPay(PaymentInfo paymentInfo) {
        return OVERSEA_PAY.equals(paymentInfo.getSubBizType());
    }
}
