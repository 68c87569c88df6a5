package com.drabevan.color;

public final class R {

  public static final class color {

    private color() {}
  }
}
