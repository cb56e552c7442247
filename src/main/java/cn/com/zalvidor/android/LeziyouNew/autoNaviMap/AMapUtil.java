package cn.com.zalvidor.android.LeziyouNew.autoNaviMap;

import android.text.Html;
import android.text.Spanned;

import java.text.DecimalFormat;

/**
 * HTML pieces for the route step texts, and their conversion to a Spanned.
 */
public class AMapUtil {

	public static boolean IsEmptyOrNullString(String s) {
		return s == null || s.trim().length() == 0;
	}

	public static String colorFont(String src, String color) {
		return "<font color=\"" + color + "\">" + src + "</font>";
	}

	public static String makeHtmlNewLine() {
		return "<br />";
	}

	public static String makeHtmlSpace(int number) {
		StringBuilder result = new StringBuilder();
		for (int i = 0; i < number; i++) {
			result.append("&nbsp;");
		}
		return result.toString();
	}

	/**
	 * Metres, e.g. 850 gives "850米" and 1250 gives "1.3公里".
	 */
	public static String getFriendlyLength(int lenMeter) {
		if (lenMeter < 1000) {
			return lenMeter + "米";
		}
		return new DecimalFormat("0.#").format(lenMeter / 1000.0) + "公里";
	}

	public static Spanned stringToSpan(String src) {
		return Html.fromHtml(src);
	}
}
