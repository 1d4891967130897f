// Plain stand-in for the cashier library's payment screen (com.pay.paytypelibrary): with no payment
// service it closes at once, cancelled, unless a test set an answer through PayUtil.answerNextPayment.
package com.pay.paytypelibrary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CashierActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OrderInfo answer = PayUtil.takeAnswer();
        if (answer == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra("orderInfo", answer));
        }
        finish();
    }
}
