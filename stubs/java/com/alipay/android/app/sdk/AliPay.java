// Stand-in for the Alipay client SDK, a billing service. No payment can be made through it: pay
// answers unpaid (status 4000) every time. Only a test in this package can set paid.
package com.alipay.android.app.sdk;

import android.app.Activity;
import android.os.Handler;

public class AliPay {

	/** For tests in this package only; no setting or app code reaches it. */
	static boolean paid;

	public AliPay(Activity activity, Handler handler) {
	}

	/** Answers in Alipay's result form: resultStatus={..};memo={..};result={..}. */
	public String pay(String orderInfo) {
		if (paid) {
			return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
		}
		return "resultStatus={4000};memo={订单支付失败};result={}";
	}
}
