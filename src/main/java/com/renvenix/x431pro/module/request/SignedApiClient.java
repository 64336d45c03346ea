package com.renvenix.x431pro.module.request;

import android.content.Context;

import com.renvenix.golo3.session.SessionHolder;
import com.renvenix.x431pro.module.base.BaseManager;

import java.util.concurrent.TimeUnit;

import okhttp3.ab;
import okhttp3.internal.c_2;

public final class SignedApiClient extends BaseManager {
  public com.b.a.a_2 session;
  ab okHttpClient;

  /**
   * Takes the session from SessionHolder and builds a separate HTTP client for each instance.
   */
  public SignedApiClient(Context context) {
    super(context);
    session = SessionHolder.getInstance(context).session;
    if (okHttpClient==null) {
      ab.a_2 builder = new ab.a_2();
      builder.y = c_2.a("timeout", TimeUnit.SECONDS);
      okHttpClient = new ab(builder);
    }
  }
}
