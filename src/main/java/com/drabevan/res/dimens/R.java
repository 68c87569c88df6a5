package com.drabevan.res.dimens;

public final class R {
  public static final class dimen {
    private dimen() {}
  }
}
