/*
 * Sends signed text to a verification service and returns the original content it reports. The
 * constructor keeps the input and the length of what pack sends. pack cuts out the text between
 * the signature tags and sends it, or sends the context's unit-test data when unit-test mode is
 * on. parse accepts the reply only when the character before </result> is 0, then logs and
 * returns the text inside the sic node. getHttpHeader supplies the same headers as the signing
 * class.
 */
package kd.ebg.aqap.banks.spdb.amh.services.sign;

import com.google.common.collect.Maps;

import java.util.Map;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.spdb.amh.services.Check;
import kd.ebg.aqap.business.sign.AbstractSignImpl;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.egf.common.framework.communication.LoggerConnection;
import kd.ebg.egf.common.utils.string.StringLength;

/**
 * 验证签名
 */
public class VerSignImpl extends AbstractSignImpl {

	public String signDataStr;
	String length;

	public VerSignImpl(String signDataStr) {
		String encoding = RequestContextUtils.getCharset();
		this.signDataStr = signDataStr;
		// Sent as Content-Length, so it is the length of the text that pack sends.
		this.length = StringLength.getLength4DataWithEncoding(pack(), encoding) + "";
	}

	@Override
	public String pack() {
		EBContext context = EBContext.getContext();
		boolean unitTest = context.isUnitTest();
		// Positions come from Check.getDecodeSignIndex here, whereas the signing class uses
		// getSignIndex.
		int signatureStartIndex = Check.getDecodeSignIndex(signDataStr, "<signature>");
		int signatureEndIndex = Check.getDecodeSignIndex(signDataStr, "</signature>");
		// The start skips the 11 characters of the opening tag: a tag found at 5 gives a substring
		// starting at 16.
		String result = signDataStr.substring(signatureStartIndex + "<signature>".length(), signatureEndIndex);
		// The substring is taken before this check, so signDataStr must contain both signature
		// tags even in unit-test mode.
		if (unitTest) {
			return context.getUnitTestData();
		} else {
			return result;
		}
	}

	@Override
	public String parse(String packedDataStr) {
		if (null == packedDataStr) {
			throw EBExceiptionUtil.serviceException(ResManager.loadKDString("银行响应数据为空，请检查验证签名过程是否正常。",
					"Signature_4", "ebg-aqap-banks-spdb-amh"));
		}
		int resultStartIndex = Check.getDecodeSignIndex(packedDataStr, "<result>");
		int resultEndIndex = Check.getDecodeSignIndex(packedDataStr, "</result>");
		if (-1 != resultStartIndex) {
			// As in signing, only the last character of the result value decides acceptance.
			char temResult = packedDataStr.charAt(resultEndIndex - 1);
			if ('0' == temResult) {
				int sicStart = Check.getDecodeSignIndex(packedDataStr, "<sic>");
				sicStart += "<sic>".length();
				int sicEnd = Check.getDecodeSignIndex(packedDataStr, "</sic>");
				// The sic content is returned as is, with no CRLF stripping unlike the signing
				// reply.
				String resultData = packedDataStr.substring(sicStart, sicEnd);
				// Logs the extracted content under the response channel before returning it.
				LoggerConnection.writeLogger("response",
						ResManager.loadKDString("验签响应报文体:%s", "Signature_5", "ebg-aqap-banks-spdb-amh"),
						resultData);
				return resultData;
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
		// The same headers as the signing request; the length is the one fixed in the constructor.
		headMap.put("Content-Type", "CFCA_SIGN/1.0");
		headMap.put("Content-Length", length);
		return headMap;
	}
}
