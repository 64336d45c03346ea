/*
 * Stand-in for an obfuscated name of the HTTP library the code was built with: a call. It hands
 * the work on to the real OkHttp.
 */
package okhttp3;

import java.io.IOException;

public final class ae {

    private final Call call;

    private ae(Call call) {
        this.call = call;
    }

    /** A new call of that request on that client; forWebSocket is not used here. */
    public static ae a(ab client, ag request, boolean forWebSocket) {
        return new ae(client.client.newCall(request.request));
    }

    /** Executes the call. */
    public al a() throws IOException {
        try (Response response = call.execute()) {
            return new al(response.code(), new al.Body(response.body().string()));
        }
    }
}
