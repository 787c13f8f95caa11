package edu.valtetro.festivapp.android;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "edu.valtetro.festivapp.android";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prodStandardFestivapp";
  public static final int VERSION_CODE = 66;
  public static final String VERSION_NAME = "1.13.0-prod";
  // Field from product flavor: prod
  public static final String FLAVOR_buildType = "prod";
  // Field from product flavor: standard
  public static final String FLAVOR_appType = "standard";
  // Field from product flavor: festivapp
  public static final String FLAVOR_client = "festivapp";
  public static final String DEFAULT_HOST = "events-api.example";
  public static final String DEFAULT_PORT = "443";
  public static final String DEFAULT_PROTOCOL = "https";
}
