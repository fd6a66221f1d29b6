package com.renneto.xyj.dtxxj;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
