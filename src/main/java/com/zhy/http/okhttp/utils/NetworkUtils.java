/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.zhy.http.okhttp.utils;

public class NetworkUtils {
}
