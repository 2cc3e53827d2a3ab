package ch.brironex.tv.presentation;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String BUILD_TYPE = "release";

  public static final String LIBRARY_PACKAGE_NAME = "ch.brironex.tv.presentation";

  public static final String BUG_SNUG_API = "YOUR_BUGSNAG_API_KEY";

  public static final boolean FEATURE_RECORDINGS = true;

  public static final boolean FEATURE_SEARCH = true;
}
