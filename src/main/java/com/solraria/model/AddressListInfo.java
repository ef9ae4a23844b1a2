/*
 * Plain holder for one address, with getter and setter pairs and no logic. Every field is a String
 * or an int, so the whole object can be serialized.
 */
package com.solraria.model;

import java.io.Serializable;

/**
 * One shipping address; ifDefault is 0/1. Serializable because it travels in a Bundle.
 */
public class AddressListInfo implements Serializable {

    /**
     * No serialVersionUID is declared, so Java derives one from the class shape. Adding or
     * removing a field changes it, and a copy serialized before the change then fails to load.
     */
    private String id;
    private String addressName;
    private String addressMobile;
    private String province;
    private String city;
    private String area;
    private String addressDetail;
    private int ifDefault;

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String getAddressMobile() {
        return addressMobile;
    }

    public void setAddressMobile(String addressMobile) {
        this.addressMobile = addressMobile;
    }

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIfDefault() {
        return ifDefault;
    }

    public void setIfDefault(int ifDefault) {
        this.ifDefault = ifDefault;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
