/*
 * Starts ServiceStandIn before each test with the sample data file, stores its address under
 * AppConfig.KEY_SERVICE_URL so the app's requests go there, and stops it afterwards. get and login
 * call the running service directly, for checks made from a test.
 */
package com.renvenix.x431pro;

import com.renvenix.core.config.SettingsStore;
import com.renvenix.x431pro.app.AppConfig;
import com.renvenix.x431pro.module.login.action.LoginAction;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import standin.ServiceStandIn;

/**
 * Runs the service stand-in with the sample data on a free port and points the app at it.
 */
public class ServiceRule extends ExternalResource {

    public ServiceStandIn service;

    @Override
    protected void before() throws Throwable {
        // Port 0 lets the system pick a free port; baseUrl reads the actual one back.
        service = ServiceStandIn.start(0, new File("stubs/standin/sample-data.json"));
        SettingsStore.getInstance(RuntimeEnvironment.getApplication())
                .putString(AppConfig.KEY_SERVICE_URL, baseUrl());
    }

    @Override
    protected void after() {
        service.stop();
    }

    public String baseUrl() {
        return "http://localhost:" + service.getPort();
    }

    /** The service's answer to a logged-in GET of that path and query. */
    public String get(String pathAndQuery) throws IOException {
        URLConnection connection = new URL(baseUrl() + pathAndQuery).openConnection();
        // Each call logs in afresh and sends the new token in a token header.
        connection.setRequestProperty("token", login());
        try (InputStream in = connection.getInputStream()) {
            // The whole body is read, then decoded as UTF-8.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Logs in to the service; gives the session token. */
    public String login() {
        return new LoginAction(RuntimeEnvironment.getApplication()).login("tester", "secret").getToken();
    }
}
