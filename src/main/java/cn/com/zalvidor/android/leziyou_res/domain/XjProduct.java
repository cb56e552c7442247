/*
 * Converts several catalogue item types into one serializable line item holding id, name, price
 * text, quantity, thumbnail and a numeric type code. Each converting constructor copies the
 * source's fields, picks the price and sets the matching TYPE_ constant.
 */
package cn.com.zalvidor.android.leziyou_res.domain;

import cn.com.zalvidor.android.leziyou_res.common.AppMethod;

import java.io.Serializable;

public class XjProduct implements Serializable{
	/**
	 * Kept fixed so that serialized copies still match this class; it must change when the fields
	 * change incompatibly.
	 */
	private static final long	serialVersionUID	= 43L;
	private Long	id;
	private String	name;
	private String	price;
	/**
	 * Stays 0 whenever the source's num is empty.
	 */
	private int	count;
	private String	thumbImg;
	private int type;           //1-->food(dish); 2-->room(hotel); 3-->fun(relax); 4-->sales(mall); 5-->goods(goods);
	/**
	 * Only the Goods constructor fills this, so items built from other sources keep null.
	 */
	private String dxPrice;
	/**
	 * Leaves every field null or 0, including type, which matches no TYPE_ constant until setType
	 * is called.
	 */
	public XjProduct(){
		
	}
	
	public XjProduct(Goods mall){
		//id,name,price,count,thumbImg.
		id = mall.getId();
		name = mall.getName();
		// The yh price wins when AppMethod.isEmpty says it is present; otherwise the regular price
		// is used. Either way the price is stored as text.
		if(!AppMethod.isEmpty(mall.getYhPrice())){
			price = new StringBuilder(mall.getYhPrice()+"").toString();
		}else{
			price = ""+mall.getPrice();
		}
		thumbImg = mall.getThumbImg();
		if(!AppMethod.isEmpty(mall.getNum())){
			// Converted with Integer.valueOf and unboxed into the int field.
			count = Integer.valueOf(mall.getNum());
		}
		type = TYPE_GOODS;
		dxPrice = mall.getDxPrice();
	}
	
	public XjProduct(SalesInfo mall){
		id = mall.getId();
		name = mall.getName();
		price = mall.getDiscountPrice()+"";
		thumbImg = mall.getMidPic();
		if(!AppMethod.isEmpty(mall.getNum())){
			count = Integer.valueOf(mall.getNum());
		}
		type = TYPE_SALES;
	}
	
	public XjProduct(Relax mall){
		id = mall.getId();
		name = mall.getName();
		price = mall.getPrice();
		thumbImg = mall.getMidPic();
		if(!AppMethod.isEmpty(mall.getNum())){
			count = Integer.valueOf(mall.getNum());
		}
		type = TYPE_FUN;
	}

	public XjProduct(RoomType mall){
		id = mall.getId();
		name = mall.getName();
		price = mall.getPrice();
		thumbImg = mall.getMidPic();
		if(!AppMethod.isEmpty(mall.getNum())){
			count = Integer.valueOf(mall.getNum());
		}
		type = TYPE_ROOM;
	}
	
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public String getThumbImg() {
		return thumbImg;
	}
	public void setThumbImg(String thumbImg) {
		this.thumbImg = thumbImg;
	}
	
	
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	
	
	public String getDxPrice() {
		return dxPrice;
	}

	public void setDxPrice(String dxPrice) {
		this.dxPrice = dxPrice;
	}

	enum types{
		room,dish,pack,fun
	}
	
	/**
	 * These are the codes stored in type. The constructors here assign ROOM, FUN, SALES and GOODS,
	 * while FOOD is reachable only through setType.
	 */
	public static final int TYPE_FOOD=1;
	public static final int TYPE_ROOM=2;
	public static final int TYPE_FUN=3;
	public static final int TYPE_SALES=4;
	public static final int TYPE_GOODS=5;
	
}
