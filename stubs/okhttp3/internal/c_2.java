/*
 * Stand-in for an obfuscated name of the HTTP library the code was built with: its utility that
 * gives a named timeout.
 */
package okhttp3.internal;

import java.util.concurrent.TimeUnit;

public final class c_2 {

    /** Timeouts count this many units unless set otherwise. */
    private static final long DEFAULT_TIMEOUT = 10;

    /** The named timeout, DEFAULT_TIMEOUT units, in milliseconds. */
    public static int a(String name, TimeUnit unit) {
        return (int) unit.toMillis(DEFAULT_TIMEOUT);
    }
}
