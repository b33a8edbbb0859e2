package com.obvilin.sutra;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.obvilin.sutra";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "chatOnline";
  public static final int VERSION_CODE = 20250214;
  public static final String VERSION_NAME = "3.5.4";
}
