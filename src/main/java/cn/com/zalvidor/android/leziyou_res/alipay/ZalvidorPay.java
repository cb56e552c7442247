package cn.com.zalvidor.android.leziyou_res.alipay;

/**
 * Builds the order text the Alipay client pays.
 */
public class ZalvidorPay {

	/** The merchant's Alipay partner and seller accounts; the code holds none, so they are settings. */
	private static final String PARTNER = System.getProperty("zhangwu.alipay.partner", "");
	private static final String SELLER = System.getProperty("zhangwu.alipay.seller", "");

	public static String getNewOrderInfo(String subject, String orderNo, String price) {
		StringBuilder sb = new StringBuilder();
		sb.append("partner=\"").append(PARTNER);
		sb.append("\"&seller=\"").append(SELLER);
		sb.append("\"&out_trade_no=\"").append(orderNo);
		sb.append("\"&subject=\"").append(subject);
		sb.append("\"&body=\"").append(subject);
		sb.append("\"&total_fee=\"").append(price);
		sb.append("\"");
		return sb.toString();
	}
}
