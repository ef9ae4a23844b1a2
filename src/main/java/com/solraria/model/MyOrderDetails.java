/*
 * Collects the details of one order in flat properties: project data, organization data, times,
 * prices, codes and remarks. Prices are doubles, while quantity and the ids are Strings and times
 * are kept as text. Each getter returns the stored value and each setter overwrites it without
 * validation, so this class enforces no relation between the price fields.
 */
package com.solraria.model;

/**
 * Order details; qrcode is a data:image/png;base64 URL.
 */
public class MyOrderDetails {

    private String projectPics;
    private String projectName;
    /**
     * projectId and organizationId are Strings here, unlike the int ids in the collection and
     * trace classes.
     */
    private String projectId;
    private double projectPrice;
    private double earnestPrice;
    /**
     * quantity is text, so multiplying it by a price needs parsing first; for example,
     * Integer.parseInt("2") * 99.5 gives 199.0.
     */
    private String quantity;
    private String organizationName;
    /**
     * The field, getter and setter all use the spelling organizationAdress, so any reflective or
     * bean-style access must use that same property name.
     */
    private String organizationAdress;
    private String organizationId;
    private String customDefineDate;
    private String orderNo;
    private String placeTime;
    /**
     * placeTime and payTime keep whatever text they were set to, and no order between them is
     * checked.
     */
    private String payTime;
    /**
     * totalPrice, couponPrice and realPrice are three independent doubles. Nothing here keeps
     * realPrice equal to totalPrice minus couponPrice, so whatever values are set are reported as
     * they are.
     */
    private double totalPrice;
    private double couponPrice;
    private double realPrice;
    private String receiveCode;
    private String remark;
    /**
     * The image bytes follow the first comma of the data URL. qrcode.substring(qrcode.indexOf(',')
     * + 1) gives the Base64 text to decode.
     */
    private String qrcode;
    private String contactUs;
    /**
     * expiredTime, refundDeadline and commentTime are text, so comparing any of them with the
     * current time needs parsing. A null commentTime cannot be parsed at all.
     */
    private String expiredTime;
    private String refundDeadline;
    private String commentTime;

    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public String getContactUs() {
        return contactUs;
    }

    public void setContactUs(String contactUs) {
        this.contactUs = contactUs;
    }

    public double getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(double couponPrice) {
        this.couponPrice = couponPrice;
    }

    public String getCustomDefineDate() {
        return customDefineDate;
    }

    public void setCustomDefineDate(String customDefineDate) {
        this.customDefineDate = customDefineDate;
    }

    public double getEarnestPrice() {
        return earnestPrice;
    }

    public void setEarnestPrice(double earnestPrice) {
        this.earnestPrice = earnestPrice;
    }

    public String getExpiredTime() {
        return expiredTime;
    }

    public void setExpiredTime(String expiredTime) {
        this.expiredTime = expiredTime;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrganizationAdress() {
        return organizationAdress;
    }

    public void setOrganizationAdress(String organizationAdress) {
        this.organizationAdress = organizationAdress;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getPlaceTime() {
        return placeTime;
    }

    public void setPlaceTime(String placeTime) {
        this.placeTime = placeTime;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getProjectPics() {
        return projectPics;
    }

    public void setProjectPics(String projectPics) {
        this.projectPics = projectPics;
    }

    public double getProjectPrice() {
        return projectPrice;
    }

    public void setProjectPrice(double projectPrice) {
        this.projectPrice = projectPrice;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public double getRealPrice() {
        return realPrice;
    }

    public void setRealPrice(double realPrice) {
        this.realPrice = realPrice;
    }

    public String getReceiveCode() {
        return receiveCode;
    }

    public void setReceiveCode(String receiveCode) {
        this.receiveCode = receiveCode;
    }

    public String getRefundDeadline() {
        return refundDeadline;
    }

    public void setRefundDeadline(String refundDeadline) {
        this.refundDeadline = refundDeadline;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }
}
