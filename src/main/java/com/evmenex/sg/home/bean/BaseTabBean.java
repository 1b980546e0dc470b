/*
 * Empty common supertype that the banner, product, special and theme tab items extend.
 */
package com.evmenex.sg.home.bean;

public class BaseTabBean {
}
