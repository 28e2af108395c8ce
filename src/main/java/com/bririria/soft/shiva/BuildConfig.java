package com.bririria.soft.shiva;

public final class BuildConfig {
  public final static boolean DEBUG = Boolean.parseBoolean("false");
}
