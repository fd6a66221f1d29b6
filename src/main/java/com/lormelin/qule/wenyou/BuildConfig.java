package com.lormelin.qule.wenyou;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
