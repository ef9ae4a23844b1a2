package com.solraria.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NumUtilsTest {

    @Test
    public void pricesKeepTwoDecimalsRoundingHalfEven() {
        assertEquals("3.50", NumUtils.doubleToString(3.5));
        assertEquals("0.12", NumUtils.doubleToString(0.125));
        assertEquals("1288.00", NumUtils.doubleToString(1288));
    }
}
