/*
 * Stand-in for an obfuscated name of the HTTP library the code was built with: the HTTP client.
 * It hands the work on to the real OkHttp.
 */
package okhttp3;

import java.util.concurrent.TimeUnit;

public final class ab {

    final OkHttpClient client;

    public ab(a_2 builder) {
        client = new OkHttpClient.Builder().callTimeout(builder.y, TimeUnit.MILLISECONDS).build();
    }

    /** Stand-in for the client's builder. */
    public static final class a_2 {
        /** The timeout of a whole call, in milliseconds. */
        public int y;
    }
}
