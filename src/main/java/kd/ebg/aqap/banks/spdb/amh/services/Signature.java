/*
 * A lazily created singleton that sends request signing to SignImpl and response verification to
 * VerSignImpl, building a new one around the given data on each call. When the current EBContext
 * is in unit-test mode, both methods skip those classes and return the context's prepared
 * unit-test data instead.
 */
package kd.ebg.aqap.banks.spdb.amh.services;

import kd.ebg.aqap.banks.spdb.amh.services.sign.SignImpl;
import kd.ebg.aqap.banks.spdb.amh.services.sign.VerSignImpl;
import kd.ebg.egf.common.context.EBContext;

public class Signature {
    //单例实例
    private static Signature sign = null;

    //private构造器，不允许外部构造
    private Signature() {
    }

    //private构造器必需提供get方法初始化构造类
    public static synchronized Signature getInstance() {
        if (sign == null) {
            sign = new Signature();
        }
        return sign;
    }

    /***
     * 对请求数据签名
     * @return java.lang.String
     * @param srcSign
     */

    public synchronized String sign(String srcSign) {
        // Signing holds the instance lock, so concurrent callers sign one at a time;
        // validateSignedData below takes no lock.
        EBContext context = EBContext.getContext();
        boolean unitTest = context.isUnitTest();
        if (unitTest) {
            return context.getUnitTestData();
        }
        return new SignImpl(srcSign).doBiz();
    }

    /***
     * 对响应数据验签
     * @return java.lang.String
     * @param signedData
     */

    public String validateSignedData(String signedData) {
        EBContext context = EBContext.getContext();
        boolean unitTest = context.isUnitTest();
        if (unitTest) {
            return context.getUnitTestData();
        }
        return new VerSignImpl(signedData).doBiz();
    }


}
