/*
 * Declares an empty class with no fields or methods.
 */
package com.evmenex.sg.utils;

public class ResponseCode {
}
