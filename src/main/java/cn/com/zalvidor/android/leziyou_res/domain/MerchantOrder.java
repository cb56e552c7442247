/*
 * Carries one merchant order with its member, its merchant and its item lists by kind, through
 * plain getters and setters with no checks; the whole object graph is serialized when it travels
 * between screens.
 */
package cn.com.zalvidor.android.leziyou_res.domain;

import java.io.Serializable;
import java.util.List;

/**
 * An order at a merchant, as the order services receive it; it travels in intent extras.
 */
public class MerchantOrder implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long id;
	private String orderNo;
	private String checkNo;
	/**
	 * Kept as text, like the price that ZalvidorPay.getNewOrderInfo writes into the order text as
	 * given, so nothing here parses or rounds it.
	 */
	private String amount;
	private String createDate;
	/**
	 * AppMethod.getStateStr reads 1 as unpaid, 2 and 4 as paid and anything else as void; it
	 * unboxes the value, so a null status passed there throws NullPointerException.
	 */
	private Integer status;
	private String hotspotName;
	private String hotPic;
	private String qrCode;
	/**
	 * Member and Merchant are Serializable themselves, so serializing the order carries them
	 * along.
	 */
	private Member member;
	private Merchant merchant;
	/**
	 * Each list and its element type must be serializable too, or writing the order into an intent
	 * extra throws NotSerializableException; a list that is never set stays null.
	 */
	private List<SalesInfo> privilegePackageList;
	private List<Relax> relaxList;
	private List<Food> foodList;
	private List<Goods> goodsList;
	private List<RoomType> stayTypeList;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getCheckNo() {
		return checkNo;
	}

	public void setCheckNo(String checkNo) {
		this.checkNo = checkNo;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getHotspotName() {
		return hotspotName;
	}

	public void setHotspotName(String hotspotName) {
		this.hotspotName = hotspotName;
	}

	public String getHotPic() {
		return hotPic;
	}

	public void setHotPic(String hotPic) {
		this.hotPic = hotPic;
	}

	public String getQrCode() {
		return qrCode;
	}

	public void setQrCode(String qrCode) {
		this.qrCode = qrCode;
	}

	public Member getMember() {
		return member;
	}

	public void setMember(Member member) {
		this.member = member;
	}

	public Merchant getMerchant() {
		return merchant;
	}

	public void setMerchant(Merchant merchant) {
		this.merchant = merchant;
	}

	public List<SalesInfo> getPrivilegePackageList() {
		return privilegePackageList;
	}

	public void setPrivilegePackageList(List<SalesInfo> privilegePackageList) {
		this.privilegePackageList = privilegePackageList;
	}

	public List<Relax> getRelaxList() {
		return relaxList;
	}

	public void setRelaxList(List<Relax> relaxList) {
		this.relaxList = relaxList;
	}

	public void setFoodList(List<Food> foodList) {
		this.foodList = foodList;
	}

	public List<Goods> getGoodsList() {
		return goodsList;
	}

	public void setGoodsList(List<Goods> goodsList) {
		this.goodsList = goodsList;
	}

	public List<RoomType> getStayTypeList() {
		return stayTypeList;
	}

	public void setStayTypeList(List<RoomType> stayTypeList) {
		this.stayTypeList = stayTypeList;
	}
}
