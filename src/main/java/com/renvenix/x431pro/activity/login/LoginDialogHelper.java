/*
 * Shows a log-in dialog; its confirm button reads the user name and password into fields and
 * starts an AsyncRequest with id 502 owned by this helper. doInBackground sends them through
 * LoginAction. The result reaches onSuccess, which stores the token, closes the dialog and tells
 * the optional ResponseCallback, or onFailure, which only shows a toast. userName and password
 * carry the typed values from the click to the log-in call.
 */
package com.renvenix.x431pro.activity.login;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.renvenix.core.config.SettingsStore;
import com.renvenix.core.util.ToastUtil;
import com.renvenix.x431.EV.R;
import com.renvenix.x431pro.activity.AsyncRequest;
import com.renvenix.x431pro.app.AppConfig;
import com.renvenix.x431pro.module.login.action.LoginAction;
import com.renvenix.x431pro.module.login.model.LoginResponse;
import com.renvenix.x431pro.widget.dialog.TipDialog;

/**
 * Asks for a user name and password and logs in to the service (request 502); the session token
 * goes to the settings store, then the callback, if any, is told.
 */
public class LoginDialogHelper implements AsyncRequest.Owner {

    public static final int LOGIN = 502;
    private final Context context;
    private final ResponseCallback callback;
    /**
     * Set by showLoginDialog; onSuccess dismisses it, so a result must not arrive before the
     * dialog was shown.
     */
    private TipDialog dialog;
    /**
     * Filled on each confirm tap; they hold the last values typed.
     */
    private String userName;
    private String password;

    public LoginDialogHelper(Context context) {
        // Without a callback, a successful log-in only stores the token and closes the dialog.
        this(context, null);
    }

    public LoginDialogHelper(Context context, ResponseCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void showLoginDialog() {
        dialog = new TipDialog(context, R.string.login_title, R.string.login_tip, true, (byte) 0);
        dialog.getLayoutInflater().inflate(R.layout.dialog_login, (ViewGroup) dialog.findViewById(R.id.dialog_content));
        dialog.setNegativeButton(R.string.btn_canlce, true, null);
        dialog.setPositiveButton(R.string.login_title, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userName = ((EditText) dialog.findViewById(R.id.edit_user_name)).getText().toString();
                password = ((EditText) dialog.findViewById(R.id.edit_password)).getText().toString();
                // Each tap starts a new request; the id LOGIN is handed back to doInBackground and
                // to the result methods.
                AsyncRequest.start(LoginDialogHelper.this, LOGIN, context);
            }
        });
        dialog.show();
    }

    @Override
    public Object doInBackground(int id) {
        // The id is not checked, since this helper makes only the log-in request.
        return new LoginAction(context).login(userName, password);
    }

    @Override
    public void onSuccess(int id, Object result) {
        // The result is cast to LoginResponse; BaseManager then sends this token as the token
        // header of every later call.
        SettingsStore.getInstance(context).putString(AppConfig.KEY_TOKEN, ((LoginResponse) result).getToken());
        dialog.dismiss();
        if (callback != null) {
            // The code passed on is always LOGIN, whatever id came in.
            callback.onSuccess(LOGIN, result);
        }
    }

    @Override
    public void onFailure(int id, int code, Object result) {
        // The dialog is not dismissed here, so the user can correct the input and tap log-in
        // again.
        ToastUtil.show(context, R.string.login_failed);
    }
}
