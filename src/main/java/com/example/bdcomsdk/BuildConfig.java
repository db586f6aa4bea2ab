package com.example.bdcomsdk;

public final class BuildConfig {
  @Deprecated
  public static final String APPLICATION_ID = "com.example.bdcomsdk";
  /**
   * Build type: debug, release, etc.
   */
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String LIBRARY_PACKAGE_NAME = "com.example.bdcomsdk";
  public static final boolean DEBUG = Boolean.parseBoolean("true");
}
