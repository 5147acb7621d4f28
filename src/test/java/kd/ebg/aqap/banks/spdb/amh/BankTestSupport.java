package kd.ebg.aqap.banks.spdb.amh;

import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Properties;

import kd.ebg.aqap.common.framework.bank.meta.BankMetaDataCollector;

import org.junit.After;

import standin.BankServer;
import standin.Runner;

/** Starts the bank stand-in on free ports and registers the bank version against it as the runner does. */
public abstract class BankTestSupport {
    protected BankServer bank;
    protected BankMetaDataCollector meta;

    /** data: lines of the bank stand-in's data file. */
    protected void start(String... data) throws Exception {
        Path file = Files.createTempFile("bank", ".txt");
        Files.write(file, Arrays.asList(data));
        bank = BankServer.start(0, 0, file);
        Properties settings = new Properties();
        try (Reader in = Files.newBufferedReader(Paths.get("stubs/settings.properties"))) {
            settings.load(in);
        }
        settings.setProperty("signPort", String.valueOf(bank.signPort()));
        settings.setProperty("port", String.valueOf(bank.frontPort()));
        meta = Runner.register(settings);
    }

    @After
    public void stopBank() {
        if (bank != null) {
            bank.stop();
        }
    }
}
