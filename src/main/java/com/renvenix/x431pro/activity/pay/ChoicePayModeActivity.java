/*
 * Activity that pays one order: it reads the order number from the "LaunchOrderNO" extra and puts
 * it in the title. A PaymentModeListener on the radio group is given this activity, and the pay
 * button starts request PAY. doInBackground calls PaymentStandIn.pay with payMode and the order
 * number, and onSuccess hands the returned string to an AlipayResultListener that holds this
 * activity.
 */
package com.renvenix.x431pro.activity.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.renvenix.golo3.callback.AsyncResult;
import com.renvenix.x431.EV.R;
import com.renvenix.x431pro.activity.BaseActivity;
import com.renvenix.x431pro.activity.HomePageActivity;
import com.renvenix.x431pro.activity.MainActivity;

import standin.PaymentStandIn;

/**
 * Pays the order of the "LaunchOrderNO" extra by Alipay or UnionPay.
 */
public class ChoicePayModeActivity extends BaseActivity implements View.OnClickListener {

    private static final int PAY = 301;
    /**
     * Guards onClick, so a second tap starts no second payment request.
     */
    boolean isPaying;
    /** 1 Alipay, 2 UnionPay. */
    int payMode = 1;
    private String launchOrderNo;
    /**
     * Built with this activity, so it can call back into the activity.
     */
    private final AlipayResultListener payListener = new AlipayResultListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_pay_mode);
        // Null when the extra is missing; it then goes to the title and to the payment as null.
        launchOrderNo = getIntent().getStringExtra("LaunchOrderNO");
        setTitle(getString(R.string.pay_order, launchOrderNo));
        ((RadioGroup) findViewById(R.id.radio_pay_mode)).setOnCheckedChangeListener(new PaymentModeListener(this));
        findViewById(R.id.btn_pay).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (!isPaying) {
            isPaying = true;
            request(PAY);
        }
    }

    @Override
    public Object doInBackground(int id) {
        return PaymentStandIn.pay(payMode, launchOrderNo);
    }

    @Override
    public void onSuccess(int id, Object result) {
        // The result is cast to String and wrapped in an AsyncResult for the listener.
        payListener.onResult(new AsyncResult<String>((String) result));
    }

    /**
     * The order is paid: back to the home screen.
     */
    void onAlipaySuccess() {
        ((MainActivity) getParent()).switchActivity(HomePageActivity.class, null);
    }
}
