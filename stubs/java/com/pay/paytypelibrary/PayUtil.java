// Plain stand-in for the cashier library's PayUtil (com.pay.paytypelibrary): CashierPay opens the
// cashier (CashierActivity) for result with request code 100. There is no payment service here, so
// the cashier comes back cancelled, with no data: the app reads that as not paid. Only a test's own
// call to answerNextPayment may set another answer, for the next payment only.
package com.pay.paytypelibrary;

import android.app.Activity;
import android.content.Intent;

public class PayUtil {
    private static OrderInfo nextAnswer;

    public static void CashierPay(Activity activity, String orderJson) {
        Intent intent = new Intent(activity, CashierActivity.class);
        intent.putExtra("order", orderJson);
        activity.startActivityForResult(intent, 100);
    }

    /** For tests: the next cashier comes back RESULT_OK with this OrderInfo under "orderInfo". */
    public static synchronized void answerNextPayment(OrderInfo info) {
        nextAnswer = info;
    }

    static synchronized OrderInfo takeAnswer() {
        OrderInfo answer = nextAnswer;
        nextAnswer = null;
        return answer;
    }
}
