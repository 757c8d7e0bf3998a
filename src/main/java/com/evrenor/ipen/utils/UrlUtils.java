/*
 * Adds query parameters to a URL: appendParam wraps one pair in a map and hands it to
 * appendParams, which joins the pairs and picks the separator from where "?" sits.
 */
package com.evrenor.ipen.utils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class UrlUtils {

    /**
     * 将键值对放入URL
     * @param url
     * @param params
     * @return
     */
    public static String appendParams(String url, Map<String, String> params) {
        if (StrUtils.isBlank(url)) {
            return "";
        }
        // A blank url gives an empty string, and no parameters gives the trimmed url.
        if (StrUtils.isEmptyMap(params)) {
            return url.trim();
        }

        StringBuffer sb = new StringBuffer("");
        Set<String> keys = params.keySet();
        // Pairs follow the map's iteration order and are not encoded; a null value is written as
        // "null".
        for (String key : keys) {
            sb.append(key);
            sb.append("=");
            sb.append(params.get(key));
            sb.append("&");

        }
        sb.deleteCharAt(sb.length() - 1);

        // 去掉首尾空白
        String result = url.trim();
        int length = result.length();
        int index = result.indexOf("?");
        if (index > -1) {
            // A url ending in "?" takes the pairs directly and one with a query already gets "&":
            // "/p?y=2" plus x=1 gives "/p?y=2&x=1", while "/p" gives "/p?x=1".
            if (--length == index) {
                result += sb.toString();
            } else {
                result += "&" + sb.toString();
            }
        } else {
            result += "?" + sb.toString();
        }

        return result;
    }

    /**
     * 将一个参数放入URL
     * @param url
     * @param paramKey
     * @param paramValue
     * @return
     */
    public static String appendParam(String url, String paramKey, String paramValue) {
        if (StrUtils.isBlank(url)) {
            return "";
        }
        // A blank key returns the trimmed url unchanged.
        if (StrUtils.isBlank(paramKey)) {
            return url.trim();
        }
        Map<String, String> map = new HashMap<>();
        map.put(paramKey, paramValue);
        return appendParams(url, map);
    }

}
