/*
 * Emptiness checks that treat a null list, array or map the same as an empty one, so callers need
 * no separate null test.
 */
package com.evmenex.api.utils;

import java.util.List;
import java.util.Map;

/**
 * Null-safe emptiness checks.
 */
public class EmptyUtils {

    public static boolean listIsEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean listIsEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean mapIsEmpty(Map<String, Object> map) {
        return map == null || map.isEmpty();
    }
}
