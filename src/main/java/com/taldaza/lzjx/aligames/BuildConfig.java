package com.taldaza.lzjx.aligames;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
