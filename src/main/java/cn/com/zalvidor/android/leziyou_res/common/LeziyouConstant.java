/*
 * Holds app-wide constants and two lookup tables that static blocks fill once when the class
 * loads. The constants cover feature keys, hotspot category codes, theme and type ids and weibo
 * type flags. hotMap maps each short category code to its label, code and drawable. opMap maps
 * operator keys to an entry carrying a label, a tag type id and a hotspot code, so a caller can go
 * from an operator key to the matching hotMap code.
 */
package cn.com.zalvidor.android.leziyou_res.common;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.domain.HotspotOperoterType;
import cn.com.zalvidor.android.leziyou_res.domain.HotspotTypeMap;
import cn.net.torsalix.android.api.common.BaseConstant;

import java.util.HashMap;
import java.util.Map;

public class LeziyouConstant extends BaseConstant{
	
	/**
	 * Being a compile-time constant, its value is inlined into classes that read it, so changing
	 * it needs those classes recompiled.
	 */
	public final static boolean debug=false;

	public final static int WIN7_THREE_THEMEID = 4;
	public final static int WIN7_FOUR_THEMEID = 5;

	public final static int TYPE_HZLY = 17;
	
	/**
	 * The negative of TYPE_HZLY: 17 versus -17.
	 */
	public final static int TYPE_ZSLY = -17;
	
	public final static String WEIBO_UID="YOUR_WEIBO_UID";
	
	public final static String SHEZHI="SHEZHI";
	public final static String TUIJIANXIANLU="TUIJIANXIANLU";
	public final static String QIUZHU="QIUZHU";
	public final static String GAIKUANG="GAIKUAN";
	public final static String SOUSUO="SOUSUO";
	public final static String ZIXUN="ZIXUN";
	public final static String ZIXUNDIAN="ZIXUNDIAN";
	public final static String OIL_ADD="OIL_ADD";
	public final static String PAIZHAO="PAIZHAO";
	public final static String GUANFANGWEIBO="GUANFANGWEIBO";
	public final static String MEITU="MEITU";
	public final static String YOUJI="YOUJI";
	public final static String ZHOUBIAN="ZHOUBIAN";
	public final static String MATOU="MATOU";
	/**
	 * Several codes are short forms (JD, MS, ZS, YL, GW, JQ) while others equal their constant
	 * names; hotMap and opMap are keyed by these values, so each must stay unique or a put would
	 * replace an earlier entry.
	 */
	public final static String JINGDIAN="JD";
	public final static String MEISHI="MS";
	public final static String NJL = "NJL";
	public final static String ZHUSU="ZS";
	public final static String YULE="YL";
	public final static String GOUWU = "GW";
	public final static String JINGQU="JQ";
	public final static String JIAOTONG = "JIAOTONG";
	public final static String JIAYOUZHAN = "JIAYOUZHAN";
	public final static String TINGCHECHANG = "TINGCHECHANG";
	public final static String YINGHANG = "YINHANG";
	public final static String YIYUAN = "YIYUAN";
	public final static String CESUO = "CESUO";
	
	/**
	 * Public, non-final and mutable, so any caller can add or replace entries; NJL and MEISHI
	 * share the food_t drawable.
	 */
	public static Map<String, HotspotTypeMap> hotMap = new HashMap<String, HotspotTypeMap>();
	
	static {
		// This block must stay below hotMap's declaration because static initializers run in
		// textual order, so the map exists before it is filled. Each entry repeats its key as the
		// code and passes 0 as the last argument.
		hotMap.put(NJL, new HotspotTypeMap("农家乐", NJL, R.drawable.food_t, 0));
		hotMap.put(ZHUSU, new HotspotTypeMap("住宿", ZHUSU, R.drawable.hotel_t, 0));
		hotMap.put(YULE, new HotspotTypeMap("娱乐", YULE, R.drawable.ent_t, 0));
		hotMap.put(MEISHI, new HotspotTypeMap("美食", MEISHI, R.drawable.food_t, 0));
		hotMap.put(JINGDIAN, new HotspotTypeMap("景点", JINGDIAN, R.drawable.tree_t, 0));
		hotMap.put(GOUWU, new HotspotTypeMap("购物", GOUWU, R.drawable.buy_t, 0));
		hotMap.put(JIAYOUZHAN, new HotspotTypeMap("加油站", JIAYOUZHAN, R.drawable.oil_t, 0));
		hotMap.put(YINGHANG, new HotspotTypeMap("银行", YINGHANG, R.drawable.bank3, 0));
		hotMap.put(YIYUAN, new HotspotTypeMap("医院", YIYUAN, R.drawable.hospital3, 0));
		hotMap.put(TINGCHECHANG, new HotspotTypeMap("停车场", TINGCHECHANG, R.drawable.car_park_t, 0));
		hotMap.put(CESUO, new HotspotTypeMap("厕所", CESUO, R.drawable.wc3, 0));
		
	}

	public final static String YOUWAN="Youwan";
	
	/**
	 * A boxed Long, so comparing it with == against another Long compares references; use equals.
	 */
	public final static Long TRAVELLINE = 7L;

	public final static String MEMBER = "MEMBER";
	
	
	/**
	 * The reference is final but the HashMap itself stays mutable.
	 */
	public final static Map<String, HotspotOperoterType> opMap = new HashMap<String,HotspotOperoterType>();
	
	// keyed by operator name; the hotspot code is stored in each entry
	static{
	
		// The keys are of two kinds: this one uses YOUWAN's value (Youwan), and the rest use
		// spelled-out names rather than short codes, so a lookup with MEISHI's value MS finds
		// nothing. This is the only entry with a null tag type id, and its hotspot code is not a
		// hotMap key.
		opMap.put(YOUWAN, new HotspotOperoterType().setTypeName("景点门票").setTagTypeId(null).setHotspotCode(YOUWAN));
		// The tag type ids are MEISHI 3, GOUWU 4, YULE 5 and ZHUSU 6; the calls can chain because
		// each setter returns the entry.
		opMap.put("MEISHI", new HotspotOperoterType().setTypeName("美食").setTagTypeId(3L).setHotspotCode(MEISHI));
		opMap.put("ZHUSU", new HotspotOperoterType().setTypeName("住宿").setTagTypeId(6L).setHotspotCode(ZHUSU));
		opMap.put("YULE", new HotspotOperoterType().setTypeName("娱乐").setTagTypeId(5L).setHotspotCode(YULE));
		opMap.put("GOUWU", new HotspotOperoterType().setTypeName("购物").setTagTypeId(4L).setHotspotCode(GOUWU));

	
	}
	
	/**新浪微博类型*/
	public final static int SINA_WEIBOTYPE=0;
	/**腾讯微博类型*/
	public final static int   TENCENT_WEIBOTYPE=1;

	public static final String PUSH_TYPE_CHANNEL_INFO = "1" ;//推送类型--资讯
	
}
