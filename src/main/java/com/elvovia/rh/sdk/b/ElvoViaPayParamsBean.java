/*
 * A serializable holder for the parameters of one payment request: product, price, quantity,
 * server and role details, order number, callback address and pass-through fields. Callers fill it
 * through setters, and most String setters first hand the value to logIfNull, which writes an
 * error to the Android log when it is null but still lets the null be stored. Getters return the
 * fields unchanged except getOrderID, which turns null into an empty string. The price is always
 * held as a String, so the int overload converts it before storing. toString lists every field for
 * logging.
 */
package com.elvovia.rh.sdk.b;

import android.util.Log;

import com.elvovia.rh.sdk.u.LogUtils;

import java.io.Serializable;

public class ElvoViaPayParamsBean implements Serializable {
    /**
     * Fixed at 12 so serialized instances stay readable across builds; changing it makes copies
     * written with the old number fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 12L;
    /**
     * 商品ID
     * <p>
     * productID
     */
    private String productId;
    /**
     * 商品名称
     * <p>
     * productName
     */
    private String productName;
    /**
     * 购买描述
     * <p>
     * productDesc
     */
    private String productDesc;
    /**
     * 商品金额 (*元)
     * <p>
     * price
     */
    private String price;
    /**
     * 应用内商品与平台币的比例
     * <p>
     * 例如300钻石 = 1平台币，则ratio为300
     * <p>
     * int ratio
     */
    private int ratio;
    /**
     * 购买数量
     * <p>
     * int buyNum
     */
    private int buyNum;

    /**
     * Has no null or range check: any int, including zero or a negative value, is stored and
     * returned as given and appears in toString.
     */
    private int coinNum;

    /**
     * 区服id
     * <p>
     * serverID
     */
    private String serverId;
    /**
     * 区服名称
     * <p>
     * serverName
     */
    private String serverName;
    /**
     * 角色ID
     * <p>
     * roleID
     */
    private String roleId;
    /**
     * 角色昵称
     * <p>
     * roleName
     */
    private String roleName;
    /**
     * 角色等级
     * <p>
     * int roleLevel
     */
    private int roleLevel;
    /**
     * 支付订单异步回调地址
     * <p>
     * payNotifyUrl
     */
    private String payNotifyUrl;
    /**
     * 角色VIP等级
     * <p>
     * String vip
     */
    private String vip;
    /**
     * 游戏平台方订单号
     * <p>
     * orderID
     */
    private String orderID;
    /**
     * 透传参数(回调原样返回该参数)
     * <p>
     * extension
     */
    private String extension;
    /**
     * 备注
     * <p>
     * remark
     */
    private String remark;

    private String zzPayType;//支付渠道
    private String zzUID;//uid参数
    private String zzPet;//宠物参数
    /**
     * 第三方支付渠道所需自定义参数
     * <p>
     * channelExt
     */
    private String channelExt;

    /**
     * 自己后台判断的次数
     */
    private int ckTimes;

    /**
     * Its setter logs when given null; nothing else in this class reads the value besides its
     * getter and toString.
     */
    private String type;

    /**
     * 值为空时输出错误日志
     *
     * @param value   要设置的值
     * @param setting 错误说明
     */
    private void logIfNull(String value, String setting) {
        // The catch keeps any Throwable thrown while logging from leaving the setter, so the
        // assignment that follows the call still runs; the message goes to LogUtils instead.
        try {
            if (value == null) {
                // This only runs when value is null, so the text always reads "null" where the
                // value goes, and the setting text names the field; for example setOrderID(null)
                // logs "Error:set null -- > orderID is null".
                Log.e("vendorsdk", "Error:set " + value + " --" + " > " + setting);
            }
        } catch (Throwable e) {
            LogUtils.getInstance().e(e.getMessage());
        }
    }

    public int getBuyNum() {
        return buyNum;
    }

    public String getChannelExt() {
        return channelExt;
    }

    public int getCkTimes() {
        return ckTimes;
    }

    public int getCoinNum() {
        return coinNum;
    }


    public String getExtension() {
        return extension;
    }

    /**
     * 游戏平台号应返回充值订单号，如果没有则返回空字符串
     */
    public String getOrderID() {
        // Returning "" for null means callers of this getter never receive null; a value set to an
        // empty string comes back unchanged.
        if (orderID == null) {
            return "";
        }
        return orderID;
    }

    public String getPayNotifyUrl() {
        return payNotifyUrl;
    }

    public String getPrice() {
        return price;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public int getRatio() {
        return ratio;
    }

    public String getRemark() {
        return remark;
    }

    public String getRoleId() {
        return roleId;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getType() {
        return type;
    }


    public String getVip() {
        return vip;
    }

    public String getZzPayType() {
        return zzPayType;
    }

    public String getZzPet() {
        return zzPet;
    }

    public String getZzUID() {
        return zzUID;
    }


    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public void setChannelExt(String channelExt) {
        this.channelExt = channelExt;
    }

    public void setCkTimes(int ckTimes) {
        this.ckTimes = ckTimes;
    }

    public void setCoinNum(int coinNum) {
        this.coinNum = coinNum;
    }

    public void setExtension(String extension) {
        // The null check only logs and never rejects, so null is still stored here and in the
        // other setters that call logIfNull.
        this.logIfNull(extension, "extension is null");
        this.extension = extension;
    }

    public void setOrderID(String orderID) {
        this.logIfNull(orderID, "orderID is null");
        this.orderID = orderID;
    }

    public void setPayNotifyUrl(String payNotifyUrl) {
        this.logIfNull(payNotifyUrl, "payNotifyUrl is null");
        this.payNotifyUrl = payNotifyUrl;
    }

    /**
     * Converts with String.valueOf and no formatting, so 6 is stored as "6"; the number must
     * already be in the unit the price field expects, since no decimal places or scaling are
     * added.
     */
    public void setPrice(int price) {
        this.price = String.valueOf(price);
    }

    /**
     * Stores the string exactly as given, with no null logging, unlike most of the String setters
     * in this class.
     */
    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductDesc(String productDesc) {
        this.logIfNull(productDesc, "productDesc is null");
        this.productDesc = productDesc;
    }

    public void setProductId(String productId) {
        this.logIfNull(productId, "productId is null");
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.logIfNull(productName, "productName is null");
        this.productName = productName;
    }

    /**
     * Not validated: zero or a negative ratio is stored as given, so any code that divides by it
     * has to check first.
     */
    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public void setRemark(String remark) {
        this.logIfNull(remark, "remark is null");
        this.remark = remark;
    }

    public void setRoleId(String roleId) {
        this.logIfNull(roleId, "roleId is null");
        this.roleId = roleId;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleName(String roleName) {
        this.logIfNull(roleName, "roleName is null");
        this.roleName = roleName;
    }

    public void setServerId(String serverId) {
        this.logIfNull(serverId, "serverId is null");
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.logIfNull(serverName, "serverName is null");
        this.serverName = serverName;
    }

    public void setType(String type) {
        this.logIfNull(type, "type is null");
        this.type = type;
    }


    public void setVip(String vip) {
        this.logIfNull(vip, "vip is null");
        this.vip = vip;
    }

    /**
     * This setter and the other zz setters, like setChannelExt, skip logIfNull, so a null passes
     * silently.
     */
    public void setZzPayType(String zzPayType) {
        this.zzPayType = zzPayType;
    }

    public void setZzPet(String zzPet) {
        this.zzPet = zzPet;
    }

    public void setZzUID(String zzUID) {
        this.zzUID = zzUID;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so a null shows as the text null; for orderID this differs from
        // getOrderID, which would return "" for the same state.
        return "ElvoViaPayParamsBean{" +
                "productId='" + productId + '\'' +
                ", productName='" + productName + '\'' +
                ", productDesc='" + productDesc + '\'' +
                ", price='" + price + '\'' +
                ", ratio=" + ratio +
                ", buyNum=" + buyNum +
                ", coinNum=" + coinNum +
                ", serverId='" + serverId + '\'' +
                ", serverName='" + serverName + '\'' +
                ", roleId='" + roleId + '\'' +
                ", roleName='" + roleName + '\'' +
                ", roleLevel=" + roleLevel +
                ", payNotifyUrl='" + payNotifyUrl + '\'' +
                ", vip='" + vip + '\'' +
                ", orderID='" + orderID + '\'' +
                ", extension='" + extension + '\'' +
                ", remark='" + remark + '\'' +
                ", zzPayType='" + zzPayType + '\'' +
                ", zzUID='" + zzUID + '\'' +
                ", zzPet='" + zzPet + '\'' +
                ", channelExt='" + channelExt + '\'' +
                ", ckTimes=" + ckTimes +
                ", type='" + type + '\'' +
                '}';
    }
}
