package com.elvovia.rh.sdk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean LOG_IS_OPEN_ME = false;
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final String LAST_UPDATETIME = "20241108";
  /**
   * @deprecated Use {@link #LIBRARY_PACKAGE_NAME} instead
   */
  @Deprecated
  public static final String APPLICATION_ID = "com.elvovia.rh.sdk";
  public static final String LIBRARY_PACKAGE_NAME = "com.elvovia.rh.sdk";
  // Field from build type: release
  public static final boolean DEBUG = false;
  // Field from default config.
  public static final boolean LOG_IS_OPEN = false;
  public static final String URL_CONNECTION = "https://sdk.vendorsdk.example/";
  public static final String XIEYI_FUWU = "'http://kj.vendorsdk.example/fwxy_default.html'";
  public static final String XIEYI_YINSI = "'http://kj.vendorsdk.example/ysxy_default.html'";
  public static final String VERSIONCODE = "4.0";
  public static final String STATE_SDK = "RELEASE";
  public static final boolean PIP_SHOW_PERMISSION = false;
  public static final boolean SHOW_RELEASE_FLAG = true;
  public static final String VERSION_NAME = "4.0";
  public static final int VERSION_CODE = 1;
}
