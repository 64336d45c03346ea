/*
 * Base for the service clients: the constructor reads the base URL once from the settings store,
 * and get and post build requests under it. Both go through call, which adds the stored token as a
 * header, runs the request on the calling thread with a shared OkHttp client, and parses the JSON
 * body with a shared Gson into the asked type. Failures come out as HttpException: HTTP errors
 * with their status, I/O errors with code 0.
 */
package com.renvenix.x431pro.module.base;

import android.content.Context;

import com.google.gson.Gson;
import com.renvenix.common.network.http.HttpException;
import com.renvenix.core.config.SettingsStore;
import com.renvenix.x431.EV.R;
import com.renvenix.x431pro.app.AppConfig;

import java.io.IOException;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Calls the service: its base URL comes from the settings store, the session token goes along,
 * and JSON answers are read into the model classes.
 */
public class BaseManager {

    /**
     * One client for all managers, so connections and threads are shared.
     */
    private static final OkHttpClient HTTP_CLIENT = new OkHttpClient();
    private static final Gson GSON = new Gson();
    protected final Context context;
    /**
     * Read at construction, so a changed URL only applies to managers made afterwards.
     */
    protected final String baseUrl;

    public BaseManager(Context context) {
        this.context = context;
        baseUrl = SettingsStore.getInstance(context).getString(AppConfig.KEY_SERVICE_URL,
                context.getString(R.string.service_url_default));
    }

    protected <T> T get(String path, Map<String, String> params, Class<T> type) {
        // HttpUrl.get throws IllegalArgumentException when base URL plus path is not a valid http
        // or https URL.
        HttpUrl.Builder url = HttpUrl.get(baseUrl + path).newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // The builder encodes each value; for example a space becomes %20.
            url.addQueryParameter(param.getKey(), param.getValue());
        }
        return call(new Request.Builder().url(url.build()), type);
    }

    protected <T> T post(String path, RequestBody body, Class<T> type) {
        return call(new Request.Builder().url(baseUrl + path).post(body), type);
    }

    private <T> T call(Request.Builder request, Class<T> type) {
        // Read on every call, so a token saved after log-in is used at once without rebuilding the
        // manager.
        request.header("token", SettingsStore.getInstance(context).getString(AppConfig.KEY_TOKEN));
        // execute blocks, so these methods must not run on the main thread; try-with-resources
        // closes the response.
        try (Response response = HTTP_CLIENT.newCall(request.build()).execute()) {
            if (!response.isSuccessful()) {
                // Non-2xx answers throw with the HTTP status and message instead of being parsed.
                throw new HttpException(response.code(), response.message());
            }
            // An empty body makes Gson return null.
            return GSON.fromJson(response.body().string(), type);
        } catch (IOException e) {
            // Code 0 marks a network or read failure that has no HTTP status.
            throw new HttpException(0, e.toString());
        }
    }
}
