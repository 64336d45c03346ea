/*
 * Home screen shown inside MainActivity. Each of the four buttons opens a screen as a child of
 * MainActivity, stacked on top of the home screen. handleErrorCode is a static helper that any
 * screen can use to turn a service error code into a toast.
 */
package com.renvenix.x431pro.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renvenix.core.util.ToastUtil;
import com.renvenix.x431.EV.R;
import com.renvenix.x431pro.activity.diagnose.CloudDiagnoseFragment;
import com.renvenix.x431pro.activity.diagnose.DiagnoseActivity;
import com.renvenix.x431pro.activity.pay.PlaceOrderActivity;
import com.renvenix.x431pro.activity.setting.SendDiagnosticLogActivity1;
import com.renvenix.x431pro.activity.setting.SettingActivity;
import com.renvenix.x431pro.utils.log.DiagnosticLogHelper;

/**
 * The home screen: one entry per screen of the app.
 */
public class HomePageActivity extends BaseActivity implements View.OnClickListener {

    public static boolean refreshFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        setTitle(R.string.home_title);
        findViewById(R.id.home_settings).setOnClickListener(this);
        findViewById(R.id.home_cloud).setOnClickListener(this);
        findViewById(R.id.home_order).setOnClickListener(this);
        findViewById(R.id.home_send_log).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Relies on running as a child of MainActivity; without that parent, getParent is null and
        // the calls below throw.
        MainActivity main = (MainActivity) getParent();
        switch (view.getId()) {
            case R.id.home_settings:
                main.startChildActivity(SettingActivity.class, null);
                break;
            case R.id.home_cloud:
                // A static flag, set before DiagnoseActivity starts, so it is already in place
                // when CloudDiagnoseFragment runs.
                CloudDiagnoseFragment.needResetCloudInfo = true;
                main.startChildActivity(DiagnoseActivity.class, null);
                break;
            case R.id.home_order:
                main.startChildActivity(PlaceOrderActivity.class, null);
                break;
            case R.id.home_send_log:
                // The log file list travels as the ListFile extra of the intent that MainActivity
                // starts the screen with.
                main.startChildActivity(SendDiagnosticLogActivity1.class,
                        new Intent().putExtra("ListFile", DiagnosticLogHelper.getLogFiles()));
                break;
            default:
                break;
        }
    }

    /**
     * Tells the user what an error code of the service means: the tip named
     * cy_error_code_tips_CODE where there is one, else the code itself.
     */
    public static void handleErrorCode(Context context, int code) {
        // getIdentifier looks up the string by name at runtime and returns 0 when there is none.
        // For example, code 401 looks for cy_error_code_tips_401; without it, the toast shows
        // service_error_code formatted with 401.
        int tip = context.getResources().getIdentifier("cy_error_code_tips_" + code, "string",
                context.getPackageName());
        ToastUtil.show(context, tip != 0 ? context.getString(tip)
                : context.getString(R.string.service_error_code, code));
    }
}
