/*
 * Finds XML tag positions in a raw bank response string by plain text search. A missing tag
 * becomes a service exception whose message names the tag and whether the search was part of
 * signing or of signature verification. The two public methods differ only in that localized
 * label.
 */
package kd.ebg.aqap.banks.spdb.amh.services;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.exception.EBExceiptionUtil;

/**
 * 对银行返回签名报文解析的辅助类，集中反馈错误信息
 *
 */
public class Check {
    private static int getIndex(String dataType, String src, String node) {
        int index = src.indexOf(node);
        // indexOf gives -1 when the tag is absent, so a caller never receives a negative index and
        // can pass the result straight to substring.
        if (-1 == index) {
            throw EBExceiptionUtil.serviceException(String.format(ResManager.loadKDString("%1$s银行响应数据中没有包含%2$s节点。", "Check_0", "ebg-aqap-banks-spdb-amh"), dataType, node));
        }
        return index;
    }

    public static int getDecodeSignIndex(String src, String node) {
        return getIndex(ResManager.loadKDString("验证签名", "Check_1", "ebg-aqap-banks-spdb-amh"), src, node);
    }

    public static int getSignIndex(String src, String node) {
        return getIndex(ResManager.loadKDString("签名", "Check_2", "ebg-aqap-banks-spdb-amh"), src, node);
    }


}
