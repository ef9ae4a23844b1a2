package com.solraria.citypicker.model;

import java.util.Locale;

/**
 * A city of the picker: its name, province, pinyin (for sorting and search) and city code.
 */
public class City {

    private String name;
    private String province;
    private String pinyin;
    private String code;

    public City(String name, String province, String pinyin, String code) {
        this.name = name;
        this.province = province;
        this.pinyin = pinyin;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getProvince() {
        return province;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getCode() {
        return code;
    }

    /**
     * Upper-case first letter of the pinyin: the index group the city is listed under.
     */
    public String getSection() {
        if (pinyin == null || pinyin.length() == 0) {
            return "#";
        }
        String c = pinyin.substring(0, 1).toUpperCase(Locale.ENGLISH);
        return c.charAt(0) >= 'A' && c.charAt(0) <= 'Z' ? c : "#";
    }
}
