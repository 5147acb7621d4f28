/* Stand-in for the host framework: unique ids for packets. */
package kd.ebg.aqap.common.core.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicLong;

public class Sequence {
    private static final AtomicLong COUNTER = new AtomicLong();

    /** A new id on each call: the time to the millisecond and a running number. */
    public static String genSequence() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date())
                + String.format("%06d", COUNTER.incrementAndGet() % 1000000);
    }
}
