/*
 * Holds one collected organ with its name, address, thumbnail and int id, plus a nested bean for
 * the zh text of nationals.
 */
package com.solraria.model;

/**
 * One collected organ.
 */
public class MyCollectionMechanismInfo {

    /**
     * nationals is null until set, so getNationals().getZh() throws NullPointerException when no
     * nested object was supplied.
     */
    private NationalsBean nationals;
    private String name;
    private String address;
    private String thumb;
    private int id;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public NationalsBean getNationals() {
        return nationals;
    }

    public void setNationals(NationalsBean nationals) {
        this.nationals = nationals;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    /**
     * The nested bean has a single String property, zh, with a plain getter and setter.
     */
    public static class NationalsBean {

        private String zh;

        public String getZh() {
            return zh;
        }

        public void setZh(String zh) {
            this.zh = zh;
        }
    }
}
