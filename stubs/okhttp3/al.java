/*
 * Stand-in for an obfuscated name of the HTTP library the code was built with: a response, with
 * its body already read.
 */
package okhttp3;

public final class al {

    /** The status code. */
    public final int c;
    /** The body. */
    public final Body g;

    al(int code, Body body) {
        c = code;
        g = body;
    }

    public static final class Body {
        private final String text;

        Body(String text) {
            this.text = text;
        }

        /** The body's text. */
        public String d() {
            return text;
        }
    }
}
