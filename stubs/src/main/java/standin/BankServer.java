/*
 * Stand-in for the bank's side, which cannot be had here: the signing service of the bank's client
 * software and the bank's front end, in one program with one RSA key made at its start.
 * Signing service (HTTP, the signPort): a plain text in gives <result>0</result><sign>S</sign>,
 * S being the text and its signature in Base64, so no tag of the text shows in it; S in gives
 * <result>0</result><sic>text</sic> when the signature holds and result 1 when it does not.
 * Bank front (HTTP, the front port): takes the 6-position length field and the packet, checks the
 * body's signature and answers CP40 to CP43 from the accounts and entries it keeps, loaded from a
 * data file (see stubs/bank-data.txt) and changed by payments, in memory only. The answer packet's
 * head has returnCode (AAAAAAA on success) and returnMsg, its body the signature of the answer body.
 * Usage: BankServer SIGN_PORT FRONT_PORT DATA_FILE
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

public class BankServer {
    /** The charset the plug-in registers and the bank's packets use. */
    static final Charset CHARSET = Charset.forName("GB18030");
    static final DateTimeFormatter DAY = DateTimeFormatter.BASIC_ISO_DATE;

    private final KeyPair keys;
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, String[]> payments = new HashMap<>();
    private final HttpServer signServer;
    private final HttpServer frontServer;

    static class Entry {
        LocalDate date;
        String flag;
        BigDecimal amount;
        BigDecimal balance;
        String ref;
        String summary;
        String remark;
    }

    static class Account {
        String name;
        BigDecimal balance;
        final List<Entry> entries = new ArrayList<>();

        /** Books an entry (C adds, D takes) and notes the balance after it. */
        void book(Entry entry) {
            balance = "C".equals(entry.flag) ? balance.add(entry.amount) : balance.subtract(entry.amount);
            entry.balance = balance;
            entries.add(entry);
        }

        /** The balance at the end of the given day: the entries after it undone. */
        BigDecimal balanceAt(LocalDate day) {
            BigDecimal result = balance;
            for (Entry entry : entries) {
                if (entry.date.isAfter(day)) {
                    result = "C".equals(entry.flag) ? result.subtract(entry.amount) : result.add(entry.amount);
                }
            }
            return result;
        }
    }

    public static void main(String[] args) throws Exception {
        BankServer server = start(Integer.parseInt(args[0]), Integer.parseInt(args[1]), Paths.get(args[2]));
        System.out.println("signing service on port " + server.signPort() + ", bank front on port " + server.frontPort());
    }

    /** Starts both services on this machine; port 0 takes a free one. */
    public static BankServer start(int signPort, int frontPort, Path dataFile) throws IOException, GeneralSecurityException {
        return new BankServer(signPort, frontPort, dataFile);
    }

    private BankServer(int signPort, int frontPort, Path dataFile) throws IOException, GeneralSecurityException {
        keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        // Lines: A|account|currency|opening balance|name, or E|account|currency|yyyyMMdd|C or D|amount|ref|summary|remark.
        for (String line : Files.readAllLines(dataFile)) {
            String[] f = line.split("\\|", -1);
            if ("A".equals(f[0])) {
                Account account = new Account();
                account.balance = new BigDecimal(f[3]);
                account.name = f[4];
                accounts.put(f[1] + "|" + f[2], account);
            } else if ("E".equals(f[0])) {
                accounts.get(f[1] + "|" + f[2]).book(entry(LocalDate.parse(f[3], DAY), f[4], new BigDecimal(f[5]), f[6], f[7], f[8]));
            }
        }
        signServer = serve(signPort, this::signService);
        frontServer = serve(frontPort, this::front);
    }

    private interface Service {
        byte[] answer(byte[] request) throws Exception;
    }

    private static HttpServer serve(int port, Service service) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        HttpHandler handler = (HttpExchange exchange) -> {
            byte[] answer;
            int status = 200;
            try {
                answer = service.answer(exchange.getRequestBody().readAllBytes());
            } catch (Exception e) {
                status = 500;
                answer = String.valueOf(e).getBytes(CHARSET);
            }
            exchange.sendResponseHeaders(status, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        };
        server.createContext("/", handler);
        server.start();
        return server;
    }

    public int signPort() {
        return signServer.getAddress().getPort();
    }

    public int frontPort() {
        return frontServer.getAddress().getPort();
    }

    public void stop() {
        signServer.stop(0);
        frontServer.stop(0);
    }

    private static Entry entry(LocalDate date, String flag, BigDecimal amount, String ref, String summary, String remark) {
        Entry entry = new Entry();
        entry.date = date;
        entry.flag = flag;
        entry.amount = amount;
        entry.ref = ref;
        entry.summary = summary;
        entry.remark = remark;
        return entry;
    }

    private String sign(byte[] text) throws GeneralSecurityException {
        Signature signer = Signature.getInstance("SHA256withRSA");
        signer.initSign(keys.getPrivate());
        signer.update(text);
        Base64.Encoder base64 = Base64.getEncoder();
        return base64.encodeToString(text) + "." + base64.encodeToString(signer.sign());
    }

    /** The signed text, or null when S is not a signature of this key. */
    private byte[] verify(String signed) {
        try {
            String[] parts = signed.trim().split("\\.");
            byte[] text = Base64.getDecoder().decode(parts[0]);
            Signature verifier = Signature.getInstance("SHA256withRSA");
            verifier.initVerify(keys.getPublic());
            verifier.update(text);
            return parts.length == 2 && verifier.verify(Base64.getDecoder().decode(parts[1])) ? text : null;
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    private byte[] signService(byte[] request) throws GeneralSecurityException {
        String text = new String(request, CHARSET);
        if (!text.matches("[A-Za-z0-9+/=]+\\.[A-Za-z0-9+/=]+")) {
            return ("<result>0</result><sign>" + sign(request) + "</sign>").getBytes(CHARSET);
        }
        byte[] original = verify(text);
        if (original == null) {
            return "<result>1</result><msg>signature does not hold</msg>".getBytes(CHARSET);
        }
        return ("<result>0</result><sic>" + new String(original, CHARSET) + "</sic>").getBytes(CHARSET);
    }

    /** An answer: the head's code and message and the body to sign. */
    private static class Reply {
        final String code;
        final String message;
        final Element body = new Element("body");

        Reply(String code, String message) {
            this.code = code;
            this.message = message;
        }

        Reply add(String name, String value) {
            JDomUtils.addChild(body, name, value);
            return this;
        }
    }

    private synchronized byte[] front(byte[] request) throws Exception {
        int length = Integer.parseInt(new String(request, 0, 6, CHARSET).trim());
        Element packet = JDomUtils.string2Root(new String(request, 6, length - 6, CHARSET), CHARSET.name());
        String transCode = packet.getChild("head").getChildText("transCode");
        byte[] signed = verify(packet.getChild("body").getChildText("signature"));
        Reply reply;
        if (signed == null) {
            reply = new Reply("ERR101", "signature does not hold");
        } else {
            Element body = JDomUtils.string2Root(new String(signed, CHARSET), CHARSET.name());
            switch (transCode) {
                case "CP43": reply = balance(body); break;
                case "CP42": reply = details(body); break;
                case "CP40": reply = pay(body); break;
                case "CP41": reply = payState(body); break;
                default: reply = new Reply("ERR999", "unknown transCode " + transCode);
            }
        }
        Element head = new Element("head");
        JDomUtils.addChild(head, "transCode", transCode);
        JDomUtils.addChild(head, "returnCode", reply.code);
        JDomUtils.addChild(head, "returnMsg", reply.message);
        Element answer = new Element("packet").addContent(head);
        String signature = sign(JDomUtils.root2StringWithoutXMLDeclaration(reply.body, CHARSET.name()).getBytes(CHARSET));
        answer.addContent(new Element("body").addContent(new Element("signature").setText(signature)));
        return JDomUtils.root2StringWithoutXMLDeclaration(answer, CHARSET.name()).getBytes(CHARSET);
    }

    /** The account of the request's acctNo and currencyType, or null. */
    private Account account(Element request) {
        return accounts.get(request.getChildText("acctNo") + "|" + request.getChildText("currencyType"));
    }

    private static Reply unknownAccount(Element request) {
        return new Reply("ERR001", "account " + request.getChildText("acctNo") + " in " + request.getChildText("currencyType") + " is not kept here");
    }

    private static String amount(BigDecimal value) {
        return value.setScale(2).toPlainString();
    }

    /** CP43: rqsTpCode 0 answers as of now, 1 as of the end of the previous day. */
    private Reply balance(Element request) {
        Account account = account(request);
        if (account == null) {
            return unknownAccount(request);
        }
        String acctNo = request.getChildText("acctNo");
        LocalDate day = LocalDate.now();
        String time = LocalTime.now().format(DateTimeFormatter.ofPattern("HHmmss"));
        if ("1".equals(request.getChildText("rqsTpCode"))) {
            day = day.minusDays(1);
            time = "235959";
        }
        BigDecimal balance = account.balanceAt(day);
        Reply reply = new Reply("AAAAAAA", "success").add("acctNo", acctNo);
        Element list = new Element("list");
        JDomUtils.addChild(list, "balance", amount(balance));
        JDomUtils.addChild(list, "canUseBalance", amount(balance));
        JDomUtils.addChild(list, "balDate", day.format(DAY));
        JDomUtils.addChild(list, "acctCrnBalTm", time);
        JDomUtils.addChild(list, "apndDtDyEndBal", amount(account.balanceAt(day.minusDays(1))));
        reply.body.addContent(new Element("lists").addContent(list));
        return reply;
    }

    /** CP42: the entries from beginDate to endDate, oldest first, queryNum of them from the beginNumber-th on. */
    private Reply details(Element request) {
        Account account = account(request);
        if (account == null) {
            return unknownAccount(request);
        }
        String acctNo = request.getChildText("acctNo");
        LocalDate from = LocalDate.parse(request.getChildText("beginDate"), DAY);
        LocalDate to = LocalDate.parse(request.getChildText("endDate"), DAY);
        List<Entry> found = new ArrayList<>();
        for (Entry entry : account.entries) {
            if (!entry.date.isBefore(from) && !entry.date.isAfter(to)) {
                found.add(entry);
            }
        }
        found.sort(Comparator.comparing(entry -> entry.date));
        if (found.isEmpty()) {
            return new Reply("EGG0521", "no entries");
        }
        int begin = Integer.parseInt(request.getChildText("beginNumber")) - 1;
        int end = Math.min(found.size(), begin + Integer.parseInt(request.getChildText("queryNum")));
        Reply reply = new Reply("AAAAAAA", "success").add("acctNo", acctNo).add("currencyId", request.getChildText("currencyType")).add("totalNumber", String.valueOf(found.size()));
        Element lists = new Element("lists").setAttribute("name", "DtlRryTranInfo");
        for (Entry entry : found.subList(Math.min(begin, end), end)) {
            Element list = JDomUtils.addChild(lists, "list");
            JDomUtils.addChild(list, "crDtFlag", entry.flag);
            JDomUtils.addChild(list, "transAmount", amount(entry.amount));
            JDomUtils.addChild(list, "transDate", entry.date.format(DAY));
            JDomUtils.addChild(list, "balance", amount(entry.balance));
            JDomUtils.addChild(list, "bussRefNo", entry.ref);
            JDomUtils.addChild(list, "summary", entry.summary);
            JDomUtils.addChild(list, "remark", entry.remark);
        }
        reply.body.addContent(lists);
        return reply;
    }

    /** CP40: debits the payer, credits the payee where it is kept here, and remembers the payment. */
    private Reply pay(Element request) {
        String seqNo = request.getChildText("bussSeqNo");
        Account payer = account(request);
        BigDecimal amount = new BigDecimal(request.getChildText("amount"));
        Reply reply = new Reply("AAAAAAA", "success");
        if (payer == null) {
            payments.put(seqNo, new String[] {"3", "account not found"});
            return reply.add("returnCode", "ERR001").add("returnInfo", "account not found");
        }
        if (payer.balance.compareTo(amount) < 0) {
            payments.put(seqNo, new String[] {"3", "balance not sufficient"});
            return reply.add("returnCode", "ERR002").add("returnInfo", "balance not sufficient");
        }
        String summary = request.getChildText("rmtDmdInfo");
        payer.book(entry(LocalDate.now(), "D", amount, seqNo, summary, request.getChildText("pyAcctNm")));
        Account payee = accounts.get(request.getChildText("pyAcctNo") + "|" + request.getChildText("transCurrency"));
        if (payee != null) {
            payee.book(entry(LocalDate.now(), "C", amount, seqNo, summary, payer.name));
        }
        payments.put(seqNo, new String[] {"2", "done"});
        return reply.add("returnCode", "200").add("returnInfo", "accepted");
    }

    /** CP41: the state of the payment with that bussSeqNo, 4 for one never had. */
    private Reply payState(Element request) {
        String[] state = payments.getOrDefault(request.getChildText("bussSeqNo"), new String[] {"4", "no such payment"});
        Element list = new Element("list");
        JDomUtils.addChild(list, "bussStatus", state[0]);
        JDomUtils.addChild(list, "trnStsMsg", state[1]);
        Reply reply = new Reply("AAAAAAA", "success");
        reply.body.addContent(new Element("lists").addContent(list));
        return reply;
    }
}
