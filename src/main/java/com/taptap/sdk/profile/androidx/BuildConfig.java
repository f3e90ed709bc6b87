package com.taptap.sdk.profile.androidx;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "com.taptap.sdk.profile.androidx";

  public static final boolean DEBUG_MODE = false;

  public static final String BUILD_TYPE = "release";

  public static final String VERSION_NAME = "4.9.6";

  public static final int VERSION_CODE = 409060000;
}
