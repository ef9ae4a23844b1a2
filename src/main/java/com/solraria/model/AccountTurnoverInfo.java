/*
 * Plain holder for one wallet row: five fields with getter and setter pairs and no logic.
 */
package com.solraria.model;

/**
 * One wallet turnover row; status "0" is under review.
 */
public class AccountTurnoverInfo {

    private String title;
    private String memo;
    private String createTime;
    /**
     * balance is a double, so adding many rows can show binary rounding errors; for example, 0.1 +
     * 0.2 gives 0.30000000000000004.
     */
    private double balance;
    /**
     * Kept as a String, so the under-review check must compare against the text "0", not the int
     * 0.
     */
    private String status;

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
