/*
 * Prefixes a relative image path with the media server base, returning null when AppMethod.isEmpty
 * reports it empty.
 */
package cn.com.zalvidor.android.LeziyouNew.common;

public class TempMethod {

	public static final String LEZIYOURES="upload/";
	
	public static String getImgUrl(String imgUrl){
		if(AppMethod.isEmpty(imgUrl)){
			return null;
		}
		return "http://www.media-server.example/"+imgUrl;
	}
}
