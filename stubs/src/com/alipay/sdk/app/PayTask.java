// Stand-in for the Alipay SDK's PayTask (billing, not served on Maven Central): no payment is made; every order answers unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/** Answers each order as not paid ("6001", cancelled), since no Alipay app or account is here. */
public class PayTask {
    public PayTask(Activity activity) {
    }

    /**
     * Always answers 6001 here; Alipay's SDK runs the payment.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "支付未完成");
        result.put("result", "");
        return result;
    }
}
