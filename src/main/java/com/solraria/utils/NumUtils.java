/*
 * Formats a double with two fixed decimals, e.g. 3.5 gives "3.50" and 1 gives "1.00".
 */
package com.solraria.utils;

import java.text.DecimalFormat;

public class NumUtils {
    public static String doubleToString(double number) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位，会以0补足.
        String p = decimalFormat.format(number);//format 返回的是字符串
        return p;
    }
}
