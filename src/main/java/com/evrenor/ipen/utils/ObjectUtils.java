/*
 * Null-or-empty and index-range checks over strings, maps, collections and object arrays, plus
 * "key=value" builders for URL query pieces. Each check tests the runtime type in turn and falls
 * back to a fixed answer for any other type.
 */
package com.evrenor.ipen.utils;

import java.util.Collection;
import java.util.Map;

public class ObjectUtils {

    /**
     * 判断. 空表现为字符串为空或长度为0
     * @param obj
     * @return
     */
    public static boolean isEmpty(Object obj) {
        if (null == obj) {
            return true;
        }
        // Whitespace-only strings count as empty because of trim; primitive arrays such as int[]
        // are not Object[] and fall through to false.
        if ((obj instanceof String) && ((String) obj).trim().length() == 0) {
            return true;
        }
        if (obj instanceof Map<?, ?>) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        if (obj instanceof Collection<?>) {
            return ((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Object[]) {
            return ((Object[]) obj).length == 0;
        }
        return false;
    }

    /**
     * 判断 index 是否越过 对象 或 集合大小
     * @param object
     * @param index
     * @return
     */
    public static boolean isOutOfBounds(Object object, int index) {
        // A null object or negative index is out of bounds; for a map, collection or array an
        // index equal to or past the size is too (size 3: index 2 gives false, index 3 true), and
        // any other type gives false.
        if (null == object || index < 0) {
            return true;
        }
        if (object instanceof Map<?, ?>) {
            return index < ((Map<?, ?>) object).size() ? false : true;
        }
        if (object instanceof Collection<?>) {
            return index < ((Collection<?>) object).size() ? false : true;
        }
        if (object instanceof Object[]) {
            return index < ((Object[]) object).length ? false : true;
        }
        return false;
    }

    /**
     * url 上拼接参数
     * @param key
     * @param value
     * @return
     */
    public static String urlFormat(String key, String value){
        // No encoding is applied: urlFormat("page", 2) gives "page=2".
        return key + "=" + value;
    }

    public static String urlFormat(String key, int value){
        return key + "=" + value;
    }

    public static String urlFormat(String key, long value){
        return key + "=" + value;
    }

}
