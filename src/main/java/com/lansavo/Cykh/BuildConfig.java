package com.lansavo.Cykh;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);

  public static final String OAK = "YOUR_OAK";

  public static final String UTSVersion = "30383839413738";

  public static final String APPLICATION_ID = "com.lansavo.Cykh";

  public static final String BUILD_TYPE = "release";

  public static final String VERSION_NAME = "2.3.1";

  public static final int VERSION_CODE = 2031;
}
