package dev.sytetia.android_oaid;

public final class R {
  private R() {}
}
