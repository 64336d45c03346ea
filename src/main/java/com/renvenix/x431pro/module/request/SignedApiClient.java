/*
 * Holds the session taken from SessionHolder and a single OkHttpClient whose 10-second call
 * timeout bounds the entire request, including reading the body; PackageNameFetcher uses that
 * package-private client.
 */
package com.renvenix.x431pro.module.request;

import android.content.Context;

import com.renvenix.golo3.session.SessionHolder;
import com.renvenix.x431pro.module.base.BaseManager;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class SignedApiClient extends BaseManager {
  public com.b.a.a_2 session;
  OkHttpClient okHttpClient;

  public SignedApiClient(Context context) {
    super(context);
    session = SessionHolder.getInstance(context).session;
    if (okHttpClient==null) {
      OkHttpClient.Builder builder = new OkHttpClient.Builder();
      builder.callTimeout(10, TimeUnit.SECONDS);
      okHttpClient = builder.build();
    }
  }
}
