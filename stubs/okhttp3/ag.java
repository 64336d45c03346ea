/*
 * Stand-in for an obfuscated name of the HTTP library the code was built with: a request. It
 * hands the work on to the real OkHttp.
 */
package okhttp3;

public final class ag {

    final Request request;

    ag(Request request) {
        this.request = request;
    }

    /** Stand-in for the request's builder. */
    public static final class a_2 {
        private final Request.Builder builder = new Request.Builder();

        /** Sets the URL. */
        public a_2 a(String url) {
            builder.url(url);
            return this;
        }

        /** Builds the request. */
        public ag a() {
            return new ag(builder.build());
        }
    }
}
