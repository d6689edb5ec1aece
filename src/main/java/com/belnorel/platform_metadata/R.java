package com.belnorel.platform_metadata;

public final class R {
  private R() {}
}
