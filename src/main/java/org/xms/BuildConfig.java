package org.xms;

public final class BuildConfig {
  public static final String FLAVOR = "examplebrand_region_";
  public static final String LIBRARY_PACKAGE_NAME = "org.xms";
  public static final String BUILD_TYPE = "prod";
  public static final boolean DEBUG = Boolean.parseBoolean("false");
}
