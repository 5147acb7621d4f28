/*
 * Plays the host's part, which cannot be had here: reads a settings file (see
 * stubs/settings.properties), creates the bank version's metadata class by name, runs
 * baseConfigInit and metaDataInit, puts its charset and the settings into the request context,
 * takes a job's service from getBizImplClasses() by its interface, runs it and prints the result.
 * Usage: Runner SETTINGS meta | balance ACC CUR | hisbalance ACC CUR | detail ACC CUR FROM TO
 *        | pay FIELD=VALUE... | querypay ACC SERIAL     (days as yyyy-MM-dd)
 */
package standin;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import kd.ebg.aqap.business.balance.atomic.IBalance;
import kd.ebg.aqap.business.balance.atomic.IHisBalance;
import kd.ebg.aqap.business.balance.bank.BalanceInfo;
import kd.ebg.aqap.business.balance.bank.BankBalanceRequest;
import kd.ebg.aqap.business.detail.atomic.IDetail;
import kd.ebg.aqap.business.detail.bank.BankDetailRequest;
import kd.ebg.aqap.business.payment.atomic.IPay;
import kd.ebg.aqap.business.payment.atomic.IPretreat;
import kd.ebg.aqap.business.payment.atomic.IQueryPay;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.common.framework.bank.meta.BankMetaDataCollector;
import kd.ebg.aqap.common.framework.bank.meta.template.FBEMetaDataTemplate;
import kd.ebg.aqap.common.framework.properties.PropertyConfigItem;
import kd.ebg.aqap.common.model.DetailInfo;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.model.bank.BankAcnt;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;

public class Runner {
    public static void main(String[] args) throws Exception {
        Properties settings = new Properties();
        try (InputStreamReader in = new InputStreamReader(new FileInputStream(args[0]), StandardCharsets.UTF_8)) {
            settings.load(in);
        }
        BankMetaDataCollector meta = register(settings);
        String command = args[1];
        if ("meta".equals(command)) {
            printMeta((FBEMetaDataTemplate) meta, settings);
        } else if ("balance".equals(command) || "hisbalance".equals(command)) {
            BankBalanceRequest request = new BankBalanceRequest(acnt(args[2]), args[3]);
            List<BalanceInfo> balances = "balance".equals(command)
                    ? service(meta, IBalance.class).doBiz(request).getBalances()
                    : service(meta, IHisBalance.class).doBiz(request).getBalances();
            for (BalanceInfo b : balances) {
                System.out.println(b.getBankAcnt().getAccNo() + " " + b.getBankCurrency() + " balance " + b.getCurrentBalance()
                        + " available " + b.getAvailableBalance() + " previous day " + b.getLastDayAvlBalance() + " at " + b.getBalanceDateTime());
            }
        } else if ("detail".equals(command)) {
            BankDetailRequest request = new BankDetailRequest(acnt(args[2]), args[3], LocalDate.parse(args[4]), LocalDate.parse(args[5]));
            List<DetailInfo> details = service(meta, IDetail.class).doBiz(request).getDetails();
            for (DetailInfo d : details) {
                System.out.println(d.getTransDate() + " debit " + d.getDebitAmount() + " credit " + d.getCreditAmount()
                        + " balance " + d.getBalance() + " " + d.getExplanation() + " " + d.getJsonMap());
            }
            System.out.println(details.size() + " details");
        } else if ("pay".equals(command)) {
            PaymentInfo info = new PaymentInfo();
            List<String> fields = new ArrayList<>();
            for (String name : settings.stringPropertyNames()) {
                if (name.startsWith("payment.")) {
                    fields.add(name.substring("payment.".length()) + "=" + settings.getProperty(name));
                }
            }
            fields.addAll(List.of(args).subList(2, args.length));
            for (String field : fields) {
                setField(info, field.substring(0, field.indexOf('=')), field.substring(field.indexOf('=') + 1));
            }
            service(meta, IPretreat.class).appendData(info);
            IPay pay = (IPay) Class.forName(info.getImplClassName()).getDeclaredConstructor().newInstance();
            pay.doBiz(new BankPayRequest(acnt(info.getAccNo()), List.of(info)));
            System.out.println(info.getState() + " " + info.getBankStatusCode() + " " + info.getBankStatusMsg());
        } else if ("querypay".equals(command)) {
            PaymentInfo info = new PaymentInfo();
            info.setAccNo(args[2]);
            info.setBankDetailSeqId(args[3]);
            service(meta, IPay.class).defaultQueryClass().getDeclaredConstructor().newInstance()
                    .doBiz(new BankPayRequest(acnt(args[2]), List.of(info)));
            System.out.println(info.getState() + " " + info.getBankStatusCode() + " " + info.getBankStatusMsg());
        } else {
            throw new IllegalArgumentException("unknown command " + command);
        }
    }

    /**
     * Registers the bank version named by the setting metadata and fills the request context:
     * its charset; account.ACC.KEY as the value of property item KEY for account ACC; payment.*
     * as defaults of the pay command; every other setting as a bank parameter.
     */
    public static BankMetaDataCollector register(Properties settings) throws ReflectiveOperationException {
        BankMetaDataCollector meta = (BankMetaDataCollector) Class.forName(settings.getProperty("metadata"))
                .getDeclaredConstructor().newInstance();
        meta.baseConfigInit();
        meta.metaDataInit();
        EBContext context = new EBContext();
        context.setCharset(((FBEMetaDataTemplate) meta).getCharSet());
        for (String name : settings.stringPropertyNames()) {
            String[] parts = name.split("\\.", 3);
            if ("account".equals(parts[0])) {
                context.setPropertyValue(parts[2], parts[1], settings.getProperty(name));
            } else if (!"payment".equals(parts[0])) {
                context.setBankParameter(name, settings.getProperty(name));
            }
        }
        EBContext.setContext(context);
        return meta;
    }

    /** A new instance of the registered service class that implements the job's interface. */
    public static <T extends IBankService> T service(BankMetaDataCollector meta, Class<T> job) throws ReflectiveOperationException {
        for (Class<? extends IBankService> type : meta.getBizImplClasses()) {
            if (job.isAssignableFrom(type)) {
                return job.cast(type.getDeclaredConstructor().newInstance());
            }
        }
        throw new IllegalStateException("no service registered for " + job.getName());
    }

    /** The account with the name and bank the settings give (account.ACC.accName and bankName). */
    private static BankAcnt acnt(String accNo) {
        EBContext context = EBContext.getContext();
        return new BankAcnt(accNo, context.getPropertyValue("accName", accNo), context.getPropertyValue("bankName", accNo));
    }

    private static void setField(PaymentInfo info, String name, String value) throws ReflectiveOperationException {
        for (Method method : PaymentInfo.class.getMethods()) {
            if (method.getName().equalsIgnoreCase("set" + name) && method.getParameterCount() == 1) {
                Class<?> type = method.getParameterTypes()[0];
                method.invoke(info, type == BigDecimal.class ? new BigDecimal(value) : type == boolean.class
                        ? Boolean.valueOf(value) : type == LocalDateTime.class ? LocalDateTime.parse(value) : value);
                return;
            }
        }
        throw new IllegalArgumentException("no payment field " + name);
    }

    private static void printMeta(FBEMetaDataTemplate meta, Properties settings) {
        System.out.println(meta.getBankVersionID() + " " + meta.getBankName() + " / " + meta.getBankVersionName() + " ("
                + meta.getBankShortName() + "), " + meta.getExchangeProtocol() + " " + meta.getCharSet() + " timeout " + meta.getTimeOut());
        List<BankLoginConfig> fields = new ArrayList<>(meta.getBankFrontConfig());
        fields.addAll(meta.getBasicConfigSupplement());
        fields.addAll(meta.getBankLoginBanksConfig());
        for (BankLoginConfig field : fields) {
            System.out.println("field " + field.getKey() + " \"" + field.getName().loadKDString() + "\" default \""
                    + field.getDefaultValue() + "\" = " + settings.getProperty(field.getKey(), ""));
        }
        for (Class<?> type : ((BankMetaDataCollector) meta).getBizImplClasses()) {
            System.out.println("service " + type.getName());
        }
        for (PropertyConfigItem item : ((BankMetaDataCollector) meta).getPropertyConfig().getAllPropertyConfigItems()) {
            System.out.print("property " + item.getKey() + " \"" + item.getMlName().loadKDString() + "\"");
            for (String name : settings.stringPropertyNames()) {
                if (name.startsWith("account.") && name.endsWith("." + item.getKey())) {
                    System.out.print(" " + name.split("\\.")[1] + "=" + item.getCurrentValueWithObjectID(name.split("\\.")[1]));
                }
            }
            System.out.println();
        }
    }
}
