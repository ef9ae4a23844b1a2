package com.solraria.model;

import java.io.Serializable;

/**
 * Serializable data holder for one customer entry, pairing consumer identity fields (id, username,
 * real name, nickname, avatar) with money totals, a count and an integer vip value. Every accessor
 * reads or writes its field directly, without validation.
 */
public class CustomerMangementInfo implements Serializable {

    private int cnt;
    private int consumerId;
    private String consumerUsername;
    /**
     * Like the other two amounts, this is a double, so sums of it can carry binary rounding error.
     */
    private double rebateOk;
    private double totalAmount;
    private double totalRebate;
    /**
     * Kept as an int rather than a boolean, and its range of values is not restricted here.
     */
    private int vip;
    private String realName;
    private String avatar;
    private String nickName;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getCnt() {
        return cnt;
    }

    public void setCnt(int cnt) {
        this.cnt = cnt;
    }

    public int getConsumerId() {
        return consumerId;
    }

    public void setConsumerId(int consumerId) {
        this.consumerId = consumerId;
    }

    public String getConsumerUsername() {
        return consumerUsername;
    }

    public void setConsumerUsername(String consumerUsername) {
        this.consumerUsername = consumerUsername;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public double getRebateOk() {
        return rebateOk;
    }

    public void setRebateOk(double rebateOk) {
        this.rebateOk = rebateOk;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public double getTotalRebate() {
        return totalRebate;
    }

    public void setTotalRebate(double totalRebate) {
        this.totalRebate = totalRebate;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }
}
