/*
 * Sends text to a signing service and pulls the signature out of its reply. The constructor keeps
 * the text and computes its length once. pack sends the text unchanged, and getHttpHeader pairs it
 * with that length as Content-Length and the CFCA_SIGN/1.0 content type. parse accepts the reply
 * only when a result node ends in 0, then returns the sign node's contents.
 */
package kd.ebg.aqap.banks.spdb.amh.services.sign;

import com.google.common.collect.Maps;

import java.util.Map;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.spdb.amh.services.Check;
import kd.ebg.aqap.business.sign.AbstractSignImpl;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.egf.common.utils.string.StringLength;

/**
 * 签名
 *
 */
public class SignImpl extends AbstractSignImpl {

	public String signDataStr;
	String length;

	public SignImpl(String signDataStr) {
		String encoding = RequestContextUtils.getCharset();
		// The length is fixed here from the charset current at construction, so later charset
		// changes do not reach the header.
		this.length = StringLength.getLength4DataWithEncoding(signDataStr, encoding) + "";
		this.signDataStr = signDataStr;
	}

	@Override
	public String pack() {
		return signDataStr;
	}

	@Override
	public String parse(String packedDataStr) {
		if (null == packedDataStr) {
			throw EBExceiptionUtil.serviceException(ResManager.loadKDString(
					"银行响应数据中的'签名'为空，请确认签名过程是否正常。", "Signature_1", "ebg-aqap-banks-spdb-amh"));
		}

		int resultStartIndex = Check.getSignIndex(packedDataStr, "<result>");
		int resultEndIndex = Check.getSignIndex(packedDataStr, "</result>");

		// A start index of -1 is treated as a missing result node and rejected.
		if (-1 != resultStartIndex) {
			// Only the character just before </result> is tested, so any value ending in 0 passes.
			char temResult = packedDataStr.charAt(resultEndIndex - 1);
			if ('0' == temResult) {
				int signStart = Check.getSignIndex(packedDataStr, "<sign>");
				// Moves past the opening tag so the tag itself is not returned.
				signStart += "<sign>".length();
				int signEnd = Check.getSignIndex(packedDataStr, "</sign>");
				String afterDealStr = packedDataStr.substring(signStart, signEnd);
				// Removes every CRLF pair one at a time; a lone \r or \n is kept.
				while (-1 != afterDealStr.indexOf("\r\n")) {
					afterDealStr = afterDealStr.replaceFirst("\r\n", "");
				}
				return afterDealStr;
			} else {
				throw EBExceiptionUtil.serviceException(ResManager.loadKDString("银行返回的<result>节点值不为1，签名失败。",
						"Signature_2", "ebg-aqap-banks-spdb-amh"));
			}
		} else {
			throw EBExceiptionUtil.serviceException(ResManager.loadKDString("银行返回的<result>节点值不为1，签名失败。", "Signature_2",
					"ebg-aqap-banks-spdb-amh"));
		}
	}

	/**
	 * 获取连接工厂
	 */
	@Override
	public ConnectionFactory getConnectionFactory() {
		return super.getConnectionFactory();
	}

	/**
	 * 获取连接URI
	 */
	@Override
	public String getConnectionURI() {
		return "/";
	}

	/**
	 * 获取请求头
	 */
	@Override
	public Map<String, String> getHttpHeader() {
		Map<String, String> headMap = Maps.newHashMap();
		headMap.put("Content-Type", "CFCA_SIGN/1.0");
		// Uses the length computed in the constructor, not one taken from pack's output.
		headMap.put("Content-Length", length);
		return headMap;
	}
}
