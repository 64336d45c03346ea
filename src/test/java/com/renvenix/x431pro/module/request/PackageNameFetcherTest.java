package com.renvenix.x431pro.module.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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

import c.a.f_2;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PackageNameFetcherTest {

    @Rule
    public final ServiceRule service = new ServiceRule();

    private static final class Emitter implements f_2<List<String>> {
        List<String> value;
        Throwable error;

        @Override
        public void onNext(List<String> value) {
            this.value = value;
        }

        @Override
        public void onError(Throwable error) {
            this.error = error;
        }
    }

    private Emitter fetch(String baseUrl, String serialNo) {
        Map<String, String> params = Collections.singletonMap("serialNo", serialNo);
        Map<String, String> extraParams = new LinkedHashMap<>();
        extraParams.put("appId", "ev");
        extraParams.put("appSecret", "S3CRET");
        Emitter emitter = new Emitter();
        new PackageNameFetcher(new SignedApiClient(RuntimeEnvironment.getApplication()), baseUrl, params,
                extraParams).a(emitter);
        return emitter;
    }

    @Test
    public void fetchesThePackageNamesOfTheSerialNumber() {
        Emitter emitter = fetch(service.baseUrl(), "968490000025");
        assertNull(emitter.error);
        assertEquals(Arrays.asList("com.renvenix.x431pro.scanner", "com.renvenix.oscilloscope"), emitter.value);

        Emitter unsigned = new Emitter();
        new PackageNameFetcher(new SignedApiClient(RuntimeEnvironment.getApplication()), service.baseUrl(),
                Collections.singletonMap("serialNo", "968490000025"), null).a(unsigned);
        assertEquals(emitter.value, unsigned.value);
    }

    @Test
    public void theUrlCarriesTheParamsAndTheSign() throws IOException {
        final String[] query = new String[1];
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
        assertEquals("serialNo=42&sign=" + Md5Signer.sign("appId=evS3CRET"), query[0]);
    }

    @Test
    public void unknownSerialGivesAnEmptyListAndFailuresGiveErrors() {
        Emitter unknown = fetch(service.baseUrl(), "000000000000");
        assertEquals(Collections.emptyList(), unknown.value);
        Emitter notFound = fetch(service.baseUrl() + "/missing", "968490000025");
        assertTrue(notFound.error instanceof IOException);
        assertNull(notFound.value);
        Emitter noService = fetch("http://localhost:1", "968490000025");
        assertTrue(noService.error instanceof IOException);
    }
}
