package com.solraria.citypicker.model;

/**
 * The city the device was located in, shown in the picker's "当前定位城市" block.
 */
public class LocatedCity extends City {

    public LocatedCity(String name, String province, String code) {
        super(name, province, "定位城市", code);
    }
}
