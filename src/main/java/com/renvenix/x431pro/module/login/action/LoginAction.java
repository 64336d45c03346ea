/*
 * Posts the user name and password as the form fields userName and password to "/login" through
 * BaseManager.post, which parses the answer into a LoginResponse.
 */
package com.renvenix.x431pro.module.login.action;

import android.content.Context;

import com.renvenix.x431pro.module.base.BaseManager;
import com.renvenix.x431pro.module.login.model.LoginResponse;

import okhttp3.FormBody;

public class LoginAction extends BaseManager {

    public LoginAction(Context context) {
        super(context);
    }

    public LoginResponse login(String userName, String password) {
        return post("/login", new FormBody.Builder().add("userName", userName).add("password", password).build(),
                LoginResponse.class);
    }
}
