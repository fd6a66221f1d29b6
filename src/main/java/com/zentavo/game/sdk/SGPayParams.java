/*
 * Holds one purchase request as a plain mutable bean. The game fills in the product and role
 * fields, and after ordering the order ID, discount, paid amount and hide flags are written back
 * onto the same object. Several fields, including buyNum, coinNum, productId, roleId, serverName,
 * vip and hideUpmp, have setters but no getters, so toString() is the only member here that reads
 * them back.
 */
package com.zentavo.game.sdk;

/**
 * 支付参数：游戏填写商品与角色信息，下单后 SGConnectSDK 写入服务器返回的订单号、折扣、实付金额和隐藏的支付方式。
 */
public class SGPayParams {

	private int buyNum;
	private int coinNum;
	/**
	 * price is an int, while the server-written discount and paid_amount are kept as Strings
	 * exactly as they were set, with no conversion in this class.
	 */
	private int price;
	private String productId;
	private String productName;
	private String productDesc;
	private String roleId;
	private int roleLevel;
	private String roleName;
	private String serverId;
	private String serverName;
	private String vip;
	private String extension;
	private String orderID;
	private String discount;
	private String paid_amount;
	/**
	 * The three hide flags are ints that stay 0 until they are set; this class only stores them
	 * and gives them no further meaning.
	 */
	private int hideAlipay;
	private int hideWx;
	private int hideUpmp;

	public void setBuyNum(int buyNum) {
		this.buyNum = buyNum;
	}

	public void setCoinNum(int coinNum) {
		this.coinNum = coinNum;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductDesc() {
		return productDesc;
	}

	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public int getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(int roleLevel) {
		this.roleLevel = roleLevel;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public void setVip(String vip) {
		this.vip = vip;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public String getOrderID() {
		return orderID;
	}

	public void setOrderID(String orderID) {
		this.orderID = orderID;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public String getPaid_amount() {
		return paid_amount;
	}

	public void setPaid_amount(String paid_amount) {
		this.paid_amount = paid_amount;
	}

	public int getHideAlipay() {
		return hideAlipay;
	}

	public void setHideAlipay(int hideAlipay) {
		this.hideAlipay = hideAlipay;
	}

	public int getHideWx() {
		return hideWx;
	}

	public void setHideWx(int hideWx) {
		this.hideWx = hideWx;
	}

	public void setHideUpmp(int hideUpmp) {
		this.hideUpmp = hideUpmp;
	}

	/**
	 * Lists every field, including order and role data, in declaration order; a string field that
	 * was never set prints as null.
	 */
	@Override
	public String toString() {
		return "SGPayParams{buyNum=" + buyNum + ", coinNum=" + coinNum + ", price=" + price
				+ ", productId=" + productId + ", productName=" + productName + ", productDesc=" + productDesc
				+ ", roleId=" + roleId + ", roleLevel=" + roleLevel + ", roleName=" + roleName
				+ ", serverId=" + serverId + ", serverName=" + serverName + ", vip=" + vip
				+ ", extension=" + extension + ", orderID=" + orderID + ", discount=" + discount
				+ ", paid_amount=" + paid_amount + ", hideAlipay=" + hideAlipay + ", hideWx=" + hideWx
				+ ", hideUpmp=" + hideUpmp + "}";
	}
}
