package com.FENRARO.Bari2a.A7atLi;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.FENRARO.Bari2a.A7atLi.Qlbi";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 22;
  public static final String VERSION_NAME = "22.0.0";
}
