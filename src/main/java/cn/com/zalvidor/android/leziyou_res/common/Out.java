/*
 * Console logging gated by a constant flag that is set true, so output always reaches System.out;
 * the two-argument forms print head, a comma, then s.
 */
package cn.com.zalvidor.android.leziyou_res.common;

public class Out {
	
	private static final boolean isDebug=true;
	
	public static void println(Object s){
		if(isDebug){
		System.out.println(s);
		}
	}
	public static void print(Object s){
		if(isDebug){
		System.out.print(s);
		}
	}
	public static void println(String head,Object s){
		if(isDebug){
			// s must be non-null here because toString() is called on it, unlike in the
			// one-argument forms.
			System.out.println(head+","+s.toString());
		}
	}
	public static void print(String head,Object s){
		if(isDebug){
			System.out.print(head+","+s.toString());
		}
	}
	

}
