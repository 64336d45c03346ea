/*
 * Answers false for every context and intent, so LocalActivityManager.startActivity never takes an
 * intent for an SDK-sandbox activity and starts it as an ordinary one.
 */
package com.renvenix.x431pro.shadows;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host gap of Robolectric on SDK 35: LocalActivityManager.startActivity asks this authority,
 * which Robolectric can't answer.
 */
@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
public class ShadowSdkSandboxActivityAuthority {

    @Implementation
    protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
        return false;
    }
}
