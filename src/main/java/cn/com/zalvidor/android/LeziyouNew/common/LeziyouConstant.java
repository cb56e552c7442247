/*
 * Defines string codes for hotspot categories and app modules, plus two lookup tables that are
 * filled once in static initializers. hotMap is keyed by the short hotspot code and gives a
 * display name and icon for each code. opMap is keyed by category name, such as "JINGDIAN", and
 * gives a type name, a tag type id and a hotspot code. Every hotspot code stored in opMap is also
 * a key of hotMap, so a caller can go from an opMap entry to its hotMap entry.
 */
package cn.com.zalvidor.android.LeziyouNew.common;

import cn.com.zalvidor.android.leziyou_res.domain.HotspotOperoterType;
import cn.com.zalvidor.android.leziyou_res.domain.HotspotTypeMap;
import cn.com.zalvidor.android.zhangwu.R;
import cn.net.torsalix.android.api.common.BaseConstant;

import java.util.HashMap;
import java.util.Map;

// 静态常量
public class LeziyouConstant extends BaseConstant {
	public static final boolean debug = false;

	public static final String GUANFANGWEIBO = "GUANFANGWEIBO";
	public static final String MEMBER = "MEMBER";

	/**
	 * The map keys are these values, not the constant names, and some values differ from their
	 * names: GAIKUANG is "GAIKUAN" and YINGHANG is "YINHANG".
	 */
	public static final String JINGDIAN = "JD";
	public static final String GAIKUANG = "GAIKUAN";
	public static final String JINGQU = "JQ";
	public static final String MEISHI = "MS";
	public static final String GOUWU = "GW";
	public static final String YULE = "YL";
	public static final String ZHUSU = "ZS";
	public static final String NJL = "NJL";
	public static final String SOUSUO = "SOUSUO";
	public static final String QIUZHU = "QIUZHU";
	public static final String MEITU = "MEITU";
	public static final String ZIXUN = "ZIXUN";
	public static final String SHEZHI = "SHEZHI";

	public static final String YOUJI = "YOUJI";
	public static final String PAIZHAO = "PAIZHAO";
	public static final String ZHOUBIAN = "ZHOUBIAN";

	public static final String MATOU = "MATOU";
	public static final String TINGCHECHANG = "TINGCHECHANG";
	public static final String JIAOTONG = "JIAOTONG";
	public static final String JIAYOUZHAN = "JIAYOUZHAN";

	public static final String OIL_ADD = "OIL_ADD";

	public static final String PUSH_TYPE_CHANNEL_INFO = "1";

	public static final String CESUO = "CESUO";
	public static final String YINGHANG = "YINHANG";
	public static final String YIYUAN = "YIYUAN";

	public static final String ZIXUNDIAN = "ZIXUNDIAN";

	public static final int WIN7_THREE_THEMEID = 4;
	public static final int WIN7_FOUR_THEMEID = 5;
	public static final int TENCENT_WEIBOTYPE = 1;
	public static final int SINA_WEIBOTYPE = 0;
	public static final String WEIBO_UID="1234567890"; 
	
	public static final String TUIJIANXIANLU="TUIJIANXIANLU";

	public final static int TYPE_HZLY = 17;// 杭州旅游
	public final static int TYPE_ZSLY = -17;
	
	   /**
	    * Keyed by hotspot code. NJL and MS share the food icon, while JD and JQ share both the
	    * label 景点 and the tree icon. The last constructor argument is 0 for every entry.
	    */
	   public static Map<String,HotspotTypeMap> hotMap = new HashMap<String,HotspotTypeMap>();
	   static{
		   hotMap.put("NJL", new HotspotTypeMap("农家乐","NJL",R.drawable.food_t,0));
		   hotMap.put("ZS", new HotspotTypeMap("住宿","ZS",R.drawable.hotel_t,0));
		   hotMap.put("YL", new HotspotTypeMap("娱乐","YL",R.drawable.ent_t,0));
		   hotMap.put("MS", new HotspotTypeMap("美食","MS",R.drawable.food_t,0));
		   hotMap.put("JD", new HotspotTypeMap("景点","JD",R.drawable.tree_t,0));
		   hotMap.put("JQ", new HotspotTypeMap("景点","JQ",R.drawable.tree_t,0));
		   hotMap.put("GW", new HotspotTypeMap("购物","GW",R.drawable.buy_t,0));
		   hotMap.put("JIAYOUZHAN", new HotspotTypeMap("加油站","JIAYOUZHAN",R.drawable.oil_t,0));
		   hotMap.put("YINHANG", new HotspotTypeMap("银行","YINHANG",R.drawable.bank3,0));
		   hotMap.put("YIYUAN", new HotspotTypeMap("医院","YIYUAN",R.drawable.hospital3,0));
		   hotMap.put("TINGCHECHANG", new HotspotTypeMap("停车场","TINGCHECHANG",R.drawable.car_park_t,0));
		   hotMap.put("CESUO", new HotspotTypeMap("厕所","CESUO",R.drawable.wc3,0));
	   }
	
    /**
     * 旅游线路
     */
    public final static Long TRAVELLINE=7L;
   
    /**
     * Keys here are category names, while setHotspotCode stores the matching hotMap key. NJL is
     * the only entry whose key and code are equal. Each tag type id from 1 to 7 is used exactly
     * once. Each setter returns a HotspotOperoterType, which is what allows the chained calls.
     */
    public final static Map<String, HotspotOperoterType> opMap = new HashMap<String, HotspotOperoterType>();
    static{
		opMap.put("JINGDIAN", new HotspotOperoterType().setTypeName("景点" ).setTagTypeId(2L).setHotspotCode("JD"));
		opMap.put("JINGQU", new HotspotOperoterType().setTypeName("景区" ).setTagTypeId(1L).setHotspotCode("JQ"));
	    opMap.put("MEISHI", new HotspotOperoterType().setTypeName("美食" ).setTagTypeId(3L).setHotspotCode("MS"));
	    opMap.put("ZHUSU", new HotspotOperoterType().setTypeName("住宿" ).setTagTypeId(6L).setHotspotCode("ZS"));
	    opMap.put("YULE", new HotspotOperoterType().setTypeName("娱乐" ).setTagTypeId(5L).setHotspotCode("YL"));
	    opMap.put("GOUWU", new HotspotOperoterType().setTypeName("购物" ).setTagTypeId(4L).setHotspotCode("GW"));
	    opMap.put(NJL, new HotspotOperoterType().setTypeName("农家乐" ).setTagTypeId(7L).setHotspotCode("NJL"));
    }
}
