package com.solraria.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HtmlUtil {

    private static final String REGEX_SCRIPT = "<script[^>]*?>[\\s\\S]*?<\\/script>";
    private static final String REGEX_STYLE = "<style[^>]*?>[\\s\\S]*?<\\/style>";
    private static final String REGEX_HTML = "<[^>]+>";

    /**
     * Strips script and style blocks and every HTML tag, turns the common entities back into
     * characters and trims the result. Null gives "".
     */
    public static String delHTMLTag(String htmlStr) {
        if (htmlStr == null) {
            return "";
        }
        Matcher m = Pattern.compile(REGEX_SCRIPT, Pattern.CASE_INSENSITIVE).matcher(htmlStr);
        htmlStr = m.replaceAll("");
        m = Pattern.compile(REGEX_STYLE, Pattern.CASE_INSENSITIVE).matcher(htmlStr);
        htmlStr = m.replaceAll("");
        m = Pattern.compile(REGEX_HTML, Pattern.CASE_INSENSITIVE).matcher(htmlStr);
        htmlStr = m.replaceAll("");
        htmlStr = htmlStr.replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">")
                .replace("&quot;", "\"").replace("&amp;", "&");
        return htmlStr.trim();
    }
}
