// Plain stand-in for Alipay's PayTask (com.alipay.sdk.app): there is no Alipay app or service here, so
// a payment answers resultStatus 6001 (cancelled by the user), which the app reads as not paid.
// Only a test's own call to answerNextPayment may set another answer, for the next payment only.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static Map<String, String> nextAnswer;

    public PayTask(Activity activity) {
    }

    /** Blocks like the real call (run it off the main thread); answers resultStatus, result, memo. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        synchronized (PayTask.class) {
            Map<String, String> answer = nextAnswer;
            nextAnswer = null;
            if (answer != null) {
                return answer;
            }
        }
        // orderInfo, showPayLoading and the Activity are ignored here, while the real PayTask uses
        // the Activity to pay that order through Alipay.
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "payment cancelled");
        return result;
    }

    /** For tests: the answer of the next payV2 call. */
    public static synchronized void answerNextPayment(Map<String, String> answer) {
        nextAnswer = answer;
    }
}
