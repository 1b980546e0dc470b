package com.evmenex.sg;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.evmenex.sg";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 2;
  public static final String VERSION_NAME = "2.0";
  public static final String CLIENTVERSION = "2.5.3";
  public static final String PLATFORM = "all";
  public static final boolean LOG_DEBUG = false;
}
