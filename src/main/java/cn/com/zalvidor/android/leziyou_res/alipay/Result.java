package cn.com.zalvidor.android.leziyou_res.alipay;

/**
 * The last answer of the Alipay client, in its form resultStatus={..};memo={..};result={..}.
 */
public class Result {

	public static String sResult;

	/** The status: 9000 paid, 8000 in process, 4000 failed, 6001 cancelled, 6002 no network. */
	public static String getCode() {
		return getValue("resultStatus");
	}

	/** Text for the user: the memo, else what the status means. */
	public static String getResult() {
		String memo = getValue("memo");
		if (memo != null && memo.length() > 0) {
			return memo;
		}
		String code = getCode();
		if ("9000".equals(code)) {
			return "支付成功";
		} else if ("8000".equals(code)) {
			return "正在处理中";
		} else if ("6001".equals(code)) {
			return "支付已取消";
		} else if ("6002".equals(code)) {
			return "网络连接出错";
		}
		return "支付失败";
	}

	private static String getValue(String key) {
		if (sResult == null) {
			return null;
		}
		String start = key + "={";
		int from = sResult.indexOf(start);
		if (from < 0) {
			return null;
		}
		from += start.length();
		int to = sResult.indexOf("}", from);
		return to < 0 ? null : sResult.substring(from, to);
	}
}
