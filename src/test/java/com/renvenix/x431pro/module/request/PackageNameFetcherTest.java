/*
 * Tests PackageNameFetcher, which is run as an RxJava Observable source through SignedApiClient.
 * It fetches the package names of a serial from the service. The test observer subscribes at once,
 * so each fetch has ended by the time fetch returns. One test captures the query on a local
 * HttpServer to check that the params and a sign over the extra params go into the URL. The last
 * test checks that an unknown serial gives an empty list, while a wrong path or an unreachable
 * host gives an IOException.
 */
package com.renvenix.x431pro.module.request;

import static org.junit.Assert.assertEquals;

import com.renvenix.core.util.Md5Signer;
import com.renvenix.x431pro.ServiceRule;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PackageNameFetcherTest {

    @Rule
    public final ServiceRule service = new ServiceRule();

    private TestObserver<List<String>> fetch(String baseUrl, String serialNo) {
        Map<String, String> params = Collections.singletonMap("serialNo", serialNo);
        // The expected sign is built from the extra params in insertion order, so a LinkedHashMap
        // keeps that order.
        Map<String, String> extraParams = new LinkedHashMap<>();
        extraParams.put("appId", "ev");
        extraParams.put("appSecret", "S3CRET");
        return Observable.create(new PackageNameFetcher(new SignedApiClient(RuntimeEnvironment.getApplication()),
                baseUrl, params, extraParams)).test();
    }

    @Test
    public void fetchesThePackageNamesOfTheSerialNumber() {
        fetch(service.baseUrl(), "968490000025").assertNoErrors()
                .assertValue(Arrays.asList("com.renvenix.x431pro.scanner", "com.renvenix.oscilloscope"));

        // With null extra params the fetch still returns the same list.
        Observable.create(new PackageNameFetcher(new SignedApiClient(RuntimeEnvironment.getApplication()),
                service.baseUrl(), Collections.singletonMap("serialNo", "968490000025"), null)).test()
                .assertValue(Arrays.asList("com.renvenix.x431pro.scanner", "com.renvenix.oscilloscope"));
    }

    @Test
    public void theUrlCarriesTheParamsAndTheSign() throws IOException {
        // A one-slot array lets the handler lambda hand the query back to the test.
        final String[] query = new String[1];
        // Port 0 lets the system pick a free port, which is read back below for the URL.
        HttpServer capture = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        capture.createContext("/rest/common/getPckName", exchange -> {
            query[0] = exchange.getRequestURI().getQuery();
            byte[] body = "{\"code\":0,\"data\":[]}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        capture.start();
        try {
            fetch("http://localhost:" + capture.getAddress().getPort(), "42");
        } finally {
            capture.stop(0);
        }
        // Only the serial and the sign appear in the query: the extra params go into the sign, not
        // into the URL.
        assertEquals("serialNo=42&sign=" + Md5Signer.sign("appId=evS3CRET"), query[0]);
    }

    @Test
    public void unknownSerialGivesAnEmptyListAndFailuresGiveErrors() {
        // An unknown serial gives an empty list, not an error.
        fetch(service.baseUrl(), "000000000000").assertValue(Collections.<String>emptyList());
        // A wrong path and an unreachable port both end in an IOException with no value emitted.
        fetch(service.baseUrl() + "/missing", "968490000025").assertError(IOException.class).assertNoValues();
        fetch("http://localhost:1", "968490000025").assertError(IOException.class);
    }
}
