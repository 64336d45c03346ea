/*
 * Maps the checked radio button to ChoicePayModeActivity.payMode: radioAlipay sets 1 and
 * radioUnionpay sets 2. Any other id leaves payMode unchanged.
 */
package com.renvenix.x431pro.activity.pay;

import android.widget.RadioGroup;

import com.renvenix.x431.EV.R;

final class PaymentModeListener implements RadioGroup.OnCheckedChangeListener {
    final ChoicePayModeActivity activity;

    PaymentModeListener(ChoicePayModeActivity activity) {
        this.activity = activity;
    }

    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        if (checkedId == R.id.radioAlipay) {
            activity.payMode = 1;
        } else if (checkedId == R.id.radioUnionpay) {
            activity.payMode = 2;
        }
    }
}
