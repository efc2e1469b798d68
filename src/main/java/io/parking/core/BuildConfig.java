package io.parking.core;

/**
 * Build constants (written by the Android build's generator; here by hand for the Maven build).
 */
public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final int VERSION_CODE = 1;
}
