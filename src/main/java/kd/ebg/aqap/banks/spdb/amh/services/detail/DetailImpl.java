/*
 * Queries the transaction details of an overseas account page by page under business code CP42.
 * pack builds and signs an XML body whose beginNumber comes from the current-page value kept by
 * the base class. parse checks the response code, verifies the signed body, works out from the
 * total count whether more pages remain and maps each returned record to a DetailInfo. Because
 * pack stores the page number and parse reads it back, pack must run before parse for the same
 * page.
 */
package kd.ebg.aqap.banks.spdb.amh.services.detail;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.spdb.amh.BankBusinessConfig;
import kd.ebg.aqap.banks.spdb.amh.services.Packer;
import kd.ebg.aqap.banks.spdb.amh.services.ParserRsp;
import kd.ebg.aqap.banks.spdb.amh.services.Signature;
import kd.ebg.aqap.business.detail.atomic.AbstractDetailImpl;
import kd.ebg.aqap.business.detail.atomic.IDetail;
import kd.ebg.aqap.business.detail.atomic.IHisDetail;
import kd.ebg.aqap.business.detail.bank.BankDetailRequest;
import kd.ebg.aqap.business.detail.bank.EBBankDetailResponse;
import kd.ebg.aqap.common.framework.match.MatchRule;
import kd.ebg.aqap.common.framework.utils.ParserUtils;
import kd.ebg.aqap.common.model.DetailInfo;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.framework.bank.info.BankResponse;
import kd.ebg.egf.common.log.EBGLogger;
import kd.ebg.egf.common.utils.string.StringUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

public class DetailImpl extends AbstractDetailImpl implements IHisDetail, IDetail {

    private static final EBGLogger log = EBGLogger.getInstance().getLogger(DetailImpl.class);

    /**
     * Records requested per page. The same value advances the page marker in parse, so both uses
     * must stay in step.
     */
    public static final int queryNumber = 20;

    @Override
    public String pack(BankDetailRequest request) {
        // A value of "0" or empty means a first query or a restart after an interruption. The page
        // is reset to "1" and stored, so that parse later reads the same number.
        String currentPage = this.getCurrentPage();
        //首次查或者中断后重查
        if ("0".equals(currentPage) || StringUtils.isEmpty(currentPage)) {
            currentPage = "1";
            setCurrentPage(currentPage);
        }

        Element requestElement = new Element("body");
        String acntNum = request.getAcnt().getAccNo();
        // Both dates go out in the basic ISO form yyyyMMdd.
        String beginDate = request.getStartDate().format(DateTimeFormatter.BASIC_ISO_DATE);
        String endDate = request.getEndDate().format(DateTimeFormatter.BASIC_ISO_DATE);
        JDomUtils.addChild(requestElement, "acctNo", acntNum);
        JDomUtils.addChild(requestElement, "queryNum", queryNumber + "");
        JDomUtils.addChild(requestElement, "beginNumber", currentPage);
        JDomUtils.addChild(requestElement, "clientNo", Packer.getClientNo(acntNum));
        JDomUtils.addChild(requestElement, "currencyType", request.getBankCurrency());
        JDomUtils.addChild(requestElement, "acctBranchBIC", BankBusinessConfig.getBicNo(acntNum));
        // A start date equal to today gives zero days and queryType "0". Any past start date gives
        // "1", and so does a future one, because the difference is then negative.
        if (ChronoUnit.DAYS.between(request.getStartDate(), LocalDate.now()) == 0) {//当天明细
            JDomUtils.addChild(requestElement, "queryType", "0");
        } else {
            JDomUtils.addChild(requestElement, "queryType", "1");
        }
        JDomUtils.addChild(requestElement, "beginDate", beginDate);
        JDomUtils.addChild(requestElement, "endDate", endDate);


        // The body is serialized in the request charset without an XML declaration and then
        // signed. The signed text is wrapped with the CP42 code.
        String srcSign = JDomUtils.root2StringWithoutXMLDeclaration(requestElement, RequestContextUtils.getCharset());
        Signature sign = Signature.getInstance();

        String signedMsg = sign.sign(srcSign);
        return Packer.packToReqMsg("CP42", signedMsg);

    }

    @Override
    public EBBankDetailResponse parse(BankDetailRequest request, String responseStr) {
        BankResponse rsp = ParserRsp.parseRsp(responseStr);
        List<DetailInfo> detailInfos = new ArrayList<>(16);
        //EGG0521|无流水信息
        if ("EGG0521".equalsIgnoreCase(rsp.getResponseCode())) {
            // The no-records code ends paging at once and yields an empty list. Any other code
            // except AAAAAAA is raised as a service exception, with the code and message joined by
            // a space.
            this.setLastPage(true);
            return new EBBankDetailResponse(detailInfos);
        } else if (!"AAAAAAA".equalsIgnoreCase(rsp.getResponseCode())) {
            String errorMsg = String.format(ResManager.loadKDString("明细查询失败 ：%s。", "DetailImpl_0", "ebg-aqap-banks-spdb-amh"),
                    StringUtils.catWithSpace(rsp.getResponseCode(), rsp.getResponseMessage()));
            throw EBExceiptionUtil.serviceException(errorMsg);
        } else {
            // Only a success header reaches this branch. The signature is checked, and the plain
            // body it returns is parsed.
            String rspData = Signature.getInstance().validateSignedData(responseStr);
            Element body = JDomUtils.string2Root(rspData, RequestContextUtils.getCharset());

            // The total is read from totalNumber. When that is empty it is read from totalCount,
            // which must then be present. A non-numeric value makes parseInt throw.
            String totalCount = JDomUtils.getChildText(body, "totalNumber");
            if (StringUtils.isEmpty(totalCount)) {
                totalCount = ParserUtils.getUnNullElementTextValue(body, "totalCount"
                        , ResManager.loadKDString("交易总笔数", "DetailImpl_1", "ebg-aqap-banks-spdb-amh"));
            }

            int total = Integer.parseInt(totalCount);

            // nextPageTag is the 1-based index of the next page's first record and becomes the page
            // marker. With currentPage 1 and a total of 45, nextPageTag is 21, so paging goes on. At
            // currentPage 41 it is 61, which is above 45, so this is the last page.
            int nextPageTag = Integer.parseInt(this.getCurrentPage()) + DetailImpl.queryNumber;
            this.setCurrentPage(String.valueOf(nextPageTag));

            // A total below 20 always marks the last page, whatever the current page is.
            this.setLastPage(!((nextPageTag <= total) && (total >= DetailImpl.queryNumber)));

            if (total == 0) {
                return new EBBankDetailResponse(detailInfos);
            }
            // Records come from the lists element whose name attribute is DtlRryTranInfo. If
            // several lists match, the last one wins.
            List<Element> lists = body.getChildren("lists");
            List<Element> data = null;
            for (Element list : lists
            ) {
                if ("DtlRryTranInfo".equals(list.getAttributeValue("name"))) {
                    data = list.getChildren("list");
                }
            }
            //赋值
            String acctNo = body.getChildTextTrim("acctNo");
            String currency = body.getChildTextTrim("currencyId");

            for (int i = 0; i < data.size(); i++) {
                DetailInfo detailInfo = new DetailInfo();
                Element element = data.get(i);
                String crDtFlag = element.getChildText("crDtFlag");
                String amount = element.getChildText("transAmount");
                String transDate = element.getChildText("transDate");
                String balance = element.getChildText("balance");
                String bussRefNo = element.getChildText("bussRefNo");

                //收付方向: D/RC 记为借方, C/RD 记为贷方
                if ("D".equalsIgnoreCase(crDtFlag) || "RC".equalsIgnoreCase(crDtFlag)) {
                    // A flag other than D, RC, C or RD leaves both amounts unset on the record.
                    detailInfo.setCreditAmount(new BigDecimal("0.00"));
                    detailInfo.setDebitAmount(new BigDecimal(amount));
                } else if ("C".equalsIgnoreCase(crDtFlag) || "RD".equalsIgnoreCase(crDtFlag)) {
                    detailInfo.setCreditAmount(new BigDecimal(amount));
                    detailInfo.setDebitAmount(new BigDecimal("0.00"));
                }

                detailInfo.setAccNo(acctNo);
                detailInfo.setCurrency(currency);
                // transDate holds only a day, so the time is set to midnight of that day. A record
                // whose date does not parse is logged and skipped, and the rest of the page is
                // still processed.
                try {
                    detailInfo.setTransDate(LocalDate.parse(transDate, DateTimeFormatter.BASIC_ISO_DATE));
                    detailInfo.setTransTime(LocalDateTime.parse(transDate + "000000", DateTimeFormatter.ofPattern("yyyyMMddHHmmss")));
                } catch (Exception e) {
                    log.error("日期格式化失败", e);
                    continue;
                }

                // The balance stays unset when the bank sends none for the record.
                if (StringUtils.isNotEmpty(balance)) {
                    detailInfo.setBalance(new BigDecimal(balance));
                }
                String summary = element.getChildText("summary");
                String remark = element.getChildText("remark");
                detailInfo.setExplanation(summary);

                // The whole record element becomes structured JSON. bussRefNo, summary and remark
                // are then written over any keys of the same name.
                String jsonStr = MatchRule.getInstance().getDetailJsonWithStructuredData(element);
                JSONObject jsonObject = JSONObject.parseObject(jsonStr);
                jsonObject.put("bussRefNo", bussRefNo);
                jsonObject.put("summary", summary);
                jsonObject.put("remark", remark);
                detailInfo.setJsonMap(jsonObject.toJSONString());

                detailInfos.add(detailInfo);

            }
        }
        return new EBBankDetailResponse(detailInfos);

    }

    /**
     * Declares paged querying, which matches the page state kept by pack and parse.
     */
    @Override
    public boolean isSupportPage() {
        return true;
    }

    @Override
    public String getDeveloper() {
        return "devuser";
    }

    @Override
    public String getBizCode() {
        return "CP42";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("境外账户明细查询", "DetailImpl_2", "ebg-aqap-banks-spdb-amh");
    }
}
