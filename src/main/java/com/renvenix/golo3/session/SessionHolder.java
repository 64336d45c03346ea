/*
 * Keeps one session object for the whole process. getInstance ignores its context and always
 * returns the same holder, so every caller shares that session.
 */
package com.renvenix.golo3.session;

import android.content.Context;

import com.b.a.a_2;

/**
 * Holds the app's one session.
 */
public class SessionHolder {

    private static final SessionHolder INSTANCE = new SessionHolder();
    public final a_2 session = new a_2();

    public static SessionHolder getInstance(Context context) {
        return INSTANCE;
    }
}
